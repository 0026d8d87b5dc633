package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to SteamPlayNotice.openDailySettings; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticeDailySettingsForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeDailySettingsForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeDailySettingsForwarder(final SteamPlayNotice Owner) {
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
