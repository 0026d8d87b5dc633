/*
 * Forwards mouse press and release events to the CanvasPanel given at construction, unchanged. All
 * other mouse events fall through to MouseAdapter's empty defaults.
 */
package drawtab;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class CanvasPanelMouseAdapter extends MouseAdapter {

   final CanvasPanel panel;

   CanvasPanelMouseAdapter(CanvasPanel panel) {
      super();
      this.panel = panel;
   }

   @Override
   public void mousePressed(MouseEvent event) {
      panel.handleMousePressed(event);
   }

   @Override
   public void mouseReleased(MouseEvent event) {
      panel.handleMouseReleased(event);
   }
}
