package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to SteamPlayNotice.onGameOrderChanged; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticeGameOrderForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeGameOrderForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeGameOrderForwarder(final SteamPlayNotice Owner) {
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
        owner.onGameOrderChanged(event);
    }
}
