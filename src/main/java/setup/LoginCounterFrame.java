package setup;

import java.awt.event.ActionEvent;
import java.util.Date;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;

import com.valrofen.util.Utils;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Server test (jnlp.server_test): counts the logins that got the lines of every sportsbook and
 * shows how long the last one took. LinesServer calls reset when it starts connecting and update
 * when all lines are in.
 */
public class LoginCounterFrame extends JFrame {

    int count = 0;

    Date startTime = new Date();

    public LoginCounterFrame() {
        Main.setWindowIcon(this);
        initComponents();
        this.setLocation(Main.getFrameX(), Main.getFrameY());
    }

    /**
     * Starts timing a new login; the count is kept.
     */
    public void reset() {
        startTime = new Date();
        status_Label.setText("Logging in since " + Utils.formatTime(startTime));
    }

    /**
     * Counts a login whose lines are all received and shows the time it took.
     */
    public void update() {
        count++;
        long ms = new Date().getTime() - startTime.getTime();
        count_Label.setText("Logins: " + count);
        status_Label.setText("Last login took " + (ms / 1000.0) + " seconds");
    }

    private void initComponents() {
        count_Label = new JLabel();
        status_Label = new JLabel();
        jButton1 = new JButton();

        setDefaultCloseOperation(javax.swing.WindowConstants.HIDE_ON_CLOSE);
        setTitle("Login Counter");

        count_Label.setFont(UiFonts.boldFont());
        count_Label.setText("Logins: 0");

        status_Label.setFont(UiFonts.plainFont());
        status_Label.setText(" ");

        jButton1.setFont(UiFonts.plainFont());
        jButton1.setText("Close");
        jButton1.addActionListener(new LoginCounterActionListener(this));

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(count_Label)
                    .addComponent(status_Label, GroupLayout.DEFAULT_SIZE, 260, Short.MAX_VALUE)
                    .addComponent(jButton1, GroupLayout.Alignment.TRAILING))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(count_Label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(status_Label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jButton1)
                .addContainerGap())
        );

        pack();
    }

    final void jButton1ActionPerformed(ActionEvent evt) {
        setVisible(false);
    }

    // Variables declaration - do not modify
    private JLabel count_Label;
    private JButton jButton1;
    private JLabel status_Label;
    // End of variables declaration
}
