package galladex;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse presses on the league tree to LeaguesTreePanel.onTreeMousePressed.
 */
class LeaguesTreeMouseAdapter extends MouseAdapter {
    final LeaguesTreePanel panel;

    LeaguesTreeMouseAdapter( LeaguesTreePanel panel ) {
        this.panel = panel;
    }

    @Override
    public void mousePressed(MouseEvent e) {
        panel.onTreeMousePressed(e);
    }
}
