package com.valrofen.util;

import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;

/**
 * Forwards key presses to the browser window.
 */
class EscapeKeyListener extends KeyAdapter {
    final SwingBrowserWindow owner;

    /**
     * Class constructor.
     *
     * @param owner Parameter.
     */
    EscapeKeyListener(SwingBrowserWindow owner) {
        this.owner = owner;
    }

    @Override
    public void keyPressed(KeyEvent event) {
        // Every key press goes to the owner; only Escape has an effect.
        owner.handleKey(event);
    }
}
