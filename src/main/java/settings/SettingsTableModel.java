/*
 * Table model for the settings table: both columns report String as their class and no cell can be
 * edited, while DefaultTableModel keeps the rows and column names.
 */
package settings;

import javax.swing.table.DefaultTableModel;

class SettingsTableModel extends DefaultTableModel 
{
    Class[] types = new Class [] {String.class, String.class};
    boolean[] canEdit = new boolean [] { false, false };
    final SettingsFrame frame;
    SettingsTableModel(SettingsFrame frame, Object[][] rows, Object[] names)
    {
        super(rows, names);
        this.frame = frame;
    }

    @Override
    public Class getColumnClass(int columnIndex) 
    {
        return types [columnIndex];
    }

    @Override
    public boolean isCellEditable(int rowIndex, int columnIndex) 
    {
        return canEdit [columnIndex];
    }        
    
}
