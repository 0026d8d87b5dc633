/*
 * Collects line changes into a read-only table. addChange and addChanges wrap the new and replaced
 * lines in an OddsLineView, and insert then either drops the view because of the book filter or
 * queues a ChangesRowInserter on the event thread to add the row. The filter combines the checkbox
 * state, kept in selected_books_only, with the shared ChangesFrameSetup.selectedBookIds, which the
 * Sportsbooks button opens for editing. Closing only hides the window, so changes keep arriving
 * while it is out of sight.
 */
package zentavan;

import com.valrofen.data.Line;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

/**
 * Odds changes window: the last 500 line changes DisplayLines reports, newest first, in
 * alternate shading. With "Selected sportsbooks only" ticked, only the books chosen in
 * ChangesFrameSetup are listed.
 */
public class ChangesFrame extends javax.swing.JFrame
{
    final Object changes_model_sync = new Object();
    boolean highlight = false;
    DefaultTableModel changes_table_model;
    JTable changes_Table;
    boolean selected_books_only = false;
    ChangesFrameSetup setup_frame = null;

    private JCheckBox selected_books_CheckBox;
    private JButton sportsbooks_Button;
    private JScrollPane changes_ScrollPane;

    public ChangesFrame()
    {
        Main.setWindowIcon(this);
        initComponents();
        // Placed at Main's frame coordinates once initComponents has packed the window to its
        // preferred size.
        setLocation(Main.getFrameX(), Main.getFrameY());
    }

    /** One changed line and the line it replaced. */
    public OddsLineView addChange(Line line, Line old_line)
    {
        // The false flag marks a single-line view, unlike the paired one in addChanges. The view
        // is returned even when the filter keeps it out of the table.
        OddsLineView view = new OddsLineView(line, old_line, false);
        insert(view);
        return view;
    }

    /** A changed pair of lines (both sides) and the lines they replaced, as one row. */
    public OddsLineView addChanges(Line line, Line old_line, Line pair_line, Line old_pair_line)
    {
        // Same path as addChange, but with both sides and true as the last argument; the view is
        // returned whether or not insert lists it.
        OddsLineView view = new OddsLineView(line, old_line, pair_line, old_pair_line, true);
        insert(view);
        return view;
    }

    void insert(OddsLineView view)
    {
        // The filter is checked on the calling thread as the change arrives, and only against the
        // book of the first line; with the option off every view passes. Toggling the option later
        // neither removes nor restores rows already queued or shown.
        if (selected_books_only && !ChangesFrameSetup.selectedBookIds.contains(view.line.getSportsbookId()))
        {
            return;
        }
        // The table model is Swing state, so the row is added on the event dispatch thread rather
        // than by the thread that reported the change.
        EventQueue.invokeLater(new ChangesRowInserter(this, view));
    }

    private void initComponents()
    {
        selected_books_CheckBox = new JCheckBox("Selected sportsbooks only");
        sportsbooks_Button = new JButton("Sportsbooks...");
        changes_table_model = new DefaultTableModel(new Object[] {"Time", "Sportsbook", "League", "Type", "Number",
                "Team", "Old line", "New line"}, 0)
        {
            @Override
            public boolean isCellEditable(int row, int column)
            {
                // No cell can be edited; the table is for display only.
                return false;
            }
        };
        changes_Table = new JTable(changes_table_model);
        // DefaultTableModel reports Object as the class of every column, so this renderer draws
        // every cell.
        changes_Table.setDefaultRenderer(Object.class, new StripedCellRenderer());
        changes_ScrollPane = new JScrollPane(changes_Table);

        // Hiding rather than disposing keeps the table and its rows, so reopening shows what was
        // collected, and insert keeps adding rows meanwhile.
        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Odds changes");
        selected_books_CheckBox.setFont(UiFonts.plainFont());
        selected_books_CheckBox.addActionListener(new ChangesFrameOptionListener(this));
        sportsbooks_Button.setFont(UiFonts.plainFont());
        sportsbooks_Button.addActionListener(new ChangesFrameActionListener(this));
        changes_Table.setFont(UiFonts.plainFont());

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setAutoCreateGaps(true);
        layout.setAutoCreateContainerGaps(true);
        // The checkbox and button share a row above the table; the table is at least 700 wide and
        // 300 high and grows with the window.
        layout.setHorizontalGroup(layout.createParallelGroup()
            .addGroup(layout.createSequentialGroup()
                .addComponent(selected_books_CheckBox)
                .addComponent(sportsbooks_Button))
            .addComponent(changes_ScrollPane, 700, 700, Short.MAX_VALUE));
        layout.setVerticalGroup(layout.createSequentialGroup()
            .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(selected_books_CheckBox)
                .addComponent(sportsbooks_Button))
            .addComponent(changes_ScrollPane, 300, 400, Short.MAX_VALUE));
        pack();
    }

    /** Sportsbooks...: the choice of books (ChangesFrameSetup). */
    void buttonClicked(ActionEvent evt)
    {
        // The setup window is built once and reused, so its state survives between openings; each
        // opening places it 20 pixels right of and below this window's current position.
        if (setup_frame == null)
        {
            setup_frame = new ChangesFrameSetup();
        }
        setup_frame.setLocation(getX() + 20, getY() + 20);
        setup_frame.setVisible(true);
    }

    /** Selected sportsbooks only: from now on list only the chosen books. */
    void optionChanged(ActionEvent evt)
    {
        // Only the flag is stored, so it affects changes inserted from now on.
        selected_books_only = selected_books_CheckBox.isSelected();
    }
}
