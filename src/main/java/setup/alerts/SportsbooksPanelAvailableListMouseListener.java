/*
 * Only mouseClicked is overridden, calling availableListMouseClicked on the stored panel; the
 * other mouse callbacks stay empty no-ops.
 */
package setup.alerts;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class SportsbooksPanelAvailableListMouseListener extends MouseAdapter {

    final SportsbooksPanel sportsbooksPanel;

    SportsbooksPanelAvailableListMouseListener(SportsbooksPanel abp) {
        sportsbooksPanel = abp;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        sportsbooksPanel.availableListMouseClicked(e);
    }
}
