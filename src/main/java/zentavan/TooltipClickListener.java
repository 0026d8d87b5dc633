/*
 * Passes mouse clicks on the component it is registered with to the details tooltip's
 * onMouseClicked handler.
 */
package zentavan;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class TooltipClickListener extends MouseAdapter
  {

  final DetailsTooltip tooltip;

  TooltipClickListener(DetailsTooltip tooltip)
    {
    this.tooltip = tooltip;
    }

  @Override
  public void mouseClicked(MouseEvent event)
    {
    tooltip.onMouseClicked(event);
    }
  }
