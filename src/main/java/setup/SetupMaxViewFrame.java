/*
 * A window with three checkboxes for the max-view display options, kept as a single shared
 * instance. showFrame creates that instance on the event thread and loads the stored flags only
 * when it is created. Apply stores the flags and redraws without closing. Save does the same and
 * then disposes the frame and clears the instance. Cancel disposes without storing, so the next
 * showFrame builds a fresh frame from the stored settings.
 */
package setup;

import drawtab.SportFrame;

import java.awt.EventQueue;
import java.awt.event.ActionEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;

import zentavan.Main;

public class SetupMaxViewFrame extends JFrame {

	/**
	 * Settings are not read here; showFrame calls loadSettings right after creating the frame.
	 */
	public SetupMaxViewFrame() {
		initComponents();
	}
	/**
	 * Moves to the standard frame position and copies the three stored flags into the checkboxes.
	 */
	private void loadSettings() {
		this.setLocation( Main.getFrameX(), Main.getFrameY() );
		shrink_team_name_CheckBox.setSelected ( Main.settings.shrinkTeamName );
		remove_time_column_CheckBox.setSelected ( Main.settings.removeTimeColumn );
		remove_opener_columns_CheckBox.setSelected ( Main.settings.removeOpenerColumns );
	}

	/**
	 * Clearing instance makes the next showFrame create a new frame and reload the stored flags.
	 */
	private void closeWindow() {
		this.dispose();
		instance = null;
	}
	

    final void applyActionPerformed(ActionEvent evt) {
		applySettings();
    }
    /**
     * Apply keeps the frame open, so its checkbox state and instance stay as they are.
     */
    private void applySettings() {
    	saveSettings();
	}

	private void saveAndClose() {
		saveSettings();
		closeWindow();
	}
	/**
	 * All three flags go to settings in one call, then frames are reloaded and windows refreshed
	 * so the new layout shows at once.
	 */
	private void saveSettings() {
		Main.settings.setMaxView ( shrink_team_name_CheckBox.isSelected(),
				remove_time_column_CheckBox.isSelected(),
				remove_opener_columns_CheckBox.isSelected() );
		Main.reloadFrames(0);
		SportFrame.refreshWindows();
	}
    final void saveActionPerformed(ActionEvent evt) {
		saveAndClose();
    }

    /**
     * Unsaved checkbox changes are lost, because the frame is disposed and a later showFrame
     * rebuilds it from settings.
     */
    final void cancelActionPerformed(ActionEvent evt) {
		closeWindow();
    }

    // Variables declaration - do not modify
    private JButton apply_Button;
    private JButton cancel_Button;
    private JCheckBox remove_opener_columns_CheckBox;
    private JCheckBox remove_time_column_CheckBox;
    private JButton save_Button;
    private JCheckBox shrink_team_name_CheckBox;
    // End of variables declaration
    private static SetupMaxViewFrame instance = null;

    private void initComponents() {
        cancel_Button = new JButton();
        save_Button = new JButton();
        apply_Button = new JButton();
        shrink_team_name_CheckBox = new JCheckBox();
        remove_time_column_CheckBox = new JCheckBox();
        remove_opener_columns_CheckBox = new JCheckBox();

        // The title-bar close disposes the frame but does not run closeWindow, so instance keeps
        // pointing at it and showFrame shows it again without reloading.
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Setup MaxView");
        
        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new MaxViewCancelListener(this));

        save_Button.setText("Save");
        save_Button.addActionListener(new MaxViewSaveListener(this));

        apply_Button.setText("Apply");
        apply_Button.addActionListener(new MaxViewApplyListener(this));

        shrink_team_name_CheckBox.setText("Shrink team_name");

        remove_time_column_CheckBox.setText("Remove time column");

        remove_opener_columns_CheckBox.setText("Remove Opener columns");

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                        .addComponent(apply_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(save_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(cancel_Button))
                    .addGroup(layout.createSequentialGroup()
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(shrink_team_name_CheckBox)
                            .addComponent(remove_time_column_CheckBox)
                            .addComponent(remove_opener_columns_CheckBox))
                        .addGap(0, 111, Short.MAX_VALUE)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(shrink_team_name_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(remove_time_column_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(remove_opener_columns_CheckBox)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 22, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button)
                    .addComponent(apply_Button))
                .addContainerGap())
        );

        pack();
    }

    /**
     * The check and creation run inside invokeLater, so they happen on the Swing event thread
     * whichever thread calls this.
     */
    public static void showFrame() {
    	EventQueue.invokeLater(() -> {
			if (instance == null) {
				instance = new SetupMaxViewFrame();
				instance.loadSettings();
			}
			instance.setVisible(true);
		});
    }

}
