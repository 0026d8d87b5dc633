/*
 * Runs one client session with a lines server on its own thread: run() picks a host, connects,
 * sends the login lines and starts a ServerInput reader, and readLoop() feeds each received line
 * to processMessage(). processMessage() is a state machine on the state field: a start tag or
 * command seen in NORMAL switches state, later lines collect in a StringBuilder until the closing
 * tag, and the text is then parsed and handed to scanners, loaders or notice windows. Other
 * threads queue requests with queueMessage(), which readLoop() sends only in NORMAL. After a full
 * schedule arrives, lines are fetched in sportsbook batches that processLines() consumes until
 * SEND_CHANGES.
 */
package zentavan;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Lines;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Schedule;
import com.valrofen.data.Service;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.FileUtils;
import com.valrofen.util.InplayScore;
import com.valrofen.util.OsDetector;
import com.valrofen.util.PlayWave;
import com.valrofen.util.ScheduleParser;
import com.valrofen.util.SwingBrowserWindow;
import com.valrofen.util.Utils;

import belbera.ClearTimes;

import dateframe.DateFrame;

import drawtab.ColorScheme;
import drawtab.LeagueColorLoader;
import drawtab.SportFrame;
import drawtab.TabDataLoader;
import drawtab.grid.DisplayLines;
import drawtab.grid.ScheduleRegistry;

import java.awt.Color;
import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.NetworkInterface;
import java.net.Proxy;
import java.net.Socket;
import java.net.URL;
import java.net.URLEncoder;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import javax.swing.JOptionPane;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import linehistory.ArchiveLineHistoryFrame;
import linehistory.ArchiveTeam;

import login.LoginDialog;
import login.LoginFrame;
import login.SetupLogin;

import mycolumn.MyColumnLoader;

import notices.ExitDialog;
import notices.Notices;
import notices.NoticesCallback;
import notices.NoticesFrame;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import setup.ArchiveDetailsFrame;
import setup.LoginCounterFrame;
import setup.SetupPrintFrame;
import setup.alerts.DailySystemPlayPanel;
import setup.alerts.HalftimePanel;
import setup.columns.SetupMyColumnFrame;

import settings.Settings;

import ticker.TickerThread;

import ui.HalfTimeCounter;

/**
 * Each instance serves one connection attempt: run() returns when the session ends, and a
 * reconnect starts a new ReloginThread rather than looping here. Message handling, sends from
 * readLoop() and schedule processing all run on this thread, so a long parse or a modal dialog
 * inside processMessage() holds back every later message.
 */
public class LinesServer extends Thread {

    /**
     * Opened in run(); closed there after readLoop() returns, and again in the cleanup block when
     * an exception left it open.
     */
    Socket socket;
    /**
     * Handed to the ServerInput thread, which turns it into the messages list and the parsed
     * lineBatches that this class consumes.
     */
    InputStream in;
    /**
     * Written only through send(), which also stamps lastSentTime for the keep-alive check.
     */
    OutputStream out;
    
    /**
     * Reader thread for this connection: readLoop() takes strings from its messages list,
     * processLines() takes batches from its lineBatches list, and setting its stopped flag ends
     * both the reader and readLoop().
     */
    ServerInput serverInput;
    /**
     * Time of the most recent incoming line, shared by all instances and stamped together with
     * lastHandshakeTime at the start of processMessage().
     */
    public static long lastMessageTime = 0;
    
    /**
     * Ends readLoop() at its next loop test; set by disconnect(), markDisconnected(), a handshake
     * timeout, a failed login, a newer version in the LATEST_VERSION state, and the expired,
     * invalid and ineligible replies.
     */
    public boolean finished = false;
    boolean loginSent = false;
    /**
     * Set only by disconnect(); readLoop() then sends EXIT, waits 200 ms and stops the reader.
     */
    boolean exitRequested = false;
    /**
     * Set when the server answers VALID to the login lines.
     */
    boolean loggedIn = false;
    boolean reconnecting = false;
    
    /**
     * Holds the schedule XML from the header through scheduleEndTag; created by the GET_SCHEDULE
     * commands or by a <D_0 start tag, and set to null once processSchedule() has run.
     */
    StringBuilder scheduleBuffer;
    /**
     * Shared by every block state: each start tag replaces it, and the closing tag hands its text
     * to a parser and sets it to null, so only one block is collected at a time.
     */
    StringBuilder messageBuffer;
    /**
     * Collects notice and text bodies that are shown or opened as links rather than parsed as XML,
     * so it starts without the XML header.
     */
    StringBuilder noticeBuffer;
    /**
     * Collects settings lines, each followed by a newline, between <Settings> or <SettingsSystem>
     * and the matching closing tag.
     */
    StringBuilder settingsBuffer;
    
    /**
     * Stamped by send(); when 30 s pass with nothing sent, checkTimeouts() sends the keep-alive
     * line X, which stamps it again.
     */
    long lastSentTime;
    /**
     * Stamped by every incoming line; when it falls more than readTimeout behind the clock,
     * checkTimeouts() stops the reader and ends the session.
     */
    long lastHandshakeTime;
    /**
     * Last time checkTimeouts() logged memory usage; the log repeats every 10 minutes.
     */
    long lastMenuRefreshTime;
    /**
     * Last id placed in a GET_SB_LINES request by requestNextSportsbooks().
     */
    int currentSportsbookId = 0;
    /**
     * When true at the end of run() and Main.autoRefresh is on, run() starts a ReloginThread;
     * timeouts and a stopped reader set it unless serverDisconnected is true, and the EXIT command
     * sets it directly.
     */
    boolean scheduleRetry = false;
    /**
     * Set by EXIT_NO_RELOGIN and DISCONNECT, by completed expired, invalid or ineligible replies,
     * and when processLines() finds the session finished; while true, checkTimeouts(), readLoop()
     * and run() request no retry unless untried serverList entries remain.
     */
    boolean serverDisconnected = false;
    /**
     * Holds prefix|title from a *_TITLE state until processDetails() splits it; the prefix is a
     * game number, optionally followed by a comma and a one-letter display type.
     */
    String detailsTitle = null;
    /**
     * The raw game-number line that follows <NoticeForGame>, parsed with Utils.parseIntSafe only
     * by the notice kinds that need a game number.
     */
    String noticeGameNumber = null;
    /**
     * Version string from the loaded settings when it sorts before Settings.appVersion; sent once
     * as OLD_VERSION after the next full schedule and then cleared.
     */
    String oldVersionNotice = null;
    
    /**
     * Registry index whose schedule processLineHistory() reads; 0 selects the live schedule, and
     * processLineHistory() resets it to 0 after each call.
     */
    public static int currentArchiveIndex = 0;

    /**
     * Decides how processMessage() treats each incoming line; readLoop() sends queued requests
     * only while it is NORMAL.
     */
    States state = States.NORMAL;
    States previousState = States.NORMAL;
    /**
     * State that a schedule start tag (<D_0 or <Schedule) switches into; the GET_SCHEDULE and
     * GET_SCHEDULE_NO_LINES commands set it here, and being public it can also be assigned from
     * outside this class.
     */
    public States scheduleState = States.NORMAL;
    /**
     * Kind of the notice being collected; UNASSIGNED means the next body line names the kind, and
     * it returns to UNASSIGNED when the notice closes or EXIT arrives.
     */
    NoticeType noticeType = NoticeType.UNASSIGNED;
    /**
     * Reset to 0 x 0 each time a notice ends or is cut off by EXIT.
     */
    Dimension noticeSize = new Dimension();
    /**
     * Batch size for GET_SB_LINES requests; the server can replace it through
     * MAX_SPORTSBOOKS_TO_GET, and a value of 0 or less becomes 5.
     */
    public static int maxSportsbooksToGet = 15;
    
    /**
     * Ring buffer of requests waiting for NORMAL: each slot holds a message and the state to enter
     * after sending it. queueMessage() writes at pendingTail, readLoop() reads at pendingHead,
     * both wrap at 100, and equal indexes mean the queue is empty.
     */
    States[] pendingStates = new States[100];
    String[] pendingMessages = new String[100];
    /**
     * Volatile because queueMessage() advances it from other threads; it moves only after the slot
     * is written, so readLoop() seeing the new value also sees the slot contents.
     */
    volatile int pendingTail = 0;
    /**
     * Read and advanced only by readLoop() on this thread.
     */
    int pendingHead = 0;
        
    /**
     * Position in sportsbookIds of the next book to request; equal to the array length once every
     * book has been asked for, which processLines() reads as the last batch.
     */
    int sportsbookIndex;
    /**
     * Number of tab entries found by setupSportsbooks(), counted before duplicates are dropped.
     */
    int sportsbookTotal;
    int sportsbookBatch;
    /**
     * Distinct sportsbook ids in first-seen tab order, rebuilt by setupSportsbooks();
     * requestNextSportsbooks() walks it by index, and its previous contents tell
     * setupSportsbooks() which books are new.
     */
    private int[] sportsbookIds;
    /**
     * Every tab sportsbook id from the last setupSportsbooks() call, sorted and free of repeats by
     * way of the TreeSet.
     */
    public static TreeSet lineGameIds = new TreeSet();
    
    /**
     * False while per-sportsbook lines are still arriving after a full schedule; processLines()
     * sets it true when the last batch lands and sends SEND_CHANGES only on that false-to-true
     * step.
     */
    public static boolean linesReceived = false;
    /**
     * True from a full GET_SCHEDULE request until processLines() finishes the first complete set
     * of lines.
     */
    public static boolean scheduleLoading = false;
    /**
     * When set, processLineHistory() renders that one sportsbook into a notice window; when null,
     * it renders every book into an HTML file opened in the browser.
     */
    public static FixedScrollData lineHistorySportsbook = null;
    
    /**
     * Filled from a POINTERS reply of three comma-separated 1-based numbers, stored 0-based.
     */
    int pointerIndexA = 0;
    int pointerIndexB = 0;
    int pointerIndexC = 0;
    
    int pendingTeamNumber = -1;
    int pendingGameNumber = -1;
    int pendingSportsbookNumber = -1;
    
    /**
     * Given by the constructor; the first GET_SCHEDULE command then asks for a relogin instead of
     * a full schedule when a schedule is already loaded, and clears this flag on either path.
     */
    boolean reloginPending = false;
    /**
     * Client time used to build the RELOGIN request; 5000 ms is subtracted from it when sent.
     */
    long reloginTimestamp;
    /**
     * Newest version the server reported, compared against Settings.appVersion with
     * String.compareTo.
     */
    String latestVersion = null;
    
    /**
     * ServerInfo entries from the server list service, shared across instances so a later
     * connection attempt takes the next entry; cleared on a VALID login.
     */
    public static ArrayList serverList = new ArrayList();
    /**
     * Index of the next serverList entry chooseServer() returns; closeLoginDialog() resets it to
     * 0, which also makes chooseServer() fetch the list again.
     */
    public static int serverListIndex = 0;
    /**
     * Shared connecting dialog: the first attempt creates it, later attempts only update its text,
     * and the first login reply closes it.
     */
    public static LoginDialog loginDialog;
    /**
     * scheduleReceivedDate is stamped when any schedule finishes arriving; scheduleDate only for a
     * full schedule with lines.
     */
    public static Date scheduleReceivedDate = null;
    public static Date scheduleDate = null;
    /**
     * Set when SEND_CHANGES goes out after the last sportsbook batch.
     */
    public static Date changesSentDate = null;
    
    /**
     * Read timeouts in milliseconds: 60 s normally and 120 s while a schedule downloads;
     * readTimeout switches to the longer value when a schedule is requested and back when its end
     * tag arrives.
     */
    static int normalTimeout = 60 * 1000;
    static int scheduleTimeout = 120 * 1000;
    public int readTimeout = normalTimeout;

    /**
     * Starts the keep-alive, handshake and memory-log timers at construction time; left at 0 they
     * would already be overdue, and the first checkTimeouts() call would end the session.
     */
    public LinesServer(boolean reconnect, long relogin_timestamp) {
        reloginPending = reconnect;
        reloginTimestamp = relogin_timestamp;
        
        long now = (new Date()).getTime();
        lastSentTime = now;
        lastHandshakeTime = now;
        lastMenuRefreshTime = now;
    }
    
    /**
     * Setting finished and exitRequested together means readLoop() sends EXIT only when it reaches
     * its exitRequested check before its next loop test; otherwise the loop test alone stops it
     * without EXIT.
     */
    public void disconnect() {
        System.out.println("LinesServer.exit:  disconnecting from server");
        exitRequested = true;
        finished = true;
    }

    /**
     * Closing tag chosen by the start tag that opened the schedule, </D_0> or </Schedule>; the
     * schedule states compare each line to it.
     */
    String scheduleEndTag;

    /**
     * Sends five newline-terminated lines in fixed order: system code, username, password,
     * application version and a machine id. state is set to LOGIN first, so the server's first
     * reply reaches the LOGIN branch of processMessage().
     */
    private void sendLogin() throws IOException {
        state = States.LOGIN;
        // Main.systemId 2 selects VI; every other value sends SO.
        String system_id = (Main.systemId == 2 ? "VI" : "SO");
        send(system_id + "\n");
        send(LoginFrame.getUsername() + "\n");
        send(LoginFrame.getPassword() + "\n");
        send(Settings.appVersion + "\n");
        try {
            // getByInetAddress returns null when no interface carries the local host address; the
            // NullPointerException then lands in the catch below, which sends the volume serial
            // instead.
            NetworkInterface network =
                    NetworkInterface.getByInetAddress(InetAddress.getLocalHost());
            byte[] mac = network.getHardwareAddress();
            String mac_address = "";
            if (mac != null) {
                for (int i = 0; i < mac.length; i++) {
                    // Each byte becomes two uppercase hex digits with a dash between bytes, so the
                    // bytes 0x00, 0x1A, 0x2B give 00-1A-2B.
                    mac_address += String.format("%02X%s", mac[i], (i < mac.length - 1) ? "-" : "");
                }
            }
            // An interface with no hardware address gives an empty string and the volume serial is
            // used; off Windows that is empty too, so an empty id line is sent.
            if (mac_address.length() == 0) {
                mac_address = getVolumeSerial();
            }
            send(mac_address + "\n");
        } catch (Exception ex) {
            ex.printStackTrace();
            try {
                String serial = getVolumeSerial();
                send(serial + "\n");
            } catch (Exception exx) {
                exx.printStackTrace();
                // An empty line keeps the login at five lines when both id sources fail.
                send("\n");
            }
        }
    }

    /**
     * Returns the serial of drive C: as printed by the Windows VOL command, or an empty string on
     * other systems or when no serial line appears within 2 seconds.
     */
    String getVolumeSerial() throws IOException {
        if (!OsDetector.isWindows()) {
            return "";
        }
        // The /k switch keeps the command shell running after VOL finishes, so the process does
        // not exit by itself and is destroyed below.
        Process process = Runtime.getRuntime().exec("CMD /k VOL C:");
        InputStream stream = process.getInputStream();
        String serial = "", line = "";
        long start = new Date().getTime();
        while (true) {
            // Reading only when bytes are available keeps read() from blocking, so the 2-second
            // deadline is checked even if the shell prints nothing; the loop spins until then.
            if (stream.available() > 0) {
                char c = (char)stream.read();
                if (c == '\n') {
                    if (line.contains("Serial Number")) {
                        // Takes the text after the last space, so a line Volume Serial Number is
                        // 1234-ABCD yields 1234-ABCD.
                        serial = line.substring(line.lastIndexOf(' ')+1);
                        break;
                    } else {
                        line = "";
                    }
                } else {
                    line += c;
                }
            }
            long now = new Date().getTime();
            if (now - start > 2000) {
                break;
            }
        }
        stream.close();
        process.destroy();
        return serial;
    }
    
    /**
     * Picks the next host to try, in this order: the local server when Main.ready, a numbered host
     * when Settings.serverNumber is set, the next serverList entry when Main.fetchIp, and
     * otherwise Settings.serverAddress. It returns null only after showing an alert sent by the
     * server list service.
     */
    private ServerInfo chooseServer() {
        if (Main.ready) {
            return new ServerInfo(Main.localServer, Settings.serverPort, 0);
        }
        
        // force use of a server
        if (Settings.serverNumber != 0) {
            // Settings.serverNumber 3, for example, selects host server3 under the fixed domain,
            // and the number also becomes the server type.
            String host = "server" + Settings.serverNumber + ".linesfeed.example";
            return new ServerInfo(host, Settings.serverPort, Settings.serverNumber);
        }

        if (Main.fetchIp) {
            try {
                // The list is fetched on the first attempt, after closeLoginDialog() resets the
                // index, and once every entry has been handed out; between those, each call
                // returns the next entry. Fetching does not itself reset serverListIndex.
                if (serverListIndex == 0 || serverList == null || serverListIndex >= serverList.size()) {
                    String urlString = "http://sowww.linesfeed.example/" + "server.php?username="
                            + URLEncoder.encode(String.valueOf(LoginFrame.getUsername()), "UTF-8")
                            + "&system=" + Main.systemId;
                    boolean debug = false;
                    // A saved username of DEVTESTER, in any letter case, turns on printing of the
                    // request and the reply.
                    if (LoginFrame.savedUsername.toUpperCase().equals("DEVTESTER")) {
                        debug = true;
                    }
                    if (debug) {
                        System.out.println("LinesServer.get_server_IP_address:  Getting URL (" + urlString + ")");
                    }
                    URL url = new URL(urlString);
                    String inputLine;
                    String alertMessage;
                    // The reply is read as two lines: the first is the server list, the second an
                    // optional alert text.
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(url.openStream()))) {
                        inputLine = reader.readLine();
                        alertMessage = reader.readLine();
                    }
                    if (debug) {
                        System.out.println("server.php returned:\nLine1 (" + inputLine + ")\nLine2(" + alertMessage + ")");
                    }
                    serverList.clear();
                    // The list line is host|port|type triples with each field closed by a bar. For
                    // a|8000|1|b|8001|2| the loop adds (a, 8000, 1), then (b, 8001, 2), and stops
                    // when the remaining text is empty.
                    while (inputLine != null && inputLine.length() > 0) {
                        String host;
                        int port = 0, serverType = 0;
                        int v = inputLine.indexOf('|');
                        // A missing separator or an empty host ends parsing and keeps the entries
                        // already added.
                        if (v <= 0) {
                            break;
                        }
                        host = inputLine.substring(0, v);
                        inputLine = inputLine.substring(v+1);
                        v = inputLine.indexOf('|');
                        // An empty port or type field leaves that value at 0, and substring(v+1)
                        // still steps past its bar.
                        if (v > 0) {
                            port = Utils.parseIntSafe(inputLine.substring(0, v));
                        }
                        inputLine = inputLine.substring(v+1);
                        v = inputLine.indexOf('|');
                        if (v > 0) {
                            serverType = Utils.parseIntSafe(inputLine.substring(0, v));
                        }
                        inputLine = inputLine.substring(v+1);
                        ServerInfo server = new ServerInfo(host, port, serverType);
                        // An entry whose type equals the server chosen in the login setup goes to
                        // the front and is tried first; with several matches, the last one parsed
                        // ends up first.
                        if (SetupLogin.selectedServer == serverType) {
                            serverList.add(0, server);
                        } else {
                            serverList.add(server);
                        }
                    }
                    if (alertMessage != null) {
                        alertMessage = alertMessage.trim();
                        // An alert longer than 4 characters has its first 4 characters dropped and
                        // the rest shown; returning null makes run() skip the connection attempt.
                        if (alertMessage.length() > 4) {
                            alertMessage = alertMessage.substring(4);
                            SportFrame.setConnectionLabels(Color.RED, Color.WHITE, "NOT Connected");
                            JOptionPane.showMessageDialog(Main.loginFrame, alertMessage);
                            return null;
                        }
                    }
                }
            } catch (Exception e) {
                // A failed fetch or parse is logged and falls through, so any remaining list
                // entries, or else the fallback address, are still used.
                System.out.println("LinesServer.get_server_IP_address:  " + e);
                e.printStackTrace();
            }
            if (serverList.size() > 0 && serverListIndex < serverList.size()) {
                // Post-increment moves the index on, so the next call returns the next entry.
                return (ServerInfo)serverList.get(serverListIndex++);
            } else {
                return new ServerInfo(Settings.serverAddress, Settings.serverPort, 0);
            }
        } else {
            return new ServerInfo(Settings.serverAddress, Settings.serverPort, 0);
        }
    }

    @Override
    public void run() {
        // Connects to one server, runs the session until it ends, then decides whether to start a
        // ReloginThread. The retry rules depend on whether the login frame is still showing: while
        // it is, an exhausted server list ends with an error dialog; afterwards, retries continue
        // unless serverDisconnected is set.
        scheduleRetry = false;

        ServerInfo server = chooseServer();
        if (server != null) {
            // Settings.serverAddress is overwritten with the chosen host, and the connect calls
            // below read it from there.
            Settings.serverAddress = server.host;
            
            try {
                System.out.println(Utils.formatDateTime(new Date())
                        + ": Logging in to server " + server.type + " with username " + LoginFrame.getUsername());

                // Outside test mode, and for servers whose type is not 3, a login setup port of 80
                // switches Settings.serverPort to SetupLogin.port1.
                if (!Main.testMode && server.type != 3) {
                    if (SetupLogin.selectedPort == 80) {
                        Settings.serverPort = SetupLogin.port1;
                    }
                }
                if (Main.testMode || Main.serverTest) {
                    System.out.println("Logging in to host (" + Settings.serverAddress + ") port (" + Settings.serverPort + ")");
                }

                // The dialog is static, so a second attempt after a failure only updates the text
                // of the one already shown.
                if (loginDialog == null) {
                    loginDialog = new LoginDialog(Main.loginFrame, server.type);
                    loginDialog.setVisible(true);
                } else {
                    loginDialog.updateConnectingMessage(server.type);
                }
                
                if (Main.serverTest) {
                    if (LoginFrame.loginCounterFrame == null) {
                        LoginFrame.loginCounterFrame = new LoginCounterFrame();
                    }
                    LoginFrame.loginCounterFrame.reset();
                    LoginFrame.loginCounterFrame.show();
                }
                
                // Without the proxy setting the socket bypasses any proxy and gives up after 5
                // seconds; with it, the plain constructor connects using the JVM's default socket
                // settings and no explicit timeout.
                if (!Main.proxyEnabled) {
                    if (Main.testMode) {
                        System.out.println("No proxy");
                    }
                    socket = new Socket(Proxy.NO_PROXY);
                    socket.connect(new InetSocketAddress(
                            InetAddress.getByName(Settings.serverAddress), Settings.serverPort), 5000);
                } else {
                    socket = new Socket(Settings.serverAddress, Settings.serverPort);
                }

                // The connected server and connect time are published for the statistics frame
                // before login, and an open stats frame is refreshed.
                ServerStatsFrame.serverInfo = server;
                ServerStatsFrame.serverInfo.setConnectedAt(ServerTime.currentDate());
                if (ServerStatsFrame.current != null) {
                    ServerStatsFrame.current.updateStats();
                }

                in = socket.getInputStream();
                out = socket.getOutputStream();

                // The login lines go out before the reader starts, and every reply is handled on
                // this thread inside readLoop(), so the LOGIN state is already set when the first
                // reply is processed.
                sendLogin();
                serverInput = new ServerInput(in, this);
                serverInput.start();

                readLoop();

                // Reached only when readLoop() returns normally; exception paths rely on the close
                // after the catch clauses.
                socket.close();

                if (Main.loginFrame != null) {
                    Main.loginFrame.enableButtons();
                }
            } catch (IOException e) {
                // A connect or I/O failure retries while serverList still has untried entries,
                // clearing ReloginThread.lastLoginTime. With none left, a running session retries
                // unless serverDisconnected is set, while the login screen closes the dialog and
                // reports the failure.
                if (Main.loginFrame == null) {
                    if (serverListIndex < serverList.size()) {
                        scheduleRetry = true;
                        ReloginThread.lastLoginTime = null;
                    } else if (!serverDisconnected) {
                        scheduleRetry = true;
                    }
                } else {
                    if (serverListIndex < serverList.size()) {
                        scheduleRetry = true;
                        ReloginThread.lastLoginTime = null;
                    } else {
                        closeLoginDialog();
                        JOptionPane.showMessageDialog(null, "Unable to connect to server");
                        Main.loginFrame.enableButtons();
                    }
                }
                System.out.println("LinesServer.run:  IOException (" + e + ")");
            } catch (Exception e) {
                // Any other failure, including XML errors thrown out of processMessage(), retries
                // unless serverDisconnected is set and no list entries remain.
                System.out.println("LinesServer.run:  Exception (" + e + ")");
                e.printStackTrace();
                if (!serverDisconnected || serverListIndex < serverList.size()) {
                    scheduleRetry = true;
                }
            }
            // Runs after success and failure alike, so the socket is closed on every path out of
            // the try.
            if (socket != null && !socket.isClosed()) {
                try {
                    socket.close();
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
            if (Main.sportFrame != null) {
                SportFrame.setConnectionLabels(Color.RED, Color.WHITE, "NOT Connected");
            }
            // Retries happen only with Main.autoRefresh on; the new ReloginThread replaces
            // Main.workspace.
            if (Main.autoRefresh && scheduleRetry) {
                scheduleRetry = false;
                Main.workspace = new ReloginThread();
                Main.workspace.start();
            }
        } else {
            // With no host chosen, a session already past the login screen starts a ReloginThread
            // regardless of Main.autoRefresh, while the login screen shows an error and re-enables
            // its buttons.
            if (Main.loginFrame == null) {
                SportFrame.setConnectionLabels(Color.RED, Color.WHITE, "NOT Connected");
                scheduleRetry = false;
                Main.workspace = new ReloginThread();
                Main.workspace.start();
            } else {
                JOptionPane.showMessageDialog(Main.loginFrame, "Unable to connect.");
                Main.loginFrame.enableButtons();
            }
        }
    }
    
    public static void closeLoginDialog() {
        // Besides hiding the shared dialog, resets serverListIndex to 0, so with Main.fetchIp set
        // the next chooseServer() call fetches the list again and starts from its first entry.
        if (loginDialog != null) {
            loginDialog.setVisible(false);
            loginDialog = null;
        }
        serverListIndex = 0;
    }

    public void checkTimeouts() throws IOException {
        // Called on each readLoop() pass and from processLines() while it waits for a batch. It
        // sends the keep-alive X after 30 s without output, ends the session when no line has
        // arrived for readTimeout, and logs memory use every 10 minutes.
        long now = (new Date()).getTime();
        if (lastSentTime + 30*1000 < now) {
            send("X\n");
            if (Main.testMode) {
                System.out.println("Bytes " + NumberFormat.getInstance().format(ServerInput.bytesRead));
            }
        }
        if (lastHandshakeTime + readTimeout < now) {
            // Setting the reader's stopped flag ends the input thread as well as this loop; a
            // retry is requested unless serverDisconnected is set.
            serverInput.stopped = true;
            finished = true;
            if (!serverDisconnected) {
                scheduleRetry = true;
            }
            System.out.println(Utils.formatTime(new Date())
                    + ": LinesServer.get_data:  last-handshake was more than 60 seconds ago. ("
                    + Utils.formatTime(new Date(lastHandshakeTime)) + ")");
        }

        if (lastMenuRefreshTime + 10 * 60 * 1000 < now) {
            Main.logMemoryUsage();
            lastMenuRefreshTime = now;
        }
    }

    public void readLoop() throws IOException, InterruptedException,
            ParserConfigurationException, SAXException {
        // Each pass handles every message the reader has queued, sends waiting requests while
        // state stays NORMAL, checks timeouts and sleeps 100 ms. It returns when finished is set,
        // when the reader stops, or after sending EXIT for disconnect().
        String message;

        while (!finished) {
            while (serverInput.messages.size() > 0) {
                // Fetching and removing under ServerInput.bytesLock keeps the two steps together
                // while the reader thread adds to the same list.
                synchronized (ServerInput.bytesLock) {
                    message = (String) serverInput.messages.get(0);
                    serverInput.messages.remove(0);
                }
                processMessage(message);
            }
            if (state == States.NORMAL) {
                // A queued request whose reply spans several lines carries a non-NORMAL state,
                // which stops this loop once it is sent. With (m1, NORMAL), (m2, GET_STATS), (m3,
                // NORMAL) queued, m1 and m2 go out and m3 waits until </Stats> returns state to
                // NORMAL on a later pass.
                while (state == States.NORMAL && pendingHead != pendingTail) {
                    send(pendingMessages[pendingHead]);
                    state = pendingStates[pendingHead];
                    if (++pendingHead == pendingStates.length) {
                        pendingHead = 0;
                    }
                }
            }
            checkTimeouts();
            // A stopped reader ends the session, with a retry unless serverDisconnected is set.
            if (serverInput.stopped) {
                if (!serverDisconnected) {
                    scheduleRetry = true;
                }
                break;
            }
            // Skipping the sleep once finished is set lets the exitRequested check below run
            // without delay.
            if (!finished) {
                Thread.sleep(100);
            }
            if (exitRequested) {
                System.out.println("LinesServer.get_data:  sending EXIT to server");
                // EXIT is sent and a 200 ms pause comes before the reader is stopped; run() closes
                // the socket after this method returns.
                send("EXIT\n");
                Thread.sleep(200);
                serverInput.stopped = true;
                break;
            }
        }
        System.out.println("LinesServer.get_data:  exiting");
    }

    // After processing the schedule, setup the sportsbooks array
    public void setupSportsbooks() {
        // Called from processSchedule() for each live schedule and from the relogin branch of
        // GET_SCHEDULE. It works on FixedScrollData's static scroll lists, which applySettings()
        // loads from one cached league-type settings string at a time.
        ScheduleRegistry model = Main.gridModel;

        // A schedule listing sportsbook 229 turns Settings.serverOption on; this method never
        // turns it off.
        if (model.schedule.getSportsbooks().get(229) != null) {
            Settings.serverOption = true;
        }
        
        SetupMyColumnFrame.syncMyColumnsToGrid();
        
        // re-apply settings for all leagueTypes
        TabDataLoader.dataByTab.clear();
        // Each cached league type is loaded, stripped of non-static scrolls whose sportsbook is
        // missing from the new schedule, and re-encoded. Surviving sportsbook indexes are appended
        // to TabDataLoader.tabNames, repeats across league types included.
        TabDataLoader.tabNames.clear();
        Set<String> keys = FixedScrollData.settingsCache.keySet();
        TreeMap<String, String> cache = new TreeMap<>();
        for (String k : keys) {
            FixedScrollData.applySettings(k, null);
            if (Main.testMode) {
                System.out.println("Setting up sportsbooks for league-type " + k);
            }
            FixedScrollData scroll;
            // Example: primary scrolls for books 12 and 40 plus a static scroll, with 40 absent
            // from the schedule, keep 12 and the static scroll, and tabNames gains 12.
            for (int i=0; i<FixedScrollData.primaryScrolls.size(); i++) {
                scroll = (FixedScrollData) FixedScrollData.primaryScrolls.get(i);
                if (scroll.type != FixedScrollData.Type.STATIC) {
                    if (model.schedule.getSportsbooks().get(scroll.index) == null) {
                        // i-- makes the loop revisit the slot the next scroll has shifted into, so
                        // no scroll is skipped after a removal.
                        FixedScrollData.primaryScrolls.removeAt(i);
                        FixedScrollData.allScrolls.remove(scroll);
                        i--;
                    } else {
                        TabDataLoader.tabNames.add(scroll.index);
                    }
                }
            }
            for (int i=0; i<FixedScrollData.secondaryScrolls.size(); i++) {
                scroll = (FixedScrollData) FixedScrollData.secondaryScrolls.get(i);
                if (scroll.type != FixedScrollData.Type.STATIC) {
                    if (model.schedule.getSportsbooks().get(scroll.index) == null) {
                        FixedScrollData.secondaryScrolls.removeAt(i);
                        FixedScrollData.allScrolls.remove(scroll);
                        i--;
                    } else {
                        TabDataLoader.tabNames.add(scroll.index);
                    }
                }
            }
            for (int i=0; i<FixedScrollData.tertiaryScrolls.size(); i++) {
                scroll = (FixedScrollData) FixedScrollData.tertiaryScrolls.get(i);
                if (scroll.type != FixedScrollData.Type.STATIC) {
                    if (model.schedule.getSportsbooks().get(scroll.index) == null) {
                        FixedScrollData.tertiaryScrolls.removeAt(i);
                        FixedScrollData.allScrolls.remove(scroll);
                        i--;
                    } else {
                        TabDataLoader.tabNames.add(scroll.index);
                    }
                }
            }
            // Encoding right after pruning stores this league type's reduced scroll lists in the
            // local map under the same key.
            String settings = FixedScrollData.encodeSettings();
            cache.put(k, settings);
        }
        
        // load books for tabs
        TabDataLoader.loadTabData();
        
        // restore encoded settings for all league types
        FixedScrollData.settingsCache.clear();
        // Clearing and refilling from the local map leaves settingsCache holding exactly the
        // pruned encoding for each league type.
        for (String k : cache.keySet()) {
            String settings = cache.get(k);
            FixedScrollData.settingsCache.put(k, settings);
        }

        // Construct a set of all books which pass filter
        sportsbookTotal = TabDataLoader.tabNames.size();
        ArrayList tempSportsbooks = new ArrayList();
        TreeSet existingSportsbooks = new TreeSet();
        String sportsbooksText = "";
        boolean hasExisting = false;
        // sportsbookIds from an earlier call marks the books already requested, so only new ones
        // are fetched below.
        if (sportsbookIds != null) {
            hasExisting = true;
            for (int i = 0; i < sportsbookIds.length; i++) {
                existingSportsbooks.add(sportsbookIds[i]);
            }
        }
        String separator = "";
        lineGameIds.clear();
        // Repeats are dropped in first-seen order, and ids absent from the previous set go into
        // sportsbooksText. With a previous set {3, 7} and tabNames [7, 9, 7, 4], sportsbookIds
        // becomes [7, 9, 4], sportsbooksText is 9,4 and lineGameIds is {4, 7, 9}.
        for (int league_book_num : (ArrayList<Integer>) TabDataLoader.tabNames) {
            if (!tempSportsbooks.contains(league_book_num)) {
                tempSportsbooks.add(league_book_num);
                if (!existingSportsbooks.contains(league_book_num)) {
                    sportsbooksText += separator + league_book_num;
                    separator = ",";
                }
            }
            lineGameIds.add(league_book_num);
        }
        // copy list into an array so elements can be fetched by index
        sportsbookIds = new int[tempSportsbooks.size()];
        int n = 0;
        for (int league_book_num : (ArrayList<Integer>) tempSportsbooks) {
            sportsbookIds[n++] = league_book_num;
        }
        // Only a repeat setup talks to the server here: it sends the full id list, then asks at
        // once for the lines of new books. On a first setup the GET_SCHEDULE completion sends the
        // list and starts batching instead.
        if (hasExisting) {
            String allSportsbookIds = "" + sportsbookIds[0];
            for (int i = 1; i < sportsbookIds.length; i++) {
                allSportsbookIds += "," + sportsbookIds[i];
            }
            // tell server that client has the existing set
            try {
                Main.linesServer.send("SPORTSBOOKS\n" + allSportsbookIds + "\n");
                if (sportsbooksText.length() > 0) {
                    // Moving sportsbookIndex to the end makes processLines() treat the reply as
                    // the final batch rather than requesting more.
                    sportsbookIndex = sportsbookIds.length;
                    Main.linesServer.send("GET_SB_LINES\n");
                    Main.linesServer.send(sportsbooksText + "\n");
                }
            } catch (Exception ex) {
                // A send failure is printed and setup continues.
                ex.printStackTrace();
            }
        }
    }

    public void processMessage(String message)
            throws IOException, InterruptedException, ParserConfigurationException,
            SAXException {

        // Handles one server line on this thread. Every line refreshes the handshake time; a
        // leading (...: prefix is stripped, unprefixed <Lines> and <GroupLines> are handled at
        // once in any state, and everything else is dispatched on state. XML errors in the
        // MY_COLUMN_DATA branch are not caught here and end the session through run().
        if (message == null) {
            return;
        }
        // Schedule bodies are not echoed line by line, even in test mode.
        if (Main.testMode && state != States.GET_SCHEDULE
                && state != States.GET_SCHEDULE_NO_LINES
                && state != States.LOAD_ARCHIVE_SCHEDULE) {
            System.out.println(Utils.formatTime(new Date())
                    + "(I)(" + state + "): " + message);
        }
        // Any incoming line counts as a handshake, so the timeout in checkTimeouts() measures
        // silence rather than a particular reply.
        lastMessageTime = lastHandshakeTime = (new Date()).getTime();
        // Everything up to and including the first colon is dropped, so (x):VALID is handled as
        // VALID. A prefixed line skips the <Lines> and <GroupLines> checks, which apply only to
        // unprefixed lines.
        if (message.startsWith("(")) {
            int n = message.indexOf(':');
            if (n > 0) {
                message = message.substring(n + 1);
            }
        } else if (message.equals("<Lines>")) {
            // <Lines> replaces each sportsbook's stored lines with the batch, while <GroupLines>
            // adds to them; both wait in processLines() for the reader's parsed batch and bypass
            // the state switch.
            processLines(true);
            return;
        } else if (message.equals("<GroupLines>")) {
            processLines(false);
            return;
        }

        switch (state) {
            // In NORMAL each line is a start tag or command. XML blocks start messageBuffer with
            // the XML header and the start tag, so the buffer is a whole document when the closing
            // tag arrives; plain-text blocks start empty.
            case NORMAL:
                switch (message) {
                    case "<Changes>":
                        state = States.GET_CHANGES;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Scores>":
                        state = States.GET_SCORES;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Groups>":
                        state = States.GROUPS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Events>":
                        state = States.EVENTS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Group>":
                        state = States.GET_GROUPS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Details>":
                        state = States.GET_DETAILS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<LeagueColors>":
                        state = States.GET_LEAGUE_COLORS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<Stats>":
                        state = States.GET_STATS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<ArchivedLines>":
                        state = States.GET_ARCHIVED_LINES;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    // Settings text is not parsed as XML, so the buffer starts empty and the start
                    // tag is not kept.
                    case "<Settings>":
                        state = States.GET_SETTINGS;
                        settingsBuffer = new StringBuilder("");
                        break;
                    case "<SettingsSystem>":
                        state = States.GET_SETTINGS_SYSTEM;
                        settingsBuffer = new StringBuilder("");
                        break;
                    // Commands like this one switch to a state that reads exactly one value line
                    // and then returns to NORMAL.
                    case "MAX_SPORTSBOOKS_TO_GET":
                        state = States.GET_MAX_SPORTSBOOKS_TO_GET;
                        break;
                    case "<Notice>":
                        state = States.GET_NOTICE;
                        noticeBuffer = new StringBuilder();
                        // An open date picker is closed before the notice is collected.
                        if (DateFrame.currentFrame != null) {
                            DateFrame.currentFrame.closeFrame();
                        }
                        break;
                    case "<Extras>":
                        state = States.GET_EXTRAS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<ExtraData>":
                        state = States.GET_EXTRA_DATA;
                        noticeBuffer = new StringBuilder();
                        break;
                    case "TIME_SYNC":
                        state = States.TIME_SYNC;
                        break;
                    case "TIME_ZONE":
                        state = States.TIME_ZONE;
                        break;
                    case "LATEST_VERSION":
                        state = States.LATEST_VERSION;
                        break;
                    case "DOWNLOAD_VERSION":
                        state = States.DOWNLOAD_VERSION;
                        break;
                    case "EXPIRATION":
                        state = States.EXPIRATION;
                        break;
                    case "SERVICE":
                        state = States.SERVICE;
                        break;
                    case "EXIT":
                        // EXIT in NORMAL ends the session with scheduleRetry set, so run()
                        // reconnects when Main.autoRefresh is on.
                        scheduleRetry = true;
                        markDisconnected();
                        break;
                    case "EXIT_NO_RELOGIN":
                        // serverDisconnected is set before the session ends so no retry follows;
                        // the modal dialog then holds this thread until the user dismisses it.
                        serverDisconnected = true;
                        markDisconnected();
                        JOptionPane.showMessageDialog(null, "You have been disconnected by the server.");
                        break;
                    case "EXPIRED":
                        // EXPIRED and INELIGIBLE collect text until their closing tag; INVALID
                        // ends the session on its next line.
                        messageBuffer = new StringBuilder();
                        state = States.EXPIRED;
                        break;
                    case "INVALID":
                        messageBuffer = new StringBuilder();
                        state = States.INVALID;
                        break;
                    case "INELIGIBLE":
                        messageBuffer = new StringBuilder();
                        state = States.INELIGIBLE;
                        break;
                    case "DISCONNECT":
                        // Another login with the same username is handled like EXIT_NO_RELOGIN,
                        // with no retry.
                        serverDisconnected = true;
                        markDisconnected();
                        JOptionPane.showMessageDialog(null, "Another instance of " + Main.systemName + " has logged in using your username.");
                        break;
                    case "RELOGGING_IN":
                        // The server accepted the relogin, so the lines already held stay in use:
                        // linesReceived is true and sportsbookIndex sits at the end, so
                        // processLines() neither requests batches nor sends SEND_CHANGES.
                        SportFrame.setConnectionLabels(Color.GREEN, Color.BLACK, "Connected");
                        if (Main.loginFrame != null) {
                            Main.loginFrame.dispose();
                            Main.loginFrame = null;
                        }
                        linesReceived = true;
                        sportsbookIndex = sportsbookIds.length;
                        break;
                    case "GET_SCHEDULE":
                        // With a relogin pending and a schedule loaded, the client re-announces
                        // its books and asks for a relogin; otherwise it requests a full schedule.
                        // reloginPending is cleared on both paths.
                        linesReceived = false;
                        SportFrame.clearAllJumpToGroups();
                        if (reloginPending && Main.gridModel != null && Main.gridModel.schedule != null) {
                            setupSportsbooks();
                            String allSportsbookIds = "" + sportsbookIds[0];
                            for (int i = 1; i < sportsbookIds.length; i++) {
                                allSportsbookIds += "," + sportsbookIds[i];
                            }
                            // tell server that client has the existing set
                            send("SPORTSBOOKS\n" + allSportsbookIds + "\n");
                            System.out.println(Utils.formatTime(new Date()) + ":  relogging-in - time-zone difference " + ServerTime.getTimezoneOffset());
                            // The request is RELOGIN, a newline, then reloginTimestamp - 5000, a
                            // tilde and the schedule timestamp plus the time-zone offset; with
                            // 1,000,000, 900,000 and offset 0 the second line reads 995000~900000.
                            String m = "RELOGIN\n"
                                    + (reloginTimestamp - 5000) + "~"
                                    + (Main.gridModel.schedule.getTimeStamp().getTime() + ServerTime.getTimezoneOffset()) + "\n";
                            System.out.println(Utils.formatTime(new Date()) + "(o): " + m);
                            send(m);
                            reloginPending = false;
                        } else {
                            System.out.println(Utils.formatTime(new Date()) + ":  get-schedule");
                            reloginPending = false;
                            scheduleLoading = true;
                            // The buffer is made here because a <Schedule start tag appends to it
                            // without creating it; a <D_0 tag creates one itself when needed.
                            scheduleBuffer = new StringBuilder(Utils.xmlHeader());
                            // ClearTimes.clearedAt is reset from the server clock plus
                            // Main.settings.changeTimeBase before the schedule arrives.
                            ClearTimes.clearedAt = ServerTime.currentTimeMillis() + Main.settings.changeTimeBase;
                            String m = "GET_SCHEDULE\n";
                            System.out.println(Utils.formatTime(new Date()) + "(o): " + m);
                            send(m);
                            // The schedule start tag reads scheduleState, not this command, to
                            // choose its collecting state; the read timeout rises to 120 s while
                            // the schedule downloads.
                            scheduleState = States.GET_SCHEDULE;
                            readTimeout = scheduleTimeout;
                        }
                        break;
                    case "GET_SCHEDULE_NO_LINES": {
                        // Sends the same GET_SCHEDULE request, but scheduleState
                        // GET_SCHEDULE_NO_LINES makes the reply keep the current lines and request
                        // no sportsbook batches.
                        System.out.println(Utils.formatTime(new Date()) + ":  get-schedule-no-lines");
                        linesReceived = false;
                        SportFrame.clearAllJumpToGroups();
                        scheduleBuffer = new StringBuilder(Utils.xmlHeader());
                        String m = "GET_SCHEDULE\n";
                        System.out.println(Utils.formatTime(new Date()) + "(o): " + m);
                        send(m);
                        scheduleState = States.GET_SCHEDULE_NO_LINES;
                        readTimeout = scheduleTimeout;
                        break;
                    }
                    case "ARCHIVE_SCHEDULE_NOT_FOUND":
                        if (DateFrame.currentFrame != null) {
                            DateFrame.currentFrame.showMessage("Data not found for ");
                        }
                        break;
                    case "<LineHistory>":
                        state = States.GET_LINE_HISTORY;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<LineHistoryProp>":
                        state = States.GET_LINE_HISTORY_PROP;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<ArchiveLineHistory>":
                        // The buffer opens with a <LineHistory> root and the matching close is
                        // added at </ArchiveLineHistory>, so processArchive receives the same root
                        // element as a live line history.
                        state = States.ARCHIVE_LINE_HISTORY;
                        ArchiveLineHistoryFrame.selectedBooks.clear();
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append("<LineHistory>\n");
                        break;
                    case "<ArchiveDetails>":
                        // pendingRequest null marks that the next line is the request title; the
                        // body follows.
                        state = States.ARCHIVE_DETAILS;
                        noticeBuffer = new StringBuilder();
                        ArchiveDetailsFrame.pendingRequest = null;
                        break;
                    case "<EventsForDate>":
                        // Clears the event map of whichever archive frame is open, checking the
                        // line-history frame first.
                        state = States.EVENTS_FOR_DATE;
                        if (SportFrame.archiveLineHistoryFrame != null) {
                            ArchiveLineHistoryFrame.eventsById.clear();
                        } else if (SportFrame.archiveDetailsFrame != null) {
                            ArchiveDetailsFrame.eventsById.clear();
                        }
                        break;
                    case "<SteamPlay>":
                        // game_number is reset so a reply without a <game> line is handled as game
                        // 0.
                        state = States.GET_STEAM_PLAY_POPUP;
                        SportFrame.setupSoundsAndAlertsFrame.steam_play_panel.game_number = 0;
                        messageBuffer = new StringBuilder();
                        break;
                    case "<SystemPlay>":
                        state = States.GET_SYSTEM_PLAY_POPUP;
                        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.game_number = 0;
                        messageBuffer = new StringBuilder();
                        break;
                    case "<Steam_Plays>":
                        state = States.GET_STEAM_PLAYS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append(message);
                        break;
                    case "<System_Plays>":
                        // System plays are collected under a <Steam_Plays> root and closed with
                        // </Steam_Plays>, so processSteamPlays() parses both kinds the same way.
                        state = States.GET_SYSTEM_PLAYS;
                        messageBuffer = new StringBuilder(Utils.xmlHeader());
                        messageBuffer.append("<Steam_Plays>");
                        break;
                    case "<NoticeForGame>":
                        // Each title state takes one title line and then collects the body in its
                        // text state.
                        state = States.GET_NOTICE_TITLE;
                        noticeBuffer = new StringBuilder();
                        break;
                    case "<DetailsText>":
                        state = States.GET_DETAILS_TITLE;
                        messageBuffer = new StringBuilder();
                        break;
                    case "<Lineups>":
                        state = States.GET_LINEUPS_TITLE;
                        messageBuffer = new StringBuilder();
                        break;
                    case "<Umpires>":
                        state = States.GET_UMPIRES_TITLE;
                        messageBuffer = new StringBuilder();
                        break;
                    case "<MyColumnData>":
                        state = States.MY_COLUMN_DATA;
                        messageBuffer = new StringBuilder();
                        messageBuffer.append(message);
                        break;
                    case "<TickerURLs>":
                        // The URL list is rebuilt from scratch from the lines that follow.
                        state = States.TICKER_URLS;
                        TickerThread.feedUrls.clear();
                        break;
                    case "<AllKeyMoves>":
                        state = States.ALL_KEY_MOVES;
                        noticeBuffer = new StringBuilder();
                        break;
                    case "POINTERS":
                        state = States.POINTERS;
                        break;
                    case "NEW_USER":
                        // Setting Settings.useDefaultSounds also suppresses the OLD_VERSION notice
                        // decided in GET_SETTINGS.
                        System.out.println("Welcome new user");
                        Settings.useDefaultSounds = true;
                        break;
                    case "<VersionUpdates>":
                        state = States.VERSION_UPDATES;
                        noticeBuffer = new StringBuilder();
                        break;
                    default:
                        // Lines that carry attributes are matched with startsWith. An inplay score
                        // fits in one line and is shown at once without changing state.
                        if (message.startsWith("<Inplay_Score ")) {
                            InplayScore score = InplayScore.parse(message);
                            Main.gridState.displayLine(score);
                        } else if (message.startsWith("<AddEvents")) {
                            state = States.ADD_EVENTS;
                            messageBuffer = new StringBuilder(Utils.xmlHeader());
                            messageBuffer.append(message);
                        } else if (message.startsWith("<AddGroups")) {
                            state = States.ADD_GROUPS;
                            messageBuffer = new StringBuilder(Utils.xmlHeader());
                            messageBuffer.append(message);
                        } else if (message.startsWith("<ReorderGroups")) {
                            state = States.REORDER_GROUPS;
                            messageBuffer = new StringBuilder(Utils.xmlHeader());
                            messageBuffer.append(message);
                        } else if (message.startsWith("<RemoveEvent")
                                || message.startsWith("<RemoveGroup")
                                || message.startsWith("<MoveEvent")
                                || message.equals("<ParseSchedule/>")
                                || message.equals("<ParseScheduleWithLines/>")) {
                            // These change lines are complete in one line, so each is wrapped with
                            // the XML header and applied at once; test mode turns on the
                            // schedule's debug flag only for that call.
                            if (Main.testMode) {
                                Main.gridModel.schedule.debug = true;
                            }
                            messageBuffer = new StringBuilder(Utils.xmlHeader());
                            messageBuffer.append(message);
                            processChanges(messageBuffer.toString());
                            messageBuffer = null;
                            if (Main.testMode) {
                                Main.gridModel.schedule.debug = false;
                            }
                        } else if (message.startsWith("<Discuss")) {
                            // Reads two quoted numbers by fixed offsets: +13 skips game_number and
                            // the =" after it, and the second +13 skips the closing quote plus the
                            // next 12 characters. The pair goes into SportFrame.allTeamPositions,
                            // first number to second.
                            int n = message.indexOf("game_number");
                            if (n > 0) {
                                String text = message.substring(n+13);
                                int n2 = text.indexOf('"');
                                if (n2 > 0) {
                                    int left_game_number = Utils.parseIntSafe(text.substring(0, n2));
                                    text = text.substring(n2+13);
                                    n2 = text.indexOf('"');
                                    if (n2 > 0) {
                                        int right_game_number = Utils.parseIntSafe(text.substring(0, n2));
                                        SportFrame.allTeamPositions.put(left_game_number, right_game_number);
                                    }
                                }
                            }
                        } else if (message.startsWith("<D_0")) {
                            // A schedule start tag picks its closing tag and switches into the
                            // state scheduleState names, so later schedule lines bypass the NORMAL
                            // switch.
                            scheduleEndTag = "</D_0>";
                            if (scheduleBuffer == null) {
                                scheduleBuffer = new StringBuilder(Utils.xmlHeader());
                            }
                            scheduleBuffer.append(message);
                            state = scheduleState;
                        } else if (message.startsWith("<Schedule")) {
                            // Needs scheduleBuffer from a GET_SCHEDULE command; unlike <D_0, this
                            // branch does not create it.
                            scheduleEndTag = "</Schedule>";
                            scheduleBuffer.append(message);
                            state = scheduleState;
                        }
                }
                break;
            case LOGIN:
                // The first reply after the login lines closes the connecting dialog whatever it
                // says.
                closeLoginDialog();
                switch (message) {
                    case "VALID":
                        loggedIn = true;
                        state = States.NORMAL;
                        // Clearing serverList makes a later reconnect fetch a fresh list.
                        serverList.clear();
                        ReloginThread.lastLoginTime = null;
                        break;
                    case "EXPIRED":
                        messageBuffer = new StringBuilder();
                        state = States.EXPIRED;
                        if (Main.loginFrame != null) {
                            Main.loginFrame.enableButtons();
                        }
                        break;
                    case "INELIGIBLE":
                        messageBuffer = new StringBuilder();
                        state = States.INELIGIBLE;
                        if (Main.loginFrame != null) {
                            Main.loginFrame.enableButtons();
                        }
                        break;
                    default:
                        // Any other reply is shown as the failure reason and ends the session; the
                        // login buttons are re-enabled for another try.
                        finished = true;
                        JOptionPane.showMessageDialog(Main.loginFrame, "Unable to login (" + message + ")");
                        if (Main.loginFrame != null) {
                            Main.loginFrame.enableButtons();
                        }
                        break;
                }   break;
            case GET_SETTINGS:
                if (message.equals("</Settings>")) {
                    // A default system session is created first when none exists yet.
                    if (Main.session == null) {
                        Main.session = new SettingsSystem();
                        Main.session.loadFromString(SettingsSystem.defaultSettings);
                    }
                    // A server profile uses the server's copy; otherwise a local profile file
                    // longer than 10 characters wins, and a shorter or missing file falls back to
                    // the server's copy.
                    if (LoginFrame.isServerProfile()) {
                        Main.settings = new Settings(settingsBuffer);
                    } else {
                        StringBuilder localProfile = FileUtils.readFile(Settings.profilePath);
                        if (localProfile != null && localProfile.length() > 10) {
                            Main.settings = new Settings(localProfile);
                        } else { // first-time login
                            Main.settings = new Settings(settingsBuffer);
                        }
                    }
                    settingsBuffer = null;
                    // String.compareTo orders versions character by character, so 2.3.1 sorts
                    // before 2.4.0; a loaded version that sorts lower is kept for the OLD_VERSION
                    // line, unless default sounds are on.
                    if (!Settings.useDefaultSounds && Settings.loadedVersion.compareTo(Settings.appVersion) < 0) {
                        oldVersionNotice = Settings.loadedVersion;
                    }
                    // if there is no startup tab, setup default using S0
                    if (Main.settings.leagueTabs.size() > 0) {
                        NamedCount nc1 = (NamedCount) Main.settings.leagueTabs.get(0);
                        if (nc1.name.equals("S0T")) {
                            FixedScrollData.applySettings("S0", null);
                        } else if (nc1.name.equals("S0T2")) {
                            FixedScrollData.applySettings("S0", null);
                        } else {
                            FixedScrollData.applySettings(nc1.name, null);
                        }
                    } else {
                        FixedScrollData.applySettings("S0", null);
                    }
                    DailySystemPlayPanel.refresh();
                    state = States.NORMAL;
                } else {
                    settingsBuffer.append(message).append("\n");
                }   break;
            case GET_SETTINGS_SYSTEM:
                if (message.equals("</SettingsSystem>")) {
                    // Replaces Main.session with one built from the collected system settings.
                    Main.session = new SettingsSystem();
                    Main.session.loadFromString(settingsBuffer);
                    settingsBuffer = null;
                    state = States.NORMAL;
                } else {
                    settingsBuffer.append(message).append("\n");
                }   break;
            case GET_MAX_SPORTSBOOKS_TO_GET:
                // The single line after MAX_SPORTSBOOKS_TO_GET is the batch size.
                maxSportsbooksToGet = Utils.parseIntSafe(message);
                if (maxSportsbooksToGet <= 0) {
                    maxSportsbooksToGet = 5;
                }
                state = States.NORMAL;
                break;
            case GET_SCHEDULE:
                // Each line, the end tag included, is appended before the test, so the buffer ends
                // with its closing tag.
                scheduleBuffer.append(message);
                if (message.equals(scheduleEndTag)) {
                    if (Main.testMode) {
                        FileUtils.writeFile("schedule.xml", Utils.formatDateTime(ServerTime.currentDate()) + ":  Schedule WITH lines\n" + scheduleBuffer, false);
                    }
                    // Caches tied to the old schedule (colors, inplay scores, team positions,
                    // panel heights) are cleared before the new schedule is parsed.
                    scheduleReceivedDate = new Date();
                    scheduleDate = scheduleReceivedDate;
                    ColorScheme.clear();
                    InplayScore.registry.clear();
                    SportFrame.allTeamPositions.clear();

                    Main.clearPanelHeights();

                    // processSchedule() also calls setupSportsbooks(), which fills sportsbookIds;
                    // on a repeat schedule it may already have sent SPORTSBOOKS and a request for
                    // new books before the code below restarts batching.
                    processSchedule(scheduleBuffer.toString(), true, scheduleState);
                    Main.gridModel.drawData.clear();
                    HalfTimeCounter.stopAll();
                    scheduleBuffer = null;
                    state = States.NORMAL;
                    readTimeout = normalTimeout;
                    
                    // Batching restarts from the first book: with 32 ids and maxSportsbooksToGet
                    // 15, this request covers ids 0-14, and processLines() asks for 15-29 and then
                    // 30-31 before sending SEND_CHANGES.
                    sportsbookIndex = 0;
                    if (sportsbookIds.length > 0) {
                        String allSportsbookIds = "" + sportsbookIds[0];
                        for (int i = 1; i < sportsbookIds.length; i++) {
                            allSportsbookIds += "," + sportsbookIds[i];
                        }
                        send("SPORTSBOOKS\n" + allSportsbookIds + "\n");
                        sportsbookBatch = 0;
                        requestNextSportsbooks();
                    }
                    
                    // The old-version notice goes out once, after the schedule, and is then
                    // cleared.
                    if (oldVersionNotice != null) {
                        send("OLD_VERSION:" + oldVersionNotice + "\n");
                        oldVersionNotice = null;
                    }
                }   
                break;
            case GET_SCHEDULE_NO_LINES:
                // Unlike the full schedule, lines already held are kept and no sportsbook batches
                // are requested; the stats and about frames refresh their schedule labels.
                scheduleBuffer.append(message);
                if (message.equals(scheduleEndTag)) {
                    if (Main.testMode) {
                        FileUtils.writeFile("schedule.xml", Utils.formatDateTime(ServerTime.currentDate()) + ":  Schedule WITHOUT lines\n" + scheduleBuffer, false);
                    }
                    scheduleReceivedDate = new Date();
                    Main.gridModel.drawData.clear();
                    Main.clearPanelHeights();
                    processSchedule(scheduleBuffer.toString(), false, scheduleState);
                    HalfTimeCounter.stopAll();
                    scheduleBuffer = null;
                    state = States.NORMAL;
                    readTimeout = normalTimeout;
                    if (ServerStatsFrame.current != null) {
                        ServerStatsFrame.current.refreshScheduleLabels();
                    }
                    if (AboutFrame.instance != null) {
                        AboutFrame.instance.updateScheduleLabels();
                    }
                }
                break;
            case LOAD_ARCHIVE_SCHEDULE:
                // An archive schedule needs the date from the open date picker; without one the
                // collected text is discarded and the state returns to NORMAL.
                scheduleBuffer.append(message);
                if (message.equals(scheduleEndTag)) {
                    if (Main.testMode) {
                        FileUtils.writeFile("archive_schedule.xml", Utils.formatDateTime(ServerTime.currentDate()) + ":  Archive Schedule\n" + scheduleBuffer, false);
                    }
                    Date archive_date = null;
                    if (DateFrame.currentFrame != null) {
                        archive_date = DateFrame.currentFrame.date;
                        DateFrame.currentFrame.closeFrame();
                    } else {
                        JOptionPane.showMessageDialog(Main.sportFrame, "Unable to get date for archive");
                        scheduleBuffer = null;
                        state = States.NORMAL;
                        readTimeout = normalTimeout;
                        break;
                    }
                    scheduleReceivedDate = new Date();
                    
                    Main.clearPanelHeights();

                    // processSchedule() files the archive under a new registry index, and a
                    // separate window opens on that index with the picked date.
                    int archiveIndex = processSchedule(scheduleBuffer.toString(), false, scheduleState);
                    ScheduleRegistry.get(archiveIndex).drawData.clear();
                    HalfTimeCounter.stopAll();
                    scheduleBuffer = null;
                    state = States.NORMAL;
                    readTimeout = normalTimeout;
                    if (ServerStatsFrame.current != null) {
                        ServerStatsFrame.current.refreshScheduleLabels();
                    }
                    if (AboutFrame.instance != null) {
                        AboutFrame.instance.updateScheduleLabels();
                    }
                    SportFrame.createWindow(true, archiveIndex, archive_date);
                }
                break;
            case GET_CHANGES:
                // The block states below share one pattern: EXIT ends the session without setting
                // scheduleRetry, other lines are appended, and the closing tag returns state to
                // NORMAL before the buffer is parsed and dropped.
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Changes>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_SCORES:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Scores>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GROUPS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Groups>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case EVENTS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Events>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_GROUPS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Group>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case ADD_EVENTS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</AddEvents>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case ADD_GROUPS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</AddGroups>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case REORDER_GROUPS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</ReorderGroups>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_DETAILS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Details>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_LEAGUE_COLORS:
                // Same pattern, but parsed by processLeagueColors() rather than processChanges().
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</LeagueColors>")) {
                        state = States.NORMAL;
                        processLeagueColors(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_STATS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Stats>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_ARCHIVED_LINES:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    // After archived lines are applied, an open print progress frame refreshes its
                    // sportsbook list.
                    if (message.equals("</ArchivedLines>")) {
                        state = States.NORMAL;
                        processChanges(messageBuffer.toString());
                        messageBuffer = null;
                        if (SetupPrintFrame.progressFrame != null) {
                            SetupPrintFrame.progressFrame.refreshSportsbooks();
                        }
                    }
                }   break;
            case GET_NOTICE:
                // The first body line names the notice kind and is dropped unless unrecognised;
                // later lines are appended with no separator. At </Notice> the kind chooses a
                // sound panel or window.
                if (message.equals("EXIT")) {
                    markDisconnected();
                    noticeType = NoticeType.UNASSIGNED;
                    noticeSize.setSize(0, 0);
                } else {
                    if (message.equals("</Notice>")) {
                        state = States.NORMAL;
                        switch (noticeType) {
                            case UNKNOWN:
                            // Unrecognised kinds are handled as CRITICAL. Overnight Pitching
                            // Change is tested before Pitching Change because the longer phrase
                            // contains the shorter one and would otherwise never match.
                            case CRITICAL: {
                                String noticeString = noticeBuffer.toString();
                                if (noticeString.contains("Overnight Pitching Change")) {
                                    SportFrame.setupSoundsAndAlertsFrame.pitching_changes_panel.onOvernightPitchingChange(noticeString);
                                } else if (noticeString.contains("Pitching Change")) {
                                    SportFrame.setupSoundsAndAlertsFrame.pitching_changes_panel.onPitchingChange(noticeString);
                                } else {
                                    SportFrame.setupSoundsAndAlertsFrame.critical_notices_panel.checkSound(0, noticeString);
                                }
                                noticeBuffer = null;
                                break;
                            }
                            // SHOW_ALWAYS opens a window and plays the default critical sound;
                            // NOTIFICATIONS only opens a window.
                            case SHOW_ALWAYS:
                                showNotice(noticeBuffer.toString(), "Notice", false);
                                SportFrame.setupSoundsAndAlertsFrame.critical_notices_panel.playDefaultSound();
                                noticeBuffer = null;
                                break;
                            case NOTIFICATIONS:
                                showNotice(noticeBuffer.toString(), "Notifications", true);
                                noticeBuffer = null;
                                break;
                            case FINAL_SCORE:
                                SportFrame.setupSoundsAndAlertsFrame.finals_panel.checkSound(0, noticeBuffer.toString());
                                noticeBuffer = null;
                                break;
                            // Game 0 is passed as this notice carries no game line; the stats
                            // variant passes true and uses a taller window.
                            case HALFTIME_SCORE:
                                SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playAlert(0, noticeBuffer.toString(), false,
                                        "Half-Time", 833, 411);
                                noticeBuffer = null;
                                break;
                            case HALFTIME_STATS:
                                SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playAlert(0, noticeBuffer.toString(), true,
                                        "Half-Time Stats", 833, 657);
                                noticeBuffer = null;
                                break;
                            case TIP:
                                // The tip is shown only when tips are enabled; noticeBuffer is
                                // replaced at the next notice either way.
                                if (Main.settings.showTips) {
                                    showTip(noticeBuffer.toString(), "Tip of the day");
                                    noticeBuffer = null;
                                }
                                break;
                            default:
                                break;
                        }
                        // Reset so the next notice starts by reading its kind.
                        noticeType = NoticeType.UNASSIGNED;
                        noticeSize.setSize(0, 0);
                    } else if (noticeType == NoticeType.UNASSIGNED) {
                        switch (message) {
                            case "SHOW_ALWAYS":
                                noticeType = NoticeType.SHOW_ALWAYS;
                                break;
                            case "CRITICAL":
                                noticeType = NoticeType.CRITICAL;
                                break;
                            case "NOTIFICATIONS":
                                noticeType = NoticeType.NOTIFICATIONS;
                                break;
                            case "FINAL_SCORE":
                                noticeType = NoticeType.FINAL_SCORE;
                                break;
                            case "HALFTIME_SCORE":
                                noticeType = NoticeType.HALFTIME_SCORE;
                                break;
                            case "HALF_TIME_STATS":
                                noticeType = NoticeType.HALFTIME_STATS;
                                break;
                            case "TIP":
                                noticeType = NoticeType.TIP;
                                break;
                            default:
                                noticeType = NoticeType.UNKNOWN;
                                noticeBuffer.append(message);
                                break;
                        }
                    } else {
                        noticeBuffer.append(message);
                    }
                }   break;
            case GET_NOTICE_TITLE:
                // The single line after <NoticeForGame> is the game number; the body follows in
                // GET_NOTICE_FOR_GAME.
                if (message.equals("EXIT")) {
                    markDisconnected();
                    noticeType = NoticeType.UNASSIGNED;
                    noticeSize.setSize(0, 0);
                } else {
                    noticeGameNumber = message;
                    state = States.GET_NOTICE_FOR_GAME;
                }   break;
            case GET_NOTICE_FOR_GAME:
                // Like GET_NOTICE, but body lines keep a trailing newline, the game number reaches
                // the panels, SHOW_ALWAYS and TIP are not recognised and become UNKNOWN, and
                // pitching-change notices open a window and play their own sound.
                if (message.equals("EXIT")) {
                    markDisconnected();
                    noticeType = NoticeType.UNASSIGNED;
                    noticeSize.setSize(0, 0);
                } else {
                    if (message.equals("</NoticeForGame>")) {
                        state = States.NORMAL;
                        switch (noticeType) {
                            case UNKNOWN:
                            case CRITICAL: {
                                String noticeString = noticeBuffer.toString();
                                if (noticeString.contains("Overnight Pitching Change")) {
                                    showNotice(noticeString, "Critical notice", false);
                                    // A custom sound file is played unless the setting selects the
                                    // bundled wave resource.
                                    if (Main.settings.soundOvernightPitchingChange) {
                                        if (Main.settings.soundOvernightPitchingChangeDefault) {
                                            new PlayWave("/resources/overnight_pitching_change.wav").start();
                                        } else {
                                            new PlayWave(Main.settings.soundOvernightPitchingChangeFile, false).start();
                                        }
                                    }
                                } else if (noticeString.contains("Pitching Change")) {
                                    showNotice(noticeString, "Critical notice", false);
                                    if (Main.settings.soundPitchingChange) {
                                        if (Main.settings.soundPitchingChangeDefault) {
                                            new PlayWave("/resources/pitching_change.wav").start();
                                        } else {
                                            new PlayWave(Main.settings.soundPitchingChangeFile, false).start();
                                        }
                                    }
                                } else {
                                    // The saved game-number line becomes the number the critical
                                    // panel keys its sound on.
                                    int game_number = Utils.parseIntSafe(noticeGameNumber);
                                    SportFrame.setupSoundsAndAlertsFrame.critical_notices_panel.checkSound(game_number, noticeString);
                                }
                                noticeBuffer = null;
                                break;
                            }
                            case NOTIFICATIONS:
                                showNotice(noticeBuffer.toString(), "Notifications", false);
                                noticeBuffer = null;
                                break;
                            case FINAL_SCORE: {
                                int game_number = Utils.parseIntSafe(noticeGameNumber);
                                SportFrame.setupSoundsAndAlertsFrame.finals_panel.checkSound(game_number, noticeBuffer.toString());
                                noticeBuffer = null;
                                break;
                            }
                            case HALFTIME_SCORE: {
                                int game_number = Utils.parseIntSafe(noticeGameNumber);
                                SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playAlert(game_number, noticeBuffer.toString(), false,
                                        "Half-Time for game " + game_number, 833, 411);
                                noticeBuffer = null;
                                break;
                            }
                            case HALFTIME_STATS: {
                                int game_number = Utils.parseIntSafe(noticeGameNumber);
                                SportFrame.setupSoundsAndAlertsFrame.halftime_panel.playAlert(game_number, noticeBuffer.toString(), true,
                                        "Half-Time Stats for game " + game_number, 833, 657);
                                noticeBuffer = null;
                                break;
                            }
                            default:
                                break;
                        }
                        noticeType = NoticeType.UNASSIGNED;
                        noticeSize.setSize(0, 0);
                    } else if (noticeType == NoticeType.UNASSIGNED) {
                        switch (message) {
                            case "CRITICAL":
                                noticeType = NoticeType.CRITICAL;
                                break;
                            case "NOTIFICATIONS":
                                noticeType = NoticeType.NOTIFICATIONS;
                                break;
                            case "FINAL_SCORE":
                                noticeType = NoticeType.FINAL_SCORE;
                                break;
                            case "HALFTIME_SCORE":
                                noticeType = NoticeType.HALFTIME_SCORE;
                                break;
                            case "HALF_TIME_STATS":
                                noticeType = NoticeType.HALFTIME_STATS;
                                break;
                            default:
                                noticeType = NoticeType.UNKNOWN;
                                noticeBuffer.append(message);
                                break;
                        }
                    } else {
                        noticeBuffer.append(message).append('\n');
                    }
                }   break;
            case GET_EXTRAS:
                // The Extras XML becomes the category tree behind each frame's Extras menu.
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</Extras>")) {
                        messageBuffer.append(message);
                        String extrasXml = messageBuffer.toString();
                        messageBuffer = null;
                        
                        // clear previous roots and parse new data
                        ArrayList oldCategories = CategoryNode.roots;
                        try {
                            CategoryNode.roots = new ArrayList();
                            Document document = newDocumentBuilder().parse(
                                    new InputSource(new ByteArrayInputStream(
                                    extrasXml.getBytes("UTF-8"))));
                            RecordParser parser = new RecordParser(document);
                            parser.parse();
                            int n = Main.sportFrames.size();
                            SportFrame f;
                            for (int i=0; i<n; i++) {
                                f = (SportFrame) Main.sportFrames.get(i);
                                f.updateExtrasMenus();
                            }
                        } catch (Exception e) {
                            CategoryNode.roots = oldCategories;
                            System.out.println("Error parsing Extras");
                            if (Main.testMode) {
                                e.printStackTrace();
                            }
                        }
                        
                        state = States.NORMAL;
                    } else {
                        messageBuffer.append(message);
                    }
                }   break;
            case GET_EXTRA_DATA:
                // The closing line carries the title after the tag, so </ExtraData>Weather gives
                // the title Weather.
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.startsWith("</ExtraData>")) {
                        state = States.NORMAL;
                        String title = message.substring(message.indexOf(">")+1);
                        String url = noticeBuffer.toString().trim();
                        // A body starting with LINK: in any letter case opens the URL after it,
                        // newlines removed, in the external browser; any other body is shown in a
                        // notice window.
                        if (url.toUpperCase().startsWith("LINK:")) {
                            url = url.substring(5).trim().replaceAll("\n", "");
                            System.out.println("Launching browser for (" + url + ")");                            
                            BrowserLauncher.openURL(url);
                        } else {
                            showExtraData(title, url);
                        }
                        noticeBuffer = null;
                    } else {
                        noticeBuffer.append(message).append('\n');
                    }
                }   break;
            case GET_LINE_HISTORY:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</LineHistory>")) {
                        state = States.NORMAL;
                        processLineHistory(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case GET_LINE_HISTORY_PROP:
                // Prop line history goes through the same processLineHistory().
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</LineHistoryProp>")) {
                        state = States.NORMAL;
                        processLineHistory(messageBuffer.toString());
                        messageBuffer = null;
                    }
                }   break;
            case ARCHIVE_LINE_HISTORY:
                // Team and sportsbook lines are read at once rather than buffered; every other
                // line is buffered with a newline for ArchiveLineHistoryFrame.processArchive().
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.startsWith("<Team ")) {
                    // Attributes are cut out by fixed offsets, not parsed: +8 skips number=" and
                    // the two later offsets skip fixed-length attribute names, so the tag must
                    // give team number, game number and name in that order.
                    String line = message.substring(message.indexOf("number=") + 8);
                    int n = line.indexOf('"');
                    int team_number = Utils.parseIntSafe(line.substring(0, n));
                    line = line.substring(n + 13);
                    n = line.indexOf('"');
                    int game_number = Utils.parseIntSafe(line.substring(0, n));
                    line = line.substring(n + 8);
                    n = line.indexOf('"');
                    String team_name = line.substring(0, n);
                    ArchiveLineHistoryFrame.teamsById.put(team_number,
                            new ArchiveTeam(team_number, game_number, team_name));
                } else if (message.startsWith("<Sportsbook ")) {
                    // +4 skips id="; the sportsbook is looked up in the live schedule, not an
                    // archive.
                    String line = message.substring(message.indexOf("id=") + 4);
                    int n = line.indexOf('"');
                    int sportsbook_number = Utils.parseIntSafe(line.substring(0, n));
                    ArchiveLineHistoryFrame.selectedBooks.add(
                            Main.gridModel.schedule
                            .getSportsbooks().get(Integer.valueOf(sportsbook_number)));
                } else if (message.equals("</ArchiveLineHistory>")) {
                    messageBuffer.append("</LineHistory>\n");
                    state = States.NORMAL;
                    ArchiveLineHistoryFrame.processArchive(messageBuffer.toString());
                    messageBuffer = null;
                } else {
                    messageBuffer.append(message).append("\n");
                }   break;
            case ARCHIVE_DETAILS:
                // The first line after <ArchiveDetails> is the request title; later lines form the
                // body, joined with no separator.
                if (ArchiveDetailsFrame.pendingRequest == null) {
                    ArchiveDetailsFrame.pendingRequest = message;
                } else if (message.equals("</ArchiveDetails>")) {
                    state = States.NORMAL;
                    String noticeString = noticeBuffer.toString();
                    if (noticeString.toUpperCase().startsWith("LINK:")) {
                        noticeString = noticeString.substring(5).trim().replaceAll("\n", "");
                        System.out.println("Launching browser for (" + noticeString + ")");
                        BrowserLauncher.openURL(noticeString);
                    } else {
                        // A title starting No details is replaced by the detail label, the
                        // selected event's number and the names of its teams numbered event and
                        // event + 1; for event 101 that reads label - Game 101 A/B.
                        if (ArchiveDetailsFrame.pendingRequest.startsWith("No details")) {
                            int event_number = ArchiveDetailsFrame.selectedEvent.getNumber();
                            String team1_name = ((Event_Team) ArchiveDetailsFrame.selectedEvent.getEventTeams()
                                    .get(event_number)).getName();
                            String team2_name = ((Event_Team) ArchiveDetailsFrame.selectedEvent.getEventTeams()
                                    .get(event_number+1)).getName();
                            ArchiveDetailsFrame.pendingRequest = ArchiveDetailsFrame.detailLabel 
                                    + " - Game " + event_number + " " + team1_name + "/" + team2_name;
                        }
                        showNotice(noticeBuffer.toString(), ArchiveDetailsFrame.pendingRequest, true);
                    }
                    noticeBuffer = null;
                } else {
                    noticeBuffer.append(message);
                }   break;
            case EVENTS_FOR_DATE:
                // Same offset parsing as ARCHIVE_LINE_HISTORY plus a fourth attribute, the start
                // time. One Event is made per game number in the open archive frame's map, and
                // each team line attaches an Event_Team to it.
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.startsWith("<Team ")) {
                    String line = message.substring(message.indexOf("number=") + 8);
                    int n = line.indexOf('"');
                    int team_number = Utils.parseIntSafe(line.substring(0, n));
                    line = line.substring(n + 13);
                    n = line.indexOf('"');
                    int game_number = Utils.parseIntSafe(line.substring(0, n));
                    line = line.substring(n + 8);
                    n = line.indexOf('"');
                    String team_name = line.substring(0, n);
                    line = line.substring(n + 8);
                    n = line.indexOf('"');
                    String start_time = line.substring(0, n);

                    TreeMap map = null;
                    if (SportFrame.archiveLineHistoryFrame != null) {
                        map = ArchiveLineHistoryFrame.eventsById;
                    } else if (SportFrame.archiveDetailsFrame != null) {
                        map = ArchiveDetailsFrame.eventsById;
                    }
                    Event event = (Event) map.get(game_number);
                    if (event == null) {
                        event = new Event();
                        event.setNumber(game_number);
                        event.setStartTime(Utils.parseDateTimeWithOffset(start_time));
                        map.put(game_number, event);
                    }
                    Event_Team team = new Event_Team();
                    team.setNumber(team_number);
                    team.setName(team_name);
                    team.setEvent(event);
                    event.getEventTeams().put(team_number, team);
                } else if (message.equals("</EventsForDate>")) {
                    // The open frame redraws its event list once every team has arrived.
                    state = States.NORMAL;
                    if (SportFrame.archiveLineHistoryFrame != null) {
                        SportFrame.archiveLineHistoryFrame.showEvents();
                    } else if (SportFrame.archiveDetailsFrame != null) {
                        SportFrame.archiveDetailsFrame.updateEventList();
                    }
                }   break;
            case GET_STEAM_PLAY_POPUP:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.startsWith("<game>")) {
                    String s = message.substring(6);
                    int n = s.indexOf('<');
                    if (n > 0) {
                        SportFrame.setupSoundsAndAlertsFrame.steam_play_panel.game_number
                            = Utils.parseIntSafe(s.substring(0, n));
                    }
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</SteamPlay>")) {
                        state = States.NORMAL;
                        String xml = messageBuffer.toString();
                        // protect '½' entities while ampersands are escaped
                        xml = xml.replaceAll("&frac12;", "" + Line.HALF);
                        // Any &amp;amp; already in the text is folded first, so it too ends as a
                        // single &amp;.
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("&", "&amp;");
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("" + Line.HALF, "&frac12;");
                        SportFrame.setupSoundsAndAlertsFrame.steam_play_panel.playAlertForGame(
                            SportFrame.setupSoundsAndAlertsFrame.steam_play_panel.game_number, xml);
                        messageBuffer = null;
                    }
                }   break;
            case GET_SYSTEM_PLAY_POPUP:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.startsWith("<game>")) {
                    String s = message.substring(6);
                    int n = s.indexOf('<');
                    if (n > 0) {
                        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.game_number
                            = Utils.parseIntSafe(s.substring(0, n));
                    }
                } else if (message.startsWith("<play>")) {
                    String s = message.substring(6);
                    int n = s.indexOf('<');
                    if (n > 0) {
                        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.play_id
                            = Utils.parseIntSafe(s.substring(0, n));
                    }
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</SystemPlay>")) {
                        state = States.NORMAL;
                        String xml = messageBuffer.toString();
                        // protect '½' entities while ampersands are escaped
                        xml = xml.replaceAll("&frac12;", "" + Line.HALF);
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("&", "&amp;");
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("" + Line.HALF, "&frac12;");
                        SportFrame.setupSoundsAndAlertsFrame.system_play_panel.checkSound(
                            SportFrame.setupSoundsAndAlertsFrame.system_play_panel.game_number,
                            SportFrame.setupSoundsAndAlertsFrame.system_play_panel.play_id, xml);
                        messageBuffer = null;
                    }
                }   break;
            case GET_STEAM_PLAYS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    messageBuffer.append(message);
                    if (message.equals("</Steam_Plays>")) {
                        state = States.NORMAL;
                        String xml = messageBuffer.toString();
                        // Same ampersand escaping as the popups, without parking &frac12; first.
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("&", "&amp;");
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        processSteamPlays(xml);
                        messageBuffer = null;
                    }
                }   break;
            case GET_SYSTEM_PLAYS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</System_Plays>")) {
                        messageBuffer.append("</Steam_Plays>");
                        state = States.NORMAL;
                        String xml = messageBuffer.toString();
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        xml = xml.replaceAll("&", "&amp;");
                        xml = xml.replaceAll("&amp;amp;", "&amp;");
                        processSteamPlays(xml);
                        messageBuffer = null;
                    } else {
                        messageBuffer.append(message);
                    }
                }   break;
            case GET_DETAILS_TITLE:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    // The title line has the prefix|title form that processDetails() splits.
                    detailsTitle = message;
                    state = States.GET_DETAILS_TEXT;
                }   break;
            case GET_DETAILS_TEXT:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</DetailsText>")) {
                        state = States.NORMAL;
                        if (Main.testMode) {
                            System.out.println("DetailsText received - processing...");
                        }
                        // true tells processDetails() to show the body as text; the lineup and
                        // umpire variants pass false so their alert panels decide.
                        processDetails(messageBuffer.toString(), true);
                        if (Main.testMode) {
                            System.out.println("DetailsText received - done processing DetailsText");
                        }
                        messageBuffer = null;
                    } else {
                        messageBuffer.append(message).append('\n');
                    }
                }   break;
            case GET_LINEUPS_TITLE:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    detailsTitle = message;
                    state = States.GET_LINEUPS_TEXT;
                }   break;
            case GET_LINEUPS_TEXT:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</Lineups>")) {
                        state = States.NORMAL;
                        processDetails(messageBuffer.toString(), false);
                        messageBuffer = null;
                    } else {
                        messageBuffer.append(message).append('\n');
                    }
                }   break;
            case GET_UMPIRES_TITLE:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    detailsTitle = message;
                    state = States.GET_UMPIRES_TEXT;
                }   break;
            case GET_UMPIRES_TEXT:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</Umpires>")) {
                        state = States.NORMAL;
                        processDetails(messageBuffer.toString(), false);
                        messageBuffer = null;
                    } else {
                        messageBuffer.append(message).append('\n');
                    }
                }   break;
            case TIME_SYNC:
                // The value line is parsed as a long and handed to ServerTime as the clock offset;
                // TIME_ZONE does the same for the fallback offset.
                Settings.timeZoneOffset = Utils.parseLongSafe(message);
                ServerTime.syncClock(Settings.timeZoneOffset);
                state = States.NORMAL;
                break;
            case TIME_ZONE:
                Settings.timeZoneOffsetFallback = Utils.parseLongSafe(message);
                ServerTime.syncTimeZone(Settings.timeZoneOffsetFallback);
                state = States.NORMAL;
                break;
            case LATEST_VERSION:
                // if there is a new version after this one, exit
                if (Settings.appVersion.compareTo(message) < 0) {
                    latestVersion = message;
                    if (Main.remoteLaunch) {
                        showNewVersionPage();
                        JOptionPane.showMessageDialog(null,
                                "<html>There is a new version available.<br/><br/>Please restart " + Main.systemName + ".<html>",
                                "New Version", JOptionPane.ERROR_MESSAGE);
                        System.exit(0);
                    } else {
                        showUpdateDialog(true);
                        finished = true;
                    }
                }
                state = States.NORMAL;
                break;
            case DOWNLOAD_VERSION:
                // Unlike LATEST_VERSION, a newer download version only raises alerts through
                // checkNewVersion(), and the session continues.
                latestVersion = message;
                checkNewVersion();
                state = States.NORMAL;
                break;
            case EXPIRATION:
                Main.lastUpdate = Utils.parseDateTimeWithOffset(message);
                state = States.NORMAL;
                break;
            case SERVICE:
                // The service id maps to a short label, with ? for any id other than STANDARD and
                // PROFESSIONAL, and change times are reloaded for the new service.
                Main.settings.service = Service.fromId(Utils.parseIntSafe(message));
                switch (Main.settings.service) {
                    case STANDARD:
                        Main.settings.serviceName = "Std";
                        break;
                    case PROFESSIONAL:
                        Main.settings.serviceName = "Pro";
                        break;
                    default:
                        Main.settings.serviceName = "?";
                        break;
                }
                Main.settings.loadChangeTimes();
                System.out.println("Service (" + Main.settings.service + ")");
                state = States.NORMAL;
                break;
            case MY_COLUMN_DATA:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    if (message.equals("</MyColumnData>")) {
                        messageBuffer.append(message);
                        state = States.NORMAL;
                        // This parse sits in no try block: a malformed document throws out of
                        // processMessage() and ends the session through run()'s exception handler,
                        // with state already back at NORMAL.
                        Document document = newDocumentBuilder().parse(
                                new InputSource(new ByteArrayInputStream(
                                messageBuffer.toString().getBytes("UTF-8"))));
                        new MyColumnLoader(document).parse();
                        messageBuffer = null;
                    } else {
                        messageBuffer.append(message);
                    }
                }   break;
            case TICKER_URLS:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.equals("</TickerURLs>")) {
                    // When the ticker setting is on, a ticker already added rebuilds its feeds;
                    // otherwise the menu item is ticked and applyTickerState() runs.
                    if (Main.settings.tickerDisplay) {
                        if (Main.sportFrame.ticker_added) {
                            TickerThread.rebuildFeeds();
                        } else {
                            Main.sportFrame.getTickerCheckBoxMenuItem()
                                    .setSelected(Main.settings.tickerDisplay);
                            Main.sportFrame.applyTickerState();
                        }
                    }
                    state = States.NORMAL;
                } else {
                    // Each URL line loses its first 12 characters and is cut at the next double
                    // quote.
                    String line = message.substring(12);
                    String url = line.substring(0, line.indexOf('"'));
                    TickerThread.feedUrls.add(url);
                }   break;
            case ALL_KEY_MOVES:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.equals("</AllKeyMoves>")) {
                    // Shows the collected HTML in a new notices window.
                    NoticesFrame notice = new NoticesFrame("All Key Moves",
                            "text/html", noticeBuffer.toString());
                    notice.setDimensions(767, 411);
                    notice.setEnabledState(true);
                    state = States.NORMAL;
                } else {
                    noticeBuffer.append(message).append('\n');
                }   break;
            case POINTERS: {
                // A reply of 3,5,7 gives indexes 2, 4 and 6.
                String[] pointers = message.split(",");
                pointerIndexA = Utils.parseIntSafe(pointers[0]) - 1;
                pointerIndexB = Utils.parseIntSafe(pointers[1]) - 1;
                pointerIndexC = Utils.parseIntSafe(pointers[2]) - 1;
                state = States.NORMAL;
                break;
            }
            case EXPIRED:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.equals("</Expired>")) {
                    finished = true;
                    serverDisconnected = true;
                    markDisconnected();
                    showExpired(messageBuffer.toString());
                } else {
                    messageBuffer.append(message);
                }   break;
            case INVALID:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else {
                    // Any line after INVALID, whatever it says, ends the session with no retry and
                    // shows Account invalid.
                    finished = true;
                    serverDisconnected = true;
                    markDisconnected();
                    showInvalid("Account invalid");
                }   break;
            case INELIGIBLE:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.equals("</Ineligible>")) {
                    finished = true;
                    serverDisconnected = true;
                    markDisconnected();
                    showIneligible(messageBuffer.toString());
                } else {
                    messageBuffer.append(message);
                }   break;
            case VERSION_UPDATES:
                if (message.equals("EXIT")) {
                    markDisconnected();
                } else if (message.equals("</VersionUpdates>")) {
                    // Version update notes are collected with no separators and shown in one
                    // notices window.
                    showNotice(noticeBuffer.toString(), "Version Updates", true);
                    noticeBuffer = null;
                    state = States.NORMAL;
                } else {
                    noticeBuffer.append(message);
                }   break;
            default:
                break;
        }
    }

    void requestNextSportsbooks() throws IOException {
        // Requests the next batch of up to maxSportsbooksToGet ids, advancing sportsbookIndex past
        // them. With 32 ids, index 15 and a batch size of 15, it sends ids 15-29 as one
        // comma-separated line and leaves the index at 30. Both callers check that ids remain
        // before calling.
        String sportsbooks = "";
        // Progress labels are refreshed before the index advances, so they show the books
        // requested so far.
        if (ServerStatsFrame.current != null) {
            ServerStatsFrame.current.refreshAllLinesLabel();
        }
        if (AboutFrame.instance != null) {
            AboutFrame.instance.updateAllLinesLabel();
        }
        int n1 = sportsbookIndex;
        int n2 = Math.min(sportsbookIndex+maxSportsbooksToGet, sportsbookIds.length);
        for (int i=n1; i<n2; i++) {
            currentSportsbookId = sportsbookIds[sportsbookIndex++];
            if (i == n1) {
                sportsbooks = "" + currentSportsbookId;
            } else {
                sportsbooks += "," + currentSportsbookId;
            }
        }

        send("GET_SB_LINES\n");
        send(sportsbooks + "\n");
    }

    public String getProgressText() {
        // Reads Getting sportsbook 30/32 once two batches of 15 have been requested out of 32.
        return "Getting sportsbook " + sportsbookIndex + "/" + sportsbookIds.length;
    }

    public static void showExpired(String message) {
        showNotice(message, "Expired", false);
    }

    public static void showInvalid(String message) {
        showNotice(message, "Invalid", false);
    }

    public static void showIneligible(String message) {
        showNotice(message, "Ineligible", false);
    }
    
    private void markDisconnected() {
        // Only ends the loop and shows the disconnected label; whether a retry follows depends on
        // the scheduleRetry and serverDisconnected values the caller leaves.
        finished = true;
        SportFrame.setConnectionLabels(Color.RED, Color.WHITE, "NOT Connected");
    }

    private void send(String message) throws IOException {
        // getBytes() with no charset uses the platform default encoding. Every send, the
        // keep-alive included, pushes the next keep-alive back by 30 s.
        if (Main.testMode) {
            System.out.println(Utils.formatTime(new Date()) + "(O): " + message);
        }
        out.write(message.getBytes());
        lastSentTime = (new Date()).getTime();
    }

    public static boolean isValidUtf8(byte[] s) {
        // Checks that a byte array is well-formed UTF-8 by lead and continuation bits, printing up
        // to 20 bytes of context on each side of the first bad byte; processSchedule() uses it for
        // a test-mode report.
        int i = 0;
        if (s.length >= 3) {
            // A leading byte-order mark EF BB BF is skipped.
            if ((s[0]&0xFF) == 0xEF
                    & (s[1]&0xFF) == 0xBB
                    & (s[2]&0xFF) == 0xBF) {
                i = 3;
            }
        }
        for (int len = s.length; i < len; i++) {
            byte b = s[i];
            if ((b & 0x80) != 0) {
                int threeLast;
                // 110xxxxx needs one continuation byte, 1110xxxx two and 11110xxx three; any other
                // byte with the high bit set, a stray 10xxxxxx included, fails here. So C3 A9
                // passes, and a lone A9 fails at its own index.
                if ((b & 0xe0) == 0xc0) {
                    threeLast = i+1;
                } else if ((b & 0xf0) == 0xe0) {
                    threeLast = i+2;
                } else if ((b & 0xf8) == 0xf0) {
                    threeLast = i+3;
                } else {
                    System.out.println("INVALID UTF-8(1) at character " + i);
                    for (int j=Math.max(0, i-20); j<Math.min(len, i+20); j++) {
                        System.out.print((char)s[j]);
                    }
                    System.out.println("");
                    return false;
                }
                while (i < threeLast) {
                    i++;
                    // Each continuation byte must be 10xxxxxx, and running out of bytes
                    // mid-sequence also fails, so a final C3 with nothing after it is rejected.
                    if (i >= len || (s[i] & 0xC0) != 0x80) {
                        System.out.println("INVALID UTF-8(2) at character " + i);
                        for (int j=Math.max(0, i-20); j<Math.min(len, i+20); j++) {
                            System.out.print((char)s[j]);
                        }
                        System.out.println("");
                        return false;
                    }
                }
            }
        }
        return true;
    }

    public int processSchedule(String scheduleXml, boolean withLines, States scheduleMode) {
        // Parses schedule XML and installs it. An archive gets a new registry index, which is
        // returned; a live schedule replaces index 0, reconnects the windows and returns 0; any
        // exception returns -1. It runs on the session thread, so its sleeps pause message
        // handling.
        if (Main.testMode) {
            if (isValidUtf8(scheduleXml.getBytes())) {
                System.out.println("Valid UTF-8");
            } else {
                System.out.println("INVALID UTF-8");
            }
        }
        try {
            Document document = newDocumentBuilder().parse(
                    new InputSource(new ByteArrayInputStream(
                    scheduleXml.getBytes("UTF-8"))));
            ScheduleParser parser = new ScheduleParser(document);
            parser.parse();
            parser.getSchedule().reindexGroups();
            // Archive schedules only register and refresh their own grid; none of the
            // live-schedule setup below runs for them.
            if (scheduleMode == States.LOAD_ARCHIVE_SCHEDULE) {
                // The counter is incremented before use, so each archive gets an index above every
                // earlier one.
                ScheduleRegistry.count++;
                int game_index = ScheduleRegistry.count;
                ScheduleRegistry.create(game_index, parser.getSchedule());
                Main.refreshGrid(game_index);
                return game_index;
            } else {
                Lines previous_lines = null;
                if (Main.gridModel != null) {
                    // With lines, the old lines are cleared; without, the old Lines object is kept
                    // and attached to the new schedule after it takes index 0, so lines already
                    // received stay in use.
                    if (withLines) {
                        Main.gridModel.schedule.getLines().clear2();
                    } else {
                        previous_lines = Main.gridModel.schedule.getLines();
                        // linesReceived true also keeps processLines() from sending SEND_CHANGES
                        // again.
                        linesReceived = true;
                    }
                }
                ScheduleRegistry.create(0, parser.getSchedule());
                if (!withLines && previous_lines != null) {
                    Main.gridModel.schedule.setLines(previous_lines);
                }
                Main.settings.convertSettings();
                // setupSportsbooks() runs after the new schedule is in place because it checks
                // scroll sportsbooks against it.
                setupSportsbooks();
                Main.gridModel.store.applyLayout(Main.settings.defaultLayout);
                HalftimePanel.loadSettings();
                Main.refreshGrid(0);
                if (Main.loginFrame != null) {
                    Main.loginFrame.dispose();
                    Main.loginFrame = null;
                }

                // On the first schedule the main window is started and polled every second until
                // Main.sportFrame is set; then windowCount - 1 extra windows open, 2 s before the
                // first and 500 ms before each later one, so windowCount 3 waits 2000 then 500 ms.
                if (Main.sportFrame == null) {
                    SportFrame.main(null);
                    while (Main.sportFrame == null) {
                        Thread.sleep(1000);
                    }
                    for (int i=1; i<Main.settings.windowCount; i++) {
                        Thread.sleep(i==1 ? 2000 : 500);
                        SportFrame.openNewWindow();
                    }
                } else {
                    SportFrame.refreshWindows();
                    SportFrame.repaintAllWindows();
                }
                // The connection label turns green only after the schedule was installed without
                // an exception.
                SportFrame.setConnectionLabels(Color.GREEN, Color.BLACK, "Connected");
                Main.belbeRa.clearGames();
                SportFrame.setupSoundsAndAlertsFrame.line_changes_panel.rebuildGameSportsbooks();
                OddsWatch.removeResolvedWatches();
                Main.settings.pruneSelectedCells();
                Main.settings.pruneSelectedEvents();
                Main.settings.pruneSelectedColumns();
                return 0;
            }
        } catch (Exception e) {
            System.out.println("LinesServer.process_schedule:  " + e);
            e.printStackTrace();
            return -1;
        }
    }

    // Process lines received from server
    public void processLines(boolean clearFirst) throws IOException, InterruptedException {
        // Handles one <Lines> or <GroupLines> message by taking the next parsed batch from the
        // reader and storing each line in the live schedule's Lines. Afterwards it requests the
        // next sportsbook batch or, after the last, completes the load.
        ArrayList batch;
        TreeSet cleared;

        // The batch may not be parsed yet, so this waits in 100 ms steps while still checking
        // timeouts; a session that ends meanwhile is marked serverDisconnected, which stops
        // checkTimeouts() and readLoop() from requesting a retry.
        while (serverInput.lineBatches.isEmpty()) {
            Thread.sleep(100);
            checkTimeouts();
            if (finished) {
                serverDisconnected = true;
                return;
            }
        }
        synchronized (ServerInput.batchLock) {
            batch = (ArrayList) serverInput.lineBatches.remove(0);
        }
        int n = batch.size();
        Lines lines = Main.gridModel.schedule.getLines();
        cleared = new TreeSet();
        Line line;
        for (int i = 0; i < n; i++) {
            line = (Line) batch.get(i);
            // With clearFirst, each sportsbook's stored lines are removed once per batch, just
            // before its first line is added: a batch with lines from books 5, 5 and 9 calls
            // removeSportsbook(5) and removeSportsbook(9) once each.
            if (clearFirst) {
                // Delete all existing lines for this sportsbook
                int sportsbookId = line.getSportsbookId();
                if (!cleared.contains(sportsbookId)) {
                    cleared.add(sportsbookId);
                    lines.removeSportsbook(sportsbookId);
                }
            }
            // Timestamps are converted with ServerTime.toServerDate before storage.
            line.setTimeStamp(ServerTime.toServerDate(line.getTimeStamp()));
            if (line instanceof Event_Line) {
                Event_Line el = (Event_Line) line;
                el.initDisplays();
                // Each line is tied to its schedule object by number before it is stored.
                el.setEvent((Event) Main.gridModel.schedule.getEvents().get(Integer.valueOf(el.getNumber())));
                lines.addEventLine(el);
            } else if (line instanceof Prop_Event_Line) {
                Prop_Event_Line pel = (Prop_Event_Line) line;
                pel.initDisplay();
                pel.setProp((Prop) Main.gridModel.schedule.getProps().get(Integer.valueOf(pel.getNumber())));
                lines.addPropEventLine(pel);
            } else if (line instanceof Event_Team_Line) {
                Event_Team_Line etl = (Event_Team_Line) line;
                // Team-total lines are stored as GAME lines with the teamTotal flag set, so they
                // share GAME storage and lookups.
                if (etl.getLineType() == Line_Type.TEAM_TOTAL) {
                    etl.setLineType(Line_Type.GAME);
                    etl.setTeamTotal(true);
                }
                etl.initDisplays();
                etl.setTeam((Event_Team) Main.gridModel.schedule.getEventTeams().get(Integer.valueOf(etl.getNumber())));
                int game_number = etl.getEventNumber();
                int eventteam_number = etl.getNumber();
                // Team numbers game + 2 and game + 3 get no partner. For the others the partner is
                // the other number of the pair, even n giving n - 1 and odd n giving n + 1, so 102
                // pairs with 101.
                if (eventteam_number != game_number+2
                        && eventteam_number != game_number+3) {
                    // link "other side" line
                    Event_Team_Line other_side_line;
                    int other_side_number = (eventteam_number % 2 == 0 ? eventteam_number - 1 : eventteam_number + 1);
                    other_side_line = null;
                    // The partner is searched in the slot this line fills: latest in the first
                    // line, last number in the second, opener in the third. Only a partner already
                    // stored is found; when it arrives later, its own lookup links both.
                    if (etl.isLatest()) {
                        other_side_line = (Event_Team_Line) lines.getFirstLine(etl.getSportsbookId(),
                                other_side_number,
                                etl.getLineType(),
                                false,
                                etl.isML(),
                                etl.isTeamTotal(),
                                false);
                    } else if (etl.isLastNumber()) {
                        other_side_line = (Event_Team_Line) lines.getSecondLine(etl.getSportsbookId(),
                                other_side_number,
                                etl.getLineType(),
                                false,
                                etl.isML(),
                                etl.isTeamTotal(),
                                false);
                    } else if (etl.isOpener()) {
                        other_side_line = (Event_Team_Line) lines.getThirdLine(etl.getSportsbookId(),
                                other_side_number,
                                etl.getLineType(),
                                false,
                                etl.isML(),
                                etl.isTeamTotal(),
                                false);
                    }
                    if (other_side_line != null) {
                        etl.other_side = other_side_line;
                        other_side_line.other_side = etl;
                    }
                }
                lines.addEventTeamLine(etl);
            } else if (line instanceof Prop_Event_Item_Line) {
                Prop_Event_Item_Line peil = (Prop_Event_Item_Line) line;
                peil.initDisplay();
                peil.setPropItem((Prop_Item) Main.gridModel.schedule.getPropItems().get(Integer.valueOf(peil.getNumber())));
                // Prop item lines get the same TEAM_TOTAL handling and partner linking as team
                // lines, with a final lookup argument of true; here the team-total flag is also
                // cleared for other line types.
                if (peil.getLineType() == Line_Type.TEAM_TOTAL) {
                    peil.setLineType(Line_Type.GAME);
                    peil.setTeamTotal(true);
                } else {
                    peil.setTeamTotal(false);
                }
                int prop_number = peil.getPropNumber();
                int propitem_number = peil.getNumber();
                if (propitem_number != prop_number + 2
                        && propitem_number != prop_number + 3) {
                    // link "other side" line
                    Prop_Event_Item_Line other_side_line;
                    int other_side_number = (propitem_number % 2 == 0 ? propitem_number - 1 : propitem_number + 1);
                    other_side_line = null;
                    if (peil.isLatest()) {
                        other_side_line = (Prop_Event_Item_Line) lines.getFirstLine(peil.getSportsbookId(),
                                other_side_number,
                                peil.getLineType(),
                                false,
                                peil.isML(),
                                peil.isTeamTotal(),
                                true);
                    } else if (peil.isLastNumber()) {
                        other_side_line = (Prop_Event_Item_Line) lines.getSecondLine(peil.getSportsbookId(),
                                other_side_number,
                                peil.getLineType(),
                                false,
                                peil.isML(),
                                peil.isTeamTotal(),
                                true);
                    } else if (peil.isOpener()) {
                        other_side_line = (Prop_Event_Item_Line) lines.getThirdLine(peil.getSportsbookId(),
                                other_side_number,
                                peil.getLineType(),
                                false,
                                peil.isML(),
                                peil.isTeamTotal(),
                                true);
                    }
                    if (other_side_line != null) {
                        peil.other_side = other_side_line;
                        other_side_line.other_side = peil;
                    }
                }
                lines.addPropEventItemLine(peil);
            } else if (line instanceof Prop_Item_Line) {
                Prop_Item_Line pitl = (Prop_Item_Line) line;
                pitl.initDisplay();
                lines.addPropItemLine(pitl);
            }
        }
        // request next set of sportsbooks
        if (sportsbookIndex < sportsbookIds.length) {
            SportFrame.refreshWindows();
            SportFrame.repaintAllWindows();
            sportsbookBatch = 0;
            requestNextSportsbooks();
        } else {
            // All sportsbooks received
            if (!linesReceived) {
                Main.belbeRa.refresh();
                scheduleLoading = false;
                SportFrame.refreshWindows();
                SportFrame.repaintAllWindows();
            
                send("SEND_CHANGES\n");
                linesReceived = true; // Lines for all books are now received
                changesSentDate = new Date();
                if (ServerStatsFrame.current != null) {
                    ServerStatsFrame.current.refreshScheduleLabels();
                }
                if (AboutFrame.instance != null) {
                    AboutFrame.instance.updateScheduleLabels();
                }
                System.out.println(Utils.formatDateTime(changesSentDate) + ": LinesServer.process_data:  lines received for all books - checking middles");
                if (LoginFrame.loginCounterFrame != null) {
                    LoginFrame.loginCounterFrame.update();
                }
                // The read lock is held only while checking whether any middle alerts exist; the
                // highlight calls run after it is released.
                ReentrantReadWriteLock.ReadLock middleLock = Settings.middleLock.readLock();
                middleLock.lock();
                boolean hasNoMiddles;
                try {
                    hasNoMiddles = Main.settings.middleAlerts.isEmpty();
                } finally {
                    middleLock.unlock();
                }
                if (hasNoMiddles)  {
                    System.out.println(Utils.formatDateTime(new Date())
                            + ": LinesServer.process_data:  No middle values set");
                } else {
                    SportFrame.middle_alert_setup_frame.highlightTeamLines();
                    SportFrame.middle_alert_setup_frame.highlightAllLines();
                    System.out.println(Utils.formatDateTime(new Date())
                            + ": LinesServer.process_data:  done checking middles");
                }
            } else {
                SportFrame.refreshWindows();
                SportFrame.repaintAllWindows();
            }
        }
    }

    public void checkNewVersion() {
        // Raises version alerts in every open frame and shows the page or notice, but only when at
        // least one frame exists; when the version is current or unknown, alerts are hidden except
        // in test mode.
        if (latestVersion != null && Settings.appVersion.compareTo(latestVersion) < 0) {
            if (!Main.sportFrames.isEmpty()) {
                for (SportFrame f : (ArrayList<SportFrame>) Main.sportFrames) {
                    f.showVersionAlert("New version " + latestVersion + " available");
                }
                if (Main.remoteLaunch) {
                    showNewVersionPage();
                } else {
                    showUpdateNotice();
                }
            }
        } else if (!Main.testMode) {
            for (SportFrame f : (ArrayList<SportFrame>) Main.sportFrames) {
                f.hideVersionAlert();
            }
        }
    }

    public void showNewVersionPage() {
        // Shows an HTML notice in a 600 x 180 window asking for a restart to get latestVersion.
        String notice = "<link rel='stylesheet' type='text/css' href='http://server1.linesfeed.example/styles/SO/java.css' /><body>"
                + "<table cellSpacing=\"1\" cellPadding=\"2\" align=\"center\" border=\"0\" style=\"width: 400px\" class=\"Lhead2\">"
                + "<tr><td class='Ltitle'><strong>" + Utils.formatDateTime12(new Date()) + "</strong></td></tr>"
                + "<tr><td class='Ldata'><b><br/>There is a new version available (" + latestVersion + "). You currently have (" + Settings.appVersion + ").<br/><br/>"
                + "Please restart DBS4 to get this latest version so you can take advantage of the latest features and bug fixes." + "</b><br/>"
                + "</td></tr></table></body>";
        showNoticeWindow(notice, "New version available (" + latestVersion + ")", 600, 180, true);
    }

    public void showUpdateNotice() {
        showUpdateDialog(false);
    }

    public void showUpdateDialog(boolean remote) {
        // With remote true the text says the program will close and is shown in an ExitDialog over
        // the login frame; otherwise a 700 x 300 notices window shows it.
        String notice = "<link rel='stylesheet' type='text/css' href='http://server1.linesfeed.example/styles/SO/java.css' /><body>"
            + "<table cellSpacing=\"1\" cellPadding=\"2\" align=\"center\" border=\"0\" style=\"width: 400px\" class=\"Lhead2\">"
                + "<tr><td class='Ltitle'><strong>" + Utils.formatDateTime12(new Date()) + "</strong></td></tr>"
                + "<tr><td class='Ldata'><b><br/>There is a new version available (" + latestVersion + "). You currently have (" + Settings.appVersion + ").<br/><br/>"
                + "Please download the latest version of DBS4 from:<br/><br/>"
                + "&nbsp;&nbsp;&nbsp;<a href=\"http://www.linesfeed.example/dbs4/update/\">http://www.linesfeed.example/dbs4/update/</a><br/><br/>"
                + "to take advantage of the latest features and bug fixes."
                + (remote ? "<br/><br/>DBS4 will now close so the installation can complete." : 
                    "<br/><br/>Before installing the new version, please make sure to close DBS4 so the installation can complete.")
                + "</b><br/></td></tr>"
                + "</table></body>";
        if (remote) {
            ExitDialog.showNotice(Main.loginFrame, notice);
        } else {
            showNoticeWindow(notice, "New version available (" + latestVersion + ")", 700, 300, true);
        }
    }

    /**
     * A parser for the server's XML messages that reads no external entity or DTD they name.
     */
    public static DocumentBuilder newDocumentBuilder() throws ParserConfigurationException {
        // Each call builds a new factory, and every XML document this class parses goes through
        // here; setFeature throws ParserConfigurationException when the parser does not recognise
        // a feature name.
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
        factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        return factory.newDocumentBuilder();
    }

    public static void processChanges(String changes_xml) {
        // Applies a changes document to the live schedule through ChangesScanner; errors are
        // printed together with the XML that failed.
        try {
            // keep only the first header and the last <Changes> block
            int i = changes_xml.indexOf("<Changes>");
            if (i >= 0) {
                // i2 is counted from i + 1, so i2 + i + 1 is the second block's position. Example:
                // H<Changes>A</Changes><Changes>B</Changes> becomes H<Changes>B</Changes>; a
                // single block is left untouched.
                int i2 = changes_xml.substring(i + 1).indexOf("<Changes>");
                if (i2 > 0) {
                    String before = changes_xml.substring(0, i);
                    changes_xml = changes_xml.substring(i2 + i + 1);
                    int i3 = changes_xml.substring(1).indexOf("<Changes>");
                    while (i3 > 0) {
                        changes_xml = changes_xml.substring(i3 + 1);
                        i3 = changes_xml.substring(1).indexOf("<Changes>");
                    }
                    changes_xml = before + changes_xml;
                }
            }
            Document document = newDocumentBuilder().parse(
                    new InputSource(new ByteArrayInputStream(
                    changes_xml.getBytes("UTF-8"))));

            ChangesScanner changes_scanner = new ChangesScanner(document);
            changes_scanner.setSchedule(Main.gridModel.schedule);
            changes_scanner.parseDocument();
        } catch (Exception e) {
            System.out.println("LinesServer.process_changes:  ("
                    + e + ")\nchanges_xml >>>\n" + changes_xml + "\n<<<");
            e.printStackTrace();
        }
    }

    public static void processLeagueColors(String changes_xml) {
        // Parses league color XML and hands it to LeagueColorLoader; errors are printed with the
        // XML.
        try {
            Document document = newDocumentBuilder().parse(
                    new InputSource(new ByteArrayInputStream(
                    changes_xml.getBytes("UTF-8"))));
            LeagueColorLoader loader = new LeagueColorLoader(document);
            loader.load();
        } catch (Exception e) {
            System.out.println("LinesServer.process_league_colors:  ("
                    + e + ")\nchanges_xml >>>\n" + changes_xml + "\n<<<");
            e.printStackTrace();
        }
    }

    public static void processLineHistory(String changes_xml) {
        // Builds the line-history page: ChangesScanner collects team, prop and total lines, each
        // list is reordered by the one-second rule, and the lines become HTML rows grouped by
        // sportsbook, with totals rows after each book. The page goes to a file opened in the
        // browser, or to a notice window for a single sportsbook.
        try {
            Document document = newDocumentBuilder().parse(
                    new InputSource(new ByteArrayInputStream(
                    changes_xml.getBytes("UTF-8"))));
            // No schedule is set on this scanner; only its collected line lists are read.
            ChangesScanner cs = new ChangesScanner(document);
            cs.parseDocument();
            ArrayList<Event_Team_Line> teamLines = new ArrayList<>();
            ArrayList<Prop_Item_Line> propLines = new ArrayList<>();
            ArrayList<Event_Line> eventLines = new ArrayList<>();

            // a line stamped one second before the previous, higher-numbered line is moved ahead of it
            int i = 0;
            // teamLines grows by one per pass, so its size equals i and get(i - 1) is its last
            // element. Example: after (102 at t + 1 s), a line (101 at t) is inserted before it,
            // giving [101, 102]; if the two before were (101 at t + 1 s) and (102 at t + 1 s), the
            // new line is appended instead.
            for (Event_Team_Line etl : (ArrayList<Event_Team_Line>) cs.eventTeamLines) {
                if (i > 0) {
                    Event_Team_Line etlPrev = teamLines.get(i - 1);
                    if (etlPrev.getNumber() > etl.getNumber()
                            && etlPrev.getTimeStamp().getTime() - 1000 == etl.getTimeStamp().getTime()) {
                        if (i > 1) {
                            Event_Team_Line etlPrev2 = teamLines.get(i - 2);
                            if (etlPrev.getNumber() > etlPrev2.getNumber()
                                    && etlPrev.getTimeStamp().getTime() == etlPrev2.getTimeStamp().getTime()) {
                                teamLines.add(etl);
                            } else {
                                teamLines.add(i-1, etl);
                            }
                        } else {
                            teamLines.add(i-1, etl);
                        }
                    } else {
                        teamLines.add(etl);
                    }
                } else {
                    teamLines.add(etl);
                }
                i++;
            }

            i = 0;
            for (Prop_Item_Line pil : (ArrayList<Prop_Item_Line>) cs.propItemLines) {
                if (i > 0) {
                    Prop_Item_Line pilPrev = propLines.get(i - 1);
                    if (pilPrev.getNumber() > pil.getNumber()
                            && pilPrev.getTimeStamp().getTime() - 1000 == pil.getTimeStamp().getTime()) {
                        if (i > 1) {
                            Prop_Item_Line pilPrev2 = propLines.get(i - 2);
                            if (pilPrev.getNumber() > pilPrev2.getNumber()
                                    && pilPrev.getTimeStamp().getTime() == pilPrev2.getTimeStamp().getTime()) {
                                propLines.add(pil);
                            } else {
                                propLines.add(i-1, pil);
                            }
                        } else {
                            propLines.add(i-1, pil);
                        }
                    } else {
                        propLines.add(pil);
                    }
                } else {
                    propLines.add(pil);
                }
                i++;
            }
            i = 0;
            for (Event_Line el : (ArrayList<Event_Line>) cs.eventLines) {
                if (i > 0) {
                    Event_Line elPrev = eventLines.get(i - 1);
                    if (elPrev.getNumber() > el.getNumber()
                            && elPrev.getTimeStamp().getTime() - 1000 == el.getTimeStamp().getTime()) {
                        if (i > 1) {
                            Event_Line elPrev2 = eventLines.get(i - 2);
                            if (elPrev.getNumber() > elPrev2.getNumber()
                                    && elPrev.getTimeStamp().getTime() == elPrev2.getTimeStamp().getTime()) {
                                eventLines.add(el);
                            } else {
                                eventLines.add(i-1, el);
                            }
                        } else {
                            eventLines.add(i-1, el);
                        }
                    } else {
                        eventLines.add(el);
                    }
                } else {
                    eventLines.add(el);
                }
                i++;
            }
            Iterator etlIt = teamLines.iterator();
            Iterator pilIt = propLines.iterator();
            Iterator elIt = eventLines.iterator();
            Event_Team_Line etl = null;
            Prop_Item_Line pil = null;
            Event_Line el = null;

            StringBuffer buf = new StringBuffer();
            boolean firstTeam = true;
            boolean firstProp = true;
            boolean firstEvent = true;
            boolean tableOpen = false;
            // singleSportsbook is the schedule's Sportsbook for lineHistorySportsbook.index, or
            // null for the all-books view; it picks the stylesheet and the output target below.
            Sportsbook singleSportsbook = lineHistorySportsbook == null ? null :
                    (Sportsbook) Main.gridModel.schedule.getSportsbooks().get(Integer.valueOf(lineHistorySportsbook.index));
            boolean pendingLine = false;

            buf.append("<html>");
            buf.append("<head>");
            buf.append(Utils.buildStylesheetLink(Main.systemId, singleSportsbook == null ? "web2" : "java"));
            buf.append("</head>");
            buf.append("<body>");
            // Defaults used when no team line exists; the first team line replaces them.
            int sportType = 1;
            int game_number = 0;
            int column_count = 2;
            boolean done = false;
            int previous_sportsbook_id = 0;
            Schedule schedule;
            if (currentArchiveIndex == 0) {
                schedule = Main.gridModel.schedule;
            } else {
                schedule = ScheduleRegistry.get(currentArchiveIndex).schedule;
            }

            // team lines
            while (!done) {
                if (!etlIt.hasNext()) {
                    done = true;
                    if (!pendingLine) {
                        break;
                    }
                }
                if (!pendingLine) {
                    etl = (Event_Team_Line) etlIt.next();
                }
                if (firstTeam) {
                    firstTeam = false;
                    // The first team line names the event: its team gives the game number, and the
                    // teams numbered game and game + 1 head the columns. Sport id 5 adds a third
                    // Draw column.
                    int eTL_number = etl.getNumber();
                    game_number = ((Event_Team) schedule.getEventTeams().get(eTL_number)).getEventNumber();
                    Event event = (Event) schedule.getEvents().get(game_number);
                    sportType = event.getSportId();
                    event.getLeagueId();
                    if (sportType == 5) {
                        column_count = 3;
                    }
                    Event_Team eT1 = (Event_Team) schedule.getEventTeams().get(game_number);
                    Event_Team eT2 = (Event_Team) schedule.getEventTeams().get(game_number + 1);
                    if (!tableOpen) {
                        tableOpen = true;
                        // The table width grows by 120 per column beyond two: 440 for two columns,
                        // 560 for three.
                        buf.append("<table border=\"0\" width=\"").append(440 + (column_count-2)*120).append("\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\">");
                    }
                    buf.append("  <tr><th colspan=\"" + (column_count+1) + "\" class=\"Ctitle\">" + eT1.getNumber() + " " + eT1.getName() + " @ " + eT2.getNumber() + " " + eT2.getName() + "</th></tr>");
                    buf.append("  <tr><th colspan=\"" + (column_count+1) + "\" class=\"Ctitle\">" + String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM%1$tp", event.getStartTime()) + "</th></tr>");
                    buf.append("<tr><th width=\"166\" class=\"Chead1\">Time</th><th width=\"103\" class=\"Chead1\">");
                    buf.append(eT1.getName());
                    buf.append("</th><th width=\"109\" class=\"Chead1\">");
                    buf.append(eT2.getName());
                    buf.append("</th>");
                    if (column_count == 3) {
                        buf.append("<th width=\"109\" class=\"Chead1\">Draw</th>");
                    }
                    buf.append("</tr>");
                }
                // In the all-books view, lines of books missing from the schedule are skipped, and
                // a change of book at a row start closes the previous book with its totals rows
                // before printing the new book's name.
                if (singleSportsbook == null) {
                    int sportsbook_id = etl.getSportsbookId();
                    Sportsbook sportsbook_model = (Sportsbook) schedule.getSportsbooks().get(sportsbook_id);
                    if (sportsbook_model == null) {
                        pendingLine = false;
                        continue;
                    }
                    if (sportsbook_id != previous_sportsbook_id) {
                        if (previous_sportsbook_id != 0) {
                            el = appendTotalsRows(previous_sportsbook_id, elIt, el, buf, column_count);
                        }
                        previous_sportsbook_id = sportsbook_id;
                        String s = sportsbook_model.getName();
                        buf.append("  <tr><th colspan=\"").append(column_count+1).append("\" class=\"Chead2\">").append(s).append("</th></tr>");
                    }
                }
                buf.append("<tr>")
                        .append("<td class=\"Ldata\">").append(String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM:%1$tS%1$tp", new Date(etl.getTimeStamp().getTime()))).append("</td>");
                for (int i3 = 0; i3 < column_count; ++i3) {
                    buf.append("<td class=\"Ldata\">");
                    // Column i3 belongs to team number game_number + i3.
                    if (etl.getNumber() == game_number+i3) {
                        // Price text: the line's display string if set; a money line as -n or +n,
                        // with 0 printing nothing; a team total as points, o and over money, plus
                        // /u and under money when nonzero; otherwise points and odds formatted
                        // together.
                        int odds = etl.getMoney();
                        if (etl.getDisplay() != null) {
                            buf.append(etl.getDisplay());
                        } else if (etl.isML()) {
                            if (odds < 0) {
                                buf.append(odds);
                            } else if (odds > 0) {
                                buf.append("+").append(odds);
                            }
                        } else if (etl.isTeamTotal()) {
                            buf.append(Line.formatPointsFraction(etl.getPoints())).append(" o")
                                    .append(DisplayLines.withPlusSign("" + etl.getMoney()));
                            if (etl.getUnderMoney() != 0) {
                                buf.append("/u").append(DisplayLines.withPlusSign("" + etl.getUnderMoney()));
                            }
                        } else {
                            buf.append(DisplayLines.formatOddsWithLine(etl.getPoints(), odds, 0));
                        }
                        buf.append("</td>");
                        pendingLine = false;
                    } else {
                        buf.append("&nbsp;</td>");
                        // In a three-column table a line numbered game + 3 or higher fits no
                        // column, so it is dropped rather than carried to the next row.
                        if (column_count == 3 && etl.getNumber() >= game_number+3) {
                            pendingLine = false;
                        } else {
                            pendingLine = true;
                        }
                    }
                    // After a printed line the next one is fetched and tried against the next
                    // column; when none is left, the row is padded with blanks and the team
                    // section ends.
                    if (!pendingLine) {
                        if (!etlIt.hasNext()) {
                            done = true;
                            for (int n = i3+1; n < column_count; ++n) {
                                buf.append("<td class=\"Ldata\">&nbsp;</td>");
                            }
                            buf.append("</tr>");
                            break;
                        }
                        etl = (Event_Team_Line) etlIt.next();
                        pendingLine = true;
                    }
                }
                if (!done) {
                    buf.append("</tr>");
                }
            }
            // The last book's totals rows follow its team rows.
            if (previous_sportsbook_id != 0) {
                el = appendTotalsRows(previous_sportsbook_id, elIt, el, buf, column_count);
            }

            // prop lines
            boolean pilFirst = true;
            // Prop lines use two columns, odd item numbers on the left and even on the right, and
            // pendingProp carries an unprinted line to the next row as pendingLine does above.
            int previous_prop_sportsbook_id = 0;
            boolean pendingProp = false;
            boolean propDone = false;
            while (!propDone) {
                if (!pilIt.hasNext()) {
                    propDone = true;
                    if (!pendingProp) {
                        break;
                    }
                }
                if (!pendingProp) {
                    pil = (Prop_Item_Line) pilIt.next();
                }
                if (firstProp) {
                    firstProp = false;
                    // Item numbers pair odd then even, so item 204 gives the pair 203 and 204,
                    // whose names head the columns.
                    int pil_number = pil.getNumber();
                    int prop_number = ((Prop_Item) schedule.getPropItems().get(pil_number)).getPropNumber();
                    int event_number = ((Prop) schedule.getProps().get(prop_number)).getEventNumber();
                    Event event = (Event) schedule.getEvents().get(event_number);
                    int propNumber1 = (pil_number % 2 == 0 ? pil_number-1 : pil_number);
                    Prop_Item pI1 = (Prop_Item) schedule.getPropItems().get(propNumber1);
                    Prop_Item pI2 = (Prop_Item) schedule.getPropItems().get(propNumber1+1);
                    if (!tableOpen) {
                        tableOpen = true;
                        buf.append("<table border=\"0\" width=\"").append(440 + (column_count-2)*120).append("\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\">");
                    }
                    buf.append("  <tr><th colspan=\"3\" class=\"Ctitle\">").append(pI1.getNumber()).append(" ").append(pI1.getName()).append(" @ ").append(pI2.getNumber()).append(" ").append(pI2.getName()).append("</th></tr>")
                            .append("  <tr><th colspan=\"3\" class=\"Ctitle\">").append(String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM%1$tp", event.getStartTime())).append("</th></tr>")
                            .append("<tr><th width=\"166\" class=\"Chead1\">Time</th><th width=\"103\" class=\"Chead1\">").append(pI1.getName()).append("</th><th width=\"109\" class=\"Chead1\">").append(pI2.getName()).append("</th></tr>");
                }
                if (singleSportsbook == null) {
                    int sportsbook_id = pil.getSportsbookId();
                    Sportsbook sportsbook_model = (Sportsbook) schedule.getSportsbooks().get(sportsbook_id);
                    if (sportsbook_model == null) {
                        pendingProp = false;
                        continue;
                    }
                    if (sportsbook_id != previous_prop_sportsbook_id) {
                        if (previous_prop_sportsbook_id != 0) {
                            el = appendTotalsRows(previous_prop_sportsbook_id, elIt, el, buf, column_count);
                        }
                        previous_prop_sportsbook_id = sportsbook_id;
                        String s = sportsbook_model.getName();
                        buf.append("  <tr><th colspan=\"3\" class=\"Chead2\">" + s + "</th></tr>");
                    }
                }
                // pilFirst holds the previous row's money-line flag, so a Spreads heading appears
                // before the first non-money-line row and again after any money-line row.
                if (pilFirst && !pil.isML()) {
                    buf.append("<tr><th colspan=\"").append(column_count+1).append("\" class=\"Chead1\">Spreads</th></tr>");
                }
                buf.append("<tr>")
                        .append("<td class=\"Ldata\">").append(String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM:%1$tS%1$tp", new Date(pil.getTimeStamp().getTime()))).append("</td>")
                        .append("<td class=\"Ldata\">");
                // An odd line fills the left cell and the next line is fetched; an even one fills
                // the right cell of the same row, while another odd one leaves the right cell
                // blank and starts the next row. With no next line the row is closed and the prop
                // section ends.
                if (pil.getNumber() % 2 == 1) {
                    int number1 = pil.getMoney();
                    int underMoney1 = pil.getUnderMoney();
                    if (pil.getDisplay() != null) {
                        buf.append(pil.getDisplay());
                    } else if (pil.isML()) {
                        buf.append(number1 < 0 ? (Object) Integer.valueOf(number1) : (Object) ("+" + number1));
                    } else if (underMoney1 == 0) {
                        buf.append(DisplayLines.formatOddsWithLine(pil.getPoints(), number1, 0));
                    } else {
                        buf.append(DisplayLines.formatHandicap(pil.getPoints(), number1, underMoney1));
                    }
                    buf.append("</td>");
                    if (!pilIt.hasNext()) {
                        buf.append("<td class=\"Ldata\">&nbsp;</td></tr>");
                        break;
                    }
                    pil = (Prop_Item_Line) pilIt.next();
                } else {
                    buf.append("&nbsp;</td>");
                }
                buf.append("<td class=\"Ldata\">");
                if (pil.getNumber() % 2 == 0) {
                    int number2 = pil.getMoney();
                    int underMoney2 = pil.getUnderMoney();
                    if (pil.getDisplay() != null) {
                        buf.append(pil.getDisplay());
                    } else if (pil.isML()) {
                        buf.append(number2 < 0 ? (Object) Integer.valueOf(number2) : (Object) ("+" + number2));
                    } else if (underMoney2 == 0) {
                        buf.append(DisplayLines.formatOddsWithLine(pil.getPoints(), number2, 0));
                    } else {
                        buf.append(DisplayLines.formatHandicap(pil.getPoints(), number2, underMoney2));
                    }
                    buf.append("</td>");
                    pendingProp = false;
                } else {
                    buf.append("&nbsp;</td>");
                    pendingProp = true;
                }
                buf.append("</tr>");
                pilFirst = pil.isML();
            }
            if (previous_prop_sportsbook_id != 0) {
                appendTotalsRows(previous_prop_sportsbook_id, elIt, el, buf, column_count);
            }

            // totals for a single sportsbook
            if (singleSportsbook != null) {
                // For a single sportsbook the book-change handling above is skipped, so
                // appendTotalsRows() never ran and every total line is rendered here after the
                // team and prop rows.
                while (elIt.hasNext()) {
                    if (firstEvent) {
                        firstEvent = false;
                        if (!tableOpen) {
                            tableOpen = true;
                            buf.append("<table border=\"0\" width=\"").append(440 + (column_count-2)*120).append("\" cellspacing=\"1\" cellpadding=\"3\" bgcolor=\"#000000\">")
                                    .append("<table border=\"0\" width=\"").append(440 + (column_count-2)*120).append("\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\">");
                        }
                        buf.append("<tr><th class=\"Chead1\">Time</th><th colspan=\"").append(column_count).append("\" class=\"Chead1\">Totals</th></tr>");
                    }
                    Event_Line el1 = (Event_Line) elIt.next();
                    int sportsbook_id = el1.getSportsbookId();
                    if ((Sportsbook) schedule.getSportsbooks().get(sportsbook_id) == null) {
                        continue;
                    }
                    buf.append("<tr>")
                            .append("<td class=\"Ldata\">").append(String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM:%1$tS%1$tp", new Date(el1.getTimeStamp().getTime()))).append("</td>")
                            .append("<td colspan=\"").append(column_count).append("\" class=\"Ldata\">");
                    float points = el1.getPoints();
                    int overMoney = el1.getOverMoney();
                    int underMoney = el1.getUnderMoney();
                    // A total is printed only when points, over money and under money are all
                    // nonzero, and the money pair is added unless both sides are -110; the first
                    // character of the formatted points is dropped.
                    if (overMoney != 0 && underMoney != 0 && points != 0.0f) {
                        buf.append(DisplayLines.formatOdds(points).substring(1));
                        if (overMoney != -110 || underMoney != -110) {
                            buf.append(" Over ").append(overMoney > 0 ? "+" : "").append(overMoney).append(" Under ").append(underMoney > 0 ? "+" : "").append(underMoney);
                        }
                    }
                    buf.append("</td>").append("</tr>");
                }
            }
            // When no section opened, the page says No line history instead of closing a table.
            if (firstTeam && firstProp && firstEvent) {
                buf.append("No line history</body></html>");
            } else {
                buf.append("</table></body></html>");
            }
            if (Main.testMode) {
                System.out.println(buf.toString());
            }
            String title = singleSportsbook == null ? "All Sportsbooks" : lineHistorySportsbook.getLongLabel(sportType);
            // The all-books page is written to line_history.html in the data directory with
            // Line.HALF written as &frac12; and opened in the browser; a single book goes to a 550
            // x 500 notice window.
            if (singleSportsbook == null) {
                String fileName = Utils.dataDirectory + "line_history.html";
                FileUtils.writeFile(fileName, buf.toString().replaceAll("" + Line.HALF, "&frac12;"), false);
                BrowserLauncher.openURL(fileName);
            } else {
                showNoticeWindow(buf.toString(), "Line history - " + title, 550, 500, true);
            }
        } catch (Exception e) {
            System.out.println("LinesServer.process_line_history:  Exception ("
                    + e + ")\nchanges_xml >>>\n" + changes_xml + "\n<<<");
            e.printStackTrace();
        }
        // Reset after success or failure, so the next history request reads the live schedule
        // unless the index is set again.
        currentArchiveIndex = 0;
    }

    private static Event_Line appendTotalsRows(int previous_sportsbook_id, Iterator elIt, Event_Line el, StringBuffer buf, int column_count) {
        // Prints one sportsbook's totals rows from the event-line iterator shared across calls and
        // returns the line it stopped on, so the next call resumes there. Lower-numbered books are
        // skipped and the walk stops at the first higher one, so lines must come in ascending book
        // order. With books 3, 3, 5, 8: a call for 3 prints two rows and returns the book-5 line;
        // a call for 8 skips 5 and prints 8.
        boolean first_event = true;
        for (;el == null || el.getSportsbookId() <= previous_sportsbook_id;
                el = (Event_Line) elIt.next()) {
            // el is null on the first call; the first line is fetched here, or the loop ends when
            // there is none.
            if (el == null) {
                if (elIt.hasNext()) {
                    el = (Event_Line) elIt.next();
                } else break;
            }
            // A one-pixel separator row opens each call's output, even when no line of that book
            // follows.
            if (first_event) {
                first_event = false;
                buf.append("<tr style=\"padding:0px;\" height=\"1\"><td class=\"Chead2\" style=\"padding:0px;\" colspan=\"").append(column_count+1).append("\" height=\"1\"><spacer height=\"1\" type=\"block\"></td></tr>");
            }
            if (el.getSportsbookId() == previous_sportsbook_id) {
                buf.append("<tr>")
                        .append("<td class=\"Ldata\">").append(String.format("%1$tm/%1$td/%1$ty %1$tI:%1$tM:%1$tS%1$tp", new Date(el.getTimeStamp().getTime()))).append("</td>")
                        .append("<td colspan=\"").append(column_count).append("\" class=\"Ldata\">");
                float points = el.getPoints();
                int overMoney = el.getOverMoney();
                int underMoney = el.getUnderMoney();
                if (overMoney != 0 && underMoney != 0 && points != 0.0f) {
                    String pointsText = DisplayLines.formatOdds(points).substring(1);
                    buf.append(pointsText);
                    if (overMoney != -110 || underMoney != -110) {
                        buf.append(" Over ").append(overMoney > 0 ? "+" : "").append(overMoney);
                        buf.append(" Under ").append(underMoney > 0 ? "+" : "").append(underMoney);
                    }
                }
                buf.append("</td>").append("</tr>");
            }
            // Stops at the end of the iterator instead of calling next(), leaving the last line in
            // el.
            if (elIt.hasNext() == false) {
                break;
            }
        }
        return el;
    }

    public static void processSteamPlays(String steam_plays_xml) {
        // Parses steam or system play XML and passes the plays to the daily panel when the notice
        // is both daily and checked, otherwise to the notice's play list.
        try {
            Document document = newDocumentBuilder().parse(
                    new InputSource(new ByteArrayInputStream(
                    steam_plays_xml.getBytes("UTF-8"))));
            ChangesScanner scanner = new ChangesScanner(document);
            scanner.parseDocument();
            if (SportFrame.steamPlayNotice.daily && SportFrame.steamPlayNotice.check) {
                DailySystemPlayPanel.update(scanner.steamPlays);
            } else {
                SportFrame.steamPlayNotice.showPlays(scanner.steamPlays);
            }
        } catch (Exception e) {
            System.out.println("LinesServer.process_steam_plays:  Exception ("
                    + e + ")\nchanges_xml >>>\n" + steam_plays_xml + "\n<<<");
            e.printStackTrace();
        }
    }

    public void processDetails(String details, boolean text) {
        // Shows a details, lineups or umpires body according to detailsTitle. Example:
        // 4512,W|Weather gives game 4512, type W and title Weather; a prefix without a comma is
        // read as a game number with type J. A LINK: body opens a browser instead.
        NoticesCallback notice;
        boolean useKingfisher = true;
        // detailsTitle is overwritten with the part after the bar, so each call consumes the title
        // it was given.
        int n = detailsTitle.indexOf('|');
        String prefix = detailsTitle.substring(0, n);
        detailsTitle = detailsTitle.substring(n + 1);
        char type;
        int game_number;

        n = prefix.indexOf(',');
        if (n < 0) {
            game_number = Utils.parseIntSafe(prefix);
            type = 'J';
        } else {
            game_number = Utils.parseIntSafe(prefix.substring(0, n));
            type = prefix.charAt(n+1);
        }

        if (details.toUpperCase().startsWith("LINK:")) {
            String linkString = details.substring(5).trim().replaceAll("\n", "");
            System.out.println("Launching browser for (" + linkString + ")");
            // Type H opens a browser window on the link, W a sized window titled from
            // detailsTitle, and other types the external browser.
            switch (type) {
                case 'H':
                    SwingBrowserWindow.openWindow(Main.systemName+" browser", linkString, Main.systemId);
                    break;
                case 'W':
                    SwingBrowserWindow.showWindow(Main.systemName+" browser", detailsTitle, linkString, Main.systemId, prefix, 550, 750);
                    break;
                default:
                    BrowserLauncher.openURL(linkString);
                    break;
            }
            return;
        }

        // Each type opens a notices window whose size depends on the type; lineups and umpires
        // first check that the game exists in the live schedule.
        switch (type) {
            case 'D':
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(767, 411);
                notice.setEnabledState(true);
                break;
            case 'J':
            case 'I':
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(905, 600);
                notice.setEnabledState(true);
                break;
            case 'B':
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(900, 600);
                notice.setEnabledState(true);
                break;
            case 'L': // Lineups
            case 'H': { // H2H
                // With text true the body is shown at a size set by the league; otherwise the
                // lineups panel decides whether to alert, using the revised check when the title
                // contains Revised.
                Event event = (Event) Main.gridModel.schedule.getEvents().get(game_number);
                if (event != null) {
                    int leagueId = event.getLeagueId();
                    if (text) {
                        if (useKingfisher) {
                            notice = new NoticesFrame(detailsTitle, "text/html", details);
                        } else {
                            notice = new Notices(detailsTitle, "text/html", details);
                        }
                        notice.showText(prefix);
                        if (leagueId != 3 && leagueId != 4) {
                            notice.setDimensions(950, 400);
                        } else {
                            notice.setDimensions(500, 300);
                        }
                        notice.setEnabledState(true);
                        break;
                    }
                    int width = 950;
                    int height = 400;
                    if (leagueId == 3 || leagueId == 4) {
                        width = 500;
                        height = 300;
                    }
                    if (detailsTitle.contains("Revised")) {
                        SportFrame.setupSoundsAndAlertsFrame.lineups_panel.checkRevisedLineupsSound(game_number,
                                details, detailsTitle, width, height);
                    } else {
                        SportFrame.setupSoundsAndAlertsFrame.lineups_panel.checkLineupsSound(game_number,
                                details, detailsTitle, width, height);
                    }
                }
                break;
            }
            case 'G':
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(750, 645);
                notice.setEnabledState(true);
                break;
            case 'U': // Umpire details
                // As with lineups: text shows the body, otherwise the umpires panel decides
                // whether to alert; a game missing from the schedule shows nothing.
                if (Main.gridModel.schedule.getEvents().get(game_number) != null) {
                    if (text) {
                        if (useKingfisher) {
                            notice = new NoticesFrame(detailsTitle, "text/html", details);
                        } else {
                            notice = new Notices(detailsTitle, "text/html", details);
                        }
                        notice.showText(prefix);
                        notice.setDimensions(767, 411);
                        notice.setEnabledState(true);
                        break;
                    }
                    SportFrame.setupSoundsAndAlertsFrame.umpires_panel.checkSound(game_number,
                            details, detailsTitle, 767, 411);
                }
                break;
            case 'W':   // Weather
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(700, 750);
                notice.setEnabledState(true);
                break;
            default:
                if (useKingfisher) {
                    notice = new NoticesFrame(detailsTitle, "text/html", details);
                } else {
                    notice = new Notices(detailsTitle, "text/html", details);
                }
                notice.showText(prefix);
                notice.setDimensions(950, 400);
                notice.setEnabledState(true);
                break;
        }
    }

    public static void showTip(String message, String title) {
        // Tip windows are 820 wide on systems whose name contains MAC and 700 elsewhere, 200 high
        // in both cases.
        NoticesCallback notice = new NoticesFrame(title, "text/html", message);
        notice.showText("TIP");
        if (Utils.osNameUpper.contains("MAC")) {
            notice.setDimensions(820, 200);
        } else {
            notice.setDimensions(700, 200);
        }
        notice.refresh();
        notice.setEnabledState(true);
    }

    public static void showNoticeWindow(String message, String title, int width, int height, boolean kingfisher) {
        // kingfisher selects NoticesFrame over Notices; either is sized and enabled the same way.
        NoticesCallback notice;
        if (kingfisher) {
            notice = new NoticesFrame(title, "text/html", message);
        } else {
            notice = new Notices(title, "text/html", message);
        }
        notice.setDimensions(width, height);
        notice.setEnabledState(true);
    }

    public static void showNotice(String message, String title, boolean kingfisher) {
        // Every notice shown this way is 833 x 411.
        if (kingfisher) {
            showNoticeWindow(message, title, 833, 411, true);
        } else {
            showNoticeWindow(message, title, 833, 411, false);
        }
    }

    public static void showExtraData(String title, String text) {
        // Extra data windows are 767 x 411.
        showNoticeWindow(text, title, 767, 411, true);
    }

    public void queueMessage(String message, States state) {
        // Locking pendingMessages gives concurrent callers distinct slots; readLoop() sends the
        // entry once earlier entries are out and state is NORMAL. Writing slot 99 wraps
        // pendingTail to 0.
        synchronized (pendingMessages) {
            pendingMessages[pendingTail] = message;
            pendingStates[pendingTail] = state;
            if (++pendingTail == pendingStates.length) {
                pendingTail = 0;
            }
        }
    }

    public static String buildNoticeHtml(String sportsbookName, int gameNumber, String text, int width) {
        // Builds the HTML for a game notice: sportsbook Book and game 101 give the heading Book:
        // Game 101-102 under the current date and time, and width sets the table's pixel width.
        String noticeTitle = sportsbookName + ": Game " + gameNumber + "-" + (gameNumber + 1);
        Date today = new Date();
        String notice = Utils.buildJavaStylesheetLink(Main.systemId)
                + "<table cellSpacing=\"1\" cellPadding=\"2\" align=\"center\" border=\"0\" style=\"width: " + width + "px\" class=\"Lhead2\">" + "\n"
                + "<tr><td class='Ltitle'><strong>" + Utils.formatDateTime12(today) + "</strong></td></tr>" + "\n"
                + "<tr><td class='Lhead1'>" + noticeTitle + "</td></tr>" + "\n"
                + "<tr><td class='Ldata'>" + text + "</td></tr>" + "\n"
                + "</table>" + "\n";
        return notice;
    }

    /**
     * Kinds of notice. UNASSIGNED is declared first, so its ordinal is 0.
     */
    public enum NoticeType
    {
        UNASSIGNED,
        /**
         * Kind given to a notice whose first body line names no known kind; that line is kept in
         * the body and the notice is handled like CRITICAL.
         */
        UNKNOWN,
        SHOW_ALWAYS,
        CRITICAL,
        NOTIFICATIONS,
        FINAL_SCORE,
        HALFTIME_SCORE,
        HALFTIME_STATS,
        TIP
    }

    /**
     * States used by LinesServer. Ordinals follow declaration order, so inserting a constant shifts
     * every later ordinal.
     */
    public enum States {

        /**
         * The only state in which start tags and commands are recognised and queued requests are
         * sent.
         */
        NORMAL,
        /**
         * Set by sendLogin(); the first reply, whatever it says, moves out of it.
         */
        LOGIN,
        GET_SETTINGS,
        GET_SETTINGS_SYSTEM,
        /**
         * Entered only through scheduleState when a schedule start tag arrives.
         */
        GET_SCHEDULE,
        GET_SCHEDULE_NO_LINES,
        LOAD_ARCHIVE_SCHEDULE,
        GET_EXTRAS,
        GET_EXTRA_DATA,
        GET_CHANGES,
        GROUPS,
        EVENTS,
        GET_GROUPS,
        ADD_EVENTS,
        ADD_GROUPS,
        REORDER_GROUPS,
        PARSE_SCHEDULE,
        GET_SCORES,
        GET_MAX_SPORTSBOOKS_TO_GET,
        GET_NOTICE,
        GET_NOTICE_TITLE,
        GET_NOTICE_FOR_GAME,
        GET_LINE_HISTORY,
        GET_LINE_HISTORY_PROP,
        ARCHIVE_LINE_HISTORY,
        ARCHIVE_DETAILS,
        EVENTS_FOR_DATE,
        GET_STEAM_PLAY_POPUP,
        GET_STEAM_PLAYS,
        GET_SYSTEM_PLAY_POPUP,
        GET_SYSTEM_PLAYS,
        GET_DETAILS,
        GET_DETAILS_TITLE,
        GET_DETAILS_TEXT,
        GET_LINEUPS_TITLE,
        GET_LINEUPS_TEXT,
        GET_UMPIRES_TITLE,
        GET_UMPIRES_TEXT,
        GET_LEAGUE_COLORS,
        GET_STATS,
        GET_ARCHIVED_LINES,
        MY_COLUMN_DATA,
        TIME_SYNC,
        TIME_ZONE,
        LATEST_VERSION,
        DOWNLOAD_VERSION,
        SERVICE,
        /**
         * These three end the session with no retry once their text is complete.
         */
        EXPIRED,
        INVALID,
        INELIGIBLE,
        VERSION_UPDATES,
        TICKER_URLS,
        POINTERS,
        ALL_KEY_MOVES,
        EXPIRATION
    }
}
