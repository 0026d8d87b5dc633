package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to SteamPlayNotice.onPlayOrderChanged; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticePlayOrderForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the
     * {@link SteamNoticePlayOrderForwarder} class.
     * @param Owner owner instance
     */
    SteamNoticePlayOrderForwarder(final SteamPlayNotice Owner) {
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
        owner.onPlayOrderChanged(event);
    }
}
