package setup.tabs;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Only clicks reach onLeagueListMouse; presses, releases and motion keep the empty MouseAdapter
 * defaults and are dropped.
 */
class SetupTabsMouseForwarder extends MouseAdapter {
    /**
     * owner instance.
     */
    final SetupTabsFrame owner;

    /**
     * Initializes a new instance of the {@link SetupTabsMouseForwarder} class.
     * @param Owner owner instance
     */
    SetupTabsMouseForwarder(final SetupTabsFrame Owner) {
        owner = Owner;
    }
    /**
     * Forwards event to the owner.
     * @param event java.awt.event.MouseEvent instance
     */
    @Override
    public void mouseClicked(final MouseEvent event) {
        owner.onLeagueListMouse(event);
    }
}
