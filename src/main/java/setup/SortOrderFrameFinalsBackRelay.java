/*
 * Hands each action event, as received, to onFinalsBack on the owning SetupSortOrderFrame, adding
 * no behaviour.
 */
package setup;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Relay for {@link SetupSortOrderFrame} callback methods.
 */
class SortOrderFrameFinalsBackRelay implements ActionListener {
    SortOrderFrameFinalsBackRelay(final SetupSortOrderFrame owner) {
        frame = owner;
    }

    @Override
    @SuppressWarnings("synthetic-access")
    public void actionPerformed(final ActionEvent event) {
        frame.onFinalsBack(event);
    }

    /**
     * Fixed at construction; every action this relay sees is forwarded to this frame alone.
     */
    final SetupSortOrderFrame frame;

}
