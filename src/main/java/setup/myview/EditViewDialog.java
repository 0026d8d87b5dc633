/*
 * Shows the saved user views in a list and lets the user either remove the chosen one or open it
 * for editing. The constructor fills the list in Main.settings.userViews order, and OK or a
 * double-click leads to confirmSelection, which branches on remove_mode. Removal goes through the
 * static removeViewAt, which updates settings and rebuilds the tabs of every SportFrame.
 */
package setup.myview;

import drawtab.SportFrame;

import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import zentavan.Main;
import zentavan.RowData;

public class EditViewDialog extends JDialog
{

    /**
     * Only a double-click confirms; a single click just changes the selection.
     */
    void onViewMouse(MouseEvent mouseevent)
    {
        if(mouseevent.getClickCount() == 2)
            confirmSelection();
    }

    void onCancel(ActionEvent actionevent)
    {
        dispose();
    }

    final void onOk(ActionEvent actionevent)
    {
        confirmSelection();
    }

    /**
     * The owner must be a SportFrame, or the cast throws ClassCastException. initComponents runs
     * first, so the text and title set here replace its defaults.
     */
    public EditViewDialog(Frame frame, boolean modal, boolean removeMode)
    {
        super(frame, modal);
        sport_frame = (SportFrame)frame;
        initComponents();
        if(removeMode)
        {
            remove_mode = true;
            ok_Button.setText("Remove");
            setTitle("Remove view");
        } else
        {
            remove_mode = false;
            ok_Button.setText("Edit");
            setTitle("Edit view");
        }
        // Names are added in userViews order, so a list index is also a view index, which
        // confirmSelection and removeViewAt rely on.
        int count = Main.settings.userViews.size();
        DefaultListModel defaultlistmodel = new DefaultListModel();
        view_List.setModel(defaultlistmodel);
        for(int j = 0; j < count; j++)
            defaultlistmodel.addElement(((RowData)Main.settings.userViews.get(j)).name);

        setLocation(Main.getFrameX(), Main.getFrameY());
    }

    private void confirmSelection()
    {
        int selectedIndex = view_List.getSelectedIndex();
        // With no selection, the dialog shows a message and stays open for another try.
        if(selectedIndex < 0)
        {
            JOptionPane.showMessageDialog(this, "Please select a view first.");
            return;
        }
        if(remove_mode)
        {
            int answer = JOptionPane.showConfirmDialog(this, "Are you sure you want to remove the view '" + ((RowData)Main.settings.userViews.get(selectedIndex)).name + "'?");
            // showConfirmDialog returns 0 for Yes and 1 for No; Cancel or closing the prompt
            // matches neither case and leaves this dialog open.
            switch(answer)
            {
            case 0:
                removeViewAt(selectedIndex);
                dispose();
                break;

            case 1:
                dispose();
                break;
            }
        } else
        {
            // Edit mode closes the picker first, then opens a SetupMyViewFrame for the chosen
            // index, filled from the owning SportFrame.
            dispose();
            SetupMyViewFrame setupmyviewframe = new SetupMyViewFrame(selectedIndex);
            setupmyviewframe.populateFrom(sport_frame);
            setupmyviewframe.setVisible(true);
        }
    }

    /**
     * For each SportFrame, this rebuilds the tabs while holding that frame's
     * sports_TabbedPane_sync lock and restores the previous selection, moved back one place if it
     * sat at or past the end of the shortened view tabs.
     */
    public static void removeViewAt(int index)
    {
        Main.settings.removeUserView(index);
        Main.refreshGrid(0);
        int frameCount = Main.sportFrames.size();
        for(int k = 0; k < frameCount; k++)
        {
            SportFrame sportframe = (SportFrame)Main.sportFrames.get(k);
            synchronized(sportframe.sports_TabbedPane_sync)
            {
                int selectedIndex = sportframe.getSportsTabbedPane().getSelectedIndex();
                sportframe.initializeTabs();
                sportframe.getSportsTabbedPane().setSelectedIndex(-1);
                // Example: with start_of_myviews at 3 and two views, removing one leaves only view
                // tab 3; a selected index of 4 gives 4 >= 1 + 3, so tab 3 is selected, while an
                // index of 3 stays 3.
                if(selectedIndex >= Main.settings.userViews.size() + sportframe.start_of_myviews)
                    sportframe.getSportsTabbedPane().setSelectedIndex(selectedIndex - 1);
                else
                    sportframe.getSportsTabbedPane().setSelectedIndex(selectedIndex);
            }
        }
    }

    private void initComponents()
    {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        view_List = new JList();
        ok_Button = new JButton();
        cancel_Button = new JButton();
        // 2 is DISPOSE_ON_CLOSE, so closing the window disposes the dialog just as Cancel does.
        setDefaultCloseOperation(2);
        setTitle("Edit view");
        jLabel1.setText("Select a view:");
        view_List.setSelectionMode(0);
        view_List.addMouseListener(new EditViewDialogMouseClickAdapter(this));
        jScrollPane1.setViewportView(view_List);
        ok_Button.setText("OK");
        ok_Button.addActionListener(new EditViewDialogOkListener(this));
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new EditViewDialogCancelListener(this));
        GroupLayout grouplayout = new GroupLayout(getContentPane());
        getContentPane().setLayout(grouplayout);
        // -1 and -2 are GroupLayout.DEFAULT_SIZE and PREFERRED_SIZE; 32767 lets the list and the
        // gap between the buttons grow.
        grouplayout.setHorizontalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout.createSequentialGroup().addContainerGap().addGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(jScrollPane1, -1, 171, 32767).addComponent(jLabel1).addGroup(grouplayout.createSequentialGroup().addComponent(ok_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 59, 32767).addComponent(cancel_Button))).addContainerGap()));
        grouplayout.setVerticalGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(grouplayout.createSequentialGroup().addContainerGap().addComponent(jLabel1).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, -2, -1, -2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addGroup(grouplayout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(ok_Button).addComponent(cancel_Button)).addContainerGap(-1, 32767)));
        pack();
    }

    /**
     * Set once in the constructor; it decides whether confirmSelection removes or edits.
     */
    boolean remove_mode;
    SportFrame sport_frame;
    private JButton cancel_Button;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton ok_Button;
    private JList view_List;
}
