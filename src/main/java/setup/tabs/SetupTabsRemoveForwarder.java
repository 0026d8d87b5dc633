package setup.tabs;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Adapter that hands every action event unchanged to SetupTabsFrame.onRemove; it holds no state
 * beyond the owner given at construction.
 */
class SetupTabsRemoveForwarder implements ActionListener {
    /**
     * owner instance.
     */
    final SetupTabsFrame owner;

    /**
     * Initializes a new instance of the {@link SetupTabsRemoveForwarder}
     * class.
     * @param Owner owner instance
     */
    SetupTabsRemoveForwarder(final SetupTabsFrame Owner) {
        owner = Owner;
    }

    /**
     * Forwards the action event to the owner.
     * @param event java.awt.event.ActionEvent instance
     */
    @Override
    public void actionPerformed(final ActionEvent event) {
        owner.onRemove(event);
    }
}
