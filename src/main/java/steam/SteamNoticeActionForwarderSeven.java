package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to SteamPlayNotice.openDailySettings; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticeActionForwarderSeven implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeActionForwarderSeven}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeActionForwarderSeven(final SteamPlayNotice Owner) {
        owner = Owner;
    }

    /**
     * public void actionPerformed(ActionEvent event)
     * Action listener.
     *
     * @param event Notice of the action.
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.openDailySettings(event);
    }
}
