/*
 * A tree selection listener bound to one LeaguesTreePanel at construction. It applies no
 * filtering, so every selection event the tree reports reaches the panel unchanged.
 */
package galladex;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

/**
 * Routes tree selection changes to LeaguesTreePanel.onTreeSelectionChanged.
 */
class LeaguesTreeSelectionListener implements TreeSelectionListener {
    /**
     * Final and set only in the constructor. The listener never switches panels.
     */
    final LeaguesTreePanel panel;

    LeaguesTreeSelectionListener( LeaguesTreePanel panel ) {
        this.panel = panel;
    }

    public void valueChanged(TreeSelectionEvent e) {
        panel.onTreeSelectionChanged(e);
    }
}
