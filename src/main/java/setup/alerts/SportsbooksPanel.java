/*
 * Keeps two lists of feed entries, one available and one chosen, and moves entries between them.
 * reloadSportsbooks empties both models and fills the available one with three FixedScrollData
 * entries per sportsbook in the schedule, ordered by their toString text through addSorted. The
 * add and remove methods copy the picked rows into the other model before deleting them from their
 * source. Each move that changes data reports it through alerts_panel.setDataChanged, so
 * setAlertsPanel must be called before the first move, and both public models, which start as
 * null, must be assigned before reloadSportsbooks runs.
 */
package setup.alerts;

import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;

import drawtab.grid.Display_Type;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;

import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.UiFonts;

public class SportsbooksPanel extends javax.swing.JPanel
{
  public DefaultListModel available_sportsbooks_model = null;
  public DefaultListModel sportsbooks_model = null;
  /**
   * Receives setDataChanged(true) from each of the four move methods whenever at least one row
   * moves; it stays null until setAlertsPanel runs.
   */
  AlertsTab alerts_panel;

  public SportsbooksPanel()
  {
    initComponents();
  }

  public void setAlertsPanel(AlertsTab panel)
  {
    alerts_panel = panel;
  }

  public void reloadSportsbooks()
  {
    // Both models are emptied, so chosen entries are dropped rather than carried over, and the
    // chosen list is empty after every reload.
    sportsbooks_model.clear();
    available_sportsbooks_model.clear();

    Iterator<Sportsbook> liter = Main.gridModel.schedule.getSportsbooks().values().iterator();
    while (liter.hasNext())
    {
      Sportsbook k = liter.next();
      // Each book yields three variants: full game with the default display, full game with the
      // ML_RL_PL_GL display, and first half with the default display, all built with the false
      // flag.
      FixedScrollData kfs = new FixedScrollData(FixedScrollData.Type.BOOK, k.getId(), Line_Type.GAME, Display_Type.DEFAULT, false);
      FixedScrollData kfsml = new FixedScrollData(FixedScrollData.Type.BOOK, k.getId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false);
      FixedScrollData kfs1h = new FixedScrollData(FixedScrollData.Type.BOOK, k.getId(), Line_Type.FIRST_HALF, Display_Type.DEFAULT, false);

      // Each insert keeps the available model in ascending toString order, whatever order the
      // schedule map hands the books out in.
      addSorted(available_sportsbooks_model, kfs);
      addSorted(available_sportsbooks_model, kfsml);
      addSorted(available_sportsbooks_model, kfs1h);
    }

    // Setting the models here attaches them to the lists even if the public fields were replaced
    // since the last reload.
    available_sportsbooks_List.setModel(available_sportsbooks_model);
    sportsbooks_List.setModel(sportsbooks_model);
  }

  /**
   * Inserts n before the first element whose toString sorts after it, by a linear scan that keeps
   * the model ascending if it already was; equal strings go after the existing ones. For ["A","C"]
   * and "B": "B" against "A" is positive, "B" against "C" negative, so it lands at index 1. An
   * empty model, or a value above every element, falls through to addElement. Every element is
   * cast to FixedScrollData, so the model must hold nothing else.
   */
  public static void addSorted(DefaultListModel mod, FixedScrollData n)
  {
    int idx;
    boolean inserted = false;
    String vals = n.toString();

    for (idx=0; idx < mod.size(); idx++)
    {
      String other = ((FixedScrollData) mod.get(idx)).toString();
      if (vals.compareTo(other) < 0)
      {
        inserted = true;
        mod.add(idx, n);
        break;
      }
    }

    if (! inserted) mod.addElement(n);
  }

  /**
   * Works in two passes, copying all picked rows first and deleting them afterwards, so the
   * indices stay valid while copying.
   */
  public void addSelected()
  {
    int i, j, idx;
    int[] le_arr;
    FixedScrollData n;

    // JList returns these indices in ascending order, which the index shifting in the removal pass
    // relies on.
    le_arr = available_sportsbooks_List.getSelectedIndices();
    if (le_arr.length == 0)
    {
      JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Available Sportsbooks before you click on the Add button.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    for (j=0; j<le_arr.length; j++)
    {
      idx = le_arr[j];

      n = (FixedScrollData) available_sportsbooks_List.getModel().getElementAt(idx);

      // With a row selected in the chosen list, the entry goes in before it and the selection
      // moves down one, so the next entry lands after this one and the picked order is kept; with
      // no selection it is appended.
      int jdx = sportsbooks_List.getSelectedIndex();
      if (jdx < 0)
        sportsbooks_model.addElement(n);
      else
      {
        sportsbooks_model.add(jdx, n);
        sportsbooks_List.clearSelection();
        sportsbooks_List.setSelectedIndex(jdx + 1);
      }
    }

    for (j=0; j<le_arr.length; j++)
    {
      idx = le_arr[j];
      // Example: with rows 2 and 5 picked, removing row 2 turns the second index into 4, which is
      // the row then removed.
      available_sportsbooks_model.remove(idx);

      // later indices shift down once an earlier row is removed
      for (i=j+1; i<le_arr.length; i++)
        if (idx < le_arr[i]) le_arr[i]--;
    }

    alerts_panel.setDataChanged(true);
  }

  /**
   * Always takes index 0, so the loop ends exactly when the available model is empty.
   */
  private void addAll()
  {
    // Data is flagged only when something will move, so Add All on an empty list changes nothing.
    if (available_sportsbooks_model.size() > 0) alerts_panel.setDataChanged(true);

    while (available_sportsbooks_model.size() > 0)
    {
      FixedScrollData n = (FixedScrollData) available_sportsbooks_model.getElementAt(0);
      available_sportsbooks_model.remove(0);

      int jdx = sportsbooks_List.getSelectedIndex();
      if (jdx < 0)
        sportsbooks_model.addElement(n);
      else
      {
        sportsbooks_model.add(jdx, n);
        // Same insert-before-selection rule as addSelected; setSelectedIndex replaces the whole
        // selection, so no clearSelection call is needed here.
        sportsbooks_List.setSelectedIndex(jdx+1);
      }
    }
  }

  /**
   * Mirror of addSelected for the chosen list: picked rows go back to the available list first,
   * then are deleted from the chosen model with the same index shifting.
   */
  private void removeSelected()
  {
    int i, j, idx;
    FixedScrollData n;

    int[] le_arr = sportsbooks_List.getSelectedIndices();

    if (le_arr.length == 0)
    {
      JOptionPane.showMessageDialog(null, "Please select a sportsbook from the Selected Sportsbooks before you click on the Remove button.", "Error", JOptionPane.ERROR_MESSAGE);
      return;
    }

    for (j=0; j<le_arr.length; j++)
    {
      idx = le_arr[j];
      n = (FixedScrollData) sportsbooks_List.getModel().getElementAt(idx);
      // Going through addSorted puts returned rows back in toString order, wherever they sat in
      // the chosen list.
      addSorted(available_sportsbooks_model, n);
    }

    for (j=0; j<le_arr.length; j++)
    {
      idx = le_arr[j];
      sportsbooks_model.remove(idx);

      // later indices shift down once an earlier row is removed
      for (i=j+1; i<le_arr.length; i++)
        if (idx < le_arr[i]) le_arr[i]--;
    }
    alerts_panel.setDataChanged(true);
  }

  /**
   * Returns every chosen row to the available list, taking index 0 each time until the chosen
   * model is empty.
   */
  private void removeAllSportsbooks()
  {
    if (sportsbooks_model.size() > 0) alerts_panel.setDataChanged(true);

    while (sportsbooks_model.size() > 0)
    {
      FixedScrollData n = (FixedScrollData) sportsbooks_model.getElementAt(0);
      sportsbooks_model.remove(0);

      // Unlike removeSelected, rows are not placed through addSorted: they go to the end, or
      // before the selected available row when there is one.
      int jdx = available_sportsbooks_List.getSelectedIndex();

      if (jdx < 0)
        available_sportsbooks_model.addElement(n);
      else
        available_sportsbooks_model.add(jdx, n);
    }

    // The available selection is cleared only after the loop, so the same selection serves as the
    // insertion point for every moved row.
    available_sportsbooks_List.clearSelection();
  }

  /**
   * Turns the buttons, both lists and both labels on or off together with the panel; the scroll
   * panes are not changed.
   */
  @Override
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);

    add_Button.setEnabled(enabled);
    add_all_Button.setEnabled(enabled);

    available_sportsbooks_List.setEnabled(enabled);
    deselect_Button.setEnabled(enabled);
    jLabel3.setEnabled(enabled);
    remove_Button.setEnabled(enabled);
    remove_all_Button.setEnabled(enabled);
    sportsbooks_Label.setEnabled(enabled);
    sportsbooks_List.setEnabled(enabled);
  }

  /**
   * Builds the two lists inside scroll panes, five buttons and two labels, and wires each button
   * and each list's mouse clicks to the handlers below.
   */
  private void initComponents()//GEN-BEGIN:initComponents
  {
    jScrollPane2 = new javax.swing.JScrollPane();
    sportsbooks_List = new javax.swing.JList();
    add_Button = new javax.swing.JButton();
    remove_Button = new javax.swing.JButton();
    remove_all_Button = new javax.swing.JButton();
    deselect_Button = new javax.swing.JButton();
    add_all_Button = new javax.swing.JButton();
    sportsbooks_Label = new javax.swing.JLabel();
    jLabel3 = new javax.swing.JLabel();
    jScrollPane3 = new javax.swing.JScrollPane();
    available_sportsbooks_List = new javax.swing.JList();

    setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Sportsbooks", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, UiFonts.plainFont()));

    sportsbooks_List.setFont(UiFonts.plainFont());
    sportsbooks_List.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        selectedListMouseClicked(evt);
      }
    });

    jScrollPane2.setViewportView(sportsbooks_List);

    add_Button.setFont(UiFonts.plainFont());
    add_Button.setText("Add ->");
    add_Button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addButtonClicked(evt);
      }
    });

    remove_Button.setFont(UiFonts.plainFont());
    remove_Button.setText("<- Remove");
    remove_Button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        removeButtonClicked(evt);
      }
    });

    remove_all_Button.setFont(UiFonts.plainFont());
    remove_all_Button.setText("<<- Remove All");
    remove_all_Button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        removeAllButtonClicked(evt);
      }
    });

    deselect_Button.setFont(UiFonts.plainFont());
    deselect_Button.setText("Deselect");
    deselect_Button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        deselectButtonClicked(evt);
      }
    });

    add_all_Button.setFont(UiFonts.plainFont());
    add_all_Button.setText("Add All ->>");
    add_all_Button.addActionListener(new java.awt.event.ActionListener() {
      public void actionPerformed(java.awt.event.ActionEvent evt) {
        addAllButtonClicked(evt);
      }
    });

    sportsbooks_Label.setFont(UiFonts.plainFont());
    sportsbooks_Label.setText("Selected Sportsbooks:");

    jLabel3.setFont(UiFonts.plainFont());
    jLabel3.setText("Available Sportsbooks:");

    available_sportsbooks_List.setFont(UiFonts.plainFont());
    available_sportsbooks_List.addMouseListener(new java.awt.event.MouseAdapter() {
      public void mouseClicked(java.awt.event.MouseEvent evt) {
        availableListMouseClicked(evt);
      }
    });

    jScrollPane3.setViewportView(available_sportsbooks_List);

    // Horizontally: the available list at 164 px, a column of buttons stretched to one shared
    // width, then the chosen list at 164 px. Vertically the two labels share a baseline, and the
    // flexible gap before Deselect pushes that button to the bottom.
    GroupLayout layout123 = new GroupLayout(this);
    this.setLayout(layout123);
    layout123.setHorizontalGroup(
      layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout123.createSequentialGroup()
        .addContainerGap()
        .addGroup(layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(layout123.createSequentialGroup()
            .addComponent(jScrollPane3, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
              .addComponent(remove_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(add_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(deselect_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(remove_all_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
              .addComponent(add_Button, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)))
          .addComponent(jLabel3))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addComponent(jScrollPane2, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)
          .addComponent(sportsbooks_Label))
        .addContainerGap())
    );
    layout123.setVerticalGroup(
      layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
      .addGroup(layout123.createSequentialGroup()
        .addGroup(layout123.createParallelGroup(GroupLayout.Alignment.BASELINE)
          .addComponent(jLabel3)
          .addComponent(sportsbooks_Label))
        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
        .addGroup(layout123.createParallelGroup(GroupLayout.Alignment.LEADING)
          .addGroup(GroupLayout.Alignment.TRAILING, layout123.createSequentialGroup()
            .addComponent(add_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(add_all_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(remove_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(remove_all_Button)
            .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
            .addComponent(deselect_Button))
          .addComponent(jScrollPane2, GroupLayout.Alignment.TRAILING)
          .addComponent(jScrollPane3))
        .addContainerGap())
    );
  }//GEN-END:initComponents

  /**
   * Only a double-click acts; single clicks just change the selection.
   */
  void selectedListMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_selectedListMouseClicked
  {//GEN-HEADEREND:event_selectedListMouseClicked
    if (evt.getClickCount() == 2) removeSelected();
  }//GEN-LAST:event_selectedListMouseClicked

  void addButtonClicked(java.awt.event.ActionEvent evt)//GEN-FIRST:event_addButtonClicked
  {//GEN-HEADEREND:event_addButtonClicked
    addSelected();
  }//GEN-LAST:event_addButtonClicked

  void removeButtonClicked(java.awt.event.ActionEvent evt)//GEN-FIRST:event_removeButtonClicked
  {//GEN-HEADEREND:event_removeButtonClicked
    removeSelected();
  }//GEN-LAST:event_removeButtonClicked

  final void removeAllButtonClicked(ActionEvent evt)//GEN-FIRST:event_removeAllButtonClicked
  {//GEN-HEADEREND:event_removeAllButtonClicked
    removeAllSportsbooks();
  }//GEN-LAST:event_removeAllButtonClicked

  /**
   * Clearing the chosen list's selection also makes later adds append instead of inserting before
   * a row.
   */
  final void deselectButtonClicked(ActionEvent evt)//GEN-FIRST:event_deselectButtonClicked
  {//GEN-HEADEREND:event_deselectButtonClicked
    available_sportsbooks_List.clearSelection();
    sportsbooks_List.clearSelection();
  }//GEN-LAST:event_deselectButtonClicked

  final void addAllButtonClicked(ActionEvent evt)//GEN-FIRST:event_addAllButtonClicked
  {//GEN-HEADEREND:event_addAllButtonClicked
    addAll();
  }//GEN-LAST:event_addAllButtonClicked

  /**
   * Double-clicking in the available list adds the selected rows just as the Add button does.
   */
  void availableListMouseClicked(java.awt.event.MouseEvent evt)//GEN-FIRST:event_availableListMouseClicked
  {//GEN-HEADEREND:event_availableListMouseClicked
    if (evt.getClickCount() == 2) addSelected();
  }//GEN-LAST:event_availableListMouseClicked

  // Variables declaration - do not modify//GEN-BEGIN:variables
  private javax.swing.JButton add_Button;
  private javax.swing.JButton add_all_Button;
  private javax.swing.JList available_sportsbooks_List;
  private javax.swing.JButton deselect_Button;
  private javax.swing.JLabel jLabel3;
  private javax.swing.JScrollPane jScrollPane2;
  private javax.swing.JScrollPane jScrollPane3;
  private javax.swing.JButton remove_Button;
  private javax.swing.JButton remove_all_Button;
  private javax.swing.JLabel sportsbooks_Label;
  private javax.swing.JList sportsbooks_List;
  // End of variables declaration//GEN-END:variables
  public JList getAvailableList()
  {
    return available_sportsbooks_List;
  }
}
