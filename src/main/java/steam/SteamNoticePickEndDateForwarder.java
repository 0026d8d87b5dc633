package steam;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach pickEndDate; presses, releases and motion keep the empty MouseAdapter defaults
 * and are dropped.
 */
class SteamNoticePickEndDateForwarder extends MouseAdapter {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticePickEndDateForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticePickEndDateForwarder(final SteamPlayNotice Owner) {
        owner = Owner;
    }

    /**
     * public void mouseClicked(MouseEvent e)
     * Mouse listener.
     *
     * @param e Notice of the action.
     */
    @Override
    public void mouseClicked(MouseEvent e) {
        owner.pickEndDate(e);
    }
}
