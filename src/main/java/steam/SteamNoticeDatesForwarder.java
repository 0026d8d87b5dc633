package steam;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

/**
 * Hands every change event unchanged to SteamPlayNotice.onDatesToggled; the owner is fixed at
 * construction and is the only state held.
 */
class SteamNoticeDatesForwarder implements ChangeListener {
    /**
     * owner instance.
     */
    final SteamPlayNotice owner;

    /**
     * Initializes a new instance of the {@link SteamNoticeDatesForwarder}
     * class.
     * @param Owner owner instance
     */
    SteamNoticeDatesForwarder(final SteamPlayNotice Owner) {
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
        owner.onDatesToggled(event);
    }
}
