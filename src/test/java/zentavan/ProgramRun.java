/*
 * Shared setup and helpers for tests that run the program live. start copies stubs/data into a
 * fresh temporary folder and starts a LinesFeedServer on that copy. It then points user.home and
 * preferences into the same folder and logs in through Main as demo/demo. The other methods poll
 * conditions and walk the component tree to find windows, buttons and text components. Clicks are
 * queued on the event thread. All state is static, so one call to start serves a whole test class.
 */
package zentavan;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.prefs.Preferences;
import java.util.stream.Stream;

import linesfeed.LinesFeedServer;
import login.LoginFrame;

/**
 * Starts the stand-in on a copy of stubs/data and the program as Main starts it, logged in as
 * demo/demo, and waits until the main window gets live changes.
 */
class ProgramRun
{
    /**
     * Null until start runs.
     */
    static LinesFeedServer server;
    static Path data;
    static int port;

    static void start() throws Exception
    {
        Path tmp = Files.createTempDirectory("program-run");
        data = tmp.resolve("data");
        // Files.walk visits each directory before its contents, so a directory exists before files
        // are copied into it. Relativizing keeps the layout, e.g. stubs/data/x/y.txt goes to
        // data/x/y.txt, and the root maps to data itself.
        try (Stream<Path> files = Files.walk(Paths.get("stubs/data"))) {
            // The cast lets the stream be used in a for-each loop while try-with-resources still
            // closes it.
            for (Path p : (Iterable<Path>) files::iterator) {
                Path to = data.resolve(Paths.get("stubs/data").relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(to); else Files.copy(p, to);
            }
        }
        server = new LinesFeedServer(data);
        // Port 0 lets the server take any free port. The returned port is passed to the client
        // through jnlp.port and the login preferences.
        port = server.start(0);
        // The program's home and preferences go into the same temporary folder as the data copy,
        // with preferences under prefs.
        System.setProperty("user.home", tmp.toString());
        System.setProperty("java.util.prefs.userRoot", tmp.resolve("prefs").toString());
        System.setProperty("jnlp.host", "127.0.0.1");
        System.setProperty("jnlp.port", "" + port);
        System.setProperty("jnlp.get_IP", "false");
        System.setProperty("jnlp.username", "demo");
        System.setProperty("jnlp.password", "demo");
        // Marks the license as accepted so no terms dialog stops the login.
        Preferences.userRoot().node(Main.licenseNode).putBoolean("license_agreed", true);
        Preferences.userNodeForPackage(LoginFrame.class).put("port", "" + port);
        Main.main(new String[] {"login"});
        // start returns only once the server's sessions report contains "live", polling for up to
        // 60 seconds.
        waitFor(() -> server.command("sessions").contains("live"), 60);
    }

    interface Check { boolean ok() throws Exception; }

    /**
     * Polls ten times a second, about 100 ms apart: 10 seconds gives 100 checks. An exception
     * thrown by the check ends the wait at once.
     */
    static void waitFor(Check check, int seconds) throws Exception
    {
        waitFor(check, seconds, () -> "timed out");
    }

    static void waitFor(Check check, int seconds, java.util.function.Supplier<String> failure) throws Exception
    {
        for (int i = 0; i < seconds * 10; ++i) {
            if (check.ok()) return;
            Thread.sleep(100);
        }
        // The failure text is built only on timeout.
        throw new AssertionError(failure.get());
    }

    /** Clicks the main window's menu item with this text, as the user does. */
    static void menu(String text) throws Exception
    {
        // invokeLater does not wait, so the caller must wait for whatever the item opens. An
        // unknown text throws on the event thread, not in the test.
        javax.swing.SwingUtilities.invokeLater(() -> {
            for (javax.swing.JMenuItem item : all(Main.sportFrame.getJMenuBar(), javax.swing.JMenuItem.class)) {
                if (text.equals(item.getText())) { item.doClick(); return; }
            }
            throw new AssertionError("no menu item " + text);
        });
    }

    /** Every component of a type inside a container, menus included. */
    static <T> java.util.List<T> all(java.awt.Container c, Class<T> type)
    {
        java.util.List<T> found = new java.util.ArrayList<>();
        // A JMenu keeps its items in its popup rather than as children, so getMenuComponents
        // reaches them.
        java.awt.Component[] children = c instanceof javax.swing.JMenu ? ((javax.swing.JMenu) c).getMenuComponents() : c.getComponents();
        for (java.awt.Component k : children) {
            if (type.isInstance(k)) found.add(type.cast(k));
            // Depth-first: every container is also searched, so matches nested in a match follow
            // it in the list.
            if (k instanceof java.awt.Container) found.addAll(all((java.awt.Container) k, type));
        }
        return found;
    }

    /** Waits for a shown window whose title contains the text. */
    static java.awt.Window window(String title) throws Exception
    {
        java.awt.Window[] w = new java.awt.Window[1];
        waitFor(() -> {
            for (java.awt.Window k : java.awt.Window.getWindows()) {
                // Only Frames and Dialogs carry titles; any other window counts as having none and
                // is skipped.
                String t = k instanceof java.awt.Frame ? ((java.awt.Frame) k).getTitle() : k instanceof java.awt.Dialog ? ((java.awt.Dialog) k).getTitle() : null;
                if (k.isShowing() && t != null && t.contains(title)) { w[0] = k; return true; }
            }
            return false;
        }, 20, () -> {
            StringBuilder sb = new StringBuilder("no window " + title + "; shown:");
            for (java.awt.Window k : java.awt.Window.getWindows()) {
                if (k.isShowing()) sb.append(" [").append(k instanceof java.awt.Frame ? ((java.awt.Frame) k).getTitle() : "").append(" ").append(text(k)).append("]");
            }
            return sb.toString();
        });
        return w[0];
    }

    /** Clicks the button with this text in a window. */
    static void click(java.awt.Container c, String text)
    {
        for (javax.swing.AbstractButton b : all(c, javax.swing.AbstractButton.class)) {
            // The first button in depth-first order whose text matches is clicked. The click is
            // queued, not waited for.
            if (text.equals(b.getText())) { javax.swing.SwingUtilities.invokeLater(b::doClick); return; }
        }
        throw new AssertionError("no button " + text);
    }

    /** The texts of every text component in a window, one a line. */
    static String text(java.awt.Container c)
    {
        StringBuilder sb = new StringBuilder();
        for (javax.swing.text.JTextComponent k : all(c, javax.swing.text.JTextComponent.class)) {
            javax.swing.text.Document d = k.getDocument();
            // A document that cannot be read is skipped.
            try { sb.append(d.getText(0, d.getLength())).append('\n'); } catch (Exception e) { }
        }
        return sb.toString();
    }
}
