/*
 * Window that shows which games have middle alerts held back and lets the user change that. The
 * left list holds games in MiddleAlertQueue's suppressed side and total sets, with no expiry data.
 * The right list holds suppressions that expire five minutes after they are added. refreshLists
 * rebuilds both lists from those static collections, and the remove handlers parse the game number
 * back out of each row's text, so the row format and the parsing must stay in step. Adding goes
 * through a modal AddEventsDialog, whose static selectedEventIds carries the chosen event numbers
 * back.
 */
package middle;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.Date;
import java.util.Iterator;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import com.valrofen.util.Utils;
import zentavan.Main;
import zentavan.UiFonts;

/**
 * Lists the events for which middle alerts are not shown, either for good or for 5 minutes.
 */
public class ExcludedEventsFrame extends JFrame {

    /**
     * refreshLists must run after initComponents, because it sets models on the lists that
     * initComponents creates.
     */
    public ExcludedEventsFrame() {
        Main.setWindowIcon(this);
        initComponents();
        pack();
        refreshLists();
    }

    private void refreshLists() {
        String s, spr;
        DefaultListModel lm = new DefaultListModel();
        int i, gn;
        // Side rows come first, then total rows. Each row has the form "Side for Game 123" or
        // "Total for Game 123", with nothing after the number, and removeSideAlerts relies on that
        // when it parses the number back.
        Iterator si = MiddleAlertQueue.suppressedSpreadGames.iterator();
        while (si.hasNext()) {
            i = ((Integer) si.next()).intValue();
            s = "Side for Game " + i;
            lm.addElement(s);
        }
        Iterator ti = MiddleAlertQueue.suppressedTotalGames.iterator();
        while (ti.hasNext()) {
            i = ((Integer) ti.next()).intValue();
            s = "Total for Game " + i;
            lm.addElement(s);
        }
        dont_show_List.setModel(lm);

        // Now for the time-limited suppressed events
        lm = new DefaultListModel();
        MiddleAlertSuppression mas;
        // The expiring maps are keyed by game number. Each entry's MiddleAlertSuppression supplies
        // the game number and expiry shown, e.g. "Side for Game 45 expires " followed by
        // Utils.formatTime12 of the expiry.
        for (Iterator ei = MiddleAlertQueue.expiringSpreadAlerts.keySet().iterator(); ei.hasNext();) {
            gn = ((Integer) ei.next()).intValue();
            mas = (MiddleAlertSuppression) MiddleAlertQueue.expiringSpreadAlerts.get(gn);
            spr = "Side for Game " + mas.gameNumber + " expires " + Utils.formatTime12(mas.expiry);
            lm.addElement(spr);
        }
        for (Iterator ei = MiddleAlertQueue.expiringTotalAlerts.keySet().iterator(); ei.hasNext();) {
            gn = ((Integer) ei.next()).intValue();
            mas = (MiddleAlertSuppression) MiddleAlertQueue.expiringTotalAlerts.get(gn);
            spr = "Total for Game " + mas.gameNumber + " expires " + Utils.formatTime12(mas.expiry);
            lm.addElement(spr);
        }
        dont_show_5_List.setModel(lm);
    }

    public void close() {
        dispose();
    }

    private void initComponents() {

        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        dont_show_List = new JList();
        jLabel2 = new JLabel();

        jScrollPane2 = new JScrollPane();
        dont_show_5_List = new JList();

        close_Button = new JButton();
        remove_5_Button = new JButton();
        remove_Button = new JButton();
        add_Button = new JButton();
        add_5_Button = new JButton();

        // The default close action is turned off, so closing from the title bar goes through the
        // ExcludedEventsWindowListener added next. onWindowClosing below disposes the frame
        // through close().
        setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        setTitle("Excluded Events");
        addWindowListener(new ExcludedEventsWindowListener(this));
        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Do not show alerts for these events");

        jScrollPane1.setFont(UiFonts.plainFont());
        dont_show_List.setFont(UiFonts.plainFont());
        jScrollPane1.setViewportView(dont_show_List);

        jLabel2.setFont(UiFonts.plainFont());
        jLabel2.setText("Do not show alerts for these events for 5 minutes");

        jScrollPane2.setFont(UiFonts.plainFont());
        dont_show_5_List.setFont(UiFonts.plainFont());
        jScrollPane2.setViewportView(dont_show_5_List);

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new ExcludedEventsCloseListener(this));

        remove_5_Button.setFont(UiFonts.plainFont());
        remove_5_Button.setText("Remove from list");
        remove_5_Button.addActionListener(new ExcludedEventsRemoveTimedListener(this));

        remove_Button.setFont(UiFonts.plainFont());
        remove_Button.setText("Remove from list");
        remove_Button.addActionListener(new ExcludedEventsRemoveSideListener(this));

        add_Button.setText("Add to list");
        add_Button.addActionListener(new ExcludedEventsAddSideListener(this));

        add_5_Button.setText("Add to list");
        add_5_Button.addActionListener(new ExcludedEventsAddTimedListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Two columns 18 pixels apart: the no-expiry list and its Remove and Add buttons on the
        // left, and the timed list with its buttons and Close on the right.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addComponent(jLabel1)
                                .addGroup(layout.createSequentialGroup().addComponent(remove_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(add_Button))
                                .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE))
                        .addGap(18, 18, 18)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                                .addGroup(layout.createSequentialGroup().addComponent(remove_5_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(add_5_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE).addComponent(close_Button))
                                .addComponent(jScrollPane2, 0, 0, Short.MAX_VALUE)
                                .addComponent(jLabel2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                        .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addGap(14, 14, 14)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(jLabel1)
                                .addComponent(jLabel2))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                                .addComponent(jScrollPane2, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE)
                                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 242, Short.MAX_VALUE))
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                                .addComponent(remove_5_Button)
                                .addComponent(close_Button)
                                .addComponent(remove_Button)
                                .addComponent(add_Button)
                                .addComponent(add_5_Button))
                        .addContainerGap()));
        pack();
    }

// Remove side and total alerts from list and therefore if alerts exist,
// re-enable side and total alerts for those games.
    void removeSideAlerts(ActionEvent evt) {
        // An empty selection only shows a message and changes nothing.
        int[] eventIndices = dont_show_List.getSelectedIndices();
        if (eventIndices == null || eventIndices.length == 0) {
            JOptionPane.showMessageDialog(this, "Please select an event or events to remove.");
            return;
        }
        String s;
        int len = eventIndices.length;
        int i, gn;
        DefaultListModel lm = (DefaultListModel) dont_show_List.getModel();
        // Cycle backwards through array as you remove items
        for (i = len - 1; i >= 0; i--) {
            // JList returns selected indices in ascending order, so going backwards removes higher
            // rows first, and the lower indices still name the right rows. For example, with rows
            // 1 and 3 selected, removing row 1 first would shift the row at 3 down to 2.
            s = (String) lm.getElementAt(eventIndices[i]);
            // The number starts five characters after "Game", its four letters plus a space. For
            // "Side for Game 123", indexOf gives 9 and substring(14) gives "123".
            gn = s.indexOf("Game");
            gn = Utils.parseIntSafe(s.substring(gn + 5));
            // The row leaves the model here and the game leaves the queue's set below, so the list
            // matches MiddleAlertQueue without a refresh.
            lm.remove(eventIndices[i]);
            // Any row that does not start with "Side" is treated as a total row.
            if (s.startsWith("Side")) {
                MiddleAlertQueue.suppressedSpreadGames.remove(gn);
            } else {
                MiddleAlertQueue.suppressedTotalGames.remove(gn);
            }
        }
    }

    // Remove the selected events from the 5-minute list and cancel their expiry tasks.
    final void removeTimedAlerts(ActionEvent evt) {
        int[] eventIndices = dont_show_5_List.getSelectedIndices();
        if (eventIndices == null || eventIndices.length == 0) {
            JOptionPane.showMessageDialog(this, "Please select an event or events to remove.");
            return;
        }
        String s, gns;
        int l = eventIndices.length;
        int i, gn;
        MiddleAlertSuppression mas;
        DefaultListModel lm = (DefaultListModel) dont_show_5_List.getModel();
        for (i = l - 1; i >= 0; i--) {
            s = (String) lm.getElementAt(eventIndices[i]);
            // Timed rows go on past the number, so after skipping "Game " the text is cut at the
            // first space. For "Total for Game 45 expires ...", gns first becomes "45 expires ..."
            // and then "45".
            gn = s.indexOf("Game");
            gns = s.substring(gn + 5);
            gn = gns.indexOf(32);
            // The test gn > 0 skips the cut when no space follows, because indexOf then gives -1.
            if (gn > 0) {
                gns = gns.substring(0, gn);
            }
            gn = Utils.parseIntSafe(gns);
            System.out.println("Game number to remove " + gn + " (" + gns + ")");
            lm.remove(eventIndices[i]);
            // The map removal and the task cancel happen while holding
            // MiddleAlertQueue.suppressionLock. The entry is read before it is removed so that its
            // expiryTask can still be cancelled.
            synchronized (MiddleAlertQueue.suppressionLock) {
                if (s.startsWith("Side")) {
                    mas = (MiddleAlertSuppression) MiddleAlertQueue.expiringSpreadAlerts.get(gn);
                    MiddleAlertQueue.expiringSpreadAlerts.remove((Integer) gn);
                    mas.expiryTask.cancel();
                } else {
                    mas = (MiddleAlertSuppression) MiddleAlertQueue.expiringTotalAlerts.get(gn);
                    MiddleAlertQueue.expiringTotalAlerts.remove((Integer) gn);
                    mas.expiryTask.cancel();
                }
            }
        }
    }

    /**
     * Disposes the frame on a window-closing event, which the DO_NOTHING_ON_CLOSE setting would
     * otherwise ignore.
     */
    void onWindowClosing(WindowEvent evt) {
        close();
    }

    final void onCloseClicked(java.awt.event.ActionEvent evt) {
        close();
    }

    final void onAddSideAlerts(java.awt.event.ActionEvent evt) {
        // The dialog is modal, so setVisible blocks until Save or Cancel disposes it, and only
        // then is the static result read. Null means the dialog was cancelled or closed.
        new AddEventsDialog(this, true).setVisible(true);
        TreeSet eventIds = AddEventsDialog.selectedEventIds;
        if (eventIds == null) {
            return;
        }
        int gn;

        // Each chosen game goes into both the side set and the total set, so one game yields two
        // rows after refreshLists.
        for (Iterator ei = eventIds.iterator(); ei.hasNext();) {
            gn = ((Integer) ei.next()).intValue();
            MiddleAlertQueue.suppressedSpreadGames.add(gn);
            MiddleAlertQueue.suppressedTotalGames.add(gn);
        }
        refreshLists();
    }

    final void onAddTimedAlerts(java.awt.event.ActionEvent evt) {
        new AddEventsDialog(this, true).setVisible(true);
        TreeSet eventIds = AddEventsDialog.selectedEventIds;
        if (eventIds == null) {
            return;
        }
        int gn;
        MiddleAlertSuppression mas;
        for (Iterator ei = eventIds.iterator(); ei.hasNext();) {
            gn = ((Integer) ei.next()).intValue();
            // Expiry is the current time plus 300000 ms, which is 300 s or five minutes, matching
            // the label on the timed list.
            mas = new MiddleAlertSuppression(gn, new Date(new Date().getTime() + 300000L), MiddleAlertKey.Type.POINTSPREAD);
            MiddleAlertQueue.expiringSpreadAlerts.put(gn, mas);
            // This put uses the same game number as the POINTSPREAD entry just stored, so by Map
            // replacement the spread map keeps this MONEYLINE entry.
            mas = new MiddleAlertSuppression(gn, new Date(new Date().getTime() + 300000L), MiddleAlertKey.Type.MONEYLINE);
            MiddleAlertQueue.expiringSpreadAlerts.put(gn, mas);
            // The total entry goes into the separate total map, so each game shows one side row
            // and one total row in the timed list.
            mas = new MiddleAlertSuppression(gn, new Date(new Date().getTime() + 300000L), MiddleAlertKey.Type.TOTAL);
            MiddleAlertQueue.expiringTotalAlerts.put(gn, mas);
        }
        refreshLists();
    }
    private JButton add_5_Button;
    private JButton add_Button;
    private JButton close_Button;
    private JList dont_show_List;
    private JList dont_show_5_List;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JScrollPane jScrollPane1;
    private JScrollPane jScrollPane2;
    private JButton remove_5_Button;
    private JButton remove_Button;
}
