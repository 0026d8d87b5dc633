/*
 * Drives a Find window for a SportFrame: text typed or picked in an editable combo box is trimmed
 * and passed to sport_frame.find, and the returned occurrence number sets the label and the Next
 * and Previous buttons. An action in the combo box (Enter or a pick) goes through
 * onFindComboAction, which allows one search per second and records the text in the combo history
 * before calling findNext. Next calls findNext directly and Previous calls findPrevious. Both
 * search paths share find_string and the SportFrame's already_found collection, clearing it when
 * the text changes ignoring case, and Start over clears it by hand. Escape, Close and the title
 * bar only hide the window, so one instance keeps its state across uses.
 */
package zentavan;

import drawtab.SportFrame;

import java.awt.Dimension;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.FocusEvent;
import java.awt.event.WindowEvent;
import java.util.Date;

import javax.swing.AbstractAction;
import javax.swing.ActionMap;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.InputMap;
import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.LayoutStyle;

public class FindFrame extends javax.swing.JFrame
{
	/**
	 * Time in milliseconds of the last combo-triggered search or dismissed message dialog; 0 means
	 * none yet, so the first combo action is never throttled.
	 */
	private long finding = 0;
	/**
	 * Trimmed text of the current search; null until the first search, which always counts as a
	 * change because equalsIgnoreCase(null) returns false.
	 */
	private String find_string;
	/**
	 * The frame this window searches and centers over; its already_found collection is the search
	 * state both sides share.
	 */
	private final SportFrame sport_frame;
	
	public FindFrame(SportFrame frame)
	{
        // Creates every component field first, since the key binding below and all handlers use
        // them.
        initComponents();
        
		this.sport_frame = frame;
		
		//----------------------------------------------------------------------
		// get the input map from our root pane.
		//----------------------------------------------------------------------
		InputMap root_pane_inputmap =
				getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW);
		// Clearing drops the bindings held directly in this map, so Escape becomes the only
		// window-wide binding stored here.
		root_pane_inputmap.clear();
		
		//----------------------------------------------------------------------
		// attach the ESCAPE key to the "escape" action.
		//----------------------------------------------------------------------
		root_pane_inputmap.put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_ESCAPE, 0), "escape");
		
		//----------------------------------------------------------------------
		// get the action map for our root pane.
		//----------------------------------------------------------------------
		ActionMap root_pane_actionmap =
				getRootPane().getActionMap();
		// Cleared likewise, so the "escape" name maps only to the action added below.
		root_pane_actionmap.clear();
		
		//----------------------------------------------------------------------
		// add an action to the action map, with the "escape" key.
		//----------------------------------------------------------------------
		root_pane_actionmap.put("escape", new AbstractAction("escape")
		{
			public void actionPerformed(ActionEvent e)
			{
				hideWindow();
			}
		});
	}
    
	/**
	 * Sizes, centers and shows the window over sport_frame, puts the buttons in their no-match
	 * state and focuses the combo box. It reads the SportFrame's on-screen location, so that frame
	 * must be showing or getLocationOnScreen throws.
	 */
	public void showCentered()
	{
		Point		frame_location;
		int		frame_width;
		int		frame_height;
		
		//--------------
		// fixed size
		//--------------
		setSize(424, 257);
		
		frame_location = sport_frame.getLocationOnScreen();
		Dimension sport_frame_size = sport_frame.getSize();
		
		//--------------
		// where to put this window
		//--------------
		Dimension find_frame_size = this.getSize();
		
		// Centers horizontally when the SportFrame is wider: at x=100 with width 1024 the window
		// goes to 100 + (1024 - 424) / 2 = 400; otherwise it aligns to the SportFrame's left edge.
		if (sport_frame_size.width > find_frame_size.width)
			frame_width = frame_location.x + ((sport_frame_size.width - find_frame_size.width) / 2);
		else
			frame_width = frame_location.x;
		
		// The same rule applies vertically, falling back to the SportFrame's top edge when it is
		// not taller than 257.
		if (sport_frame_size.height > find_frame_size.height)
			frame_height=frame_location.y + ((sport_frame_size.height- find_frame_size.height) / 2);
		else
			frame_height = frame_location.y;
		
		setLocation(frame_width, frame_height);
		// Only Next is usable and the occurrence label is dimmed, whatever an earlier use left
		// behind.
		next_Button.setEnabled(true);
		previous_Button.setEnabled(false);
		occurance_Label.setEnabled(false);
		
		// Start over stays enabled if already_found still holds entries from an earlier use.
		updateStartOverButton();
		
		setVisible(true);
		find_ComboBox.requestFocus();
	}

	/**
	 * Enables Start over exactly when already_found has entries; called after every search so the
	 * button follows the shared state.
	 */
	void updateStartOverButton()
	{
		if (sport_frame.already_found.isEmpty())
			start_over_Button.setEnabled(false);
		else
			start_over_Button.setEnabled(true);
		
		return;
	}
	
	/**
	 * Maps the value returned by sport_frame.find onto the label and buttons: 0 shows a dimmed
	 * "Occurance 0" with Previous off and focus back in the combo box, 1 enables the label but
	 * keeps Previous off and moves focus to Next, and any other value enables both buttons.
	 */
	public void updateOccurrenceLabel(int occurrence_index)
	{
		switch (occurrence_index)
		{
			case 0:
				occurance_Label.setEnabled(false);
				occurance_Label.setText("Occurance 0");
				next_Button.setEnabled(true);
				previous_Button.setEnabled(false);
				find_ComboBox.requestFocus();
				break;

			case 1:
			{
				occurance_Label.setEnabled(true);
				occurance_Label.setText("Occurance "+occurrence_index);
				next_Button.setEnabled(true);
				previous_Button.setEnabled(false);
				next_Button.requestFocus();
				break;
			}
			default:
			{
				occurance_Label.setEnabled(true);

				// A negative value is shown by its magnitude, so -3 and 3 both read "Occurance 3";
				// -1 also lands here and, unlike 1, leaves Previous enabled.
				if (occurrence_index < 0)
				{
					occurance_Label.setText("Occurance "+(-occurrence_index));
					next_Button.setEnabled(true);
					previous_Button.setEnabled(true);
				}
				else
				{
					occurance_Label.setText("Occurance "+occurrence_index);
					next_Button.setEnabled(true);
					previous_Button.setEnabled(true);
				}
				break;
			}
		}
	}
	
	private void hideWindow()
	{
		this.setVisible(false);
	}
	
	/**
	 * Reads the combo's current text and resets already_found when it differs from find_string
	 * ignoring case, otherwise continuing the same search; blank text shows an error dialog
	 * instead of searching. Changing only the case keeps the old find_string, so "abc" followed by
	 * "ABC" keeps searching for "abc".
	 */
	private void findNext()
	{
		String	t;
		
		//--------------
		// try to figure out what string the user wishes us to find;
		// no selection counts as empty text
		//--------------
		Object	selected = find_ComboBox.getSelectedItem();
		t = (selected == null) ? "" : ((String)selected).trim();

		if (t.equalsIgnoreCase(find_string) == false)
		{
			//--------------
			// this means that the find_string has changed.  in that
			// case, we need to know that we're on a new search.
			//--------------
			sport_frame.already_found.clear();
			find_string = t;
		}

		// find_string cannot be null here: it was either just assigned or compared equal to
		// non-null text.
		if (find_string.length() == 0)
		{
			JOptionPane.showMessageDialog(this,
					"Find-text cannot be empty.  Please enter text to find.");
		}
		else
		{
			if (Main.testMode)
				System.out.println("FindFrame.next:  finding (" + find_string + ")");

			//--------------
			// update the occurrence label and buttons
			//--------------
			updateOccurrenceLabel(sport_frame.find(find_string, 0));
		}

		// Runs after both branches, so an empty-text attempt that cleared already_found also
		// disables Start over.
		updateStartOverButton();
	}

	/**
	 * showMessageDialog blocks until dismissed, so finding records the dismissal time and a combo
	 * action arriving within one second afterwards is dropped by the throttle in
	 * onFindComboAction.
	 */
	public void showMessage(String message)
	{
		JOptionPane.showMessageDialog(FindFrame.this, message);
		finding = (new Date()).getTime();
	}
	
    /** This method is called from within the constructor to
     * initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        close_Button = new javax.swing.JButton();
        next_Button = new javax.swing.JButton();
        previous_Button = new javax.swing.JButton();
        instructions_Label = new javax.swing.JLabel();
        occurance_Label = new javax.swing.JLabel();
        start_over_Button = new javax.swing.JButton();
        find_ComboBox = new javax.swing.JComboBox();
        clear_Button = new javax.swing.JButton();

        // Title-bar closing is routed to onWindowClosing, which hides the frame so the same
        // instance and its search state are reused.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Find");
        addWindowListener(new java.awt.event.WindowAdapter() {
            public void windowClosing(java.awt.event.WindowEvent evt) {
                onWindowClosing(evt);
            }
        });

        close_Button.setText("Close");
        close_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCloseClicked(evt);
            }
        });

        next_Button.setText("Next");
        next_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onNextClicked(evt);
            }
        });

        previous_Button.setText("Previous");
        previous_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                findPrevious(evt);
            }
        });

        // The <Enter> described here is handled by the combo box's action listener, not by a
        // button.
        instructions_Label.setText("<html>This feature lets you find either a team-number, part of a team-name, or part of a header. If you enter a number, the team with that number will be found if one exists. The record that is found will be displayed at the top of the window, unless there isn't enough information to fill the window.<br/><br/>Enter the text you wish to find in the text-box, then press the &lt;Enter&gt; button to find the first occurance of the text.  Click on the <b>Next</b> button to find the next occurance.  Click on the <b>Previous</b> button to find the previous occurance.  To close the window, click the <b>Close</b> button or press &lt;Escape&gt;.</html>");
        instructions_Label.setVerticalAlignment(javax.swing.SwingConstants.TOP);

        // Style 1 is bold in java.awt.Font.
        occurance_Label.setFont(new java.awt.Font("Tahoma", 1, 11));
        occurance_Label.setText("Occurance 0");

        start_over_Button.setText("Start over");
        start_over_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onStartOverClicked(evt);
            }
        });

        // Editable so new text can be typed; each Enter or pick fires onFindComboAction.
        find_ComboBox.setEditable(true);
        find_ComboBox.addFocusListener(new java.awt.event.FocusAdapter() {
            public void focusGained(java.awt.event.FocusEvent evt) {
                onComboFocusGained(evt);
            }
        });
        find_ComboBox.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onFindComboAction(evt);
            }
        });

        clear_Button.setText("Clear");
        clear_Button.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onClearClicked(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Horizontally, the five buttons share one row with a stretchable gap of at least 41
        // before Clear, while the combo box and instructions span the full width.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(next_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(previous_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(start_over_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
                        .addComponent(clear_Button)
                        .addGap(18, 18, 18)
                        .addComponent(close_Button))
                    .addComponent(instructions_Label, 0, 0, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(occurance_Label)
                        .addGap(0, 0, Short.MAX_VALUE))
                    .addComponent(find_ComboBox, 0, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
                .addContainerGap())
        );
        // Vertically: combo box, button row aligned on baselines, occurrence label, then
        // instructions, with spare height left at the bottom.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(find_ComboBox, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(next_Button)
                    .addComponent(previous_Button)
                    .addComponent(close_Button)
                    .addComponent(start_over_Button)
                    .addComponent(clear_Button))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(occurance_Label)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(instructions_Label, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        // pack gives an initial size, but showCentered replaces it with a fixed 424 by 257.
        pack();
    }

	/**
	 * With unchanged text, removes the newest entry of already_found and the one before it, then
	 * searches again: with 3 entries indexes 2 and 1 go and one is left, with 1 entry only that
	 * one goes, with none nothing does. Changed text instead starts a new search as in findNext.
	 */
	private void findPrevious(ActionEvent evt)
	{
		String	t;
		
		//--------------
		// let's figure out what it is that we want to
		// find; no selection counts as empty text.
		//--------------
		Object	selected = find_ComboBox.getSelectedItem();
		t = (selected == null) ? "" : ((String)selected).trim();
		
		if (t.equalsIgnoreCase(find_string) == false)
		{
			//--------------
			// the find text has changed, so start a new search.
			//--------------
			sport_frame.already_found.clear();
			find_string = t;
		}
		else
		{
			//--------------
			// since we're hitting the button previous,
			// we will want to back-up one notch so that
			// the next request for "next" will get us
			// back to the same.
			//--------------
			int	i = sport_frame.already_found.size();

			if (i >= 1)
			{
				// After this removal the size is i-1, so index i-2 is the new last entry.
				sport_frame.already_found.remove(i-1);

				if (i >= 2)
					sport_frame.already_found.remove(i-2);
			}
		}

		if (find_string.length() == 0)
		{
			JOptionPane.showMessageDialog(this,
					"Find-text cannot be empty.  Please enter text to find.");
		}
		else
		{
			if (Main.testMode)
				System.out.println("FindFrame.previous_ButtonActionPerformed:  finding (" + find_string + ")");
			
			//--------------
			// update the occurrence label and buttons
			//--------------
			updateOccurrenceLabel(sport_frame.find(find_string, 0));
		}

		updateStartOverButton();
	}

	/**
	 * Logs find_string before findNext updates it, so the printed text is the previous search, not
	 * the combo box's current text.
	 */
	final void onNextClicked(ActionEvent evt)
	{
		if (Main.testMode)
			System.out.println("FindFrame.next_ButtonActionPerformed:  finding (" + find_string + ")");
		
		findNext();
	}

	final void onCloseClicked(ActionEvent evt)
	{
		hideWindow();
	}

	/**
	 * Resets the shared search directly and disables the button, the same result
	 * updateStartOverButton gives for an empty collection.
	 */
	final void onStartOverClicked(ActionEvent evt) 
	{
		sport_frame.already_found.clear();
		start_over_Button.setEnabled(false);
	}
	void onWindowClosing(WindowEvent evt)
	{
		hideWindow();
	}

	/**
	 * Ignores null or blank text, runs at most once per 1000 ms, adds the trimmed text to the
	 * history list if it is missing, then runs findNext, which reads and trims the selection again
	 * itself.
	 */
	final void onFindComboAction(ActionEvent evt)
	{
		String				temp;
		
		temp = (String)find_ComboBox.getSelectedItem();
		
		//----------------------------------------------------------------------
		// avoide weird things from happening when there's no selected item.
		//----------------------------------------------------------------------
		if (temp == null)
			return;
		
		//----------------------------------------------------------------------
		// if the user has selected a blank or a combination of spaces, we get
		// to skip this.
		//----------------------------------------------------------------------
		if (temp.trim().length() == 0)
			return;
		
		//----------------------------------------------------------------------
		// run at most once per second.
		//----------------------------------------------------------------------
		long	current_time = (new Date()).getTime();
		
		// With finding=5000, an event at 5600 is dropped (600 < 1000) and one at 6000 runs
		// (difference 1000); finding changes only when a run goes ahead.
		if ((finding != 0) && ((current_time - finding) < 1000))
			return;
		
		finding = current_time;
		
		//----------------------------------------------------------------------
		// make sure that we've got this in the combo box.
		//----------------------------------------------------------------------
		DefaultComboBoxModel	model;
		int					loop, s;
		boolean				found;
		
		// The cast relies on the combo box keeping the DefaultComboBoxModel that its no-argument
		// constructor creates.
		model = (DefaultComboBoxModel)find_ComboBox.getModel();
		s = model.getSize();
		temp = temp.trim();
		found = false;
		
		for (loop = 0; loop < s; loop++)
		{
			// Comparison is case-sensitive, so "abc" and "ABC" become separate history entries
			// even though findNext treats them as one search.
			if (((String)model.getElementAt(loop)).equals(temp) == true)
			{
				found = true;
 				break;
			}
		}
		
		if (found == false)
			model.addElement(temp);

		if (Main.testMode)
			System.out.println("FindFrame.find_ComboBoxActionPerformed:  finding (" + temp + ")");
		
		findNext();
	}

	/**
	 * Selecting all editor text on focus lets new typing replace the previous search.
	 */
	private void onComboFocusGained(FocusEvent evt)
	{
		//----------------------------------------------------------------------
		// if we are gaining focus, then we'll want to select everything.
		//----------------------------------------------------------------------
		find_ComboBox.getEditor().selectAll();
	}

	/**
	 * Empties the history list only; already_found and find_string are left untouched.
	 */
	final void onClearClicked(ActionEvent evt) 
	{
		find_ComboBox.removeAllItems();
		find_ComboBox.requestFocus();
	}
	// components
    private javax.swing.JButton clear_Button;
    private javax.swing.JButton close_Button;
    private javax.swing.JComboBox find_ComboBox;
    private javax.swing.JLabel instructions_Label;
    private javax.swing.JButton next_Button;
    private javax.swing.JLabel occurance_Label;
    private javax.swing.JButton previous_Button;
    private javax.swing.JButton start_over_Button;
	
}
