/*
 * Builds the main window without any server: settings come from default-profile.properties and the
 * default session text, and the schedule from schedule.xml with its date placeholders set to
 * today. The schedule is parsed, registered and laid out before SportFrame.main opens the window.
 * Both tests share the window opened in schedule(), which close() disposes. The key test invokes
 * the actions bound to the default keys through the root pane's input and action maps.
 */
package drawtab;

import static org.junit.jupiter.api.Assertions.*;
import static org.junit.jupiter.api.Assumptions.assumeFalse;

import com.valrofen.util.ScheduleParser;
import com.valrofen.util.Utils;
import drawtab.grid.Display_Type;
import drawtab.grid.ScheduleRegistry;
import java.awt.GraphicsEnvironment;
import java.awt.event.ActionEvent;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import javax.swing.JComponent;
import javax.swing.KeyStroke;
import javax.swing.SwingUtilities;
import javax.xml.parsers.DocumentBuilderFactory;
import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import settings.Settings;
import zentavan.FixedScrollData;
import zentavan.Main;
import zentavan.NamedCount;
import zentavan.SettingsSystem;

/**
 * The main window on the stand-in's profile and schedule, as LinesServer.processSchedule builds
 * them: its tabs, its grid and the keys of the default shortcut table.
 */
class SportFrameTest {

    @BeforeAll
    static void schedule() throws Exception {
        // A real window is opened, so the whole class is skipped on a headless host.
        assumeFalse(GraphicsEnvironment.isHeadless());
        Utils.osName = System.getProperty("os.name");
        Utils.osNameUpper = Utils.osName.toUpperCase();
        Utils.initEnvironment();
        Utils.dataDirectory = Files.createTempDirectory("frame").toString() + "/";
        Main.session = new SettingsSystem();
        Main.session.loadFromString(SettingsSystem.defaultSettings);
        Main.settings = new Settings(new StringBuilder(read("default-profile.properties")));
        // The column setup is applied for the first profile tab's name before the schedule and the
        // grid are built.
        FixedScrollData.applySettings(((NamedCount) Main.settings.leagueTabs.get(0)).name, null);
        String day = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        // ${NOW} becomes today at midnight, and ${D0} and ${D1} both become today, so every game
        // in the file falls on the day the test runs.
        String xml = read("schedule.xml").replace("${NOW}", day + " 00:00:00").replace("${D0}", day).replace("${D1}", day);
        ScheduleParser parser = new ScheduleParser(DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8))));
        parser.parse();
        parser.getSchedule().reindexGroups();
        // The schedule is registered under index 0, the same index that refreshGrid(0) builds once
        // the default layout is applied.
        ScheduleRegistry.create(0, parser.getSchedule());
        Main.gridModel.store.applyLayout(Main.settings.defaultLayout);
        Main.refreshGrid(0);
        // a window left by another test class would be taken for the new one
        Main.sportFrame = null;
        Main.sportFrames.clear();
        SportFrame.main(null);
        // The loop polls for Main.sportFrame for about ten seconds at most, and the empty
        // invokeAndWait lets the EDT run the work already queued before any test reads the frame.
        for (int i = 0; i < 100 && Main.sportFrame == null; i++)
            Thread.sleep(100);
        SwingUtilities.invokeAndWait(() -> { });
    }

    static String read(String name) throws Exception {
        Path path = Paths.get("stubs/data", name);
        return new String(Files.readAllBytes(path), StandardCharsets.UTF_8);
    }

    /**
     * Runs the action bound to the key in the root pane's WHEN_IN_FOCUSED_WINDOW map on the EDT,
     * with an ActionEvent from the frame whose command is the key text, for example "shift N".
     */
    static void press(SportFrame frame, String key) throws Exception {
        SwingUtilities.invokeAndWait(() -> {
            Object id = frame.getRootPane().getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).get(KeyStroke.getKeyStroke(key));
            frame.getRootPane().getActionMap().get(id).actionPerformed(new ActionEvent(frame, 0, key));
        });
    }

    @AfterAll
    static void close() throws Exception {
        // Disposes each window that Main.sportFrames lists, iterating an array copy of it, and
        // clearing the statics afterwards stops a later test class from finding this window.
        SwingUtilities.invokeAndWait(() -> { for (Object f : Main.sportFrames.toArray()) ((SportFrame) f).dispose(); });
        Main.sportFrame = null;
        Main.sportFrames.clear();
    }

    @Test
    void windowShowsTheProfileTabsAndTheGridOfTheFirst() throws Exception {
        SportFrame frame = Main.sportFrame;
        assertNotNull(frame);
        assertEquals(Main.settings.leagueTabs.size(), frame.getSportsTabbedPane().getTabCount());
        // refreshFrame lays the grid out on the EDT; only after it are the game area count and the
        // column areas checked.
        SwingUtilities.invokeAndWait(() -> frame.refreshFrame());
        assertTrue(frame.number_of_game_areas > 0, "game rows are laid out");
        assertFalse(frame.column_area_by_sportsbook.isEmpty(), "columns are laid out");
    }

    @Test
    void defaultShortcutKeysAct() throws Exception {
        SportFrame frame = Main.sportFrame;
        // Starting on tab 0, N moves right to tab 1 and shift N back to 0; M sets the money-lines
        // display and G restores DEFAULT; T flips time_order, so the expected value is the
        // opposite of what it was before.
        press(frame, "N");
        assertEquals(1, frame.current_panel, "Tab Right");
        press(frame, "shift N");
        assertEquals(0, frame.current_panel, "Tab Left");
        press(frame, "M");
        assertEquals(Display_Type.ML_RL_PL_GL, frame.display_type, "Money Lines");
        press(frame, "G");
        assertEquals(Display_Type.DEFAULT, frame.display_type, "Game Lines");
        boolean order = frame.time_order;
        press(frame, "T");
        assertEquals(!order, frame.time_order, "Time Order");
    }
}
