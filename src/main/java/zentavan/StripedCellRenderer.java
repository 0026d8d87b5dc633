/*
 * A table cell renderer that lets one shared DefaultTableCellRenderer build each cell and then
 * recolors it. Selected cells are white on blue. Unselected cells have black text, on the
 * session's alternate background for even rows and on white for odd rows.
 */
package zentavan;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellRenderer;

class StripedCellRenderer implements TableCellRenderer
  {
  /**
   * One static instance serves every table, so the returned component is the same object on each
   * call and is reconfigured each time.
   */
  public final static DefaultTableCellRenderer defaultRenderer =
      new DefaultTableCellRenderer();

  public Component getTableCellRendererComponent(JTable table,
      Object value,
      boolean selected,
      boolean hasFocus,
      int row,
      int column)
    {
    // Let the default table cell renderer do all the work of setting up the
    // component.
    Component renderer = defaultRenderer.
        getTableCellRendererComponent(table,
        value,
        selected,
        hasFocus,
        row,
        column);

    Color foreground, background;
    // Decide on colors.
    if (selected)
      {
      foreground = Color.WHITE;
      background = Color.BLUE;
      }
    else
      {
      // Row is the view index, so rows 0, 2 and 4 take the alternate background.
      if (row % 2 == 0)
        {
        foreground = Color.BLACK;
        background = Main.session.alternateGameBackground;
        }
      else
        {
        foreground = Color.BLACK;
        background = Color.WHITE;
        }
      }

    renderer.setForeground(foreground);
    renderer.setBackground(background);

    return renderer;
    }
  }
