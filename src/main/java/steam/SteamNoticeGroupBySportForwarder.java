package steam;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SteamNoticeGroupBySportForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeGroupBySportForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeGroupBySportForwarder(final SteamPlayNotice Owner) {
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
        // The grouping change is applied first, so the descending handler then runs against the
        // new grouping.
        owner.onGroupBySportChanged(event);
        owner.onDescendingChanged(event);
    }
}
