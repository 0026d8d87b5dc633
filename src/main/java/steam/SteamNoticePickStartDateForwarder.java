package steam;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach pickStartDate; presses, releases and motion keep the empty MouseAdapter
 * defaults and are dropped.
 */
class SteamNoticePickStartDateForwarder extends MouseAdapter {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticePickStartDateForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticePickStartDateForwarder(final SteamPlayNotice Owner) {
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
        owner.pickStartDate(e);
    }
}
