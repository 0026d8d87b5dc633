/*
 * Shows notices in a Swing frame, either as HTML or text in an editor pane or, for content
 * starting with "LINK:", as a URL in an embedded JavaFX browser panel. Shared frames serve the
 * queues in Notices (sticky or plain, chosen by finals_separate): closing a notice drops the head
 * of the queue and calls setEnabledState(true) on the next entry. The three-argument constructor
 * builds a standalone window that is tracked in individualWindows under LOCK. Width, height and
 * scrollbar width are static, so a size set by one frame applies to every frame on its next
 * resize. Window moves are stored in Notices fields and saved through TimedSaveSettings once
 * setEnabledState has run.
 */
package notices;

import drawtab.SportFrame;
import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;

import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.KeyboardFocusManager;
import java.awt.Rectangle;
import java.awt.Window;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JScrollBar;

import zentavan.HyperlinkHandler;
import zentavan.LinesServer;
import zentavan.Main;
import zentavan.OddsWatch;
import zentavan.UiFonts;
import ui.SaveableSettings;
import ui.TimedSaveSettings;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.FileUtils;
import com.valrofen.util.Utils;

public class NoticesFrame extends javax.swing.JFrame implements SaveableSettings, NoticesCallback {
	/**
	 * Guards individualWindows; any code that adds, removes or iterates standalone windows takes
	 * this lock.
	 */
	public final static Object LOCK = new Object();
	/**
	 * Standalone windows built by the three-argument constructor; each one removes itself on
	 * close, and close-all disposes them and empties the list.
	 */
	static ArrayList individualWindows = new ArrayList();

	JEditorPane html_pane = new JEditorPane();
	/**
	 * Kept for refresh and paging: either the full "LINK:..." content, "TIP", or a "gameId,type"
	 * or single value passed in through showText.
	 */
	String refresh_data = null;
	/**
	 * Static, so every notice frame shares them: the content width and height without insets, and
	 * the last measured vertical scrollbar width.
	 */
	static int width = 950, height = 600, scrollbarWidth = 0;
	Notices.ConfigurableType configurable_type, configurable_type2;
	Object configurable_object, configurable_object2;
	/**
	 * individual_window selects the standalone close path; finals_separate selects the sticky
	 * queue and its stored position instead of the plain ones.
	 */
	boolean individual_window = false, finals_separate = false;
	/**
	 * Set by refresh(); when true, setEnabledState centers the frame over the main frame instead
	 * of applying the configured position.
	 */
	boolean center = false;
	/**
	 * Non-null only while a URL is shown; resize and print use it to rebuild or reopen the browser
	 * view.
	 */
	String displaying_url = null;
	SwingBrowserPanel panel = null;

	private final JFXPanel jfxPanel = new JFXPanel();
	private WebEngine engine;
	private WebView view;

	public NoticesFrame() {
		Main.setWindowIcon(this);
		initState();
	}

	public NoticesFrame(boolean finals_separate) {
		Main.setWindowIcon(this);
		this.finals_separate = finals_separate;
		initState();
	}

	public NoticesFrame(String p_title, String p_type, String value) {
		Main.setWindowIcon(this);
		individual_window = true;
		initState();
		// The content is set before the window registers itself in the shared list.
		showContent(p_title, p_type, value);

		synchronized (LOCK) {
			individualWindows.add(this);
		}
	}

	private void initState() {
		buildLayout();
		html_pane.setEditable(false);
		html_pane.addHyperlinkListener(new HyperlinkHandler());

		html_pane.setDoubleBuffered(false);

		// Must run after buildLayout so every child component exists and receives the ESC
		// listener.
		addKeyListeners(this.getRootPane().getComponents());

		// This creates the browser view and then adds it to the container
		// for the javaFX panel
		Platform.runLater(() -> {
			view = new WebView();
			engine = view.getEngine();
			jfxPanel.setScene(new Scene(view));
		});
	}

	//
	// This iterates through the components in the frame and
	// adds a key listener for this frame so that 'ESC' will close
	// the window
	//
	void addKeyListeners(Component[] components) {
		// Recurses into every container so ESC is caught whichever child has focus.
		for (Component component : components) {
			component.addKeyListener(new NoticesFrameKeyAdapter(this));

			if (component instanceof Container)
				addKeyListeners(((Container)component).getComponents());
		}
	}

	//
	// If ESC is pressed, close the currently viewed notice
	//
	void onKeyPressed(KeyEvent evt) {
		if (evt.getKeyCode() == java.awt.event.KeyEvent.VK_ESCAPE)
			closeNotice();
	}

	@Override
	public void refresh() {
		center = true;
	}

	//
	// Displays the actual content in this window
	//
	public void showContent(String p_title, String p_type, String p_content) {
		try {
			//
			// If the content starts with 'LINK:' then the rest of it is
			// a URL that is shown in the browser panel
			//
			if (p_content.length() > 5 && p_content.substring(0, 5).toUpperCase().equals("LINK:")) {
				refresh_data = p_content;
				displaying_url = p_content.substring(5).trim();
				// The panel sizes its scene from the scroll pane's current size, so a new panel is
				// created each time.
				panel = new SwingBrowserPanel(this, notice_ScrollPane, displaying_url);
				notice_ScrollPane.setViewportView(panel);
				panel.loadUrl(displaying_url);
				refresh_Button.setVisible(true);
			} else {
				displaying_url = null;

				// A fresh document keeps the styles and content of the previous notice from
				// carrying over.
				html_pane.setDocument(html_pane.getEditorKit().createDefaultDocument());
				html_pane.setContentType(p_type);
				html_pane.setText(p_content);

				// Scrolls the view back to the top of the new text.
				html_pane.setCaretPosition(0);

				notice_ScrollPane.setViewportView(html_pane);
				refresh_Button.setVisible(false);
				Insets i = getInsets();

				// Resizes only when the outer size differs, so that the content area equals width
				// by height plus the scrollbar. For example, insets 31/8/8/8, a 950x600 content
				// area and a 17 px bar give 983x639.
				if (getWidth() != i.left + i.right + width + scrollbarWidth || getHeight() != i.top + i.bottom + height) {
					setSize(i.left + i.right + width + scrollbarWidth, i.top + i.bottom + height);
				}
			}

			// Per-notice controls are hidden here; setConfigurableButton, setConfigurableButton2
			// and showText reveal them again after the content is set.
			configurable_Button.setVisible(false);
			configurable_Button2.setVisible(false);
			next_Button.setVisible(false);
			previous_Button.setVisible(false);
			tips_CheckBox.setVisible(false);
			tips_CheckBox.setEnabled(false);

			setTitle(p_title);

			//
			// Force the window to the front so that it displays
			//
			if (Main.settings == null || Main.settings.noticesOnTop) {
				// Briefly pins the window on top to raise it, then unpins it 100 ms later on the
				// event thread so it does not stay above other windows.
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

			// Closes the main frame's details tooltip so it is not left over the notice.
			if ((Main.sportFrame != null) && (Main.sportFrame.details_tooltip != null)) {
				Main.sportFrame.details_tooltip.close();
				Main.sportFrame.details_tooltip = null;
			}

			repaint();
		} catch (Exception e) {
			System.out.println("Notices.set:  Exception (" + e + ")");
			if (Main.testMode)
				e.printStackTrace();
		}
	}

	/**
	 * Stores the action and its argument for onConfigurableClicked and makes the button usable.
	 */
	public void setConfigurableButton(String p_text, Notices.ConfigurableType p_type, Object p_object) {
		configurable_Button.setText(p_text);
		configurable_type = p_type;
		configurable_object = p_object;
		configurable_Button.setEnabled(true);
		configurable_Button.setVisible(true);
	}

	public void setConfigurableButton2(String p_text, Notices.ConfigurableType p_type, Object p_object) {
		configurable_Button2.setText(p_text);
		configurable_type2 = p_type;
		configurable_object2 = p_object;
		configurable_Button2.setEnabled(true);
		configurable_Button2.setVisible(true);
	}

	private void runConfigurableAction(Notices.ConfigurableType p_type, Object p_object) {
		// Both handled actions close this notice afterwards; any other type does nothing.
		switch (p_type) {
		case CANCEL_ODDS_WATCH:
			OddsWatch.removeWatch(p_object);
			closeNotice();
			break;

		case EDIT_ODDS_WATCH:
			OddsWatch.editWatch(p_object);
			closeNotice();
			break;

		default:
			break;
		}
	}

	@Override
	public void showText(String p_data) {
		refresh_data = p_data;

		// In "TIP" mode the checkbox shows the inverse of the showTips setting; any other data
		// gets the Refresh button instead.
		if (p_data.equals("TIP")) {
			tips_CheckBox.setSelected(!Main.settings.showTips);
			tips_CheckBox.setEnabled(true);
			tips_CheckBox.setVisible(true);
		} else {
			refresh_Button.setVisible(true);
		}

		next_Button.setVisible(true);
		previous_Button.setVisible(true);
	}

	/**
	 * Outside "TIP" mode, refresh_data must have the form "gameId,type" and the game must be in
	 * getEventRows. For example, "1234,x" gives game 1234 and type "x", and the search starts at
	 * that game's row index.
	 */
	private void showNextGameDetails() {
		if (!refresh_data.equals("TIP")) {
			int index = refresh_data.indexOf(',');
			int game_id = Utils.parseIntSafe(refresh_data.substring(0, index));
			String type = refresh_data.substring(index + 1);
			Integer i = (Integer)Main.gridModel.store.getEventRows().get(game_id);

			TreeMap rows = Main.gridModel.store.getRows();
			GridRow row = null;
			int id = 0;

			// id keeps the id of the last GAME row seen. The loop stops at a missing row, or when
			// id is odd and the current row is active. For example, a GAME row with id 1000 is
			// skipped, and one with id 1001 ends the search and requests details for 1001.
			do {
				row = (GridRow)rows.get(++i);

				if (row != null && row.getRowType() == RowTypes.GAME) {
					id = row.getRowId();
				}
			} while (row != null && ((id % 2) == 0 || row.isInactive()));

			// A missing row means the search ran past the last key in the rows map.
			if (row == null) {
				JOptionPane.showMessageDialog(this, "No next game available");
			} else {
				if (Main.linesServer != null)
					Main.linesServer.queueMessage("GET_DETAILS\n" + row.getRowId() + "," + type + "\n", LinesServer.States.NORMAL);
				else {
					String content = "You cannot get details information because you are not connected to the server.";
					JOptionPane.showMessageDialog(this, content);
				}

				closeNotice();
			}
		} else {
			// Tip paging queues a server request and closes this notice.
			Main.linesServer.queueMessage("GET_NEXT_TIP\n", LinesServer.States.NORMAL);
			closeNotice();
		}
	}

	private void showPreviousGameDetails() {
		if (!refresh_data.equals("TIP")) {
			int index = refresh_data.indexOf(',');
			int game_id = Utils.parseIntSafe(refresh_data.substring(0, index));
			String type = refresh_data.substring(index + 1);
			Integer i = (Integer)Main.gridModel.store.getEventRows().get(game_id);

			TreeMap rows = Main.gridModel.store.getRows();
			GridRow row = null;
			int id = 0;

			// Walks backward from the game's row index. It stops at a missing row, at an odd id,
			// or once i drops below zero.
			do {
				row = (GridRow)rows.get(--i);

				if (row != null && row.getRowType() == RowTypes.GAME) {
					id = row.getRowId();
				}
			} while (i >= 0 && row != null && (id % 2) == 0);

			if (row == null) {
				JOptionPane.showMessageDialog(this, "No previous game available");
			} else {
				if (Main.linesServer != null)
					Main.linesServer.queueMessage("GET_DETAILS\n" + row.getRowId() + "," + type + "\n", LinesServer.States.NORMAL);
				else {
					String content = "You cannot get details information because you are not connected to the server.";
					JOptionPane.showMessageDialog(this, content);
				}

				closeNotice();
			}
		} else {
			Main.linesServer.queueMessage("GET_PREVIOUS_TIP\n", LinesServer.States.NORMAL);
			closeNotice();
		}
	}

	public void refreshNotice() {
		// LINK content reloads in place through showContent with an empty type. Any other data
		// closes this notice, after queuing a details request if the data contains a comma or an
		// injuries request if it does not.
		if (refresh_data.startsWith("LINK:")) {
			if (Main.testMode)
				System.out.println("NoticesFrame.refresh:  calling set with (" + refresh_data + ")");

			showContent(getTitle(), "", refresh_data);
		} else {
			if (Main.linesServer != null) {
				if (refresh_data.contains(","))
					Main.linesServer.queueMessage("GET_DETAILS\n" + refresh_data + "\n", LinesServer.States.NORMAL);
				else
					Main.linesServer.queueMessage("GET_INJURIES\n" + refresh_data + "\n", LinesServer.States.NORMAL);

				closeNotice();
			} else {
				String content = "You cannot get details information because you are not connected to the server.";
				JOptionPane.showMessageDialog(this, content);
				closeNotice();
			}
		}
	}

	/**
	 * Starts a notice body with the stylesheet link for the current system id; callers append
	 * their HTML after it.
	 */
	public static StringBuffer getNoticeText() {
		return new StringBuffer(Utils.buildJavaStylesheetLink(Main.systemId));
	}

	/**
	 * Whichever path runs, the notices menus are refreshed through SportFrame at the end.
	 */
	private void closeNotice() {
		// If this is an individual window we just remove ourselves
		// and then dispose of the window.
		if (individual_window) {
			synchronized (LOCK) {
				individualWindows.remove(this);
			}

			dispose();
		} else {
			// Otherwise the current notice is removed from its queue
			synchronized (Notices.lock) {
				if (finals_separate) {
					Notices.stickyNotices.remove(0);

					// If there are other notices waiting in the queue, we display
					// the next one
					if (Notices.stickyNotices.size() > 0) {
						// Placeholder text shown until the next queued entry supplies its content.
						html_pane.setText("<html><body>Loading...</body></html>");
						Notices s = (Notices)Notices.stickyNotices.get(0);
						s.setEnabledState(true);
					} else {
						// If this was the last notice, we hide the frame
						setVisible(false);
					}
				} else {
					if (Notices.notices.size() > 0) {
						Notices.notices.remove(0);
					}

					if (Notices.notices.size() > 0) {
						html_pane.setText("<html><body>Loading...</body></html>");
						Notices s = (Notices)Notices.notices.get(0);
						s.setEnabledState(true);
					} else {
						setVisible(false);
					}
				}
			}
		}

		SportFrame.updateAllNoticesMenus();
	}

	private void closeAllNotices() {
		// Result 0 is YES_OPTION; any other answer leaves everything open but still refreshes the
		// menus.
		int result = JOptionPane.showConfirmDialog(this, "Are you sure you want to close all notices?", "Close all notices", JOptionPane.YES_NO_OPTION);

		// Did the user want to close all of these windows?
		if (result == 0) {
			synchronized (Notices.lock) {
				if (finals_separate) {
					// Only the queue that matches this frame's kind is cleared.
					Notices.stickyNotices.clear();
				} else {
					Notices.notices.clear();
				}
			}

			// Every standalone window is disposed. This frame is removed from the list first so
			// the loop does not dispose it; it disposes itself below if it is standalone.
			synchronized (LOCK) {
				individualWindows.remove(this);

				for (Iterator i = individualWindows.iterator(); i.hasNext(); ) {
					JFrame f = (JFrame)i.next();

					f.dispose();
				}

				individualWindows.clear();
			}

			if (individual_window) {
				dispose();
			}

			// Hide the shared notices frame
			if (finals_separate) {
				Notices.stickyFrame.setVisible(false);
			} else {
				Notices.frame.setVisible(false);
			}
		}

		SportFrame.updateAllNoticesMenus();
	}

	@Override
	public void setDimensions(int p_width, int p_height) {
		// These fields are static, so the new size is used by every notice frame on its next
		// resize.
		width = p_width;
		height = p_height;

		Insets i = getInsets();

		if (getWidth() != i.left + i.right + p_width + scrollbarWidth || getHeight() != i.top + i.bottom + p_height) {
			setSize(i.left + i.right + p_width + scrollbarWidth, i.top + i.bottom + p_height);
		}
	}

	@Override
	public void setEnabledState(boolean p_visible) {
		//
		// Either center the window over the main window or place it
		// according to the configured position
		//
		if (center) {
			// Centers over the main frame using its position and size. For example, main at (0, 0)
			// 1200x800 and notice 983x640 give (108, 80).
			Rectangle main_box = Main.sportFrame.getBounds();
			Rectangle my_box = getBounds();
			setLocation(main_box.x + (main_box.width - my_box.width) / 2, main_box.y + ((main_box.height - my_box.height) / 2));
		} else if (Notices.position != null) {
			if (Main.testMode || Main.testMode)
				System.out.println("NoticesFrame.set_visible:  Notices.remember_last_position is " + Notices.position);

			// REMEMBER_LAST_POSITION reads the x,y pair stored by rememberPosition:
			// closedCount/dismissedCount for sticky frames and shownCount/pendingCount otherwise.
			// MAIN_WINDOW aligns the frame with the main frame's top-left corner.
			switch (Notices.position) {
			case REMEMBER_LAST_POSITION:
				if (finals_separate) {
					setLocation(Notices.closedCount, Notices.dismissedCount);
				} else {
					setLocation(Notices.shownCount, Notices.pendingCount);
				}

				if (Main.testMode || Main.testMode)
					System.out.println("Moving Notices to (" + Notices.shownCount + "," + Notices.pendingCount + ")");

				break;

			case MAIN_WINDOW:
				setLocation(Main.sportFrame.getX(), Main.sportFrame.getY());
				break;

			default:
				break;
			}
		} else {
			if (Main.testMode || Main.testMode)
				System.out.println("NoticesFrame.set_visible:  Notices.remember_last_position is null");
		}

		// If notices are not forced on top and no window of this application has focus, the frame
		// is made unfocusable while it appears so it does not take focus. Focusability is restored
		// 100 ms later on the event thread.
		Window win = KeyboardFocusManager.getCurrentKeyboardFocusManager().getFocusedWindow();

		if (Main.settings != null && !Main.settings.noticesOnTop && win == null) {
			setFocusableWindowState(false);
		}

		setVisible(p_visible);

		// We look to see the scroll bar and measure its width
		// to determine if we should adjust the size of the
		// window for it.
		JScrollBar b = notice_ScrollPane.getVerticalScrollBar();
		int current_bar_width = 0;

		if (b != null) {
			current_bar_width = b.getWidth();
		}

		if (current_bar_width != scrollbarWidth) {
			Insets i = getInsets();
			setSize(i.left + i.right + width + current_bar_width, i.top + i.bottom + height);
		}

		scrollbarWidth = current_bar_width;

		if (Main.settings != null && !Main.settings.noticesOnTop && win == null) {
			EventQueue.invokeLater(() -> {
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				setFocusableWindowState(true);
			});
		}

		// From here on, moves are recorded by rememberPosition.
		initialized = true;
	}

	/**
	 * Key returned by getGameId, assigned lazily; 0 means not yet assigned.
	 */
	private int save_settings_key = 0;
	private boolean initialized = false;

	/**
	 * Called on each move, but ignored before the first setEnabledState so the initial placement
	 * is not recorded. It writes only when the mode is REMEMBER_LAST_POSITION and the position has
	 * changed, then schedules a delayed save through TimedSaveSettings.
	 */
	private void rememberPosition() {
		if (!initialized) {
			if (Main.testMode || Main.testMode)
				System.out.println("Notices position not set because frame has not yet initialized");

			return;
		}

		int x = getX();
		int y = getY();

		if (Notices.position == NoticesPosition.REMEMBER_LAST_POSITION && (finals_separate ? (x != Notices.closedCount || y != Notices.dismissedCount) : (x != Notices.shownCount || y != Notices.pendingCount))) {
			if (finals_separate) {
				Notices.closedCount = getX();
				Notices.dismissedCount = getY();
			} else {
				Notices.shownCount = getX();
				Notices.pendingCount = getY();
			}

			TimedSaveSettings.schedule(this);
		}
	}

	@Override
	public int getGameId() {
		// The first call takes the next value of the shared TimedSaveSettings counter; later calls
		// return that same value, so this frame keeps a stable key.
		if (save_settings_key == 0) {
			save_settings_key = ++TimedSaveSettings.count;
		}

		return save_settings_key;
	}

	@Override
	public void saveSettings() {
		// Logs both stored positions, plain then sticky, before saving them through Main.settings.
		System.out.println("Notices position (" + Notices.shownCount + "," + Notices.pendingCount + ")(" + Notices.closedCount + "," + Notices.dismissedCount + ")");
		Main.settings.saveNoticesPosition();
	}

	@SuppressWarnings("unchecked")
	private void buildLayout() {

		notice_ScrollPane = new javax.swing.JScrollPane(html_pane);
		close_Button = new javax.swing.JButton();
		refresh_Button = new javax.swing.JButton();
		next_Button = new javax.swing.JButton();
		previous_Button = new javax.swing.JButton();
		close_all_Button = new javax.swing.JButton();
		configurable_Button = new javax.swing.JButton();
		configurable_Button2 = new javax.swing.JButton();
		print_Button = new javax.swing.JButton();
		tips_CheckBox = new javax.swing.JCheckBox();
		jLabel1 = new javax.swing.JLabel();

		// The window's own close control does nothing by itself; closing is left to the window
		// listener added below.
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		setTitle("Critical Notices");
		// onFocusGained makes the frame focusable again, undoing the temporary state set in
		// setEnabledState.
		addFocusListener(new java.awt.event.FocusAdapter() {
			public void focusGained(java.awt.event.FocusEvent evt) {
				onFocusGained(evt);
			}
		});

		addComponentListener(new NoticesFrameComponentListener(this));

		addWindowListener(new NoticesFrameWindowListener(this));

		close_Button.setFont(UiFonts.plainFont());
		close_Button.setText("Close");
		close_Button.addActionListener(new NoticesFrameCloseAction(this));

		refresh_Button.setFont(UiFonts.plainFont());
		refresh_Button.setText("Refresh");
		refresh_Button.addActionListener(new NoticesFrameRefreshAction(this));

		next_Button.setFont(UiFonts.plainFont());
		next_Button.setText("Next");
		next_Button.addActionListener(new NoticesFrameNextAction(this));

		previous_Button.setFont(UiFonts.plainFont());
		previous_Button.setText("Previous");
		previous_Button.addActionListener(new NoticesFramePreviousAction(this));

		close_all_Button.setFont(UiFonts.plainFont());
		close_all_Button.setText("Close all");
		close_all_Button.addActionListener(new NoticesFrameCloseAllAction(this));

		configurable_Button.setFont(UiFonts.plainFont());
		configurable_Button.setText("jButton1");
		// Stays disabled until setConfigurableButton gives it a label and an action.
		configurable_Button.setEnabled(false);
		configurable_Button.addActionListener(new NoticesFrameConfigurableAction(this));

		configurable_Button2.setFont(UiFonts.plainFont());
		configurable_Button2.setText("jButton1");
		configurable_Button2.setEnabled(false);
		configurable_Button2.addActionListener(new NoticesFrameConfigurable2Action(this));

		print_Button.setFont(UiFonts.plainFont());
		print_Button.setText("Print");
		print_Button.addActionListener(new NoticesFramePrintAction(this));

		tips_CheckBox.setText("Do not show tips on startup");
		tips_CheckBox.addActionListener(new NoticesFrameTipsAction(this));

		jLabel1.setFont(UiFonts.plainFont());
		jLabel1.setText("Press <ESC> to close");

		javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addComponent(notice_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 942, Short.MAX_VALUE).addGroup(layout.createSequentialGroup().addComponent(close_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(print_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(refresh_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(configurable_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(configurable_Button2).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(jLabel1, javax.swing.GroupLayout.DEFAULT_SIZE, -1, Short.MAX_VALUE).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(tips_CheckBox).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(previous_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(next_Button).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(close_all_Button))).addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING).addGroup(layout.createSequentialGroup().addContainerGap().addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE).addComponent(close_Button).addComponent(refresh_Button).addComponent(next_Button).addComponent(previous_Button).addComponent(close_all_Button).addComponent(configurable_Button).addComponent(configurable_Button2).addComponent(print_Button).addComponent(tips_CheckBox).addComponent(jLabel1)).addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED).addComponent(notice_ScrollPane, javax.swing.GroupLayout.DEFAULT_SIZE, 267, Short.MAX_VALUE).addContainerGap()));

		// Sizes the frame to the layout's preferred sizes before any notice content is set.
		pack();
	}

	private javax.swing.JButton close_Button;
	private javax.swing.JButton close_all_Button;
	private javax.swing.JButton configurable_Button;
	private javax.swing.JButton configurable_Button2;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JButton next_Button;
	private javax.swing.JScrollPane notice_ScrollPane;
	private javax.swing.JButton print_Button;
	private javax.swing.JButton previous_Button;
	private javax.swing.JButton refresh_Button;
	private javax.swing.JCheckBox tips_CheckBox;

	void onComponentResized(java.awt.event.ComponentEvent evt) {
		// Records the scroll pane's size as the shared content size. For URL content the browser
		// panel is rebuilt and reloaded, because its scene size is fixed when the panel is
		// constructed.
		width = notice_ScrollPane.getWidth();
		height = notice_ScrollPane.getHeight();

		if (displaying_url == null || panel == null) {
			if (Main.testMode)
				System.out.println("NoticesFrame.formComponentResized:  NOT calling panel.reset_size");

			return;
		}

		if (Main.testMode)
			System.out.println("NoticesFrame.formComponentResized:  calling panel.reset_size");

		panel = new SwingBrowserPanel(this, notice_ScrollPane, displaying_url);
		notice_ScrollPane.setViewportView(panel);
		panel.loadUrl(displaying_url);
		repaint();
	}

	void onPreviousClicked(java.awt.event.ActionEvent evt) {
		showPreviousGameDetails();
	}

	void onNextClicked(java.awt.event.ActionEvent evt) {
		showNextGameDetails();
	}

	final void onRefreshClicked(java.awt.event.ActionEvent evt) {
		refreshNotice();
	}

	final void onCloseClicked(java.awt.event.ActionEvent evt) {
		closeNotice();
	}

	final void onCloseAllClicked(java.awt.event.ActionEvent evt) {
		closeAllNotices();
	}

	final void onConfigurableClicked(java.awt.event.ActionEvent evt) {
		runConfigurableAction(configurable_type, configurable_object);
	}

	final void onConfigurable2Clicked(java.awt.event.ActionEvent evt) {
		runConfigurableAction(configurable_type2, configurable_object2);
	}

	final void onPrintClicked(java.awt.event.ActionEvent evt) {
		try {
			// HTML content is written to notice.html in the data directory, with the stylesheet
			// name java.css replaced by web2.css, and then opened in the system browser; URL
			// content is opened directly.
			if (displaying_url == null) {
				String filename = Utils.dataDirectory + "notice.html";
				FileUtils.writeFile(filename, html_pane.getText().replaceAll("java.css", "web2.css"), false);
				BrowserLauncher.openURL(filename);
			} else {
				BrowserLauncher.openURL(displaying_url);
			}
		} catch (Exception e) {
			e.printStackTrace();
			JOptionPane.showMessageDialog(this, "Error printing notice!");
		}
	}

	void onWindowClosing(java.awt.event.WindowEvent evt) {
		closeNotice();
	}

	void onFocusGained(java.awt.event.FocusEvent evt) {
		setFocusableWindowState(true);
	}

	final void onTipsToggled(java.awt.event.ActionEvent evt) {
		// A selected box means tips are off; the new setting is stored and the server is told to
		// send or stop sending tips.
		boolean show_tips = !tips_CheckBox.isSelected();

		Main.settings.setShowTips(show_tips);
		Main.linesServer.queueMessage(show_tips ? "SEND_TIPS\n" : "DONT_SEND_TIPS\n", LinesServer.States.NORMAL);
	}

	void onMoved(java.awt.event.ComponentEvent evt) {
		// Stores the new position when position remembering is enabled.
		rememberPosition();
	}
}
