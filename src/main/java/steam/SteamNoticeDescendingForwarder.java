package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Hands every action event unchanged to SteamPlayNotice.onDescendingChanged; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticeDescendingForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeDescendingForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeDescendingForwarder(final SteamPlayNotice Owner) {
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
        owner.onDescendingChanged(event);
    }
}
