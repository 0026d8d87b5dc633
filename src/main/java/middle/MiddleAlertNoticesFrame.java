/*
 * Displays one middle alert at a time as HTML and lets the user choose whether later alerts for
 * that game keep appearing. AlertDisplayTask calls showAlert on the instance held by
 * MiddleAlertQueue.frame. The game and alert type are remembered so that closing the window, by
 * button or by window close, can record a permanent or five-minute suppression in
 * MiddleAlertQueue's static collections. Closing then drops the head of the shared queue and
 * displays the next entry, or hides the frame when none is left. Close All empties the queue
 * without recording any suppression.
 */
package middle;

import java.awt.EventQueue;
import java.util.Date;

import javax.swing.JEditorPane;

import zentavan.Main;
import zentavan.UiFonts;

public class MiddleAlertNoticesFrame extends javax.swing.JFrame {
    /**
     * The game and type of the alert on screen, set by showAlert and read by applyChoiceAndClose
     * to decide which suppression collection gets the game.
     */
    int game_number;
    MiddleAlertKey.Type alert_type;
    JEditorPane html_pane = new JEditorPane();
    /**
     * Static, so the last size any instance was resized to is reused by the next showAlert; the
     * size starts at 950x600.
     */
    static int frameWidth = 950;
    static int frameHeight = 600;

    /**
     * Creates new form MiddleAlertNoticesFrame
     */
    public MiddleAlertNoticesFrame() {
        Main.setWindowIcon(this);
        initComponents();
        pack();
        // initComponents has already built and packed the layout; the HTML pane is made read-only
        // so the alert text cannot be edited.
        html_pane.setEditable(false);
        html_pane.setDoubleBuffered(false);
    }
    
    /**
     * AlertDisplayTask calls this while holding queueLock. Any exception is printed rather than
     * thrown, so the caller still goes on to size and show the frame.
     */
    public void showAlert(String title, String type, String text, int game_number, MiddleAlertKey.Type alert_type) {
        this.game_number = game_number;
        this.alert_type = alert_type;
        try {
            /*start from an empty document before loading the new text*/
            html_pane.setDocument(html_pane.getEditorKit().createDefaultDocument());
            setTitle(title);
            html_pane.setContentType(type);
            html_pane.setText(text);
            // Each alert starts with Continue selected, so a choice made for the previous alert
            // does not carry over.
            continue_RadioButton.setSelected(true);
            // AlertDisplayTask sets the size again, using the queue entry's width and height,
            // right after this method returns.
            setSize(frameWidth, frameHeight);
            if (Main.settings.noticesOnTop) {
                // Set, then cleared about 100 ms later, so the window comes to the front without
                // staying above other windows.
                setAlwaysOnTop(true);
                EventQueue.invokeLater(() -> {
                    try {
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    setAlwaysOnTop(false);
                });
            }
        }
        catch( Exception e) {
            System.out.println("MiddleAlertNotices.constructor:  Exception (" + e + ")");
        }
    }
    
    /**
     * Reads the radio buttons once the user closes the alert. Do not show adds the game to the
     * permanent set for its type, the five-minute option stores a timed suppression, and Continue
     * records nothing; in every case the next queued alert is shown afterwards.
     */
    public void applyChoiceAndClose() {
        switch(alert_type) {
            // Point-spread and money-line alerts both write to the spread collections.
            case POINTSPREAD:
            case MONEYLINE:
                if(dont_show_RadioButton.isSelected()) {
                    MiddleAlertQueue.suppressedSpreadGames.add(game_number);
                } else if(dont_show_for_5_minutes_RadioButton.isSelected()) {
                    // The expiry is now plus 300000 ms, which is 5 x 60 x 1000. Building the
                    // suppression also schedules its own removal from the map at that time.
                    MiddleAlertSuppression suppression = new MiddleAlertSuppression(
                            game_number, new Date((new Date()).getTime()+300000), alert_type);
                    // The map is keyed by game number, so a second timed choice for the same game
                    // replaces the stored entry.
                    MiddleAlertQueue.expiringSpreadAlerts.put(game_number, suppression);
                }
                break;
            case TOTAL:
                if(dont_show_RadioButton.isSelected()) {
                    MiddleAlertQueue.suppressedTotalGames.add(game_number);
                } else if(dont_show_for_5_minutes_RadioButton.isSelected()) {
                    MiddleAlertSuppression suppression = new MiddleAlertSuppression(
                            game_number, new Date((new Date()).getTime()+300000), alert_type);
                    MiddleAlertQueue.expiringTotalAlerts.put(game_number, suppression);
                }
        }
        showNextAlert();
    }
    
    /**
     * Treats the head of the queue as the alert just closed: it removes that entry, then displays
     * the new head through display, which shows it in MiddleAlertQueue.frame, or hides this frame
     * when nothing is left.
     */
    void showNextAlert() {
        MiddleAlertQueue next;
        synchronized(MiddleAlertQueue.queueLock) {
            // The size check keeps remove(0) from throwing IndexOutOfBoundsException on an empty
            // list.
            if(MiddleAlertQueue.queue.size() > 0) {
                MiddleAlertQueue.queue.remove(0);
            }
            if(MiddleAlertQueue.queue.size() > 0) {
                next = (MiddleAlertQueue)MiddleAlertQueue.queue.get(0);
                next.display(true);
            }
            else {
                this.setVisible(false);
            }
        }
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    // <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
    private void initComponents() {

        buttonGroup1 = new javax.swing.ButtonGroup();
        jScrollPane1 = jScrollPane1 = new javax.swing.JScrollPane(html_pane);
        close_Button = new javax.swing.JButton();
        close_all_Button = new javax.swing.JButton();
        continue_RadioButton = new javax.swing.JRadioButton();
        dont_show_RadioButton = new javax.swing.JRadioButton();
        dont_show_for_5_minutes_RadioButton = new javax.swing.JRadioButton();

        // Closing the window does nothing by itself; formWindowClosing sends it through
        // applyChoiceAndClose, the same as the Close button.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Critical Notices");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                formWindowClosing(evt);
            }
        });
        // Every resize updates the static frame size used by the next showAlert.
        addComponentListener(new java.awt.event.ComponentAdapter() {
            public void componentResized(java.awt.event.ComponentEvent evt) {
                formComponentResized(evt);
            }
        });

        jScrollPane1.setFont(UiFonts.plainFont());

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close_ButtonActionPerformed(evt);
            }
        });

        close_all_Button.setFont(UiFonts.plainFont());
        close_all_Button.setText("Close All Middle Alerts");
        close_all_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                close_all_ButtonActionPerformed(evt);
            }
        });

        // The button group makes the three choices mutually exclusive, which applyChoiceAndClose
        // relies on when it checks them in order.
        buttonGroup1.add(continue_RadioButton);
        continue_RadioButton.setFont(UiFonts.plainFont());
        continue_RadioButton.setText("Continue alerts for this event");

        buttonGroup1.add(dont_show_RadioButton);
        dont_show_RadioButton.setFont(UiFonts.plainFont());
        dont_show_RadioButton.setText("Do not show alerts for this event");

        buttonGroup1.add(dont_show_for_5_minutes_RadioButton);
        dont_show_for_5_minutes_RadioButton.setFont(UiFonts.plainFont());
        dont_show_for_5_minutes_RadioButton.setText("Do not show alerts for this event for 5 minutes");

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 664, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(continue_RadioButton)
                        .addGap(18, 18, 18)
                        .addComponent(dont_show_RadioButton)
                        .addGap(18, 18, 18)
                        .addComponent(dont_show_for_5_minutes_RadioButton))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(close_Button)
                        .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED, 468, Short.MAX_VALUE)
                        .addComponent(close_all_Button)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(close_Button)
                    .addComponent(close_all_Button))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, javax.swing.GroupLayout.DEFAULT_SIZE, 136, Short.MAX_VALUE)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(continue_RadioButton)
                    .addComponent(dont_show_RadioButton)
                    .addComponent(dont_show_for_5_minutes_RadioButton))
                .addContainerGap())
        );

        pack();
    }// </editor-fold>//GEN-END:initComponents

    private void formComponentResized(java.awt.event.ComponentEvent evt) {//GEN-FIRST:event_formComponentResized
        frameWidth = this.getWidth();
        frameHeight = this.getHeight();
    }//GEN-LAST:event_formComponentResized

    private void close_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_close_ButtonActionPerformed
        applyChoiceAndClose();
    }//GEN-LAST:event_close_ButtonActionPerformed

    /**
     * Asks for confirmation while holding queueLock, then empties the whole queue and hides the
     * frame. Unlike Close, it records no radio choice for the current game.
     */
    final void close_all_ButtonActionPerformed(java.awt.event.ActionEvent evt) {//GEN-FIRST:event_close_all_ButtonActionPerformed
        synchronized(MiddleAlertQueue.queueLock) {
            if(javax.swing.JOptionPane.showConfirmDialog(this, "Are you sure you want to close all Middle-Alerts?",
                    "Close all Middle-Alerts", javax.swing.JOptionPane.YES_NO_OPTION)
                    == javax.swing.JOptionPane.YES_OPTION) {
                MiddleAlertQueue.queue.clear();
                this.setVisible(false);
            }
        }
    }//GEN-LAST:event_close_all_ButtonActionPerformed

    private void formWindowClosing(java.awt.event.WindowEvent evt) {//GEN-FIRST:event_formWindowClosing
        applyChoiceAndClose();
    }//GEN-LAST:event_formWindowClosing

    // Variables declaration - do not modify//GEN-BEGIN:variables
    private javax.swing.ButtonGroup buttonGroup1;
    private javax.swing.JButton close_Button;
    private javax.swing.JButton close_all_Button;
    /**
     * Reset to selected for every new alert; the other two radio buttons are read by
     * applyChoiceAndClose.
     */
    private javax.swing.JRadioButton continue_RadioButton;
    private javax.swing.JRadioButton dont_show_RadioButton;
    private javax.swing.JRadioButton dont_show_for_5_minutes_RadioButton;
    private javax.swing.JScrollPane jScrollPane1;
    // End of variables declaration//GEN-END:variables
}
