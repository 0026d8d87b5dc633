package zentavan;

/**
 * Wait window shown while a request to the lines server is answered (the archived lines of a
 * print). The progress is not known, so the bar runs indeterminate until refreshSportsbooks,
 * called once the answer has been processed, closes the window.
 */
public class ProgressFrame extends javax.swing.JFrame {

    private javax.swing.JLabel message_Label;
    private javax.swing.JProgressBar wait_ProgressBar;


    public ProgressFrame() {
        initComponents();
    }

    public void setMessage(String message) {
    	message_Label.setText(message);
    	pack();
    }

    public void display() {
        // centre on the screen; the print dialog that starts the request may already be hidden
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /**
     * The answer has arrived and its lines are printed: the wait is over.
     */
    public void refreshSportsbooks() {
    	this.setVisible(false);
    	this.dispose();
    }

    private void initComponents() {
        message_Label = new javax.swing.JLabel();
        wait_ProgressBar = new javax.swing.JProgressBar();

        // The user cannot close the window, so only refreshSportsbooks hides and disposes it.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Wait for process");
        Main.setWindowIcon(this);

        message_Label.setFont(new java.awt.Font("Tahoma", 0, 14));
        message_Label.setText("jLabel1");

        wait_ProgressBar.setIndeterminate(true);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(message_Label, javax.swing.GroupLayout.DEFAULT_SIZE, 382, Short.MAX_VALUE)
                    .addComponent(wait_ProgressBar, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(message_Label)
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(wait_ProgressBar, javax.swing.GroupLayout.PREFERRED_SIZE, javax.swing.GroupLayout.DEFAULT_SIZE, javax.swing.GroupLayout.PREFERRED_SIZE)
                .addContainerGap(javax.swing.GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );

        pack();
    }

}
