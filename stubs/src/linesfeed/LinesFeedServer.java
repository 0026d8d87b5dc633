/*
 * Stand-in for the lines feed server, the TCP server that the client's zentavan.LinesServer and
 * zentavan.ServerInput talk to (the real one can't be had). It speaks the same protocol: the client
 * sends plain text lines; everything the server sends goes in blocks, each a 4-byte big-endian
 * compressed length, a 4-byte big-endian uncompressed length and one complete zlib stream.
 *
 * It works on its own data files (default folder stubs/data):
 *   accounts.txt                  user,password,expiry date (yyyy-MM-dd), one account a line
 *   default-profile.properties    the <Settings> profile a user gets at the first login
 *   settings-system.properties    the <SettingsSystem> text (entitlement flags off)
 *   schedule.xml                  sports, leagues, sportsbooks, groups, events with teams, props
 *                                 (${D0}, ${D1} ... stand for today, tomorrow ...)
 *   lines.txt                     the opening lines: spread|ml|total|prop book number ...
 *   ticker-urls.txt               the news ticker's RSS feeds, sent as <TickerURLs>
 *   profiles/<user>.properties    the profile each user last sent (written by the server)
 *   outbox/                       the e-mails clients ask it to send (<SendEmail>)
 * Operator commands typed on standard input (or given to command(String)) move lines, post
 * scores and send notices to every client that has asked for changes; each move is recorded.
 *
 * It also answers the plain HTTP requests to the program's fixed hosts (port 80; stubs/hosts maps
 * those names to this machine): server.php, the default settings and files under data/http/<host>/.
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
    final Map<String, String[]> accounts = new LinkedHashMap<>();
    final List<String> tickerUrls = new ArrayList<>();
    /** Current lines by key kind|book|lineType|number, in the order of lines.txt. */
    final Map<String, Line> lines = new LinkedHashMap<>();
    /** Every line as opened and after each move, oldest first. */
    public final List<Line> moves = new ArrayList<>();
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
            String flags = " is_latest=\"" + latest + "\" time_stamp=\"" + time + "\"/>";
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
        for (String l : Files.readAllLines(dataDir.resolve("ticker-urls.txt"), StandardCharsets.ISO_8859_1)) {
            if (!l.isBlank() && !l.startsWith("#")) tickerUrls.add(l.trim());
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
        }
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

    /** The <Changes> of one sportsbook and event: spread pair, money line pair, total, props. */
    synchronized String changesFor(int book, int event, String onlyKind) {
        StringBuilder team = new StringBuilder(), other = new StringBuilder();
        for (String kind : new String[] {"spread", "ml"}) {
            if (onlyKind != null && !onlyKind.equals(kind)) continue;
            Line away = lines.get(kind + "|" + book + "|GAME|" + event);
            Line home = lines.get(kind + "|" + book + "|GAME|" + (event + 1));
            if (away != null && home != null) team.append(away.xml(true)).append('\n').append(home.xml(true)).append('\n');
        }
        if (onlyKind == null || onlyKind.equals("total")) {
            Line total = lines.get("total|" + book + "|GAME|" + event);
            if (total != null) other.append(total.xml(true)).append('\n');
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
        broadcast(text, 0);
        return text;
    }

    // ---------------------------------------------------------------------------------------------
    // One client connection

    class Session extends Thread {
        final Socket socket;
        final InputStream in;
        final OutputStream out;
        String user = "?";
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

        boolean login() throws IOException {
            String system = readLine(), name = readLine(), password = readLine(), version = readLine(), machine = readLine();
            if (machine == null) return false;
            user = name;
            log("login " + system + " " + name + " version " + version + " machine " + machine);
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
            for (String key : new TreeSet<>(systemSettings.stringPropertyNames())) {
                sb.append(key).append('=').append(systemSettings.getProperty(key)).append('\n');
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
                    send(sb.append("</TickerURLs>\n").toString());
                    return true;
                }
                case "RELOGIN": {
                    log(user + " relogin " + readLine());
                    StringBuilder sb = new StringBuilder("RELOGGING_IN\n");
                    for (int book : new ArrayList<>(books)) for (int event : events()) sb.append(changesFor(book, event, null));
                    send(sb.toString());
                    live = true;
                    return true;
                }
                case "<Settings>":
                    Files.createDirectories(profilesDir);
                    Files.write(profilesDir.resolve(user + ".properties"), readBlock("</Settings>").getBytes(StandardCharsets.ISO_8859_1));
                    return true;
                case "<SettingsSystem>":
                    readBlock("</SettingsSystem>");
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
                    send("<LineHistory>\n" + history(book, kind, game, game + 1)
                        + history(book, "total", game, game) + "</LineHistory>\n");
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

    static final Map<String, Integer> ARGUMENT_LINES = Map.ofEntries(Map.entry("GET_DETAILS", 1),
        Map.entry("GET_INJURIES", 1), Map.entry("GET_EVENTS", 1), Map.entry("ARCHIVE_DETAILS", 1),
        Map.entry("ARCHIVED_LINES", 1), Map.entry("ARCHIVED_LINES2", 1), Map.entry("CHANGE_PASSWORD", 2),
        Map.entry("MY_COLUMN_DATA", 2), Map.entry("SHOW_ALL_KEY_MOVES", 1));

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
