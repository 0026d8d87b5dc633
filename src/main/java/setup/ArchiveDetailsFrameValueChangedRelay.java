package setup;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

/**
 * Relay for {@link ArchiveDetailsFrame} callback methods.
 */
class ArchiveDetailsFrameValueChangedRelay implements ListSelectionListener {

    /**
     * @param owner the containing frame
     */
    ArchiveDetailsFrameValueChangedRelay(final ArchiveDetailsFrame owner) {
        frame = owner;
    }

    /**
     * Forwards selection changes to the frame
     *
     * @param event the change-selection event
     */
    @Override
    @SuppressWarnings("synthetic-access")
    public void valueChanged(final ListSelectionEvent event) {
        // Every selection event is forwarded, including those with getValueIsAdjusting true during
        // a drag, so onSportSelected may run several times per selection.
        frame.onSportSelected(event);
    }

    final ArchiveDetailsFrame frame;

}
