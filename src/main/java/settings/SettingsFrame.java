/*
 * Shows the loaded settings as a read-only two-column Key/Value table in a window. showFrame
 * builds the window on the Swing event thread, fills the table from Main.settings.properties and
 * makes it visible, storing the new frame in the static instance field. populateTable turns each
 * property entry into text, sorts the lines and splits each one at its first '=' back into key and
 * value. The Close button and the title-bar close box both dispose the frame.
 */
package settings;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.util.Arrays;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle;
import javax.swing.table.DefaultTableModel;

import zentavan.Main;
import zentavan.UiFonts;

public class SettingsFrame extends JFrame 
{   
    /**
     * Set by showFrame to the most recently created frame; closing that frame does not reset it.
     */
    public static SettingsFrame instance = null;
    
    private JButton close_Button;
    private JScrollPane jScrollPane1;
    private JButton more_Button;
    private JTable settings_Table;

    public SettingsFrame() 
    {
        initComponents();
    }

    public void populateTable()
    {
        // String.valueOf uses each entry's toString, which for entries of a standard java.util map
        // is key=value; the '=' split below depends on that text.
        String data = Main.settings.properties.entrySet().stream().map(String::valueOf).collect(java.util.stream.Collectors.joining("\n"));
        // An empty settings string yields no lines, so no row is added.
        String[] lines = data.isEmpty() ? new String[0] : data.split("\n");
        // Sorting whole lines orders the rows by key text, because each line begins with its key;
        // e.g. lines "b=1" and "a=2" become rows a, then b.
        Arrays.sort(lines);
        int count = lines.length;
        // Rows are only appended and never cleared, so each call adds a full set of rows to
        // whatever the table already holds.
        DefaultTableModel model = (DefaultTableModel) settings_Table.getModel();
        for(int i=0; i < count; i++)
        {
            String key, value;
            String line = lines[i];
            // Only the first '=' separates key from value, so "url=a=b" gives key "url" and value
            // "a=b"; a line with no '=' goes whole into the Value column with an empty key.
            int index = line.indexOf('=');
            if(index < 0)
            {
                key = "";
                value = line;
            }
            else
            {
                key = line.substring(0, index);
                value = line.substring(index+1);
            }
            model.addRow(new Object[]{key,value});
        }   
    }

    public static void showFrame()
    {
        // Creation, filling and display all run later on the event dispatch thread, as Swing
        // requires, so instance still holds its previous value when showFrame returns.
        EventQueue.invokeLater(() -> {
            instance = new SettingsFrame();
            instance.populateTable();
            instance.setVisible(true);
        });
    }

    private void closeFrame() 
    {
        this.dispose();
    }

    private void initComponents() 
    {
        close_Button = new javax.swing.JButton();
        jScrollPane1 = new javax.swing.JScrollPane();
        settings_Table = new javax.swing.JTable();
        more_Button = new javax.swing.JButton();

        // Closing from the title bar disposes the frame just as the Close button does.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Settings");

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new CloseButtonListener(this));

        settings_Table.setFont(UiFonts.plainFont());
        // SettingsTableModel makes both columns String-typed and read-only; it starts with no
        // rows, and populateTable adds them.
        settings_Table.setModel(new SettingsTableModel(this,
                new Object [][] {},
                new String [] { "Key", "Value"}
        ));
        jScrollPane1.setViewportView(settings_Table);

        more_Button.setFont(UiFonts.plainFont());
        more_Button.setText("More info");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.TRAILING)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 496, Short.MAX_VALUE)
                                .addGroup(layout.createSequentialGroup()
                                        .addComponent(more_Button)
                                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                                        .addComponent(close_Button)))
                        .addContainerGap())
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 291, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(close_Button)
                                .addComponent(more_Button))
                        .addGap(6, 6, 6))
        );

        pack();
    }

    /**
     * Called by CloseButtonListener for every Close button click.
     */
    final void onCloseClicked(ActionEvent evt) 
    {
        closeFrame();
    }

    
}
