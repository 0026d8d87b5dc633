/*
 * Shows a window where the logged-in user writes feedback and, optionally, a reply address, then
 * queues it as a tagged email request on the shared lines server. The constructor builds the
 * widgets and wires three small listener classes back to this frame: the Send button calls
 * sendFeedback, the Cancel button calls onCancel, and the window's close box calls confirmClose.
 * Each path that finishes the dialog ends in dispose. The sender name, the default address and
 * whether the address field appears come from static state in Main and LoginFrame, which must be
 * set before the frame is built.
 */
package help;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.WindowConstants;

import login.LoginFrame;

import zentavan.LinesServer;
import zentavan.Main;

public class FeedbackFrame extends JFrame
{

    /**
     * Upper-cased login name, read once at construction; it goes into the subject line of the
     * queued message.
     */
    private final String username;
    private JButton cancel_Button;
    private JTextField email_address_TextField;
    /**
     * Despite its name, this label sits beside the address field and by default asks for an email
     * address.
     */
    private JLabel feedback_Label;
    private JTextArea feedback_TextArea;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton send_Button;
    private JLabel username_Label;

    /**
     * Constructor for objects of class FeedbackFrame
     */
    public FeedbackFrame()
    {
        Main.setWindowIcon(this);
        initComponents();
        String un = LoginFrame.getUsername().toUpperCase();
        this.username=un;
        username_Label.setText(un);
        email_address_TextField.setText(Main.settings.emailAddress);
        // For any system id above 1, the address row becomes a bare "Feedback:" label and the
        // field is hidden. Its prefilled settings address stays in place, so sendFeedback still
        // reads it.
        if(Main.systemId>1){
            feedback_Label.setText("Feedback:");
            email_address_TextField.setVisible(false);
        }
        feedback_TextArea.requestFocus();
    }

    private void initComponents()
    {

        jLabel1 = new JLabel();
        username_Label = new JLabel();
        feedback_Label = new JLabel();
        jScrollPane1 = new JScrollPane();
        feedback_TextArea = new JTextArea();
        cancel_Button = new JButton();
        send_Button = new JButton();
        email_address_TextField = new JTextField();

        // The title-bar close does nothing by itself. FeedbackWindowListener then calls
        // confirmClose, so the user is asked before unsent text is lost.
        setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Feedback");
        addWindowListener(new FeedbackWindowListener(this));

        jLabel1.setText("From:");

        username_Label.setText("USERNAME");

        feedback_Label.setText("Email address (if you would like a reply):");

        feedback_TextArea.setColumns(20);
        feedback_TextArea.setLineWrap(true);
        feedback_TextArea.setRows(5);
        feedback_TextArea.setWrapStyleWord(true);
        jScrollPane1.setViewportView(feedback_TextArea);

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new FeedbackCancelListener(this));

        send_Button.setText("Send feedback");
        send_Button.addActionListener(new FeedbackSendListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 479, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jLabel1)
                        .addGap(22, 22, 22)
                        .addComponent(username_Label, GroupLayout.PREFERRED_SIZE, 140, GroupLayout.PREFERRED_SIZE))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(feedback_Label)
                        .addPreferredGap(ComponentPlacement.UNRELATED)
                        .addComponent(email_address_TextField, GroupLayout.DEFAULT_SIZE, 277, Short.MAX_VALUE))
                    .addGroup(Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(send_Button)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(cancel_Button)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(username_Label))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(feedback_Label)
                    .addComponent(email_address_TextField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 266, Short.MAX_VALUE)
                .addPreferredGap(ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(send_Button))
                .addContainerGap())
        );

        // Sizes the frame to the layout's preferred sizes, with the text area's scroll pane asking
        // for 479 by 266 pixels and free to grow.
        pack();
    }

    /**
     * Disposes only on a Yes answer; No, or dismissing the dialog, keeps the window and its text.
     */
    void confirmClose(WindowEvent event)
    {
        if (JOptionPane.showConfirmDialog(this, "Are you sure you want to close without sending the feedback?", "Close feedback window", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            dispose();
        }
    }

    /**
     * Unlike the close box, the Cancel button discards the text without asking.
     */
    void onCancel(ActionEvent event)
    {
        dispose();
    }

    final void sendFeedback(ActionEvent event)
    {
        final String f;
        final String e;
        final String fe;
        f=feedback_TextArea.getText().trim();
        // A message that is blank after trimming is refused with a notice, and the window stays
        // open for editing.
        if(f.length()==0){
            JOptionPane.showMessageDialog(this, "Cannot send empty message!");
        }
        else{
            e=email_address_TextField.getText().trim();
            // The sender address falls back in order: the typed address, then the settings
            // address, then the fixed customer-service address that is also the recipient. For
            // example, if the user clears the field and the settings address is non-empty,
            // FromEmail becomes the settings address while FromName falls back to the fixed client
            // label.
            fe=e.length()>0?e:Main.settings.emailAddress.length()>0?Main.settings.emailAddress:"CustomerService@vendor.example";
            // The request is plain text: an opening tag, header lines, the trimmed body and a
            // closing tag, each ending in a newline.
            final String msg=
                    "<SendEmail>\n"
                    +"To:CustomerService@vendor.example\n"
                    +"FromEmail:"+fe+"\n"
                    +"FromName:"+(e.length()>0?e:"Odds Client Feedback")+"\n"
                    +"Subject: Feedback from "+username+"\n"
                    +"TextType:text/plain\n"
                    +f+"\n"
                    +"</SendEmail>\n"
                    ;
            // Queued at the NORMAL state, and the frame is disposed as soon as the call returns.
            Main.linesServer.queueMessage(msg, LinesServer.States.NORMAL);
            dispose();
        }

    }

    /**
     * Launches the frame on the event dispatch thread so it can run alone; it still needs the
     * static state of LoginFrame and Main to be in place.
     */
    public static void main(String[] args)
    {
        java.awt.EventQueue.invokeLater(() -> {
            new FeedbackFrame().setVisible(true);
        });
    }

}
