/*
 * Runs the login window. It restores saved credentials and options, and it starts a session in the
 * chosen odds format. After construction, loadPreferences must run before the frame is shown. It
 * fills the fields from Java user preferences, or from jnlp system properties, and savePreferences
 * writes them back on Apply, on login, on a profile change and from storePassword. doLogin copies
 * the combo choice into the OddsFormat statics and keeps the typed credentials in static fields
 * read by getUsername and getPassword. It then either builds a local test-schedule session or
 * restarts the lines server. Many statics are shared with Main, and setProfileName reaches the
 * live frame only through Main.loginFrame.
 */
package login;

import codec.PasswordCodec;

import com.valrofen.data.OddsFormat;
import com.valrofen.data.OddsFormatType;
import com.valrofen.data.Service;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.prefs.Preferences;

import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JPasswordField;
import javax.swing.JPopupMenu;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;

import zentavan.Main;
import zentavan.ReloginThread;
import zentavan.SettingsSystem;
import zentavan.UiFonts;

import setup.LoginCounterFrame;
import setup.alerts.DailySystemPlayPanel;

import settings.Settings;

import ticker.TickerThread;

/**
 * Separate listener classes are registered in initComponents; each one calls back into one of the
 * package-private on... handler methods below.
 */
public class LoginFrame extends JFrame {

    /**
     * Set by doLogin from the username field and returned by getUsername. loadPreferences also
     * uses it to fill an empty username field, so a frame built later in the same run shows the
     * last typed name even when preferences hold none.
     */
    public static String savedUsername = "";

    /**
     * Holds the password exactly as typed at the last doLogin, untrimmed. getPassword returns it,
     * and loadPreferences uses it as a fallback the same way as savedUsername.
     */
    public static String savedPassword = "";

    public static LoginCounterFrame loginCounterFrame = null;

    /**
     * Copy of Settings.serverAddress taken in loadPreferences. When Local is unticked, doLogin
     * restores this copy, so a login after a Local login goes back to the original address.
     */
    static String savedDataPath = "";

    /**
     * True when the jnlp.username property was present at load. While set, savePreferences leaves
     * the stored username, password and their save flags untouched.
     */
    static boolean usingJnlpCredentials = false;

    /**
     * Mirrors the Save Password box: it is set in loadPreferences and again on every
     * savePreferences call, and read through isSavePassword.
     */
    static boolean savePassword;

    /**
     * Starts true and is replaced from the "server_profile" preference in loadPreferences.
     * Afterwards only toggleProfileStorage changes it, and only after the user confirms the
     * dialog.
     */
    private static boolean serverProfile = true;

    private JButton apply_Button;

    private JCheckBox automatic_login_CheckBox;

    private JButton cancel_Button;

    private JMenuItem exit_MenuItem;

    private JMenu file_Menu;

    private JLabel jLabel1;

    private JMenuBar jMenuBar1;

    private JMenuItem jMenuItem1;

    private JPopupMenu.Separator jSeparator1;

    private JLabel java_version_Label;

    /**
     * Shown only in QA mode. When ticked, doLogin points Settings.serverAddress at
     * Main.localServer instead of savedDataPath.
     */
    private JCheckBox local_CheckBox;

    private JRadioButtonMenuItem local_profile_RadioButtonMenuItem;

    private ButtonGroup local_profile_buttonGroup;

    private JButton login_Button;

    private JButton login_setup_Button;

    private JMenuItem manage_local_profiles_MenuItem;

    /**
     * The selected index is persisted as "odds_format", so the item order in the model must match
     * the switch in loadPreferences.
     */
    private JComboBox odds_format_ComboBox;

    private JPasswordField password_Field;

    private JLabel password_Label;

    private JLabel profile_Label;

    /**
     * Read-only and shown only in local-profile mode. A click on it opens the local profile
     * manager.
     */
    private JTextField profile_TextField;

    private ButtonGroup profile_buttonGroup;

    private JMenu profiles_Menu;

    private JCheckBox save_password_CheckBox;

    private JCheckBox save_username_CheckBox;

    private JRadioButtonMenuItem server_profile_RadioButtonMenuItem;

    /**
     * Shown only in QA mode. When ticked, doLogin builds a session locally without contacting the
     * server, and main skips automatic login.
     */
    private JCheckBox test_schedule_CheckBox;

    private JLabel username_Label;

    private JTextField username_TextField;

    /**
     * Only builds the widgets. The field values, title and profile mode stay at their initial
     * state until loadPreferences runs.
     */
    public LoginFrame() {
        Main.setWindowIcon(this);
        Main.autoRefresh = true;
        initComponents();
    }

    /**
     * Fills the form from stored preferences, then sets initial focus. Any call to setProfileName
     * from here can write preferences back through Main.loginFrame, so that reference should
     * already point at this frame, as it does in main.
     */
    public void loadPreferences() {
        if (Main.testMode) {
            System.out.println("LoginFrame:  width " + this.getWidth() + " height " + this.getHeight() + " x "
                    + this.getX() + " y " + this.getY());
        }

        // On Windows version strings starting with "10." the frame moves 7 pixels left; other
        // systems keep their position.
        if (Utils.windowsVersion != null && Utils.windowsVersion.startsWith("10.")) {
            this.setLocation(this.getX() - 7, this.getY());
        }
        // Captured here so that doLogin can later undo a switch to the local server.
        savedDataPath = Settings.serverAddress;
        if (!Main.qaMode) {
            this.local_CheckBox.setVisible(false);
            this.test_schedule_CheckBox.setVisible(false);
        }
        // Packs after the QA-only boxes are hidden, so the hidden boxes take up no width.
        this.pack();
        this.setTitle(Main.systemName + " Odds " + Settings.appVersion + " Login");
        Preferences preferences = Preferences.userNodeForPackage(this.getClass());
        // If the jnlp.username property is set, both the username and the password come from jnlp
        // properties and stored values are ignored.
        if (System.getProperty("jnlp.username") == null) {
            // Key names depend on systemId: system 2 uses the "VI_"-prefixed keys, so each system
            // keeps its own credentials in the same preferences node.
            String u = Main.systemId == 2 ? "VI_username" : "username";
            String p = Main.systemId == 2 ? "VI_password" : "password";
            this.username_TextField.setText(preferences.get(u, ""));
            this.password_Field.setText(preferences.get(p, ""));
        } else {
            usingJnlpCredentials = true;
            this.username_TextField.setText(System.getProperty("jnlp.username"));
            this.password_Field.setText(System.getProperty("jnlp.password"));
        }
        // The defaults are port "4451" and server "0" when nothing is stored. The port is copied
        // into Settings.serverPort at once, so it applies before Login Setup is ever opened.
        SetupLogin.selectedPort = Utils.parseIntSafe(preferences.get("port", "4451"));
        SetupLogin.selectedServer = Utils.parseIntSafe(preferences.get("server", "0"));
        Settings.serverPort = SetupLogin.selectedPort;

        // Falls back to the static values from an earlier doLogin in this run. For example, the
        // box is filled again after a relogin even when Save Username was off and the stored value
        // is "".
        if (this.username_TextField.getText().trim().length() == 0) {
            this.username_TextField.setText(savedUsername);
        }
        if (new String(this.password_Field.getPassword()).trim().length() == 0) {
            this.password_Field.setText(savedPassword);
        }
        // Absent keys default to "true" for both save boxes and "false" for auto-login, so on a
        // first run both save boxes are ticked and auto-login is off.
        savePassword = Utils.parseBoolean(preferences.get("save_password", "true"));
        this.save_username_CheckBox.setSelected(Utils.parseBoolean(preferences.get("save_username", "true")));
        this.save_password_CheckBox.setSelected(savePassword);
        this.automatic_login_CheckBox.setSelected(Utils.parseBoolean(preferences.get("auto_login", "false")));
        // Maps the stored index to an item label. For example, a stored "3" selects "Hong Kong",
        // and any index outside 0 to 6 falls back to "American".
        switch (Utils.parseIntSafe(preferences.get("odds_format", "0"))) {
        case 0: {
            this.odds_format_ComboBox.setSelectedItem("American");
            break;
        }
        case 1: {
            this.odds_format_ComboBox.setSelectedItem("Decimal");
            break;
        }
        case 2: {
            this.odds_format_ComboBox.setSelectedItem("Fractional");
            break;
        }
        case 3: {
            this.odds_format_ComboBox.setSelectedItem("Hong Kong");
            break;
        }
        case 4: {
            this.odds_format_ComboBox.setSelectedItem("Indonesian");
            break;
        }
        case 5: {
            this.odds_format_ComboBox.setSelectedItem("Malay");
            break;
        }
        case 6: {
            this.odds_format_ComboBox.setSelectedItem("Probability");
            break;
        }
        default: {
            this.odds_format_ComboBox.setSelectedItem("American");
            break;
        }
        }

        // Applies the stored profile mode to the radio items and shows the profile widgets only
        // for local storage.
        serverProfile = Utils.parseBoolean(preferences.get("server_profile", "true"));
        if (serverProfile) {
            this.server_profile_RadioButtonMenuItem.setSelected(true);
            System.out.println("Server profile");
            this.manage_local_profiles_MenuItem.setEnabled(false);
            this.profile_Label.setVisible(false);
            this.profile_TextField.setVisible(false);
        }
        else {
            this.local_profile_RadioButtonMenuItem.setSelected(true);
            System.out.println("Local profile");
            this.manage_local_profiles_MenuItem.setEnabled(true);
            this.profile_Label.setVisible(true);
            this.profile_TextField.setVisible(true);
        }
        // A missing key yields "X", which setProfileName turns into "Main".
        setProfileName(preferences.get("local_profile_name", "X"));

        String s = "";
        // A plain string comparison. "1.7" sorts before "1.8" and gets the update hint, while "11"
        // and "9" sort after it because '1' > '.' and '9' > '1'.
        if (Main.javaVersion.compareTo("1.8") < 0) {
            s = " (please update to the latest Java)";
        }
        this.java_version_Label.setText("Java version " + Main.javaVersion + s);
        // Focus goes to the first empty field. If both fields are filled, the Login button gets
        // focus so that Enter logs in.
        if (this.username_TextField.getText().length() == 0) {
            this.username_TextField.requestFocus();
        }
        else if (this.password_Field.getPassword().length == 0) {
            this.password_Field.requestFocus();
        }
        else {
            this.login_Button.requestFocus();
        }
        // Packs again, because the profile widgets' visibility and the Java version text may have
        // changed the preferred size.
        this.pack();
    }

    /**
     * Compares names ignoring case and compares before "X" is mapped. For example, with the
     * current name "Main", a call with "X" still takes the first branch: it sets the name to
     * "Main", sets the path to dataDirectory + "Profiles" + separator + "Main.properties", and
     * resaves. A case-only difference such as "main" versus "Main" only updates the text field and
     * keeps the stored casing. Settings.profileName must be non-null.
     */
    public static void setProfileName(String name) {
        if (!Settings.profileName.toUpperCase().equals(name.toUpperCase())) {
            if (name.equals("X")) {
                name = "Main";
            }
            Settings.profileName = name;
            Settings.profilePath = Utils.dataDirectory + "Profiles" + Utils.fileSeparator + name + ".properties";
            if (Main.loginFrame == null) {
                System.out.println("Unable to save profile settings!");
            }
            else {
                Main.loginFrame.profile_TextField.setText(name);
                // Persists through the frame held in Main, not through the caller, and passes that
                // frame's trimmed password.
                Main.loginFrame.savePreferences(new String(Main.loginFrame.password_Field.getPassword()).trim());
            }
        }
        else if (Main.loginFrame != null) {
            Main.loginFrame.profile_TextField.setText(name);
        }
    }

    /**
     * p is the password to store, taken as given. Unticked save boxes clear the stored value and
     * set their flag to "false". Ticked boxes store the value unless jnlp credentials are in use.
     * Every key from "port" onward is always written.
     */
    public void savePreferences(String p) {
        Preferences preferences = Preferences.userNodeForPackage(this.getClass());
        String u = Main.systemId == 2 ? "VI_username" : "username";
        String p1 = Main.systemId == 2 ? "VI_password" : "password";
        if (this.save_username_CheckBox.isSelected()) {
            if (!usingJnlpCredentials) {
                preferences.put("save_username", "true");
                preferences.put(u, this.username_TextField.getText().trim());
            }
        }
        else {
            preferences.put("save_username", "false");
            preferences.put(u, "");
        }

        // Updated even when jnlp credentials block writing the flag, so isSavePassword follows the
        // box and not the stored value.
        savePassword = this.save_password_CheckBox.isSelected();
        if (this.save_password_CheckBox.isSelected()) {
            if (!usingJnlpCredentials) {
                preferences.put("save_password", "true");
                preferences.put(p1, p);
            }
        }
        else {
            preferences.put("save_password", "false");
            preferences.put(p1, "");
        }

        preferences.put("port", "" + SetupLogin.selectedPort);
        preferences.put("server", "" + SetupLogin.selectedServer);
        preferences.put("auto_login", "" + this.automatic_login_CheckBox.isSelected());
        // Stores the index, not the label. It is read back by the switch in loadPreferences.
        preferences.put("odds_format", "" + this.odds_format_ComboBox.getSelectedIndex());

        preferences.put("server_profile", "" + serverProfile);
        // The name is taken from Settings, which setProfileName keeps in step with the text field.
        preferences.put("local_profile_name", Settings.profileName);
    }

    /**
     * Used by storePassword. Unlike the other callers, it stores p without trimming.
     */
    public void fillPassword(String p) {
        this.password_Field.setText(p);
        savePreferences(p);
    }

    public void enableButtons() {
        this.login_Button.setEnabled(true);
        this.login_setup_Button.setEnabled(true);
        this.apply_Button.setEnabled(true);
        this.cancel_Button.setEnabled(true);
        this.login_Button.requestFocus();
    }

    /**
     * The order matters. The odds format and credentials are set first, then the server address,
     * then the buttons are locked and preferences saved, and only then is an existing connection
     * checked for. As a result, the statics and preferences are updated even when the attempt
     * stops as already connected.
     */
    public void doLogin() {
        String format = (String) this.odds_format_ComboBox.getSelectedItem();
        // "American" turns conversion off and leaves currentFormat as it was. Every other choice
        // sets both the default and the current format and turns conversion on.
        switch (format) {
        case "American":
            OddsFormat.defaultFormat = OddsFormatType.DEFAULT;
            OddsFormat.enabled = false;
            break;
        case "Decimal":
            OddsFormat.defaultFormat = OddsFormatType.DECIMAL;
            OddsFormat.currentFormat = OddsFormatType.DECIMAL;
            OddsFormat.enabled = true;
            break;
        case "Fractional":
            OddsFormat.defaultFormat = OddsFormatType.FRACTION;
            OddsFormat.currentFormat = OddsFormatType.FRACTION;
            OddsFormat.enabled = true;
            break;
        case "Hong Kong":
            OddsFormat.defaultFormat = OddsFormatType.HONG_KONG;
            OddsFormat.currentFormat = OddsFormatType.HONG_KONG;
            OddsFormat.enabled = true;
            break;
        case "Indonesian":
            OddsFormat.defaultFormat = OddsFormatType.INDONESIAN;
            OddsFormat.currentFormat = OddsFormatType.INDONESIAN;
            OddsFormat.enabled = true;
            break;
        case "Malay":
            OddsFormat.defaultFormat = OddsFormatType.MALAY;
            OddsFormat.currentFormat = OddsFormatType.MALAY;
            OddsFormat.enabled = true;
            break;
        case "Probability":
            OddsFormat.defaultFormat = OddsFormatType.PROBABILITY;
            OddsFormat.currentFormat = OddsFormatType.PROBABILITY;
            OddsFormat.enabled = true;
            break;
        default:
            OddsFormat.defaultFormat = OddsFormatType.DEFAULT;
            OddsFormat.enabled = false;
            break;
        }

        savedUsername = this.username_TextField.getText();
        savedPassword = new String(this.password_Field.getPassword());

        // A Local login also sets Main.compress and Main.ready. These are not cleared again when a
        // later login is made without Local.
        if (this.local_CheckBox.isSelected()) {
            Main.compress = true;
            Settings.serverAddress = Main.localServer;
            Main.ready = true;
        }
        else {
            Settings.serverAddress = savedDataPath;
        }

        // The buttons stay locked after the server is restarted. Only the early return below or a
        // later call to enableButtons unlocks them.
        this.login_Button.setEnabled(false);
        this.login_setup_Button.setEnabled(false);
        this.apply_Button.setEnabled(false);
        this.cancel_Button.setEnabled(false);
        savePreferences(new String(this.password_Field.getPassword()).trim());

        // A live lines-server thread counts as an existing connection. The dialog is shown and the
        // buttons are released without restarting anything.
        if (Main.linesServer != null && Main.linesServer.isAlive()) {
            JOptionPane.showMessageDialog(this, "You are already connected.");
            this.login_Button.setEnabled(true);
            this.login_setup_Button.setEnabled(true);
            this.apply_Button.setEnabled(true);
            this.cancel_Button.setEnabled(true);
            this.login_Button.requestFocus();
            return;
        }

        // Test path: a new session loaded from file and a new Settings object are created before
        // any of their fields are set. The service is forced to Professional, the frame is hidden,
        // the schedule is loaded and stored selections are pruned. The ticker feeds are then
        // replaced with a fixed list before SportFrame opens.
        if (this.test_schedule_CheckBox.isSelected()) {
            Main.session = new SettingsSystem();
            Main.session.loadFromFile();
            Main.settings = new Settings();
            DailySystemPlayPanel.initialize();
            Main.settings.service = Service.PROFESSIONAL;
            Main.settings.serviceName = "Pro";
            this.setVisible(false);
            Main.loadSchedule();
            Main.settings.pruneSelectedCells();
            Main.settings.pruneSelectedEvents();
            Main.settings.pruneSelectedColumns();
            TickerThread.feedUrls.clear();
            TickerThread.feedUrls.add("http://feeds.example/external.php?type=RSS2&forumids=108");
            TickerThread.feedUrls.add("http://feeds.cbssports.com/cbssportsline/home_news");
            TickerThread.feedUrls.add("http://sports.espn.go.com/espn/rss/news");
            TickerThread.feedUrls.add("http://www.cnbc.com/id/19789731/device/rss/rss.xml");
            SportFrame.main(null);
        }
        else {
            // The stop flag is set only when a workspace already exists, just before the lines
            // server is restarted.
            if (Main.workspace != null) {
                ReloginThread.stopRequested = true;
            }
            Main.restartLinesServer();
        }
    }

    /**
     * Both radio items call this method. It acts only when the newly selected item differs from
     * the current serverProfile; clicking the item that is already active does nothing. On "No" it
     * reselects the previous item, so the radio buttons keep matching the flag. Only the
     * "server_profile" key is written at once. For example, with serverProfile true, choosing
     * local and confirming sets it to false, enables profile management, shows the profile field
     * and repacks.
     */
    private void toggleProfileStorage() {
        if (serverProfile) {
            if (this.local_profile_RadioButtonMenuItem.isSelected()) {
                if (JOptionPane.showConfirmDialog(this,
                        "Are you sure you want to switch to saving your profile on your local computer?\nDoing so means that you will no longer be able to login from a different computer and share the same profile.",
                        "Change profile settings", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    serverProfile = false;
                    Preferences.userNodeForPackage(this.getClass()).put("server_profile", "false");
                    System.out.println("Changed to local profile");
                    this.manage_local_profiles_MenuItem.setEnabled(true);
                    this.profile_Label.setVisible(true);
                    this.profile_TextField.setVisible(true);
                    this.pack();
                }
                else {
                    this.server_profile_RadioButtonMenuItem.setSelected(true);
                }
            }
        }
        else {
            if (this.server_profile_RadioButtonMenuItem.isSelected()) {
                if (JOptionPane.showConfirmDialog(this,
                        "Are you sure you want to switch to saving your profile on the server?\nDoing so means that you will be sharing the same profile regardless of which computer you login from.",
                        "Change profile settings", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                    serverProfile = true;
                    Preferences.userNodeForPackage(this.getClass()).put("server_profile", "true");
                    System.out.println("Changed to server profile");
                    this.manage_local_profiles_MenuItem.setEnabled(false);
                    this.profile_Label.setVisible(false);
                    this.profile_TextField.setVisible(false);
                    this.pack();
                }
                else {
                    this.local_profile_RadioButtonMenuItem.setSelected(true);
                }
            }
        }
    }

    /**
     * Reached from both the window close event and File > Exit. The JVM exits only when no sport
     * frame exists; otherwise just this window is disposed.
     */
    private void closeLoginWindow() {
        System.out.println("LoginFrame closing");
        if (Main.sportFrame == null) {
            System.exit(0);
        }
        this.dispose();
    }

    private void openManageProfiles() {
        ManageLocalProfilesFrame.showFrame();
    }

    /**
     * Builds all widgets, listeners and the menu bar. The title set here is replaced in
     * loadPreferences. Focus moves in a cycle: username, password, Login, Login Setup, Cancel,
     * Save Username, Save Password, auto-login, then back to username.
     */
    private void initComponents() {
        this.profile_buttonGroup = new ButtonGroup();
        this.local_profile_buttonGroup = new ButtonGroup();
        this.jMenuItem1 = new JMenuItem();
        this.username_Label = new JLabel();
        this.password_Label = new JLabel();
        this.username_TextField = new JTextField();
        this.password_Field = new JPasswordField();
        this.login_Button = new JButton();
        this.login_setup_Button = new JButton();
        this.cancel_Button = new JButton();
        this.save_username_CheckBox = new JCheckBox();
        this.save_password_CheckBox = new JCheckBox();
        this.automatic_login_CheckBox = new JCheckBox();
        this.test_schedule_CheckBox = new JCheckBox();
        this.apply_Button = new JButton();
        this.local_CheckBox = new JCheckBox();
        this.java_version_Label = new JLabel();
        this.odds_format_ComboBox = new JComboBox();
        this.jLabel1 = new JLabel();
        this.profile_Label = new JLabel();
        this.profile_TextField = new JTextField();
        this.jMenuBar1 = new JMenuBar();
        this.file_Menu = new JMenu();
        this.exit_MenuItem = new JMenuItem();
        this.profiles_Menu = new JMenu();
        this.server_profile_RadioButtonMenuItem = new JRadioButtonMenuItem();
        this.local_profile_RadioButtonMenuItem = new JRadioButtonMenuItem();
        this.jSeparator1 = new JPopupMenu.Separator();
        this.manage_local_profiles_MenuItem = new JMenuItem();
        this.jMenuItem1.setText("jMenuItem1");
        // 2 is DISPOSE_ON_CLOSE, so closing the window disposes it; the exit decision is left to
        // the window listener.
        this.setDefaultCloseOperation(2);
        this.setTitle("ZentaVan Login");
        this.addWindowListener(new LoginFrameWindowListener(this));
        this.username_Label.setFont(UiFonts.plainFont());
        this.username_Label.setText("Username:");
        this.password_Label.setFont(UiFonts.plainFont());
        this.password_Label.setText("Password:");
        this.username_TextField.setFont(UiFonts.plainFont());
        this.username_TextField.setNextFocusableComponent(this.password_Field);
        this.password_Field.setFont(UiFonts.plainFont());
        this.password_Field.setNextFocusableComponent(this.login_Button);
        this.login_Button.setFont(UiFonts.plainFont());
        this.login_Button.setText("Login");
        this.login_Button.setNextFocusableComponent(this.login_setup_Button);
        this.login_Button.addActionListener(new LoginFrameLoginListener(this));
        this.login_setup_Button.setFont(UiFonts.plainFont());
        this.login_setup_Button.setText("Login Setup");
        this.login_setup_Button.setNextFocusableComponent(this.cancel_Button);
        this.login_setup_Button.addActionListener(new LoginFrameLoginSetupListener(this));
        this.cancel_Button.setFont(UiFonts.plainFont());
        this.cancel_Button.setText("Cancel");
        this.cancel_Button.setNextFocusableComponent(this.save_username_CheckBox);
        this.cancel_Button.addActionListener(new LoginFrameCancelListener(this));
        this.save_username_CheckBox.setFont(UiFonts.plainFont());
        this.save_username_CheckBox.setText("Save Username");
        this.save_username_CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.save_username_CheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.save_username_CheckBox.setNextFocusableComponent(this.save_password_CheckBox);
        this.save_password_CheckBox.setFont(UiFonts.plainFont());
        this.save_password_CheckBox.setText("Save Password");
        this.save_password_CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.save_password_CheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.save_password_CheckBox.setNextFocusableComponent(this.automatic_login_CheckBox);
        this.automatic_login_CheckBox.setFont(UiFonts.plainFont());
        this.automatic_login_CheckBox.setText("Automatically login on start");
        this.automatic_login_CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.automatic_login_CheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.automatic_login_CheckBox.setNextFocusableComponent(this.username_TextField);
        this.test_schedule_CheckBox.setFont(UiFonts.plainFont());
        this.test_schedule_CheckBox.setText("Test schedule");
        this.test_schedule_CheckBox.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        this.test_schedule_CheckBox.setMargin(new Insets(0, 0, 0, 0));
        this.apply_Button.setFont(UiFonts.plainFont());
        this.apply_Button.setText("Apply");
        this.apply_Button.addActionListener(new LoginFrameApplyListener(this));
        this.local_CheckBox.setFont(UiFonts.plainFont());
        this.local_CheckBox.setText("Local");
        this.java_version_Label.setFont(UiFonts.plainFont());
        this.java_version_Label.setText("Java version");
        this.odds_format_ComboBox.setFont(UiFonts.plainFont());
        // The item positions 0 to 6 are the indices stored under "odds_format".
        this.odds_format_ComboBox.setModel(
                new DefaultComboBoxModel(new String[] { "American", "Decimal", "Fractional", "Hong Kong", "Indonesian",
                        "Malay", "Probability" }));
        this.jLabel1.setFont(UiFonts.plainFont());
        this.jLabel1.setText("Odds Format:");
        this.profile_Label.setText("Profile:");
        this.profile_TextField.setEditable(false);
        this.profile_TextField.addMouseListener(new LoginFrameMouseListener(this));
        this.file_Menu.setText("File");
        this.exit_MenuItem.setText("Exit");
        this.exit_MenuItem.addActionListener(new LoginFrameExitListener(this));
        this.file_Menu.add(this.exit_MenuItem);
        this.jMenuBar1.add(this.file_Menu);
        this.profiles_Menu.setText("Profiles");
        this.profile_buttonGroup.add(this.server_profile_RadioButtonMenuItem);
        // A starting selection only; loadPreferences applies the stored mode.
        this.server_profile_RadioButtonMenuItem.setSelected(true);
        this.server_profile_RadioButtonMenuItem.setText("Save profile on server");
        this.server_profile_RadioButtonMenuItem.addActionListener(new LoginFrameServerProfileListener(this));
        this.profiles_Menu.add(this.server_profile_RadioButtonMenuItem);
        this.profile_buttonGroup.add(this.local_profile_RadioButtonMenuItem);
        this.local_profile_RadioButtonMenuItem.setText("Save profile on local computer");
        this.local_profile_RadioButtonMenuItem.addActionListener(new LoginFrameLocalProfileListener(this));
        this.profiles_Menu.add(this.local_profile_RadioButtonMenuItem);
        this.profiles_Menu.add(this.jSeparator1);
        this.manage_local_profiles_MenuItem.setText("Manage local profiles...");
        this.manage_local_profiles_MenuItem.addActionListener(new LoginFrameManageProfilesListener(this));
        this.profiles_Menu.add(this.manage_local_profiles_MenuItem);
        this.jMenuBar1.add(this.profiles_Menu);
        this.setJMenuBar(this.jMenuBar1);
        GroupLayout layout = new GroupLayout(this.getContentPane());
        this.getContentPane().setLayout(layout);
        // GroupLayout constants: -2 is PREFERRED_SIZE, -1 is DEFAULT_SIZE and 32767 is
        // Short.MAX_VALUE. The odds combo is fixed at 129 pixels wide, and the password field
        // starts at 180 and may grow.
        layout.setHorizontalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup().addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addGroup(layout.createSequentialGroup().addComponent(this.login_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.login_setup_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.apply_Button)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED).addComponent(this.cancel_Button))
                .addGroup(layout.createSequentialGroup().addComponent(this.jLabel1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(this.odds_format_ComboBox, -2, 129, -2)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, -1, 32767)
                .addComponent(this.java_version_Label)))
                .addGap(18, 18, 18).addComponent(this.local_CheckBox))
                .addGroup(layout.createSequentialGroup()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addComponent(this.username_Label).addComponent(this.password_Label).addComponent(this.profile_Label))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                .addComponent(this.automatic_login_CheckBox).addComponent(this.username_TextField)
                .addComponent(this.password_Field, -1, 180, 32767).addComponent(this.profile_TextField))
                .addGap(18, 18, 18)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent(this.save_username_CheckBox)
                .addComponent(this.save_password_CheckBox).addComponent(this.test_schedule_CheckBox))))
                .addContainerGap(10, 32767)));
        // 0 is SwingConstants.HORIZONTAL, so the four buttons share one width.
        layout.linkSize(0, new Component[] { this.apply_Button, this.cancel_Button, this.login_Button, this.login_setup_Button });
        // The rows from top to bottom are: profile, username, password, the auto-login and test
        // boxes, the buttons with Local, and then the Java version and odds format.
        layout.setVerticalGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                .addGroup(GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.profile_Label)
                .addComponent(this.profile_TextField, -2, -1, -2))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.username_Label)
                .addComponent(this.username_TextField, -2, -1, -2).addComponent(this.save_username_CheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.password_Label)
                .addComponent(this.password_Field, -2, -1, -2).addComponent(this.save_password_CheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                .addComponent(this.automatic_login_CheckBox).addComponent(this.test_schedule_CheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.cancel_Button)
                .addComponent(this.login_Button).addComponent(this.login_setup_Button).addComponent(this.apply_Button)
                .addComponent(this.local_CheckBox))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(this.java_version_Label)
                .addComponent(this.odds_format_ComboBox, -2, -1, -2).addComponent(this.jLabel1))
                .addContainerGap(-1, 32767)));
        this.pack();
    }

    /**
     * Saves the current form without logging in.
     */
    final void onApply(ActionEvent event) {
        this.savePreferences(new String(this.password_Field.getPassword()).trim());
    }

    final void onWindowClosing(WindowEvent event) {
        this.closeLoginWindow();
    }

    /**
     * Only disposes the window, without the exit check that closing the window or File > Exit
     * performs.
     */
    final void onCancel(ActionEvent event) {
        this.dispose();
    }

    /**
     * One setup window is shared through Main and created on first use. Its selection is refreshed
     * before every showing.
     */
    final void onLoginSetup(ActionEvent event) {
        if (Main.setupLogin == null) {
            Main.setupLogin = new SetupLogin();
        }
        Main.setupLogin.updateSelection();
        Main.setupLogin.setVisible(true);
    }

    final void onLogin(ActionEvent event) {
        this.doLogin();
    }

    final void onExit(ActionEvent event) {
        this.closeLoginWindow();
    }

    /**
     * Both radio items route here. toggleProfileStorage works out from serverProfile which switch
     * was requested.
     */
    final void onServerProfileSelected(ActionEvent event) {
        toggleProfileStorage();
    }

    final void onLocalProfileSelected(ActionEvent event) {
        toggleProfileStorage();
    }

    final void onManageProfiles(ActionEvent event) {
        openManageProfiles();
    }

    /**
     * A click on the profile field opens the same manager as the menu item.
     */
    final void onProfileFieldClicked(MouseEvent event) {
        openManageProfiles();
    }

    /**
     * Any first argument forces a login. Without one, a login starts only when auto-login is
     * ticked, the test box is not, and no live lines server exists.
     */
    public static void main(String[] args) {
        final String arg = (args == null || args.length == 0) ? null : args[0];
        // Create and display the form
        EventQueue.invokeLater(() -> {
            // Assigned before loadPreferences so that setProfileName, called during loading, can
            // reach this frame.
            Main.loginFrame = new LoginFrame();
            Main.loginFrame.loadPreferences();
            Main.loginFrame.setVisible(true);

            if (arg != null
                    || (!Main.loginFrame.test_schedule_CheckBox.isSelected() && Main.loginFrame.automatic_login_CheckBox.isSelected() && (Main.linesServer == null || !Main.linesServer.isAlive()))) {
                Main.loginFrame.doLogin();
            }
        });
    }

    /**
     * Builds a frame that is never shown and loads preferences, so the save boxes hold their
     * stored state. fillPassword then rewrites every key with those values, and the frame is
     * disposed. The password is kept only if Save Password was stored as ticked and no jnlp
     * credentials are in use.
     */
    public static void storePassword(final String p) {
        EventQueue.invokeLater(() -> {
            LoginFrame loginFrame = new LoginFrame();
            loginFrame.loadPreferences();
            loginFrame.fillPassword(p);
            loginFrame.dispose();
        });
    }

    /**
     * Returns "" before any doLogin in this run. On other systems the password is returned as
     * typed.
     */
    public static String getPassword() {
        // system 2 receives the password in encoded form
        if (Main.systemId == 2) {
            return PasswordCodec.encode("spln", savedPassword);
        }
        return savedPassword;
    }

    public static String getUsername() {
        return savedUsername;
    }

    public static boolean isSavePassword() {
        return savePassword;
    }

    /**
     * Reads the box directly. Outside QA mode it is hidden and stays unticked unless set
     * elsewhere.
     */
    public boolean isTestSchedule() {
        return this.test_schedule_CheckBox.isSelected();
    }
    
    /**
     * Returns the static storage mode. This changes only after a confirmed switch, never on the
     * radio click alone.
     */
    public static boolean isServerProfile() {
    	return serverProfile;
    }

}
