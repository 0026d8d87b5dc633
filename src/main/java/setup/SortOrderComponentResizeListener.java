/*
 * Calls onComponentResized on the sort order frame each time its component is resized; moves,
 * shows and hides are ignored.
 */
package setup;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class SortOrderComponentResizeListener extends ComponentAdapter {

    final SetupSortOrderFrame frame;

    SortOrderComponentResizeListener(SetupSortOrderFrame frame) {
        this.frame = frame;
    }

    @Override
    public void componentResized(ComponentEvent evt) {
        frame.onComponentResized(evt);
    }
}
