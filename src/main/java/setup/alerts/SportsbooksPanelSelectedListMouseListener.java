/*
 * Overrides just mouseClicked, passing it to selectedListMouseClicked; presses, releases and drags
 * inherited from MouseAdapter do nothing.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SportsbooksPanelSelectedListMouseListener extends MouseAdapter {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelSelectedListMouseListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        sportsbooksPanel.selectedListMouseClicked(e);
    }
}
