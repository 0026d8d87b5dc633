/*
 * A small window with one checkbox that turns the old print method on or off. The constructor
 * reads the stored setting into the checkbox. Save writes the checkbox back to settings and
 * disposes the window, Cancel disposes without writing, and main opens the window on its own on
 * the event thread.
 */
package setup;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import zentavan.Main;
import zentavan.UiFonts;

public class SetupPrintMethodFrame extends JFrame {


	/**
	 * Each new frame reads the stored flag after initComponents has created the checkbox, so it
	 * always opens with the saved value.
	 */
	public SetupPrintMethodFrame() {
		Main.setWindowIcon(this);
		initComponents();
		this.setLocation( Main.getFrameX(), Main.getFrameY() ); 
		use_old_print_method_CheckBox.setSelected ( Main.settings.printUseOldMethod );
	}

    private void initComponents() {
        use_old_print_method_CheckBox = new JCheckBox();
        jLabel1 = new JLabel();
        cancel_Button = new JButton();
        save_Button = new JButton();

        // Closing from the title bar disposes the frame without saving, just like Cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Setup Print Method");

        use_old_print_method_CheckBox.setFont(UiFonts.plainFont());
        use_old_print_method_CheckBox.setText("Use old print method");

        jLabel1.setFont(UiFonts.plainFont());
        // The html wrapper lets the label's text wrap across lines within the layout width.
        jLabel1.setText("<html>This setting should only be changed if you are having trouble printing using the default method.</html>");
        jLabel1.setVerticalAlignment( SwingConstants.TOP);

        cancel_Button.setFont(UiFonts.plainFont());
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new PrintMethodFrameCancelRelay(this)
        );

        save_Button.setFont(UiFonts.plainFont());
        save_Button.setText("Save");
        save_Button.addActionListener(new PrintMethodFrameSaveRelay(this)
        );

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The checkbox, the explanation label and the right-aligned Save and Cancel buttons are
        // stacked in one column.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 380, Short.MAX_VALUE)
                    .addComponent(use_old_print_method_CheckBox)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(save_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(cancel_Button)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(use_old_print_method_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jLabel1, GroupLayout.DEFAULT_SIZE, 50, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(save_Button)
                    .addComponent(cancel_Button))
                .addContainerGap())
        );

        pack();
    }


    /**
     * Nothing is written, so the stored setting stays as it was.
     */
    final void cancel_ButtonActionPerformed(ActionEvent evt) {
    	dispose();	
    }

    /**
     * Stores the checkbox state through settings and then closes the window.
     */
    final void save_ButtonActionPerformed(ActionEvent evt) {
    	Main.settings.setPrintUseOldMethod ( use_old_print_method_CheckBox.isSelected() );
    	dispose();
    }


    // Variables declaration - do not modify
    private JButton cancel_Button;
    private JLabel jLabel1;
    private JButton save_Button;
    private JCheckBox use_old_print_method_CheckBox;
    // End of variables declaration

    public static void main ( String args[] ) {
    	EventQueue.invokeLater(() -> {
			new SetupPrintMethodFrame().setVisible(true);
		});
    }
}
