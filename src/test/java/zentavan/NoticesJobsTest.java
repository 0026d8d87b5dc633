/*
 * Drives notices, game details, steam plays and feedback from the logged-in main window. Each test
 * sends a command to the lines feed server or clicks a menu item, then polls for the window or
 * text that should follow. All tests share one login, made once in login(), and the static Main
 * and SportFrame fields. No run order is set, so each test looks only for its own window or text
 * and assumes nothing else about the screen.
 */
package zentavan;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import javax.swing.JTextArea;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import drawtab.SportFrame;
import notices.Notices;

/** Notices, game details, steam plays and feedback, from the main window against the stand-in. */
class NoticesJobsTest
{
    @BeforeAll
    static void login() throws Exception
    {
        // Copies the server data, starts the server and logs in as demo/demo. It returns only when
        // the server reports a live session, so Main.sportFrame is set for every test below.
        ProgramRun.start();
    }

    @Test
    void noticeMessageOpensNoticeWindowWithItsText() throws Exception
    {
        // The notice text goes out through the server. The test then polls up to 10 seconds for
        // the static notice frame to become visible.
        ProgramRun.server.command("notice Harbor City quarterback out");
        ProgramRun.waitFor(() -> Notices.frame.isVisible(), 10);
        assertTrue(Notices.frame.getTitle().endsWith("Notice"));   // "(2) Notice" when another is queued
        assertTrue(ProgramRun.text(Notices.frame).contains("Harbor City quarterback out"));
    }

    @Test
    void detailsRequestShowsThatGamesDetails() throws Exception
    {
        // Asks for the "D" details of game 103. ProgramRun.window waits up to 20 seconds for a
        // shown window whose title contains the text, then the window's text is checked for the
        // teams line.
        Main.sportFrame.requestDetails(103, "D");
        java.awt.Window w = ProgramRun.window("Game 103: Lakeshore at Granite Falls");
        assertTrue(ProgramRun.text(w).contains("Lakeshore at Granite Falls"));
    }

    @Test
    void linkDetailsOpenTheLinkedPageInTheBrowserWindow() throws Exception
    {
        // The HTTP side starts on a free port (0) before the "W" request, so the linked page can
        // load. The window is then found by the page's title alone.
        ProgramRun.server.startHttp(0);   // the page is served by the stand-in
        Main.sportFrame.requestDetails(101, "W");
        ProgramRun.window("Game day weather");   // the browser window takes the loaded page's title
    }

    @Test
    void nextAndPreviousStepThroughGameDetailsInOrder() throws Exception
    {
        Main.sportFrame.requestDetails(101, "D");
        ProgramRun.click(ProgramRun.window("Game 101:"), "Next");
        java.awt.Window next = ProgramRun.window("Game 103:");
        ProgramRun.click(next, "Previous");
        // Previous must close game 103's window rather than open another beside it, so the test
        // waits for it to hide before looking for game 101's window again.
        ProgramRun.waitFor(() -> !next.isShowing(), 10);
        assertTrue(ProgramRun.text(ProgramRun.window("Game 101:")).contains("Harbor City at Ridgeton"));
    }

    @Test
    void steamPlayReachesSteamPlayWindow() throws Exception
    {
        ProgramRun.menu("Steam plays...");
        // The steam play window is opened first, because the test reads the text through the
        // static SportFrame.steamPlayNotice.
        ProgramRun.waitFor(() -> SportFrame.steamPlayNotice != null && SportFrame.steamPlayNotice.isShowing(), 10);
        ProgramRun.server.command("steam 103 S Lakeshore +7 steamed to +6");
        // The third argument gives the window's current text as the failure message on timeout, so
        // a failure shows what did arrive.
        ProgramRun.waitFor(() -> String.valueOf(ProgramRun.text(SportFrame.steamPlayNotice)).contains("steamed to +6"), 10,
            () -> ProgramRun.text(SportFrame.steamPlayNotice));
    }

    @Test
    void feedbackSendsOneSendEmailBlockWithTypedText() throws Exception
    {
        ProgramRun.menu("Feedback...");
        java.awt.Window w = ProgramRun.window("Feedback");
        // Typed on the event thread into the first text area found inside the Feedback window.
        javax.swing.SwingUtilities.invokeAndWait(() -> ProgramRun.all(w, JTextArea.class).get(0).setText("The grid is great"));
        ProgramRun.click(w, "Send feedback");
        Path outbox = ProgramRun.server.outboxDir;
        // The folder is checked before it is listed because it may not exist until the first
        // message is written.
        ProgramRun.waitFor(() -> Files.isDirectory(outbox) && Files.list(outbox).count() > 0, 10);
        // The half-second pause lets any second message land before the count, so asserting
        // exactly one file is meaningful.
        Thread.sleep(500);
        try (Stream<Path> files = Files.list(outbox)) {
            List<Path> mails = files.collect(Collectors.toList());
            assertEquals(1, mails.size());
            String mail = Files.readString(mails.get(0));
            assertTrue(mail.startsWith("To:"));
            assertTrue(mail.contains("\nThe grid is great\n"));
        }
    }
}
