/*
 * Builds a small window listing every sportsbook from the schedule and records which ones the user
 * picked in the static selectedBookIds list. The constructor fills the list once. Closing, whether
 * by the Close button or the window's close box, goes through saveSelection. That method rewrites
 * selectedBookIds and hides the frame without disposing it, so the same frame can be shown again
 * with its list intact. Listener objects reach the private handlers through the static handle
 * methods.
 */
package zentavan;

import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;

import drawtab.grid.Display_Type;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import setup.columns.SetupFixedScrollFrame;

/** Popup window to let user choose which books to include/exclude
 * in "Changes" ticker.
 */
public class ChangesFrameSetup extends javax.swing.JFrame
{
    /**
     * The icon and components are set up before loading, so loadSportsbooks replaces the model of
     * a list that is already built and packed.
     */
    public ChangesFrameSetup()
    {
        Main.setWindowIcon(this);
        initComponents();
        pack();
        loadSportsbooks();
    }

    private void loadSportsbooks()
    {
        DefaultListModel model = new DefaultListModel();
        FixedScrollData book_info;

        for(Sportsbook book : (Collection<Sportsbook>)Main.gridModel.schedule.getSportsbooks().values())
        {
            // Each book is wrapped as a BOOK-type entry built from its id, with the game line type
            // and default display. It is inserted at its sorted position rather than appended.
            book_info = new FixedScrollData(FixedScrollData.Type.BOOK, book.getId(), Line_Type.GAME, Display_Type.DEFAULT, false);
            SetupFixedScrollFrame.insertSortedColumn(model, book_info);
        }
        sportsbook_List.setModel(model);
    }

    private void saveSelection()
    {
        Object[] selected = sportsbook_List.getSelectedValues();

        // The previous selection is dropped first, so the list holds only the entries chosen this
        // time. With nothing selected it ends up empty.
        selectedBookIds.clear();
        for(int i = 0; i < selected.length; i++)
        {
            selectedBookIds.add(((FixedScrollData)selected[i]).index);
        }
        // The frame is only hidden, not disposed, so its components and list model stay available
        // for reuse.
        setVisible(false);
    }

    private void initComponents()
    {
        close_Button = new JButton();
        jScrollPane1 = new JScrollPane();
        sportsbook_List = new JList();

        // The window listener takes over closing. Clicking the close box then saves the selection
        // exactly as the Close button does, instead of letting Swing hide or exit on its own.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Odds Ticker Setup");
        addWindowListener(new ChangesFrameSetupWindowListener(this));

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new ChangesFrameSetupActionListener(this));

        jScrollPane1.setFont(UiFonts.plainFont());

        sportsbook_List.setFont(UiFonts.plainFont());
        jScrollPane1.setViewportView(sportsbook_List);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(close_Button, GroupLayout.Alignment.TRAILING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 198, Short.MAX_VALUE))
                .addContainerGap())
            );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(close_Button)
                .addContainerGap())
            );
        pack();
    }

    private void onCloseButton(ActionEvent evt)
    {
        saveSelection();
    }

    private void onWindowClosing(WindowEvent evt)
    {
        saveSelection();
    }

    public static void main(String[] args)
    {
        // The launcher is queued on the event dispatch thread, where Swing components must be
        // created.
        EventQueue.invokeLater(new ChangesFrameSetupLauncher());
    }

    /** Entry point for the window listener */
    static void handleWindowClosing(ChangesFrameSetup frame, WindowEvent evt)
    {
        frame.onWindowClosing(evt);
    }

    /** Entry point for the close button listener */
    static void handleCloseButton(ChangesFrameSetup frame, ActionEvent evt)
    {
        frame.onCloseButton(evt);
    }

    /**
     * Shared by all instances and read outside this class. Each save replaces its contents with
     * the index values of the selected entries.
     */
    static ArrayList selectedBookIds = new ArrayList();

    private JButton close_Button;
    private JScrollPane jScrollPane1;
    private JList sportsbook_List;
}
