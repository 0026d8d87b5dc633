/*
 * Forwards every change event to the static SportFrame.onSelectionChanged, passing the frame bound
 * at construction along with the event.
 */
package drawtab;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SportFrameChangeHandler implements ChangeListener {

   final SportFrame frame;

   SportFrameChangeHandler(SportFrame frame) {
      super();
      this.frame = frame;
   }

   @Override
   public void stateChanged(ChangeEvent changeevent) {
      SportFrame.onSelectionChanged(frame, changeevent);
   }
}
