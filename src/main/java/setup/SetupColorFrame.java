/*
 * A reusable window for choosing the background and foreground colors of a cell, row or column
 * highlight, previewed on a bordered label. The caller runs prepare with the starting colors, the
 * default colors and the kind of target. The color buttons and Default change only the preview
 * label. applyChanges then writes the preview colors into one of SportFrame's static maps, keyed
 * by column, by column and event, or by event row. It can also store the colors as new session
 * defaults, and it refreshes every frame and saves the matching selections. Cancel and closing the
 * window only hide it, so the same frame is shown again later.
 */
package setup;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JColorChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JRadioButton;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

import zentavan.ColorPair;
import zentavan.FixedScrollData;
import zentavan.FixedScrollKey;
import zentavan.Main;

public class SetupColorFrame extends JFrame {
	/**
	 * Supplies selected_column and selected_event, which applyChanges reads at the moment of
	 * applying.
	 */
	SportFrame  sport_frame;
	/**
	 * Overwritten in applyChanges with sport_frame.selected_column, so the value given to prepare
	 * is never the one used for keys.
	 */
	FixedScrollData fs_data;
	/**
	 * Colors from prepare; Cancel puts them back on the preview.
	 */
	Color old_foreground, old_background;
	/**
	 * Colors loaded into the preview by the Default button; nothing is stored until applyChanges
	 * runs.
	 */
	Color default_foreground, default_background;
	/**
	 * True only when prepare received a non-null kind; applyChanges reads the "Change default"
	 * radio only while this is set.
	 */
	boolean change_default = false;
	/**
	 * Kind of target: "column", "cell" or "row" pick a map. Any other non-null value stores no
	 * pair and saves no selection, but still refreshes the frames.
	 */
	String  change_text;
	/**
	 * Only builds the widgets, so prepare must run before the frame is first shown.
	 */
	public SetupColorFrame() {
		Main.setWindowIcon(this);
		initComponents();
	}
	/**
	 * Must run before each showing, because the frame is kept and reused. It resets the preview to
	 * old_background/old_foreground. Passing null for change_text hides both radio buttons and
	 * turns off the default option, and applyChanges then stores nothing.
	 */
	public void prepare ( 
			SportFrame  sport_frame,
			FixedScrollData fs_data,
			String title, 
			Color old_background, 
			Color old_foreground,
			Color default_background,
			Color default_foreground,
			String change_text
			) {
		// Moves the frame to the application's standard frame position each time it is prepared.
		setLocation ( Main.getFrameX(), Main.getFrameY() );
		this.setTitle (title );
		this.sport_frame = sport_frame;
		this.fs_data  = fs_data;
		this.old_background = old_background;
		this.old_foreground = old_foreground;
		this.default_background = default_background;
		this.default_foreground = default_foreground;
		// The preview starts from the target's current colors, not from the defaults.
		color_Label.setBackground(old_background);
		color_Label.setForeground(old_foreground);
		this.change_text = change_text;
		if ( change_text != null ) {
			// The radio selection is not reset, so whichever option was chosen at the last showing
			// stays selected.
			change_default = true;
			change_this_RadioButton.setText("Change this " + change_text );
			change_this_RadioButton.setVisible ( true );
			change_default_RadioButton.setVisible( true );
		}
		else {
			change_default = false;
			change_this_RadioButton.setVisible ( false );
			change_default_RadioButton.setVisible( false );
		}
	}
	
	/**
	 * Stores the preview colors for the target named by change_text, or an empty ColorPair when
	 * the default is being changed, and then optionally saves new defaults, refreshes and
	 * persists.
	 */
	void applyChanges () {
		if ( change_text == null ) return;
		// Example: kind "row" with "Change default" selected gives change_this false; with the
		// radios hidden, change_default is false and change_this stays true.
		boolean change_this = true;
		if ( change_default  &&  change_default_RadioButton.isSelected()  ) {
			change_this = false;
		}
		// Keys follow the column selected when Apply is pressed, not when the frame was prepared.
		fs_data  = sport_frame.selected_column;
		if ( change_text.equals("column") ) {
			//	When changing the default, store an empty pair instead of this color
			ColorPair set_value = ( ! change_this ) ?  (new ColorPair()) :
			       (new ColorPair ( color_Label.getBackground(), color_Label.getForeground() ));
			SportFrame.selectedColumns.put ( fs_data, set_value );
		}
		else {
			// Cell and row keys need an event. Without one the dialog appears and the method
			// returns before anything is stored, refreshed or saved.
			if ( sport_frame.selected_event == null ) {
				JOptionPane.showMessageDialog ( this, 
						"Please select a row before clicking Apply or Save",
						"Event not selected", 
						JOptionPane.ERROR_MESSAGE );
				return;
			}
			int event_id = sport_frame.selected_event.getNumber();
			if ( change_text.equals("cell") ) {
				// A cell is keyed by the current column together with the event number.
				FixedScrollKey fsd = new FixedScrollKey ( fs_data, event_id );
				ColorPair set_value = ( ! change_this ) ?  (new ColorPair()) :
					       (new ColorPair ( color_Label.getBackground(), color_Label.getForeground() ));
				SportFrame.allGamePositionsOpen.put( fsd, set_value );				
			}
			else if ( change_text.equals("row")  ) {
				// A row is keyed by a string built from the event number alone.
				String fsd = FixedScrollKey.keyFor ( event_id  );
				ColorPair set_value = ( ! change_this ) ?  (new ColorPair()) :
					       (new ColorPair ( color_Label.getBackground(), color_Label.getForeground() ));
				SportFrame.allGamePositions.put( fsd, set_value );
			}
		}
		//	If we are changing the default, then save it.
		if ( ! change_this ) {
			if ( change_text.equals("cell") ) {
				Main.session.cellHighlightBackground  = color_Label.getBackground();
				Main.session.cellHighlightForeground = color_Label.getForeground();
			}
			else if ( change_text.equals("row") ) {
				Main.session.rowHighlightBackground  = color_Label.getBackground();
				Main.session.rowHighlightForeground = color_Label.getForeground();				
			}
			else if ( change_text.equals("column") ) {
				Main.session.columnHighlightBackground = color_Label.getBackground();
				Main.session.columnHighlightForeground = color_Label.getForeground();				
			}
			// All six colors and highlightStartedGames are saved together. Kinds not changed here are
			// re-saved with their current config values.
			Main.settings.setHighlightColors ( Main.session.cellHighlightBackground, Main.session.cellHighlightForeground, Main.session.rowHighlightBackground, Main.session.rowHighlightForeground, Main.session.columnHighlightBackground, Main.session.columnHighlightForeground, Main.session.highlightStartedGames );
		}
		// Runs on every path that gets past the early returns, whether or not the defaults
		// changed.
		SportFrame.refreshAllFrames();
		// Persists only the selection set that matches the kind just changed.
		if ( change_text.equals("cell") )
			Main.settings.saveSelectedCells();
		else if ( change_text.equals("row") )
			Main.settings.saveSelectedEventsNow();
		else if ( change_text.equals("column") )
			Main.settings.saveSelectedColumns();
	}

    /**
     * Creates the widgets, gives each button its listener class and lays them out.
     */
    private void initComponents() {
        change_buttonGroup = new ButtonGroup();
        change_default_RadioButton = new JRadioButton();
        change_this_RadioButton = new JRadioButton();
        cancel_Button = new JButton();
        save_Button = new JButton();
        game_background_Button = new JButton();
        game_foreground_Button = new JButton();
        color_Label = new JLabel();
        apply_Button = new JButton();
        default_Button = new JButton();

        // Closing from the title bar goes only to the window listener, so the frame is kept rather
        // than disposed.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        addWindowListener(new SetupColorFrameWindowCloseListener(this)
        );

        // Both radios share one group, so selecting one clears the other; "Change this" starts
        // selected.
        change_buttonGroup.add(change_default_RadioButton);
        change_default_RadioButton.setText("Change default");

        change_buttonGroup.add(change_this_RadioButton);
        change_this_RadioButton.setSelected(true);
        change_this_RadioButton.setText("Change this");

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new SetupColorFrameCancelListener(this));

        save_Button.setText("Save");
        save_Button.addActionListener(new SetupColorFrameSaveListener(this));

        game_background_Button.setText("Background color...");
        game_background_Button.addActionListener(new SetupColorFrameBackgroundColorListener(this)
        );

        game_foreground_Button.setText("Font color...");
        game_foreground_Button.addActionListener(new SetupColorFrameFontColorListener(this)
        );

        // This white background shows only until prepare sets the real colors.
        color_Label.setBackground(new java.awt.Color(255, 255, 255));
        color_Label.setFont(new java.awt.Font("Arial", 0, 12)); // NOI18N
        color_Label.setHorizontalAlignment(SwingConstants.CENTER);
        color_Label.setText("Color");
        color_Label.setBorder(BorderFactory.createLineBorder(new java.awt.Color(0, 0, 0)));
        // Without opaque painting a JLabel draws no background, and the preview would show the
        // foreground color only.
        color_Label.setOpaque(true);

        apply_Button.setText("Apply");
        apply_Button.addActionListener(new SetupColorFrameApplyListener(this)
        );

        default_Button.setText("Default");
        default_Button.addActionListener(new SetupColorFrameDefaultListener(this)
        );

        // The top row holds the 45 by 20 preview label with the color and Default buttons, the
        // second row holds the radios, and Apply, Save and Cancel sit at the lower right.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(color_Label, GroupLayout.PREFERRED_SIZE, 45, GroupLayout.PREFERRED_SIZE)
                        .addGap(18, 18, 18)
                        .addComponent(game_background_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(game_foreground_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(default_Button))
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(change_this_RadioButton)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(change_default_RadioButton)))
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(179, Short.MAX_VALUE)
                .addComponent(apply_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(save_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(cancel_Button)
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(color_Label, GroupLayout.PREFERRED_SIZE, 20, GroupLayout.PREFERRED_SIZE)
                    .addComponent(game_background_Button)
                    .addComponent(game_foreground_Button)
                    .addComponent(default_Button))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(change_this_RadioButton)
                    .addComponent(change_default_RadioButton))
                .addContainerGap(36, Short.MAX_VALUE))
            .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap(61, Short.MAX_VALUE)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button)
                    .addComponent(apply_Button))
                .addContainerGap())
        );

        pack();
    }

    /**
     * Restores the preview and hides the frame. Pairs already stored by an earlier
     * previewActionPerformed stay in place.
     */
    private void cancelActionPerformed(ActionEvent evt) {
		color_Label.setBackground    ( old_background );
		color_Label.setForeground ( old_foreground );
		this.setVisible(false);
    }

    /**
     * Hides the frame even when applyChanges returned early after the missing-row message.
     */
    final void applyActionPerformed(ActionEvent evt) {
		applyChanges();
		this.setVisible(false);
    }

    /**
     * JColorChooser.showDialog returns null when the chooser is cancelled, and the check leaves
     * the preview as it was.
     */
    final void backgroundActionPerformed(ActionEvent evt) {
		Color new_color = JColorChooser.showDialog( this, "Color - Background", color_Label.getBackground() );
		if ( new_color != null ) {
			color_Label.setBackground(new_color);
		}
    }

    /**
     * Same as the background button, but for the label's foreground color.
     */
    final void fontActionPerformed(ActionEvent evt) {
		Color new_color = JColorChooser.showDialog( this, "Color - Foreground", color_Label.getForeground() );
		if ( new_color != null ) {
			color_Label.setForeground(new_color);
		}
    }

    private void onWindowClosing(WindowEvent evt) {
		this.setVisible(false);
    }

    /**
     * Applies the colors but leaves the frame open, so the user can keep adjusting and applying.
     */
    final void previewActionPerformed(ActionEvent evt) {
		applyChanges();
    }

    /**
     * Changes only the preview; Apply or Save is still needed to store it.
     */
    final void defaultActionPerformed(ActionEvent evt) {
		color_Label.setBackground ( default_background );
		color_Label.setForeground ( default_foreground );
    }

    //	Entry points for the listener classes to reach the private handlers.
    static void relayWindowClosing(SetupColorFrame frame, WindowEvent evt) {
		frame.onWindowClosing(evt);
    }

    static void relayCancel(SetupColorFrame frame, ActionEvent evt) {
		frame.cancelActionPerformed(evt);
    }
    
    private JButton apply_Button;
    private JButton cancel_Button;
    private ButtonGroup change_buttonGroup;
    private JRadioButton change_default_RadioButton;
    private JRadioButton change_this_RadioButton;
    private JLabel color_Label;
    private JButton default_Button;
    private JButton game_background_Button;
    private JButton game_foreground_Button;
    private JButton save_Button;
}
