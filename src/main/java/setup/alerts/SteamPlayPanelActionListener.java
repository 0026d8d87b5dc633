/*
 * Every action event calls enabledCheckBoxChanged on the SteamPlayPanel fixed at construction; the
 * event is not inspected here.
 */
package setup.alerts;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SteamPlayPanelActionListener implements ActionListener {

    final SteamPlayPanel steamPlayPanel;

    SteamPlayPanelActionListener(SteamPlayPanel asp) {
        steamPlayPanel = asp;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        steamPlayPanel.enabledCheckBoxChanged(e);
    }
}
