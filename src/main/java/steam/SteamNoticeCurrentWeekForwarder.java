package steam;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hands every change event unchanged to SteamPlayNotice.onCurrentWeekToggled; the owner is fixed
 * at construction and is the only state held.
 */
class SteamNoticeCurrentWeekForwarder implements ChangeListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeCurrentWeekForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeCurrentWeekForwarder(final SteamPlayNotice Owner) {
        owner = Owner;
    }

    /**
     * public void stateChanged(ChangeEvent event)
     * State change listener.
     *
     * @param event Notice of the state change.
     */
    @Override
    public void stateChanged(final ChangeEvent event){
        owner.onCurrentWeekToggled(event);
    }
}
