package setup.system;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;

import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableCellEditor;

import zentavan.Main;

/**
 * This is the Frame containing the Scores links menu
 * 
 */
public class ScoresFrame extends JFrame {

    DefaultTableModel scores_model;

    /**
     * Creates the frame and sets the column widths
     */
    public ScoresFrame() {
        Main.setWindowIcon(this);
        initComponents();
        // This cast holds only because initComponents has already installed a DefaultTableModel,
        // so it must run first.
        scores_model = (DefaultTableModel) scores_Table.getModel();
        // set default sizes for 0-1 columns
        scores_Table.getColumnModel().getColumn(0).setPreferredWidth(100);
        scores_Table.getColumnModel().getColumn(1).setPreferredWidth(400);
    }

    /**
     * This routine is responsible for populating the model with data from
     * the scoreLinks list
     */
    public void populateTable() {
        // Clearing first makes the table mirror the session list exactly, with no rows left over
        // from earlier edits.
        scores_model.setRowCount(0);  // delete all rows
        scores_model.fireTableDataChanged();
        int s = Main.session.scoreItems.size(); // get number of rows in scores Array list
        ScoreLink link;
        for (int i = 0; i < s; i++) {
            link = (ScoreLink) Main.session.scoreItems.get(i);

            // Column 0 is menuItem and column 1 is url; saveAndClose reads them back in the same
            // order.
            scores_model.insertRow(i, new Object[]{link.menuItem, link.url});
        }
        scores_model.fireTableRowsInserted(0, s - 1);
    }

    /**
     * this method is called by save action_button
     */
    public void saveAndClose() {
        // if the last field is still being edited (ie user hasn't 
        //clicked another cel) then forces the focus to leave that cell 
        //and the contents to be saved
        TableCellEditor t = scores_Table.getCellEditor();
        if (t != null) {
            t.stopCellEditing();
        }
        // do all the work of saving the ArrayList<ScoreLink> 
        ArrayList<ScoreLink> links = new ArrayList<ScoreLink>();  // make a local ArrayList
        int s = scores_model.getRowCount();  // get number of rows in model
        // Rows are read in display order, so the stored list keeps the table's order.
        for (int i = 0; i < s; i++) {
            ScoreLink link = new ScoreLink();
            // populate its fields from the table
            link.menuItem = (String) scores_model.getValueAt(i, 0);
            link.url = (String) scores_model.getValueAt(i, 1);
            links.add(link);
        }
        Main.session.setScoreItems(links);  // store this new list
        // the Scores menu of every window lists the new links
        for (Object frame : Main.sportFrames)
            ((SportFrame) frame).updateViewMenus();
        setVisible(false);
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    private void initComponents() {

        jScrollPane1 = new javax.swing.JScrollPane();
        scores_Table = new javax.swing.JTable();
        cancel_Button = new javax.swing.JButton();
        save_Button = new javax.swing.JButton();
        insert_Button = new javax.swing.JButton();
        delete_Button = new javax.swing.JButton();

        // Closing is left to ScoresFrameWindowListener, which only hides the frame so it can be
        // shown again.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Scores links");
        addWindowListener(new ScoresFrameWindowListener(this));

        scores_Table.setModel(new javax.swing.table.DefaultTableModel(
                new Object[][]{
                },
                new String[]{
                    "MenuItem", "URL"
                }) {

            Class[] types = new Class[]{
                java.lang.String.class, java.lang.String.class
            };

            // Reporting String for both columns gives the table text renderers and editors.
            public Class getColumnClass(int columnIndex) {
                return types[columnIndex];
            }
        });
        jScrollPane1.setViewportView(scores_Table);

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new ScoresCancelListener(this));

        save_Button.setText("Save");
        save_Button.addActionListener(new ScoresSaveListener(this));

        insert_Button.setText("Insert");
        insert_Button.addActionListener(new ScoresInsertListener(this));

        delete_Button.setText("Delete");
        delete_Button.addActionListener(new ScoresDeleteListener(this));

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
            .addComponent(jScrollPane1, javax.swing.GroupLayout.Alignment.LEADING, javax.swing.GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
            .addGroup(layout.createSequentialGroup()
            .addComponent(insert_Button)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(delete_Button)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 221, Short.MAX_VALUE)
            .addComponent(save_Button)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addComponent(cancel_Button)))
            .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
            .addContainerGap()
            .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 321, Short.MAX_VALUE)
            .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
            .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
            .addComponent(cancel_Button)
            .addComponent(save_Button)
            .addComponent(insert_Button)
            .addComponent(delete_Button))
            .addContainerGap())
        );

        pack();
    }

    void onSave(ActionEvent e) {
        saveAndClose();
    }

    final void onCancel(ActionEvent e) {
        setVisible(false);
    }

    /**
     * Closing the window acts like Cancel: unsaved edits stay in the model until populateTable
     * runs again.
     */
    void onWindowClosing(WindowEvent e) {
        setVisible(false);
    }

    final void onInsert(ActionEvent e) {
        // The count taken before adding is the new row's index; with 3 rows the new row is index
        // 3.
        int r = scores_model.getRowCount();
        scores_model.addRow(new Object[]{"", "", false});
        scores_model.fireTableRowsInserted(r, r);
    }

    final void onDelete(ActionEvent e) {
        int[] selectedRows = scores_Table.getSelectedRows();
        // With nothing selected the table is left unchanged and only an error dialog appears.
        if (selectedRows.length == 0) {
            JOptionPane.showMessageDialog(this, "Please select at least one row to delete", "Delete", JOptionPane.ERROR_MESSAGE);
        } else {
            // Rows are removed from the highest selected index down so earlier removals don't
            // shift rows still to delete. For a selection of 2 and 5, removing 2 first would move
            // old row 5 to 4.
            for (int i = selectedRows.length - 1; i >= 0; i--) {  // start with last number
                scores_model.removeRow(selectedRows[i]);  // delete row
            }
        }
    }

    private javax.swing.JButton cancel_Button;
    private javax.swing.JButton delete_Button;
    private javax.swing.JButton insert_Button;
    private javax.swing.JScrollPane jScrollPane1;
    private javax.swing.JButton save_Button;
    private javax.swing.JTable scores_Table;
}
