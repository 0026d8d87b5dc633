/*
 * A single-selection window lists leagues and lets the user pick one before moving on to a
 * sportsbook setup screen. populateLeagues must run before the list has content: it places the
 * window and gathers the keys of Main.settings.middleSportsbooks into bold_league, which goes to
 * the list renderer along with the list. Next hands the chosen league key to a shared
 * SetupMiddleSportsbooksFrame, which is created once in a SportFrame static field, loaded as type
 * MIDDLE and shown while this window hides. Close and the window's close control only hide the
 * frame, so the same instance can be shown again later.
 */
package setup.middle;

import com.valrofen.util.BrowserLauncher;

import drawtab.SportFrame;

import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.util.TreeSet;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.LayoutStyle;
import javax.swing.event.ListSelectionEvent;

import galladex.LeagueListCellRenderer;

import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.Main;
import zentavan.UiFonts;

public class SetupMiddleLeaguesFrame extends JFrame {

	/** Creates the setup middle leagues frame. */
	public SetupMiddleLeaguesFrame() {

		Main.setWindowIcon(this);

		initComponents();
	}

	/** This method is called from within the constructor to
	 * initialize the form.
	 */
	private void initComponents() {

		jLabel1 = new javax.swing.JLabel();
		jScrollPane1 = new javax.swing.JScrollPane();
		league_List = new javax.swing.JList();
		next_Button = new javax.swing.JButton();
		jPanel4 = new javax.swing.JPanel();
		jScrollPane4 = new javax.swing.JScrollPane();
		jTextArea2 = new javax.swing.JTextArea();
		close_Button = new javax.swing.JButton();
		help_Button = new javax.swing.JButton();

		// Turns off Swing's own close action, so closing the window does only what the registered
		// window listener does, instead of Swing hiding or disposing the frame itself.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Setup Middle Sportsbooks");
		addWindowListener(new LeaguesFrameWindowCloseAdapter(this));

		jLabel1.setFont(UiFonts.plainFont());
		jLabel1.setText("Leagues:");

		league_List.setFont(UiFonts.plainFont());
		// onNextClicked reads a single index through getSelectedIndex, so the list allows only one
		// selected league.
		league_List.setSelectionMode(javax.swing.ListSelectionModel.SINGLE_SELECTION);
		league_List.addListSelectionListener(new LeaguesListSelectionListener(this));
		jScrollPane1.setViewportView(league_List);

		next_Button.setFont(UiFonts.plainFont());
		next_Button.setText("Next");
		next_Button.addActionListener(new LeaguesNextActionListener(this));

		jPanel4.setBorder(BorderFactory.createTitledBorder(null, "Quick Instructions", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, UiFonts.plainFont()));
		jScrollPane4.setBorder(null);
		jScrollPane4.setHorizontalScrollBarPolicy(javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
		// With both scrollbars off and word wrapping on, the instructions must fit inside the
		// panel's area.
		jScrollPane4.setVerticalScrollBarPolicy(javax.swing.ScrollPaneConstants.VERTICAL_SCROLLBAR_NEVER);
		jTextArea2.setColumns(20);
		jTextArea2.setEditable(false);
		jTextArea2.setFont(UiFonts.plainFont());
		jTextArea2.setLineWrap(true);
		jTextArea2.setRows(5);
		jTextArea2.setText("First select a league.\n\nThen click the 'Next' button to go to the Sportsbook Setup screen.\n\nClick the 'Close' button to close the window.");
		jTextArea2.setWrapStyleWord(true);
		jTextArea2.setBorder(null);
		// The text area is disabled so it cannot be edited or focused. A black disabled-text
		// colour keeps its text from being drawn greyed out.
		jTextArea2.setDisabledTextColor(new java.awt.Color(0, 0, 0));
		jTextArea2.setEnabled(false);
		jTextArea2.setFocusable(false);
		jTextArea2.setOpaque(false);
		jScrollPane4.setViewportView(jTextArea2);

		GroupLayout jPanel4Layout = new GroupLayout(jPanel4);
		jPanel4.setLayout(jPanel4Layout);
		// The sizes 194 and 206 are preferred sizes. The Short.MAX_VALUE maximum lets the
		// instructions panel grow with the window.
		jPanel4Layout.setHorizontalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 194, Short.MAX_VALUE));
		jPanel4Layout.setVerticalGroup(jPanel4Layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jScrollPane4, GroupLayout.DEFAULT_SIZE, 206, Short.MAX_VALUE));

		close_Button.setFont(UiFonts.plainFont());
		close_Button.setText("Close");
		close_Button.addActionListener(new LeaguesCloseActionListener(this));

		help_Button.setFont(UiFonts.plainFont());
		help_Button.setText("Help");
		help_Button.addActionListener(new LeaguesHelpActionListener(this));

		GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		// The list column has a fixed preferred width of 164. The right column stacks the
		// instructions panel and a trailing-aligned Help, Close, Next button row.
		layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(jLabel1).addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 164, GroupLayout.PREFERRED_SIZE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup().addComponent(help_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(close_Button).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(next_Button)).addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addComponent(jLabel1).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 213, Short.MAX_VALUE)).addComponent(jPanel4, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)).addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(next_Button).addComponent(close_Button).addComponent(help_Button)).addContainerGap()));
		// pack sizes the window to the preferred sizes set by the two layouts.
		pack();
	}

	void onLeagueSelectionChanged(javax.swing.event.ListSelectionEvent evt) {
		// Selection changes need no handling.
	}

	void onNextClicked(java.awt.event.ActionEvent evt) {

		// getSelectedIndex gives -1 when no league is selected, which the check below treats as a
		// missing choice.
		int sel_index = league_List.getSelectedIndex();

		if (sel_index < 0)
			JOptionPane.showMessageDialog(this, "Please select a league for which to setup sportsbooks.");
		else {
			// The league key comes from the renderer helper by index rather than from the
			// displayed list item.
			String league_key = LeagueListCellRenderer.keyAt(league_List, sel_index);

			// The sportsbooks frame is built once and kept in a static field, so later Next clicks
			// reuse that window instead of making a new one.
			if (SportFrame.setupMiddleSportsbooksFrame == null) {
				SportFrame.setupMiddleSportsbooksFrame = new SetupMiddleSportsbooksFrame();
			}

			// The league is loaded before the frame is shown, so the window appears with the
			// chosen league's data.
			SportFrame.setupMiddleSportsbooksFrame.loadLeague(SetupMiddleSportsbooksFrame.Types.MIDDLE, league_key);

			SportFrame.setupMiddleSportsbooksFrame.setVisible(true);
			// The frame is only hidden, not disposed, so populateLeagues can refill and reshow it.
			setVisible(false);
		}
	}

	/**
	 * Both the Close button and the window close handler go through hideFrame, so they behave the
	 * same.
	 */
	final void onCloseClicked(java.awt.event.ActionEvent evt) {
		hideFrame();
	}

	void onWindowClosing(java.awt.event.WindowEvent evt) {
		hideFrame();
	}

	final void onHelpClicked(java.awt.event.ActionEvent evt) {
		// Opens the help address held in the session in the system browser.
		BrowserLauncher.openURL(Main.session.middleAlertsHelpUrl);
	}

	void populateLeagues() {
		// Every refill moves the window to Main's frame coordinates.
		this.setLocation(Main.getFrameX(), Main.getFrameY());

		// Clearing first means keys removed from settings since the last call do not linger; the
		// TreeSet keeps the keys sorted and without duplicates.
		bold_league.clear();

		for (Object comma_league : Main.settings.middleSportsbooks.keySet()) {
			bold_league.add(comma_league);
		}

		// INCLUDE_ALL_SPORTS.YES and the collected key set are passed to the shared renderer
		// helper, which fills the list.
		LeagueListCellRenderer.populateList(league_List, INCLUDE_ALL_SPORTS.YES, bold_league);
	}

	void hideFrame() {
		setVisible(false);
	}

	/**
	 * A raw set of league keys taken from the middleSportsbooks settings map and rebuilt on each
	 * populateLeagues call.
	 */
	TreeSet bold_league = new TreeSet();
	private javax.swing.JButton close_Button;
	private javax.swing.JButton help_Button;
	private javax.swing.JLabel jLabel1;
	private javax.swing.JPanel jPanel4;
	private javax.swing.JScrollPane jScrollPane1;
	private javax.swing.JScrollPane jScrollPane4;
	private javax.swing.JTextArea jTextArea2;
	private javax.swing.JList league_List;
	private javax.swing.JButton next_Button;
}
