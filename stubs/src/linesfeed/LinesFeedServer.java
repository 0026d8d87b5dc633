/*
 * Stand-in for the lines feed server, the TCP server that the client's zentavan.LinesServer and
 * zentavan.ServerInput talk to (the real one can't be had). It speaks the same protocol: the client
 * sends plain text lines; everything the server sends goes in blocks, each a 4-byte big-endian
 * compressed length, a 4-byte big-endian uncompressed length and one complete zlib stream.
 *
 * It works on its own data files (default folder stubs/data):
 *   accounts.txt                  user,password,expiry date (yyyy-MM-dd), one account a line
 *   default-profile.properties    the <Settings> profile a user gets at the first login
 *   settings-system.properties    the <SettingsSystem> text (entitlement flags off, display options too)
 *   schedule.xml                  sports, leagues, sportsbooks, groups, events with teams, props
 *                                 (${D0}, ${D1} ... stand for today, tomorrow ...)
 *   lines.txt                     the opening lines: spread|ml|total|prop book number ...
 *   ticker-urls.txt               the news ticker's RSS feeds, sent as <TickerURLs>
 *   profiles/<user>.properties    the profile each user last sent (written by the server)
 *   outbox/                       the e-mails clients ask it to send (<SendEmail>)
 *   archive.xml, archive-lines.txt  past dates: played games, finals, details, and their recorded lines
 * Operator commands typed on standard input (or given to command(String)) move lines, post
 * scores and send notices to every client that has asked for changes; each move is recorded.
 *
 * It also answers the plain HTTP requests to the program's fixed hosts (port 80; stubs/hosts maps
 * those names to this machine): server.php, the default settings and files under data/http/<host>/.
 * /notices.xml is an RSS feed of the notices it has sent; <TickerURLs> names it for the news ticker.
 *
 * Start:  java stubs/src/linesfeed/LinesFeedServer.java [port [data folder [http port]]]
 */
package linesfeed;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.SocketException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.TimeZone;
import java.util.TreeSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.Deflater;

public class LinesFeedServer {
    public static final int DEFAULT_PORT = 4451;
    /** The service level answered to every client: 1 = standard (the basic one). */
    public static final int SERVICE = 1;
    static final String[] NOTICE_KINDS = {"SHOW_ALWAYS", "CRITICAL", "NOTIFICATIONS", "FINAL_SCORE",
        "HALFTIME_SCORE", "HALF_TIME_STATS", "TIP"};

    final Path dataDir;
    public Path profilesDir;
    public Path outboxDir;
    /** Sent as <SettingsSystem> at every login; only a test may turn flags on. */
    public final Properties systemSettings = new Properties();
    String defaultProfile;
    String scheduleTemplate;
    /** league-colors.xml: the <LeagueColors> message sent after SEND_CHANGES (the schedule clears them). */
    final String leagueColors;
    final Map<String, String[]> accounts = new LinkedHashMap<>();
    final List<String> tickerUrls = new ArrayList<>();
    /** notes.txt: KIND|KEY|NAME|TEXT (INJURY by team number, TIP, EXTRA by "id,parent id"). */
    final List<String[]> notes = new ArrayList<>();
    /** Every notice sent (date, kind, text) and every steam play recorded (<Steam_Play> elements). */
    final List<String[]> noticeLog = new CopyOnWriteArrayList<>();
    final List<String> plays = new CopyOnWriteArrayList<>();
    /** The text of every notice sent, oldest first: the items of the ticker feed /notices.xml. */
    final List<String> noticeTexts = new CopyOnWriteArrayList<>();
    /** Current lines by key kind|book|lineType|number, in the order of lines.txt. */
    final Map<String, Line> lines = new LinkedHashMap<>();
    /** Every line as opened and after each move, oldest first. */
    public final List<Line> moves = new ArrayList<>();
    /** The opening lines, as loaded from lines.txt: the openers the client is sent with the current lines. */
    final Map<String, Line> openers = new LinkedHashMap<>();
    /** Current scores by event number: period, timer, status, away score, home score, time. */
    final Map<Integer, String[]> scores = new LinkedHashMap<>();
    final List<Session> sessions = new CopyOnWriteArrayList<>();
    ServerSocket serverSocket;
    com.sun.net.httpserver.HttpServer httpServer;
    volatile boolean stopped = false;

    /** One line of one sportsbook: a team's spread or money line, a game total or a prop item. */
    public static class Line {
        public String kind;      // spread, ml, total, prop
        public int book, number, event;
        public String lineType = "GAME";
        public float points;
        public int money, under;
        public String time;
        public boolean opener;

        Line copy() {
            Line l = new Line();
            l.kind = kind; l.book = book; l.number = number; l.event = event; l.lineType = lineType;
            l.points = points; l.money = money; l.under = under; l.time = time;
            return l;
        }

        String key() {
            return kind + "|" + book + "|" + lineType + "|" + number;
        }

        String xml(boolean latest) {
            String flags = " is_latest=\"" + latest + "\"" + (opener ? " is_opener=\"true\"" : "") + " time_stamp=\"" + time + "\"/>";
            switch (kind) {
                case "total":
                    return "<Event_Line sportsbook_id=\"" + book + "\" number=\"" + number + "\" line_type=\"" + lineType
                        + "\" points=\"" + points + "\" over_money=\"" + money + "\" under_money=\"" + under + "\"" + flags;
                case "prop":
                    return "<Prop_Item_Line sportsbook_id=\"" + book + "\" number=\"" + number + "\" prop_number=\"" + event
                        + "\" line_type=\"" + lineType + "\" points=\"" + points + "\" money=\"" + money + "\" ML=\"true\"" + flags;
                default:
                    return "<Event_Team_Line sportsbook_id=\"" + book + "\" number=\"" + number + "\" event_number=\"" + event
                        + "\" line_type=\"" + lineType + "\" points=\"" + points + "\" money=\"" + money
                        + "\" ML=\"" + kind.equals("ml") + "\"" + flags;
            }
        }
    }

    public LinesFeedServer(Path dataDir) throws IOException {
        this.dataDir = dataDir;
        profilesDir = dataDir.resolve("profiles");
        outboxDir = dataDir.resolve("outbox");
        for (String l : Files.readAllLines(dataDir.resolve("accounts.txt"), StandardCharsets.ISO_8859_1)) {
            String[] f = l.trim().split("\\s*,\\s*");
            if (f.length == 3 && !l.startsWith("#")) accounts.put(f[0], f);
        }
        defaultProfile = read(dataDir.resolve("default-profile.properties"));
        try (InputStream in = Files.newInputStream(dataDir.resolve("settings-system.properties"))) {
            systemSettings.load(in);
        }
        scheduleTemplate = read(dataDir.resolve("schedule.xml"));
        leagueColors = read(dataDir.resolve("league-colors.xml"));
        for (String l : Files.readAllLines(dataDir.resolve("ticker-urls.txt"), StandardCharsets.ISO_8859_1)) {
            if (!l.isBlank() && !l.startsWith("#")) tickerUrls.add(l.trim());
        }
        if (Files.exists(dataDir.resolve("notes.txt"))) {
            for (String l : Files.readAllLines(dataDir.resolve("notes.txt"), StandardCharsets.ISO_8859_1)) {
                if (!l.isBlank() && !l.startsWith("#")) notes.add(l.trim().split("\\|", 4));
            }
        }
        String now = now();
        for (String l : Files.readAllLines(dataDir.resolve("lines.txt"), StandardCharsets.ISO_8859_1)) {
            String[] f = l.trim().split("\\s+");
            if (f.length < 6 || f[0].startsWith("#")) continue;
            Line line = new Line();
            line.kind = f[0];
            line.book = Integer.parseInt(f[1]);
            line.number = Integer.parseInt(f[2]);
            line.lineType = f[3];
            line.points = Float.parseFloat(f[4]);
            line.money = Integer.parseInt(f[5]);
            line.under = f.length > 6 ? Integer.parseInt(f[6]) : 0;
            // a team's event is its odd number; a prop item names its prop in the 7th field
            line.event = line.kind.equals("prop") ? line.under : line.number - (line.number + 1) % 2;
            if (line.kind.equals("prop")) line.under = 0;
            line.time = now;
            lines.put(line.key(), line);
            moves.add(line.copy());
            openers.put(line.key(), line.copy());
            openers.get(line.key()).opener = true;
        }
        loadArchive();
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.ISO_8859_1);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Listens on the port (0 = any free port) and returns the port it listens on. */
    public int start(int port) throws IOException {
        serverSocket = new ServerSocket(port);
        Thread acceptor = new Thread(() -> {
            while (!stopped) {
                try {
                    Socket s = serverSocket.accept();
                    Session session = new Session(s);
                    sessions.add(session);
                    session.start();
                } catch (IOException e) {
                    if (!stopped) log("accept: " + e);
                }
            }
        }, "linesfeed-accept");
        acceptor.setDaemon(true);
        acceptor.start();
        Thread pinger = new Thread(() -> {
            while (!stopped) {
                try { Thread.sleep(30000); } catch (InterruptedException e) { return; }
                // any line keeps the client's 60-second read timeout from running out
                for (Session s : sessions) if (s.loggedIn) s.sendQuietly("PING\n");
            }
        }, "linesfeed-ping");
        pinger.setDaemon(true);
        pinger.start();
        log("listening on port " + serverSocket.getLocalPort());
        return serverSocket.getLocalPort();
    }

    /**
     * Answers the plain HTTP requests the program makes to its fixed hosts (all mapped to this
     * machine by stubs/hosts): the server list of server.php, the default settings, and any file
     * under <data folder>/http/<host>/<path> (archived schedules, ticker feeds, stylesheets).
     */
    public int startHttp(int port) throws IOException {
        httpServer = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress(port), 0);
        httpServer.createContext("/", exchange -> {
            String host = String.valueOf(exchange.getRequestHeaders().getFirst("Host")).replaceAll(":\\d+$", "");
            String path = exchange.getRequestURI().getPath();
            byte[] body = null;
            if (path.endsWith("/server.php")) {
                // one server, this one; the second line is the login alert (none)
                body = ("localhost|" + serverSocket.getLocalPort() + "|0|\n\n").getBytes(StandardCharsets.ISO_8859_1);
            } else if (path.equals("/notices.xml")) {
                StringBuilder rss = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>Notices</title>\n");
                for (String n : noticeTexts) rss.append("<item><title>").append(attr(n)).append("</title></item>\n");
                body = rss.append("</channel></rss>\n").toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.matches("/ArchiveFiles/\\d{4}/\\d\\d/\\d\\d\\.gz")) {
                try {
                    body = archiveFile(path.substring(14, 24).replace('/', '-'));
                } catch (Exception e) {
                    log("archive " + path + ": " + e);
                }
            } else if (path.equals("/client/default-settings.txt")) {
                body = defaultProfile.getBytes(StandardCharsets.ISO_8859_1);
            } else {
                Path file = dataDir.resolve("http").resolve(host).resolve(path.substring(1)).normalize();
                if (file.startsWith(dataDir.resolve("http")) && Files.isRegularFile(file)) body = Files.readAllBytes(file);
            }
            log("HTTP " + host + path + (body == null ? " 404" : " 200"));
            if (body == null) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                if (path.endsWith(".html")) exchange.getResponseHeaders().set("Content-Type", "text/html");
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        httpServer.start();
        return httpServer.getAddress().getPort();
    }

    public void stop() {
        stopped = true;
        if (httpServer != null) httpServer.stop(0);
        try { serverSocket.close(); } catch (IOException e) { }
        for (Session s : sessions) s.close();
    }

    static void log(String s) {
        System.out.println("[linesfeed] " + s);
    }

    // ---------------------------------------------------------------------------------------------
    // What is sent

    String scheduleText() {
        LocalDate today = LocalDate.now();
        Matcher m = Pattern.compile("\\$\\{D(-?\\d+)\\}").matcher(scheduleTemplate.replaceAll("(?s)<!--.*?-->", ""));
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, today.plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        // One element a line: the client joins the lines without a separator.
        String body = sb.toString().replaceAll("\\s*\\n\\s*", " ")
            .replaceAll(">\\s*<", ">\n<").trim();
        body = body.replace("${NOW}", now());
        int end = body.lastIndexOf("\n</Schedule>");
        // A line that is exactly <Lines> would start a serialized batch in the client's reader,
        // so the section's opening tag shares its line with the first element.
        StringBuilder out = new StringBuilder(body.substring(0, end)).append("\n<Lines>");
        synchronized (this) {
            for (Line l : lines.values()) out.append(l.xml(true)).append('\n');
            out.append("</Lines>\n<Scores>\n");
            for (Map.Entry<Integer, String[]> e : scores.entrySet()) out.append(scoreXml(e.getKey(), e.getValue()));
        }
        return out.append("</Scores>\n</Schedule>\n").toString();
    }

    static String scoreXml(int event, String[] s) {
        return "<Event_Score number=\"" + event + "\" period=\"" + s[0] + "\" timer=\"" + s[1] + "\" status=\"" + s[2]
            + "\" time_stamp=\"" + s[5] + "\"/>\n"
            + "<Event_Team_Score number=\"" + event + "\" event_number=\"" + event + "\" score=\"" + s[3]
            + "\" time_stamp=\"" + s[5] + "\"/>\n"
            + "<Event_Team_Score number=\"" + (event + 1) + "\" event_number=\"" + event + "\" score=\"" + s[4]
            + "\" time_stamp=\"" + s[5] + "\"/>\n";
    }

    /** The <Changes> of one sportsbook and event: spread pair, money line pair, total, props; all of
     *  them (no onlyKind) also as openers, in a second <Changes>. */
    synchronized String changesFor(int book, int event, String onlyKind) {
        return changesFor(book, event, onlyKind, lines) + (onlyKind == null ? changesFor(book, event, null, openers) : "");
    }

    String changesFor(int book, int event, String onlyKind, Map<String, Line> from) {
        StringBuilder team = new StringBuilder(), other = new StringBuilder();
        for (String kind : new String[] {"spread", "ml"}) {
            if (onlyKind != null && !onlyKind.equals(kind)) continue;
            Line away = from.get(kind + "|" + book + "|GAME|" + event);
            Line home = from.get(kind + "|" + book + "|GAME|" + (event + 1));
            if (away != null && home != null) team.append(away.xml(!away.opener)).append('\n').append(home.xml(!home.opener)).append('\n');
        }
        if (onlyKind == null || onlyKind.equals("total")) {
            Line total = from.get("total|" + book + "|GAME|" + event);
            if (total != null) other.append(total.xml(!total.opener)).append('\n');
        }
        String text = team.append(other).toString();
        return text.isEmpty() ? "" : "<Changes>\n" + text + "</Changes>\n";
    }

    /** Sends text to every logged-in client that has asked for changes and takes the book. */
    void broadcast(String text, int book) {
        for (Session s : sessions) {
            if (s.live && (book == 0 || s.books.isEmpty() || s.books.contains(book))) s.sendQuietly(text);
        }
    }

    // ---------------------------------------------------------------------------------------------
    // Operator commands

    public static final String HELP =
        "move BOOK TEAM POINTS [MONEY [OTHER_MONEY]]   spread of TEAM at BOOK (the other team gets -POINTS)\n"
        + "ml BOOK TEAM MONEY [OTHER_MONEY]              money line of TEAM at BOOK\n"
        + "total BOOK EVENT POINTS [OVER [UNDER]]        game total of EVENT at BOOK\n"
        + "prop BOOK ITEM MONEY                          odds of a prop item at BOOK\n"
        + "score EVENT AWAY HOME [PERIOD [TIMER [STATUS]]]\n"
        + "notice [KIND] TEXT                            KIND: SHOW_ALWAYS (default) CRITICAL NOTIFICATIONS TIP ...\n"
        + "inplay EVENT away|home PRIMARY[|SECONDARY]    in-play score column of EVENT\n"
        + "gamenotice EVENT [KIND] TEXT                  notice for one game (CRITICAL default; FINAL_SCORE, HALFTIME_SCORE ...)\n"
        + "lineup EVENT [revised] TEXT | umpire EVENT TEXT | steam EVENT TEXT   lineup, umpire and steam play alerts\n"
        + "systemplay EVENT PLAY_TYPE TEXT               a system play alert (PLAY_TYPE: 1 SO office, 2 computer ...)\n"
        + "time EVENT HH:MM                              moves the start of EVENT to HH:MM of its day (<Events>)\n"
        + "version VERSION [TEXT]                        a newer version to download, with its update notes (version v4.1 Faster grid)\n"
        + "discuss EVENT THREAD                          the forum thread of EVENT (its Game # cell links to it)\n"
        + "lines | moves | sessions | help | quit\n";

    /** Runs one operator command and returns what it did. */
    public String command(String text) {
        String[] f = text.trim().split("\\s+");
        try {
            switch (f[0].toLowerCase(Locale.ROOT)) {
                case "move": return moveTeam("spread", f);
                case "ml": return moveTeam("ml", f);
                case "total": return moveTotal(f);
                case "prop": return moveProp(f);
                case "score": return postScore(f);
                case "notice": return notice(text.trim().substring(6).trim());
                case "inplay": return inplay(f[1], f[2], text.trim().split("\\s+", 4)[3]);
                case "gamenotice": return gameAlert(f, text, "NoticeForGame");
                case "lineup": return gameAlert(f, text, "Lineups");
                case "umpire": return gameAlert(f, text, "Umpires");
                case "systemplay": return gameAlert(f, text, "SystemPlay");
                case "steam": recordPlay(f, text); return gameAlert(f, text, "SteamPlay");
                case "time": return timeChange(f);
                case "version": return version(f, text);
                case "discuss": {
                    String msg = "<Discuss game_number=\"" + f[1] + "\" thread_id=\"" + f[2] + "\"/>\n";
                    broadcast(msg, 0);
                    return msg;
                }
                case "lines": {
                    StringBuilder sb = new StringBuilder();
                    synchronized (this) { for (Line l : lines.values()) sb.append(l.xml(true)).append('\n'); }
                    return sb.toString();
                }
                case "moves": {
                    StringBuilder sb = new StringBuilder();
                    synchronized (this) { for (Line l : moves) sb.append(l.xml(false)).append('\n'); }
                    return sb.toString();
                }
                case "sessions": {
                    StringBuilder sb = new StringBuilder();
                    for (Session s : sessions) sb.append(s.user).append(s.live ? " live" : "").append(" books ").append(s.books).append('\n');
                    return sb.toString();
                }
                case "":
                    return "";
                default: return HELP;
            }
        } catch (RuntimeException e) {
            return "error: " + e + "\n" + HELP;
        }
    }

    synchronized Line require(String kind, int book, int number) {
        Line l = lines.get(kind + "|" + book + "|GAME|" + number);
        if (l == null) throw new IllegalArgumentException("no " + kind + " line for " + number + " at book " + book);
        return l;
    }

    String moveTeam(String kind, String[] f) {
        int book = Integer.parseInt(f[1]), team = Integer.parseInt(f[2]);
        int otherTeam = team % 2 == 1 ? team + 1 : team - 1;
        String changes;
        synchronized (this) {
            Line l = require(kind, book, team), o = require(kind, book, otherTeam);
            String time = now();
            if (kind.equals("spread")) {
                l.points = Float.parseFloat(f[3]);
                o.points = -l.points;
                if (f.length > 4) l.money = Integer.parseInt(f[4]);
                if (f.length > 5) o.money = Integer.parseInt(f[5]);
            } else {
                l.money = Integer.parseInt(f[3]);
                if (f.length > 4) o.money = Integer.parseInt(f[4]);
            }
            l.time = o.time = time;
            moves.add(team % 2 == 1 ? l.copy() : o.copy());
            moves.add(team % 2 == 1 ? o.copy() : l.copy());
            changes = changesFor(book, l.event, kind);
        }
        broadcast(changes, book);
        return changes;
    }

    String moveTotal(String[] f) {
        int book = Integer.parseInt(f[1]), event = Integer.parseInt(f[2]);
        String changes;
        synchronized (this) {
            Line l = require("total", book, event);
            l.points = Float.parseFloat(f[3]);
            if (f.length > 4) l.money = Integer.parseInt(f[4]);
            if (f.length > 5) l.under = Integer.parseInt(f[5]);
            l.time = now();
            moves.add(l.copy());
            changes = changesFor(book, event, "total");
        }
        broadcast(changes, book);
        return changes;
    }

    String moveProp(String[] f) {
        int book = Integer.parseInt(f[1]), item = Integer.parseInt(f[2]);
        String changes;
        synchronized (this) {
            Line l = require("prop", book, item);
            l.money = Integer.parseInt(f[3]);
            l.time = now();
            moves.add(l.copy());
            changes = "<Changes>\n" + l.xml(true) + "\n</Changes>\n";
        }
        broadcast(changes, book);
        return changes;
    }

    String postScore(String[] f) {
        int event = Integer.parseInt(f[1]);
        String[] s = {f.length > 4 ? f[4] : "1", f.length > 5 ? f[5] : "", f.length > 6 ? f[6] : "", f[2], f[3], now()};
        synchronized (this) { scores.put(event, s); }
        String text = "<Scores>\n" + scoreXml(event, s) + "</Scores>\n";
        broadcast(text, 0);
        return text;
    }

    /** The in-play score column of an event: PRIMARY[|SECONDARY], on the away or home row. */
    String inplay(String event, String side, String texts) {
        String[] t = (texts + "|").split("\\|", -1);
        String text = "<Inplay_Score number=\"" + Integer.parseInt(event) + "\" away=\"" + side.equals("away")
            + "\" primary_display=\"" + attr(t[0]) + "\" secondary_display=\"" + attr(t[1])
            + "\" time_stamp=\"" + now() + "\"/>\n";
        broadcast(text, 0);
        return text;
    }

    static String attr(String s) {
        return s.trim().replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    String notice(String rest) {
        String kind = "SHOW_ALWAYS";
        int sp = rest.indexOf(' ');
        String first = sp > 0 ? rest.substring(0, sp) : rest;
        for (String k : NOTICE_KINDS) {
            if (k.equals(first)) { kind = k; rest = sp > 0 ? rest.substring(sp + 1) : ""; }
        }
        String text = "<Notice>\n" + kind + "\n" + rest + "\n</Notice>\n";
        noticeLog.add(new String[] {LocalDate.now().toString(), kind, rest});
        noticeTexts.add(rest);
        broadcast(text, 0);
        return text;
    }

    /** A game's alert message: a notice for the game, its lineup or umpires, or a steam play on it. */
    String gameAlert(String[] f, String text, String tag) {
        String event = f[1];
        String rest = text.trim().split("\\s+", 3)[2];
        String head;
        if (tag.equals("NoticeForGame")) {
            String kind = "CRITICAL";
            int sp = rest.indexOf(' ');
            String first = sp > 0 ? rest.substring(0, sp) : rest;
            for (String k : NOTICE_KINDS) {
                if (k.equals(first)) { kind = k; rest = sp > 0 ? rest.substring(sp + 1) : ""; }
            }
            head = event + "\n" + kind;
        } else if (tag.equals("SteamPlay")) {
            head = "<game>" + event + "</game>";
        } else if (tag.equals("SystemPlay")) {
            String[] idText = rest.split("\\s+", 2);
            head = "<game>" + event + "</game>\n<play>" + idText[0] + "</play>";
            rest = idText.length > 1 ? idText[1] : "";
        } else {
            boolean revised = rest.toLowerCase(Locale.ROOT).startsWith("revised ");
            if (revised) rest = rest.substring(8);
            head = event + "," + tag.charAt(0) + "|" + (revised ? "Revised " : "") + tag + " for game " + event;
        }
        String msg = "<" + tag + ">\n" + head + "\n" + rest + "\n</" + tag + ">\n";
        broadcast(msg, 0);
        return msg;
    }

    // ---------------------------------------------------------------------------------------------
    // One client connection

    class Session extends Thread {
        final Socket socket;
        final InputStream in;
        final OutputStream out;
        String user = "?";
        boolean vi, tips = true, playsAsked;
        int tip = -1;
        volatile boolean loggedIn = false, live = false;
        final Set<Integer> books = new TreeSet<>();

        Session(Socket socket) throws IOException {
            super("linesfeed-session");
            setDaemon(true);
            this.socket = socket;
            in = socket.getInputStream();
            out = socket.getOutputStream();
        }

        /** Writes the text as one block: both lengths, then the zlib stream. */
        synchronized void send(String text) throws IOException {
            byte[] plain = text.getBytes(StandardCharsets.ISO_8859_1);
            Deflater deflater = new Deflater();
            deflater.setInput(plain);
            deflater.finish();
            ByteArrayOutputStream packed = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            while (!deflater.finished()) packed.write(buf, 0, deflater.deflate(buf));
            deflater.end();
            int n = packed.size();
            out.write(new byte[] {(byte) (n >>> 24), (byte) (n >>> 16), (byte) (n >>> 8), (byte) n,
                (byte) (plain.length >>> 24), (byte) (plain.length >>> 16), (byte) (plain.length >>> 8), (byte) plain.length});
            packed.writeTo(out);
            out.flush();
        }

        void sendQuietly(String text) {
            try { send(text); } catch (IOException e) { close(); }
        }

        void close() {
            sessions.remove(this);
            try { socket.close(); } catch (IOException e) { }
        }

        /** Reads one line as sent by the client: bytes up to \n, each byte one char. */
        String readLine() throws IOException {
            StringBuilder sb = new StringBuilder();
            int c;
            while ((c = in.read()) != '\n') {
                if (c < 0) return sb.length() == 0 ? null : sb.toString();
                if (c != '\r') sb.append((char) c);
            }
            return sb.toString();
        }

        String readBlock(String endTag) throws IOException {
            StringBuilder sb = new StringBuilder();
            String l;
            while ((l = readLine()) != null && !l.equals(endTag)) sb.append(l).append('\n');
            return sb.toString();
        }

        @Override
        public void run() {
            try {
                if (login()) {
                    String l;
                    while (!stopped && (l = readLine()) != null) {
                        if (!request(l)) break;
                    }
                }
            } catch (SocketException e) {
                // the client went away
            } catch (IOException e) {
                log(user + ": " + e);
            }
            log(user + " disconnected");
            close();
        }

        /** The MyColumn values this user sent, by slot, team, line type, ml and opener. */
        Properties myColumns() throws IOException {
            Properties data = new Properties();
            Path file = profilesDir.resolve(user + ".mycolumns");
            if (Files.exists(file)) try (InputStream in = Files.newInputStream(file)) { data.load(in); }
            return data;
        }

        /** The stored MyColumn values as one <MyColumnData> message, one datum a line. */
        String myColumnData() throws IOException {
            StringBuilder sb = new StringBuilder("<MyColumnData>\n");
            Properties data = myColumns();
            for (String key : new TreeSet<>(data.stringPropertyNames())) {
                String[] f = data.getProperty(key).split("&", 7);
                sb.append("<MyColumnDatum my_sportsbook_id=\"").append(f[0]).append("\" game_date=\"").append(xml(f[1]))
                    .append("\" team_number=\"").append(f[2]).append("\" line_type_id=\"").append(LINE_TYPE_IDS.getOrDefault(f[3], f[3]))
                    .append("\" ml=\"").append(f[4]).append("\" opener=\"").append(f[5])
                    .append("\" value=\"").append(xml(f[6])).append("\"/>\n");
            }
            return sb.append("</MyColumnData>\n").toString();
        }

        String xml(String text) {
            return text.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;").replace(">", "&gt;");
        }

        boolean login() throws IOException {
            String system = readLine(), name = readLine(), password = readLine(), version = readLine(), machine = readLine();
            if (machine == null) return false;
            user = name;
            log("login " + system + " " + name + " version " + version + " machine " + machine);
            vi = "VI".equals(system);
            if ("VI".equals(system)) password = decodePassword("spln", password);
            String[] account = accounts.get(name);
            if (account == null || !account[1].equals(password)) {
                send("INVALID\n");
                return false;
            }
            if (LocalDate.parse(account[2]).isBefore(LocalDate.now())) {
                send("EXPIRED\nYour subscription expired on " + account[2] + ".\n</Expired>\n");
                return false;
            }
            StringBuilder sb = new StringBuilder("VALID\n<SettingsSystem>\n");
            // the user's own system settings (colours, display, score links) as last sent, over
            // the stand-in's; the entitlement flags stay as the stand-in has them
            Properties systemText = new Properties();
            systemText.putAll(systemSettings);
            Path own = profilesDir.resolve(name + ".system.properties");
            if (Files.exists(own)) {
                Properties mine = new Properties();
                try (InputStream in = Files.newInputStream(own)) { mine.load(in); }
                for (String key : mine.stringPropertyNames()) {
                    if (!ENTITLEMENTS.contains(key)) systemText.setProperty(key, mine.getProperty(key));
                }
            }
            for (String key : new TreeSet<>(systemText.stringPropertyNames())) {
                sb.append(key).append('=').append(systemText.getProperty(key)).append('\n');
            }
            sb.append("</SettingsSystem>\n");
            Path profile = profilesDir.resolve(name + ".properties");
            String settings;
            if (Files.exists(profile)) {
                settings = read(profile);
            } else {
                sb.append("NEW_USER\n");
                settings = defaultProfile;
            }
            sb.append("<Settings>\n").append(settings.endsWith("\n") ? settings : settings + "\n").append("</Settings>\n");
            long now = System.currentTimeMillis();
            sb.append("SERVICE\n").append(SERVICE).append('\n')
                .append("TIME_ZONE\n").append(TimeZone.getDefault().getOffset(now)).append('\n')
                .append("TIME_SYNC\n").append(now).append('\n')
                .append("EXPIRATION\n").append(account[2]).append(" 23:59:59\n")
                .append("MAX_SPORTSBOOKS_TO_GET\n15\n")
                .append("GET_SCHEDULE\n");
            send(sb.toString());
            loggedIn = true;
            return true;
        }

        /** Handles one request line from the client; false ends the connection. */
        boolean request(String l) throws IOException {
            if (l.startsWith("OLD_VERSION:")) {
                log(user + " had an older profile " + l.substring(12));
                return true;
            }
            switch (l) {
                case "X":
                case "":
                    return true;
                case "EXIT":
                    return false;
                case "GET_SCHEDULE":
                    send(scheduleText());
                    return true;
                case "SPORTSBOOKS":
                    synchronized (books) {
                        books.clear();
                        for (String id : readLine().split(",")) if (!id.isEmpty()) books.add(Integer.parseInt(id.trim()));
                    }
                    return true;
                case "GET_SB_LINES": {
                    // No serialized objects: the books' current lines go as changes, then an empty
                    // batch ends the request, so the client clears their change marks as it does
                    // after a batch.
                    StringBuilder sb = new StringBuilder();
                    for (String id : readLine().split(",")) {
                        if (id.isEmpty()) continue;
                        for (int event : events()) sb.append(changesFor(Integer.parseInt(id.trim()), event, null));
                    }
                    send(sb.append("<Lines>\n0\n").toString());
                    return true;
                }
                case "SEND_CHANGES": {
                    live = true;
                    // the news ticker's feeds, one <Feed href="..."/> a line
                    StringBuilder sb = new StringBuilder("<TickerURLs>\n");
                    for (String url : tickerUrls) sb.append("<Feed href=\"").append(url).append("\"/>\n");
                    // and the feed of its own notices, served over its HTTP port
                    if (httpServer != null)
                        sb.append("<Feed href=\"http://localhost:").append(httpServer.getAddress().getPort()).append("/notices.xml\"/>\n");
                    send(sb.append("</TickerURLs>\n").toString());
                    send(extras());
                    send(detailsMarks());
                    if (tips) nextTip(this, 1);
                    send(myColumnData());
                    send(leagueColors);
                    return true;
                }
                case "MY_COLUMN_DATA": {
                    // two lines, away and home: slot&date&team&lineType&ml&opener&value
                    Properties data = myColumns();
                    for (int i = 0; i < 2; ++i) {
                        String[] f = readLine().split("&", 7);
                        data.setProperty(f[0] + "&" + f[2] + "&" + f[3] + "&" + f[4] + "&" + f[5], String.join("&", f));
                    }
                    Files.createDirectories(profilesDir);
                    try (OutputStream out = Files.newOutputStream(profilesDir.resolve(user + ".mycolumns"))) {
                        data.store(out, null);
                    }
                    return true;
                }
                case "RELOGIN": {
                    log(user + " relogin " + readLine());
                    StringBuilder sb = new StringBuilder("RELOGGING_IN\n");
                    for (int book : new ArrayList<>(books)) for (int event : events()) sb.append(changesFor(book, event, null));
                    send(sb.toString());
                    send(myColumnData());
                    live = true;
                    return true;
                }
                case "<Settings>":
                    Files.createDirectories(profilesDir);
                    Files.write(profilesDir.resolve(user + ".properties"), readBlock("</Settings>").getBytes(StandardCharsets.ISO_8859_1));
                    return true;
                case "<SettingsSystem>":
                    Files.createDirectories(profilesDir);
                    Files.write(profilesDir.resolve(user + ".system.properties"), readBlock("</SettingsSystem>").getBytes(StandardCharsets.ISO_8859_1));
                    return true;
                case "<SendEmail>": {
                    String mail = readBlock("</SendEmail>");
                    Files.createDirectories(outboxDir);
                    Files.write(outboxDir.resolve(System.currentTimeMillis() + "-" + user + ".txt"), mail.getBytes(StandardCharsets.ISO_8859_1));
                    return true;
                }
                case "GET_LINE_HISTORY2": {
                    // date,lineTypeCode,item (1 = money line),teamTotal,game,book (0 = all books)
                    String[] f = readLine().split(",");
                    int game = Integer.parseInt(f[4].trim()), book = Integer.parseInt(f[5].trim());
                    String kind = f[2].trim().equals("1") ? "ml" : "spread";
                    // a two-item prop's row asks with the prop's or an item's number: the history of its items
                    StringBuilder items = new StringBuilder();
                    synchronized (LinesFeedServer.this) {
                        int prop = game;
                        for (Line item : lines.values()) if (item.kind.equals("prop") && item.number == game) prop = item.event;
                        for (Line item : lines.values()) {
                            if (item.kind.equals("prop") && item.event == prop && (book == 0 || item.book == book)) {
                                items.append(history(item.book, "prop", item.number, item.number));
                            }
                        }
                    }
                    send("<LineHistory>\n" + history(book, kind, game, game + 1)
                        + history(book, "total", game, game) + items + "</LineHistory>\n");
                    return true;
                }
                case "GET_LINE_HISTORY_PROP": {
                    // date,lineTypeCode,item,number,book: the history of the items of one prop
                    String[] f = readLine().split(",");
                    int prop = Integer.parseInt(f[3].trim()), book = Integer.parseInt(f[4].trim());
                    StringBuilder sb = new StringBuilder("<LineHistoryProp>\n");
                    synchronized (LinesFeedServer.this) {
                        for (Line item : lines.values()) {
                            if (item.kind.equals("prop") && item.event == prop && (book == 0 || item.book == book)) {
                                sb.append(history(item.book, "prop", item.number, item.number));
                            }
                        }
                    }
                    send(sb.append("</LineHistoryProp>\n").toString());
                    return true;
                }
                case "ARCHIVED_LINES":
                case "ARCHIVED_LINES2":
                    send(archivedLines(readLine()));
                    return true;
                case "GET_EVENTS":
                    send(eventsForDate(readLine()));
                    return true;
                case "ARCHIVE_DETAILS":
                    send(archiveDetails(readLine()));
                    return true;
                case "ARCHIVE_LINE_HISTORY":
                    send(archiveLineHistory(readLine()));
                    return true;
                case "CHANGE_PASSWORD": {
                    String old = readLine(), changed = readLine();
                    if (vi) { old = decodePassword("spln", old); changed = decodePassword("spln", changed); }
                    String[] account = accounts.get(user);
                    boolean ok = account != null && account[1].equals(old) && !changed.isEmpty();
                    if (ok) savePassword(account, changed);
                    log(user + (ok ? " changed the password" : " password change refused (wrong old password)"));
                    return true;
                }
                case "SHOW_ALL_KEY_MOVES":
                    readLine();
                    send("<AllKeyMoves>\n" + allMoves() + "</AllKeyMoves>\n");
                    return true;
                case "GET_DETAILS": {
                    // game,type (I+ = new): the game's page, with type I its teams' injuries, with J its sport's
                    String arg = readLine().trim();
                    int game = Integer.parseInt(arg.split(",")[0].trim());
                    for (String[] n : notes) {
                        // a DETAILS note answers its type with its text; ${HTTP} is this server's HTTP side
                        if (n[0].equals("DETAILS") && arg.endsWith("," + n[1]) && httpServer != null) {
                            send("<DetailsText>\n" + arg + "|" + n[2] + "\n" + n[3].replace("${HTTP}", "localhost:" + httpServer.getAddress().getPort()) + "\n</DetailsText>\n");
                            return true;
                        }
                    }
                    send("<DetailsText>\n" + arg + "|" + (arg.matches("[^,]*,I.*") ? injuries("E" + game)
                        : arg.matches("[^,]*,J.*") ? injuries(sportOf(game)) : details(game)) + "</DetailsText>\n");
                    return true;
                }
                case "GET_INJURIES": {
                    // S<sport>, L<league> or anything else for all; the answer's refresh data is the
                    // window's "game,type": the selection's first game, J (Refresh, Next and Previous ask
                    // for the injuries of a game's sport)
                    String arg = readLine().trim();
                    send("<DetailsText>\n" + firstGame(arg) + ",J|" + injuries(arg) + "</DetailsText>\n");
                    return true;
                }
                case "GET_NOTICES": {
                    String day = readLine().trim();
                    StringBuilder sb = new StringBuilder();
                    for (String[] n : noticeLog) if (n[0].equals(day)) sb.append("<p>").append(n[1]).append(": ").append(n[2]).append("</p>");
                    send("<Notice>\nNOTIFICATIONS\n<h3>Notices of " + day + "</h3>" + (sb.length() == 0 ? "No notices." : sb) + "\n</Notice>\n");
                    return true;
                }
                case "GET_NEXT_TIP":
                case "GET_PREVIOUS_TIP":
                    nextTip(this, l.equals("GET_NEXT_TIP") ? 1 : -1);
                    return true;
                case "SEND_TIPS":
                case "DONT_SEND_TIPS":
                    tips = l.equals("SEND_TIPS");
                    return true;
                case "GET_PLAYS":
                    // steam,system,week,from,to,type,team: the steam plays recorded so far (of one team)
                    String[] pf = (readLine() + ",,,,,,,").split(",", -1);
                    playsAsked = true;
                    send(playsXml(pf[0].equals("0") ? -1 : Integer.parseInt("0" + pf[6].trim())));
                    return true;
                case "GET_EXTRA_DATA": {
                    String id = readLine().trim();
                    for (String[] n : notes) {
                        if (n[0].equals("EXTRA") && n[1].split(",")[0].equals(id)) {
                            send("<ExtraData>\n" + n[3] + "\n</ExtraData>" + n[2] + "\n");
                        }
                    }
                    return true;
                }
                default: {
                    // requests of other jobs: their argument lines are read and logged
                    int args = ARGUMENT_LINES.getOrDefault(l, 0);
                    StringBuilder sb = new StringBuilder(l);
                    for (int i = 0; i < args; ++i) sb.append(" | ").append(readLine());
                    log(user + " sent " + sb + " (not answered)");
                    return true;
                }
            }
        }
    }

    /** The line types as MY_COLUMN_DATA names them, by the ids <MyColumnData> gives back. */
    static final Map<String, String> LINE_TYPE_IDS = Map.of("Game", "GAME", "1st Half", "FIRST_HALF", "2nd Half", "SECOND_HALF",
        "Team-total", "TEAM_TOTAL", "Alt RL", "ALT_RL", "1st Quarter", "FIRST_QUARTER", "2nd Quarter", "SECOND_QUARTER",
        "3rd Quarter", "THIRD_QUARTER", "4th Quarter", "FOURTH_QUARTER");

    /** System settings keys the client may not set for itself (Setup > Display sets the other display.* flags). */
    static final Set<String> ENTITLEMENTS = Set.of("display.extended_alerts", "display.forum_links");

    /** Sends a session the next (1) or previous (-1) tip of notes.txt as a TIP notice. */
    void nextTip(Session s, int step) throws IOException {
        List<String> tipTexts = new ArrayList<>();
        for (String[] n : notes) if (n[0].equals("TIP")) tipTexts.add(n[3]);
        if (tipTexts.isEmpty()) return;
        s.tip = Math.floorMod(s.tip + step, tipTexts.size());
        s.send("<Notice>\nTIP\n" + tipTexts.get(s.tip) + "\n</Notice>\n");
    }

    /** Stores a changed password in the account and in accounts.txt, keeping the other lines. */
    synchronized void savePassword(String[] account, String password) throws IOException {
        account[1] = password;
        Path file = dataDir.resolve("accounts.txt");
        List<String> out = new ArrayList<>();
        for (String l : Files.readAllLines(file, StandardCharsets.ISO_8859_1)) {
            String[] f = l.trim().split("\\s*,\\s*");
            out.add(!l.startsWith("#") && f.length == 3 && f[0].equals(account[0]) ? String.join(",", account) : l);
        }
        Files.write(file, out, StandardCharsets.ISO_8859_1);
    }

    /** The attributes of the schedule element <tag ... key="value" ...>, or null. */
    Map<String, String> element(String tag, String key, String value) {
        Matcher m = Pattern.compile("<" + tag + " ([^>]*\\b" + key + "=\"" + value + "\"[^>]*)>").matcher(scheduleText());
        if (!m.find()) return null;
        Map<String, String> a = new LinkedHashMap<>();
        Matcher am = Pattern.compile("(\\w+)=\"([^\"]*)\"").matcher(m.group(1));
        while (am.find()) a.put(am.group(1), am.group(2));
        return a;
    }

    /** A game's details page: title line, then its teams, start, each book's current lines and the score. */
    String details(int game) {
        int event = game - (game + 1) % 2;
        Map<String, String> ev = element("Event", "number", "" + event), away = element("Team", "number", "" + event),
            home = element("Team", "number", "" + (event + 1));
        if (ev == null || away == null || home == null) return "No details\nNo details for game " + game + ".\n";
        StringBuilder sb = new StringBuilder("Game " + event + ": " + away.get("name") + " at " + home.get("name") + "\n")
            .append("<h3>").append(away.get("name")).append(" at ").append(home.get("name")).append("</h3>")
            .append("<p>Game ").append(event).append(", starts ").append(ev.get("start_time")).append("</p>\n<table>");
        synchronized (this) {
            for (Line l : lines.values()) {
                if (l.event != event || l.kind.equals("prop")) continue;
                Map<String, String> book = element("Sportsbook", "id", "" + l.book);
                sb.append("<tr><td>").append(book == null ? "" + l.book : book.get("name")).append("</td><td>")
                    .append(l.kind).append("</td><td>").append(l.kind.equals("total") ? "game" : "team " + l.number)
                    .append("</td><td>").append(l.kind.equals("ml") ? "" + l.money : l.points + " (" + l.money + ")").append("</td></tr>\n");
            }
            String[] score = scores.get(event);
            if (score != null) sb.append("<tr><td>Score</td><td>").append(score[3]).append("-").append(score[4]).append("</td></tr>\n");
        }
        return sb.append("</table>\n").toString();
    }

    /** Title line, then the injuries of notes.txt for E<game>, S<sport>, L<league> or all. */
    String injuries(String selection) {
        StringBuilder sb = new StringBuilder("Injuries\n<h3>Injuries</h3>\n");
        for (String[] n : notes) {
            if (!n[0].equals("INJURY")) continue;
            int team = Integer.parseInt(n[1]);
            if (inSelection(team - (team + 1) % 2, selection)) sb.append("<p><b>").append(n[2]).append("</b>: ").append(n[3]).append("</p>\n");
        }
        return sb.toString();
    }

    /** True when the game is in E<game>, S<sport>, L<league> or all. */
    boolean inSelection(int event, String selection) {
        Map<String, String> ev = element("Event", "number", "" + event);
        return selection.startsWith("E") ? selection.equals("E" + event)
            : selection.startsWith("L") ? selection.equals("L" + (ev == null ? "" : ev.get("league_id")))
            : !selection.startsWith("S") || selection.equals(sportOf(event));
    }

    /** The first game of the schedule in the selection, 0 if none. */
    int firstGame(String selection) {
        Matcher m = Pattern.compile("<Event number=\"(\\d+)\"").matcher(scheduleText());
        while (m.find())
            if (inSelection(Integer.parseInt(m.group(1)), selection)) return Integer.parseInt(m.group(1));
        return 0;
    }

    /** S<sport> of the game ("S" when it is unknown). */
    String sportOf(int game) {
        Map<String, String> ev = element("Event", "number", "" + (game - (game + 1) % 2));
        Map<String, String> lg = ev == null ? null : element("League", "id", ev.get("league_id"));
        return lg == null ? "S" : "S" + lg.get("sport_id");
    }

    /** The recorded moves after the opening lines, newest last, as an HTML table. */
    synchronized String allMoves() {
        StringBuilder sb = new StringBuilder("<h3>All key moves</h3>\n<table>\n");
        for (Line l : moves.subList(lines.size(), moves.size())) {
            Map<String, String> book = element("Sportsbook", "id", "" + l.book);
            sb.append("<tr><td>").append(l.time).append("</td><td>").append(book == null ? "" + l.book : book.get("name"))
                .append("</td><td>").append(l.kind).append(" ").append(l.number).append("</td><td>")
                .append(l.kind.equals("ml") || l.kind.equals("prop") ? "" + l.money : "" + l.points).append("</td></tr>\n");
        }
        return sb.append("</table>\n").toString();
    }

    /** steam EVENT [S|T] TEXT: records a steam play on the game and sends the plays to open steam-play windows. */
    void recordPlay(String[] f, String text) {
        int event = Integer.parseInt(f[1]);
        String rest = text.trim().split("\\s+", 3)[2];
        char side = rest.matches("[ST] .*") ? rest.charAt(0) : 'S';
        if (rest.matches("[ST] .*")) rest = rest.substring(2);
        Map<String, String> ev = element("Event", "number", "" + event), away = element("Team", "number", "" + event),
            home = element("Team", "number", "" + (event + 1));
        if (ev == null || away == null || home == null) throw new IllegalArgumentException("no game " + event);
        plays.add("<Steam_Play system_play_id=\"" + (plays.size() + 1) + "\" time_stamp=\"" + now() + "\" game_date=\""
            + ev.get("start_date") + "\" game_time=\"" + ev.get("start_time") + "\" league_id=\"" + ev.get("league_id")
            + "\" game_number=\"" + event + "\" side_or_total=\"" + side + "\" name=\"" + attr(rest) + "\" name1=\""
            + away.get("name") + "\" name2=\"" + home.get("name") + "\" covers_id_1=\"" + away.getOrDefault("covers_id", "" + event)
            + "\" covers_id_2=\"" + home.getOrDefault("covers_id", "" + (event + 1)) + "\"/>");
        for (Session s : sessions) if (s.playsAsked) s.sendQuietly(playsXml(0));
    }

    /** The recorded plays: all (team 0), none (-1) or those of one team (its covers id). */
    String playsXml(int team) {
        StringBuilder sb = new StringBuilder("<Steam_Plays>\n");
        for (String play : plays) {
            if (team == 0 || (team > 0 && play.matches(".*covers_id_[12]=\"" + team + "\".*"))) sb.append(play).append('\n');
        }
        return sb.append("</Steam_Plays>\n").toString();
    }

    /** time EVENT HH:MM: the game's <Event> with a new start time on its day, as an <Events> message. */
    String timeChange(String[] f) {
        Matcher m = Pattern.compile("(?s)<Event number=\"" + f[1] + "\".*?</Event>").matcher(scheduleText());
        if (!m.find()) throw new IllegalArgumentException("no game " + f[1]);
        String msg = "<Events>\n" + m.group().replaceAll("(start_time=\"\\S+) [\\d:]+\"", "$1 " + f[2] + ":00\"") + "\n</Events>\n";
        broadcast(msg, 0);
        return msg;
    }

    /** version VERSION [TEXT]: a newer version to download and, with TEXT, its update notes. */
    String version(String[] f, String text) {
        String[] t = text.trim().split("\\s+", 3);
        String msg = "DOWNLOAD_VERSION\n" + f[1] + "\n" + (t.length > 2 ? "<VersionUpdates>\n" + t[2] + "\n</VersionUpdates>\n" : "");
        broadcast(msg, 0);
        return msg;
    }

    /** The grid's details markers: D for every game, I for a game whose teams have injuries in notes.txt. */
    String detailsMarks() {
        StringBuilder sb = new StringBuilder("<Details>\n");
        long now = System.currentTimeMillis();
        for (int event : events()) {
            for (int type : injuries("E" + event).contains("<p>") ? new int[] {1, 2} : new int[] {1}) {
                sb.append("<Event_Details event_number=\"").append(event).append("\" type=\"").append(type)
                    .append("\" time_stamp=\"").append(now).append("\" send_text=\"false\" text=\"\"/>\n");
            }
        }
        return sb.append("</Details>\n").toString();
    }

    /** The Extras menu: one <Record> per EXTRA note (a note without text is a folder). */
    String extras() {
        StringBuilder sb = new StringBuilder("<Extras>\n");
        int i = 0;
        for (String[] n : notes) {
            if (!n[0].equals("EXTRA")) continue;
            String[] ids = n[1].split(",");
            sb.append("<Record id=\"").append(ids[0]).append("\" parent_id=\"").append(ids.length > 1 ? ids[1] : "0")
                .append("\" name=\"").append(attr(n[2])).append("\" ordering=\"").append(++i).append("\" data_id=\"")
                .append(n[3].isEmpty() ? "0" : ids[0]).append("\" system_ids=\"1,2\"/>\n");
        }
        return sb.append("</Extras>\n").toString();
    }

    static final Map<String, Integer> ARGUMENT_LINES = Map.ofEntries(Map.entry("GET_DETAILS", 1),
        Map.entry("GET_INJURIES", 1), Map.entry("GET_EVENTS", 1), Map.entry("ARCHIVE_DETAILS", 1),
        Map.entry("ARCHIVED_LINES", 1), Map.entry("ARCHIVED_LINES2", 1), Map.entry("CHANGE_PASSWORD", 2),
        Map.entry("SHOW_ALL_KEY_MOVES", 1));

    /** The recorded lines of one kind for numbers first..last at a book (0 = all), by book then time. */
    synchronized String history(int book, String kind, int first, int last) {
        StringBuilder sb = new StringBuilder();
        Map<Integer, List<Line>> byBook = new java.util.TreeMap<>();
        for (Line l : moves) {
            if (l.kind.equals(kind) && l.number >= first && l.number <= last && (book == 0 || l.book == book)) {
                byBook.computeIfAbsent(l.book, b -> new ArrayList<>()).add(l);
            }
        }
        for (List<Line> recorded : byBook.values()) {
            for (int i = 0; i < recorded.size(); ++i) {
                Line l = recorded.get(i);
                boolean latest = true;
                for (int j = i + 1; j < recorded.size(); ++j) if (recorded.get(j).number == l.number) latest = false;
                sb.append(l.xml(latest)).append('\n');
            }
        }
        return sb.toString();
    }

    // ---------------------------------------------------------------------------------------------
    // Past dates: archived lines, events and details of a date, the archive line history, and the
    // archived schedule file of a date. A date's events are the events of the groups of
    // schedule.xml and archive.xml dated that day; their lines are the recorded ones.

    String archiveTemplate = "";

    /** Reads archive.xml (groups of played games, their finals and details) and archive-lines.txt
     *  (TIME kind book number lineType points money [under], recorded on the game's date). */
    void loadArchive() throws IOException {
        if (!Files.exists(dataDir.resolve("archive.xml"))) return;
        archiveTemplate = read(dataDir.resolve("archive.xml"));
        // the notices of past dates, answered by GET_NOTICES with those sent today
        Matcher notice = Pattern.compile("<Notice date=\"([-\\d]+)\" kind=\"(\\w+)\">([^<]*)</Notice>").matcher(expanded());
        while (notice.find()) noticeLog.add(new String[] {notice.group(1), notice.group(2), notice.group(3).trim()});
        Map<Integer, String[]> past = events(null);
        for (String l : Files.readAllLines(dataDir.resolve("archive-lines.txt"), StandardCharsets.ISO_8859_1)) {
            String[] f = l.trim().split("\\s+");
            if (f.length < 7 || f[0].startsWith("#")) continue;
            Line line = new Line();
            line.kind = f[1];
            line.book = Integer.parseInt(f[2]);
            line.number = Integer.parseInt(f[3]);
            line.lineType = f[4];
            line.points = Float.parseFloat(f[5]);
            line.money = Integer.parseInt(f[6]);
            line.under = f.length > 7 ? Integer.parseInt(f[7]) : 0;
            line.event = line.number - (line.number + 1) % 2;
            line.time = past.get(line.event)[2].substring(0, 11) + f[0];
            moves.add(line);
        }
    }

    /** The schedule and archive text with ${Dn} as dates. */
    String expanded() {
        LocalDate today = LocalDate.now();
        Matcher m = Pattern.compile("\\$\\{D(-?\\d+)\\}").matcher((scheduleTemplate + archiveTemplate).replaceAll("(?s)<!--.*?-->", ""));
        StringBuffer sb = new StringBuffer();
        while (m.find()) m.appendReplacement(sb, today.plusDays(Integer.parseInt(m.group(1))).toString());
        m.appendTail(sb);
        return sb.toString().replace("${NOW}", now());
    }

    static final Pattern GROUP = Pattern.compile("(?s)<Group [^>]*date=\"([-\\d]+)\".*?</Group>");
    static final Pattern EVENT = Pattern.compile("<Event number=\"(\\d+)\" league_id=\"(\\d+)\" subleague_id=\"(\\d+)\"[^>]*start_time=\"([^\"]+)\"");
    static final Pattern TEAM = Pattern.compile("<Team number=\"(\\d+)\" event_number=\"(\\d+)\" name=\"([^\"]*)\"[^>]*abbr=\"([^\"]*)\"");

    /** The groups dated date (all when null), one after the other. */
    String groups(String date) {
        StringBuilder sb = new StringBuilder();
        Matcher g = GROUP.matcher(expanded());
        while (g.find()) if (date == null || g.group(1).equals(date)) sb.append(g.group()).append('\n');
        return sb.toString();
    }

    /** The events of the date's groups by number: league, subleague, start time, sport. */
    Map<Integer, String[]> events(String date) {
        Map<Integer, String> sports = new java.util.HashMap<>();
        Matcher lm = Pattern.compile("<League id=\"(\\d+)\"[^>]*sport_id=\"(\\d+)\"").matcher(scheduleTemplate);
        while (lm.find()) sports.put(Integer.parseInt(lm.group(1)), lm.group(2));
        Map<Integer, String[]> events = new java.util.TreeMap<>();
        Matcher m = EVENT.matcher(groups(date));
        while (m.find()) {
            events.put(Integer.parseInt(m.group(1)),
                new String[] {m.group(2), m.group(3), m.group(4), sports.get(Integer.parseInt(m.group(2)))});
        }
        return events;
    }

    /** Team number: name, abbreviation. */
    Map<Integer, String[]> teams() {
        Map<Integer, String[]> teams = new java.util.HashMap<>();
        Matcher m = TEAM.matcher(expanded());
        while (m.find()) teams.put(Integer.parseInt(m.group(1)), new String[] {m.group(3), m.group(4)});
        return teams;
    }

    /** A recorded line of a kind, book and number: the first (opener) or the last (closing). */
    synchronized Line recorded(String kind, int book, String lineType, int number, boolean first) {
        Line found = null;
        for (Line l : moves) {
            if (l.kind.equals(kind) && l.book == book && l.lineType.equals(lineType) && l.number == number) {
                found = l;
                if (first) break;
            }
        }
        return found;
    }

    /** ARCHIVED_LINES(2): date;league,...;book,lineType(ordinal+1),opener,ml,teamTotals;... */
    String archivedLines(String request) {
        String[] f = request.split(";");
        List<String> leagues = List.of(f[1].split(","));
        Map<Integer, String[]> teams = teams();
        Matcher fm = Pattern.compile("<Final event=\"(\\d+)\" away=\"(\\d+)\" home=\"(\\d+)\"").matcher(expanded());
        Map<Integer, String> finals = new java.util.HashMap<>();
        while (fm.find()) finals.put(Integer.parseInt(fm.group(1)), " away_score=\"" + fm.group(2) + "\" home_score=\"" + fm.group(3) + "\" final=\"true\"");
        StringBuilder sb = new StringBuilder("<ArchivedLines>\n");
        for (Map.Entry<Integer, String[]> e : events(f[0]).entrySet()) {
            String[] ev = e.getValue();
            if (!leagues.contains(ev[0])) continue;
            int event = e.getKey();
            String head = "<ArchivedLinesData league_id=\"" + ev[0] + "\" subleague_id=\"" + ev[1] + "\" start_time=\"" + ev[2]
                + "\" event_number=\"" + event + "\"" + finals.getOrDefault(event, "");
            for (int b = 2; b < f.length; ++b) {
                String[] col = f[b].split(",");
                int book = Integer.parseInt(col[0]);
                String lineType = LINE_TYPES[Integer.parseInt(col[1]) - 1];
                for (boolean opener : col[2].equals("1") ? new boolean[] {false, true} : new boolean[] {false}) {
                    for (int team = event; team <= event + 1; ++team) {
                        Line l = recorded(col[3].equals("1") ? "ml" : "spread", book, lineType, team, opener);
                        if (l == null) continue;
                        sb.append(head).append(" team_number=\"").append(team).append("\" team_name=\"").append(attr(teams.get(team)[0]))
                            .append("\" team_abbr=\"").append(attr(teams.get(team)[1])).append("\" sportsbook_id=\"").append(book)
                            .append("\" line_type=\"").append(lineType).append("\" opener=\"").append(opener).append("\" ML=\"")
                            .append(l.kind.equals("ml")).append("\" points=\"").append(l.points).append("\" over_money=\"")
                            .append(l.money).append("\"/>\n");
                    }
                    Line t = recorded("total", book, lineType, event, opener);
                    if (t != null) {
                        sb.append(head).append(" team_number=\"0\" sportsbook_id=\"").append(book).append("\" line_type=\"").append(lineType)
                            .append("\" opener=\"").append(opener).append("\" points=\"").append(t.points).append("\" over_money=\"")
                            .append(t.money).append("\" under_money=\"").append(t.under).append("\"/>\n");
                    }
                }
            }
        }
        return sb.append("</ArchivedLines>\n").toString();
    }

    static final String[] LINE_TYPES = {"GAME", "FIRST_HALF", "SECOND_HALF", "TEAM_TOTAL", "ALT_RL", "FIRST_QUARTER",
        "SECOND_QUARTER", "THIRD_QUARTER", "FOURTH_QUARTER"};

    /** GET_EVENTS: date,S0|S<sport>|L<league>|G<subleague>; the teams of the date's events. */
    String eventsForDate(String request) {
        String[] f = request.split(",");
        String which = f[1].trim();
        Map<Integer, String[]> teams = teams();
        StringBuilder sb = new StringBuilder("<EventsForDate>\n");
        for (Map.Entry<Integer, String[]> e : events(f[0].trim()).entrySet()) {
            String[] ev = e.getValue();
            String id = which.substring(1);
            if (which.equals("S0") || (which.startsWith("S") && ev[3].equals(id)) || (which.startsWith("L") && ev[0].equals(id))
                || (which.startsWith("G") && ev[1].equals(id))) {
                for (int team = e.getKey(); team <= e.getKey() + 1; ++team) {
                    sb.append("<Team number=\"").append(team).append("\" event_num=\"").append(e.getKey()).append("\" name=\"")
                        .append(attr(teams.get(team)[0])).append("\" time=\"").append(ev[2]).append("\"/>\n");
                }
            }
        }
        return sb.append("</EventsForDate>\n").toString();
    }

    /** ARCHIVE_DETAILS: date,code,event; the <Details event code title> text of archive.xml. */
    String archiveDetails(String request) {
        String[] f = request.split(",");
        Matcher m = Pattern.compile("(?s)<Details event=\"" + f[2].trim() + "\" code=\"" + f[1].trim() + "\" title=\"([^\"]*)\">(.*?)</Details>")
            .matcher(archiveTemplate);
        String text = m.find() ? m.group(1) + "\n" + m.group(2).trim() : "No details\nNo details are available for this game.";
        return "<ArchiveDetails>\n" + text + "\n</ArchiveDetails>\n";
    }

    /** ARCHIVE_LINE_HISTORY: date,event; its teams, the books that recorded its lines, the lines. */
    String archiveLineHistory(String request) {
        int event = Integer.parseInt(request.split(",")[1].trim());
        Map<Integer, String[]> teams = teams();
        StringBuilder sb = new StringBuilder("<ArchiveLineHistory>\n");
        for (int team = event; team <= event + 1; ++team) {
            sb.append("<Team number=\"").append(team).append("\" event_num=\"").append(event).append("\" name=\"")
                .append(attr(teams.get(team)[0])).append("\"/>\n");
        }
        Set<Integer> books = new TreeSet<>();
        synchronized (this) { for (Line l : moves) if (l.event == event && !l.kind.equals("prop")) books.add(l.book); }
        for (int book : books) sb.append("<Sportsbook id=\"").append(book).append("\"/>\n");
        sb.append(history(0, "spread", event, event + 1)).append(history(0, "ml", event, event + 1)).append(history(0, "total", event, event));
        return sb.append("</ArchiveLineHistory>\n").toString();
    }

    /**
     * The archived schedule of a date (HTTP /ArchiveFiles/yyyy/MM/dd.gz) as the program reads it: a
     * gzipped serialized Schedule, parsed by the program's own ScheduleParser (on the class path
     * with the program's classes) from the date's groups and their closing lines; null if the date
     * has no games.
     */
    byte[] archiveFile(String date) throws Exception {
        Map<Integer, String[]> events = events(date);
        if (events.isEmpty()) return null;
        String header = scheduleTemplate.replaceAll("(?s)<!--.*?-->", "");
        header = header.substring(0, header.indexOf("<Groups>")).replace("${NOW}", now()).replaceAll("\\$\\{D-?\\d+\\}", date);
        StringBuilder xml = new StringBuilder(header).append("<Groups>\n").append(groups(date)).append("</Groups>\n<Lines>\n");
        Set<String> seen = new TreeSet<>();
        synchronized (this) {
            for (int i = moves.size() - 1; i >= 0; --i) {
                Line l = moves.get(i);
                if (events.containsKey(l.event) && !l.kind.equals("prop") && seen.add(l.key())) xml.append(l.xml(true)).append('\n');
            }
        }
        xml.append("</Lines>\n</Schedule>\n");
        javax.xml.parsers.DocumentBuilder db = javax.xml.parsers.DocumentBuilderFactory.newInstance().newDocumentBuilder();
        Object doc = db.parse(new java.io.ByteArrayInputStream(xml.toString().getBytes(StandardCharsets.UTF_8)));
        Class<?> parserClass = Class.forName("com.valrofen.util.ScheduleParser");
        Object parser = parserClass.getConstructor(org.w3c.dom.Document.class).newInstance(doc);
        parserClass.getMethod("parse").invoke(parser);
        Object schedule = parserClass.getMethod("getSchedule").invoke(parser);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (java.io.ObjectOutputStream out = new java.io.ObjectOutputStream(new java.util.zip.GZIPOutputStream(bytes))) {
            out.writeObject(schedule);
        }
        return bytes.toByteArray();
    }

    /** System 2 clients send each password char XOR the repeated key char as 4 hex digits. */
    static String decodePassword(String key, String hex) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i + 4 <= hex.length(); i += 4) {
            sb.append((char) (Integer.parseInt(hex.substring(i, i + 4), 16) ^ key.charAt((i / 4) % key.length())));
        }
        return sb.toString();
    }

    synchronized Set<Integer> events() {
        Set<Integer> events = new TreeSet<>();
        for (Line l : lines.values()) if (!l.kind.equals("prop")) events.add(l.event);
        return events;
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/data");
        LinesFeedServer server = new LinesFeedServer(data);
        server.start(port);
        int httpPort = args.length > 2 ? Integer.parseInt(args[2]) : 80;
        try {
            server.startHttp(httpPort);
        } catch (IOException e) {
            log("no HTTP on port " + httpPort + " (" + e + ")");
        }
        System.out.print(HELP);
        BufferedReader stdin = new BufferedReader(new InputStreamReader(System.in));
        String l;
        while ((l = stdin.readLine()) != null && !l.trim().equals("quit")) {
            System.out.print(server.command(l));
        }
        server.stop();
    }
}
