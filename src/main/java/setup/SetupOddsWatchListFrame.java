/*
 * Manages the list of odds watches taken from settings' oddsWatchEntries. loadWatches rebuilds the
 * list from that map. Edit or a double-click loads the one selected watch into the shared odds
 * watch setup frame, and Add opens that frame empty. Delete removes the chosen entries from both
 * the list and the map. Close or the title-bar close saves the map and hides both this frame and
 * the shared editor. Further buttons open the sportsbooks setup in odds-watch mode and open a help
 * page in the browser.
 */
package setup;

import com.valrofen.util.BrowserLauncher;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.Collection;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;

import zentavan.Main;
import zentavan.OddsWatch;
import zentavan.UiFonts;

/**
 * Lists the odds watches held in prefs and routes add and edit to the shared
 * SportFrame.setupOddsWatchFrame. Deletions reach disk only when this frame is closed.
 */
public class SetupOddsWatchListFrame extends JFrame {


	/**
	 * Builds the widgets only; loadWatches must run to fill the list.
	 */
	public SetupOddsWatchListFrame() {
		Main.setWindowIcon(this);
		initComponents();
	}

	/**
	 * Each call makes a new model from the map's current values, in the map's iteration order,
	 * replacing whatever the list held.
	 */
	public void loadWatches() {
		this.setLocation ( Main.getFrameX(), Main.getFrameY() );
		//	Load the list
		DefaultListModel list_model = new DefaultListModel(  );
		for ( OddsWatch r : (Collection<OddsWatch>) Main.settings.oddsWatchEntries.values() ) {
			list_model.addElement(r);
		}
		current_watches_List.setModel(list_model);
	}
	/**
	 * Refuses no selection or more than one selected item. Otherwise it loads the watch's game
	 * number and line type into the shared setup frame, between populateGames and loadGame.
	 */
	void editSelected() {
		OddsWatch selected_watch =  (OddsWatch) current_watches_List.getSelectedValue();
		if ( selected_watch == null ) {
			JOptionPane.showMessageDialog ( this, "Please select a watch to edit." );
		}
		else if ( current_watches_List.getSelectedIndices().length > 1 ) {
			JOptionPane.showMessageDialog ( this, "You can only select one item to edit." );
		}
		else {
			SportFrame.setupOddsWatchFrame.populateGames();
			SportFrame.setupOddsWatchFrame.game_number = selected_watch.key.tk.number;
			// The combo index is the enum ordinal of the line type, so the combo box must list the
			// types in the enum's declaration order.
			SportFrame.setupOddsWatchFrame.getLineTypeComboBox().setSelectedIndex( selected_watch.key.type.ordinal() );
			SportFrame.setupOddsWatchFrame.loadGame();
			SportFrame.setupOddsWatchFrame.setVisible(true);
		}
	}
    private void initComponents() {
        jLabel1 = new JLabel();
        jScrollPane1 = new JScrollPane();
        current_watches_List = new JList();
        close_Button = new JButton();
        add_new_watch_Button = new JButton();
        delete_Button = new JButton();
        edit_Button = new JButton();
        setup_sportsbooks_Button = new JButton();
        help_Button = new JButton();

        // The title-bar close goes through the relay to onWindowClosing, which saves before
        // hiding.
        setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
        setTitle("Odds Watch List");
        addWindowListener(new OddsWatchListFrameWindowCloseRelay(this)
        );

        jLabel1.setFont(UiFonts.plainFont());
        jLabel1.setText("Current Watches:");

        current_watches_List.setFont(UiFonts.plainFont());
        // The mouse relay forwards clicks to onListMouseClick, where a double-click opens the
        // editor.
        current_watches_List.addMouseListener(new OddsWatchListFrameMouseClickRelay(this)
        );
        jScrollPane1.setViewportView(current_watches_List);

        close_Button.setFont(UiFonts.plainFont());
        close_Button.setText("Close");
        close_Button.addActionListener(new OddsWatchListFrameCloseRelay(this)
        );

        add_new_watch_Button.setFont(UiFonts.plainFont());
        add_new_watch_Button.setText("Add New Watch");
        add_new_watch_Button.addActionListener(new OddsWatchListFrameAddNewWatchRelay(this)
        );

        delete_Button.setFont(UiFonts.plainFont());
        delete_Button.setText("Delete");
        delete_Button.addActionListener(new OddsWatchListFrameDeleteRelay(this)
        );

        edit_Button.setFont(UiFonts.plainFont());
        edit_Button.setText("Edit");
        edit_Button.addActionListener(new OddsWatchListFrameEditRelay(this)
        );

        setup_sportsbooks_Button.setFont(UiFonts.plainFont());
        setup_sportsbooks_Button.setText("Setup Sportsbooks");
        setup_sportsbooks_Button.addActionListener(new OddsWatchListFrameSetupSportsbooksRelay(this)
        );

        help_Button.setFont(UiFonts.plainFont());
        help_Button.setText("Help");
        help_Button.addActionListener(new OddsWatchListFrameHelpRelay(this)
        );

        // A label over a 532-pixel-wide scrolling list, and under it a single row holding all six
        // buttons.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                    .addComponent(jLabel1)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(add_new_watch_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(edit_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(delete_Button)
                        .addGap(18, 18, 18)
                        .addComponent(setup_sportsbooks_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(help_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(close_Button))
                    .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 532, GroupLayout.PREFERRED_SIZE))
                .addContainerGap(10, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 246, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(add_new_watch_Button)
                    .addComponent(close_Button)
                    .addComponent(edit_Button)
                    .addComponent(delete_Button)
                    .addComponent(help_Button)
                    .addComponent(setup_sportsbooks_Button))
                .addContainerGap())
        );

        pack();
    }

    private void add_new_watch_ButtonActionPerformed(ActionEvent evt) {
		// populateGames followed by loadGame shows an empty form for a new watch.
		SportFrame.setupOddsWatchFrame.populateGames();
		SportFrame.setupOddsWatchFrame.loadGame();
		SportFrame.setupOddsWatchFrame.setVisible(true);
    }

    /**
     * Saving here is what writes deletions to settings; the shared editor is hidden together with
     * this frame.
     */
    final void close_ButtonActionPerformed(ActionEvent evt) {
		Main.settings.saveOddsWatch();
		SportFrame.setupOddsWatchFrame.setVisible(false);
		this.setVisible(false);
    }

    final void edit_ButtonActionPerformed(ActionEvent evt) {
		editSelected();
    }

    /**
     * Removes every selected watch from the list model and from oddsWatchEntries, after first
     * checking that something is selected.
     */
    final void delete_ButtonActionPerformed(ActionEvent evt) {
		OddsWatch selected_watch = (OddsWatch) current_watches_List.getSelectedValue();
		if ( selected_watch == null ) {
			JOptionPane.showMessageDialog ( this, "Please select a watch to delete." );
		}
		else {
			int idx[] = current_watches_List.getSelectedIndices();
			DefaultListModel list_model = (DefaultListModel) current_watches_List.getModel();
			// Walks the selected indices from last to first, because each removal shifts later
			// rows up. For selection [1, 3], removing 3 first leaves index 1 valid; ascending
			// order would remove 1 and then take old row 4 as index 3.
			for ( int i = idx.length - 1; i >= 0; i -- ) {
				OddsWatch r = (OddsWatch) list_model.get( idx[i] );
				list_model.remove(idx[i]);
				Main.settings.oddsWatchEntries.remove ( r.key );
			}
		}
    }

    /**
     * Does the same as the Close button, so both ways of closing save the watches.
     */
    private void onWindowClosing(WindowEvent evt) {
		Main.settings.saveOddsWatch();
		SportFrame.setupOddsWatchFrame.setVisible(false);
		this.setVisible(false);
    }

    private void onListMouseClick(MouseEvent evt) {
		// Only a double-click edits; single clicks just change the selection.
		if ( evt.getClickCount() == 2 ) 
			editSelected();
    }

    final void setup_sportsbooks_ButtonActionPerformed(ActionEvent evt) {
    	// The shared sportsbooks frame is loaded in ODDS_WATCH mode before it is shown.
    	SportFrame.sportsbooksFrame.loadFor(SetupSportsbooksFrame.Types.ODDS_WATCH);
    	SportFrame.sportsbooksFrame.setVisible(true);
    }

    final void help_ButtonActionPerformed(ActionEvent evt) {
		BrowserLauncher.openURL ( Main.session.oddsWatchHelpUrl );
    }
    // Variables declaration - do not modify
    private JButton add_new_watch_Button;
    private JButton close_Button;
    private JList current_watches_List;
    private JButton delete_Button;
    private JButton edit_Button;
    private JButton help_Button;
    private JLabel jLabel1;
    private JScrollPane jScrollPane1;
    private JButton setup_sportsbooks_Button;
    // End of variables declaration
	public JList getCurrentWatchesList() {
		return current_watches_List;
	}

    //	Entry points for the listener classes to reach the private handlers.
    static void relayWindowClosing(SetupOddsWatchListFrame frame, WindowEvent evt) {
		frame.onWindowClosing(evt);
    }

    static void relayListMouseClick(SetupOddsWatchListFrame frame, MouseEvent evt) {
		frame.onListMouseClick(evt);
    }

    static void relayAddNewWatch(SetupOddsWatchListFrame frame, ActionEvent evt) {
		frame.add_new_watch_ButtonActionPerformed(evt);
    }
	
}
