package drawtab;

import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

/**
 * Forwards only the loss of focus to the panel.
 */
class CanvasPanelFocusLostAdapter extends FocusAdapter {

   final CanvasPanel panel;

   CanvasPanelFocusLostAdapter(CanvasPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void focusLost(FocusEvent event) {
      panel.handleFocusLost(event);
   }
}
