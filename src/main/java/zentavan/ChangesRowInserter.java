/*
 * Runnable that puts one changed odds line at the top of the frame's changes table while holding
 * changes_model_sync, copying frame.highlight into the line's isCombined flag and flipping it so
 * rows alternate.
 */
package zentavan;

class ChangesRowInserter implements Runnable
{
  final OddsLineView line;
  final ChangesFrame frame;

  ChangesRowInserter(ChangesFrame changesFrame, OddsLineView line)
  {
    this.frame = changesFrame;
    this.line = line;
  }

  /**
   * A table already at 500 rows drops index 499 before the insert, so it stays at 500.
   */
  @Override
  public void run()
  {
    // synchronize
    synchronized(this.frame.changes_model_sync)
    {
      // set highlight state
      line.isCombined = this.frame.highlight;

      // toggle highlight
      this.frame.highlight = !this.frame.highlight;

      // check for max size
      if(this.frame.changes_table_model.getRowCount() >= 500)
      {
        // remove bottom row
        this.frame.changes_table_model.removeRow(499);
      }

      // insert row
      this.frame.changes_table_model.insertRow(0,new Object[]{line.dateText,line.sportsbookName,line.leagueName,line.lineType,line.lineId,line.teamName,line.otherLineText,line.lineText});

      // repaint table
      this.frame.changes_Table.repaint();
    }
  }
}
