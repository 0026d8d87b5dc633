/*
 * Checks the Colors and System colors setup windows of a running client, working through helpers
 * statically imported from drawtab.LiveProgram such as start, menu, showing, field, onEdt and
 * cellColor. Each test sets a colour on a panel's label or radio button and clicks Apply or Save.
 * It then checks Main.settings or Main.session, the text of the stored profile, and pixels of the
 * painted grid image. The tests share one logged-in session and run in @Order, so later ones build
 * on earlier results: coloursSurviveANewLogin rechecks values from tests 1 to 7, and
 * systemColourDefaultIsKeptOnlyBySave starts from the PICKED game colour set in test 7.
 */
package setup.colors;

import static drawtab.LiveProgram.*;
import static org.junit.jupiter.api.Assertions.*;

import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.awt.Color;
import java.awt.event.MouseEvent;

import javax.swing.JLabel;
import javax.swing.JRadioButton;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import setup.SetupColorDialog;
import setup.SetupColorFrame;
import setup.system.ColorsFrame;

import zentavan.FixedScrollData;
import zentavan.Main;

/**
 * Setup > Colors and Setup > System colors, opened from the main window: each Apply/Save reaches
 * Settings, the profile the stand-in keeps, and the painted grid, and survives a new login.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ColorsSetupTest {

    /**
     * Written to the profile as 123456, the hex form the profileHas checks expect.
     */
    static final Color PICKED = new Color(0x12, 0x34, 0x56);

    @BeforeAll
    static void login() throws Exception {
        start();
    }

    @AfterAll
    static void logout() {
        stop();
    }

    static SetupColorsFrame openColors() throws Exception {
        // Opens the window from the main menu and returns it once it is showing.
        menu("Setup", "Colors...");
        return showing(SetupColorsFrame.class);
    }

    static void profileHas(String entry) throws Exception {
        // Polls the stored profile text until it contains the whole key=value entry.
        waitFor(entry + " in the profile", () -> text("demo.properties").contains(entry));
    }

    static javax.swing.JMenuItem item(javax.swing.MenuElement menu, String text) {
        // Depth-first over menu sub-elements; returns the first JMenuItem whose text equals text
        // exactly, or null.
        for (javax.swing.MenuElement e : menu.getSubElements()) {
            if (e instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) e).getText().equals(text)) return (javax.swing.JMenuItem) e;
            javax.swing.JMenuItem found = item(e, text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    @Order(1)
    void lineChangeSwatchAppliedPaintsAChangedCell() throws Exception {
        LineChangesPanel panel = field(openColors(), "line_changes_panel");
        JLabel blue = field(panel, "blue_color1_Label");
        // Sends a click event with click count 2 to the swatch label. The test expects this to
        // make colorPalette[3][0] the first change colour.
        onEdt(() -> blue.dispatchEvent(new MouseEvent(blue, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false)));
        click(panel, "Apply");
        Color chosen = Main.settings.colorPalette[3][0];
        assertEquals(chosen, Main.settings.changeColors[0][0]);
        // Utils.toHexColor of the chosen colour must match what the save wrote.
        profileHas("colors.changes.0.background=" + Utils.toHexColor(chosen));
        // A line move at book 1 for team 101 must paint that cell in the new band colour.
        // Exceptions from cellColor count as not yet painted.
        server.command("move 1 101 -6 -110");
        waitFor("the move", () -> {
            try {
                return chosen.equals(cellColor(101, 1));
            } catch (Exception e) {
                return false;
            }
        });
    }

    @Test
    @Order(2)
    void otherColourDialogSavesTheBandColour() throws Exception {
        LineChangesPanel panel = field(openColors(), "line_changes_panel");
        JLabel other = field(panel, "other_color3_Label");
        // invokeLater rather than onEdt, so the test thread is not held if the click blocks while
        // the colour dialog is open; the thread goes on to find the dialog with showing.
        javax.swing.SwingUtilities.invokeLater(() ->
            other.dispatchEvent(new MouseEvent(other, MouseEvent.MOUSE_CLICKED, 0, 0, 2, 2, 1, false)));
        SetupColorDialog dialog = showing(SetupColorDialog.class);
        // The sample label's background is the dialog's choice, and the dialog's Save carries it
        // back to the panel.
        onEdt(() -> dialog.getSampleLabel().setBackground(PICKED));
        click(dialog.getContentPane(), "Save");
        waitFor("the dialog to close", () -> !dialog.isShowing());
        click(panel, "Save");
        // other_color3_Label maps to index 2 of changeColors, stored as colors.changes.2.
        assertEquals(PICKED, Main.settings.changeColors[2][0]);
        profileHas("colors.changes.2.background=123456");
    }

    @Test
    @Order(3)
    void gameStateColoursAreSaved() throws Exception {
        GamesPanel panel = field(openColors(), "games_panel");
        JLabel halfTime = field(panel, "half_time_color_Label");
        // Setting the label background is taken as choosing the colour; Save reads it from the
        // label.
        onEdt(() -> halfTime.setBackground(PICKED));
        click(panel, "Save");
        assertEquals(PICKED, Main.session.halfTimeBackground);
        profileHas("colors.half_time.background=123456");
    }

    @Test
    @Order(4)
    void rowHighlightDefaultPaintsAHighlightedRow() throws Exception {
        HighlightPanel panel = field(openColors(), "highlight_panel");
        JLabel row = field(panel, "row_highlight_color_Label");
        onEdt(() -> row.setBackground(PICKED));
        click(panel, "Apply");
        assertEquals(PICKED, Main.session.rowHighlightBackground);
        profileHas("colors.row_highlight.background=123456");
        // a row highlighted from the grid menu starts with the default colour
        press(103, 0, MouseEvent.BUTTON3, 1);
        waitFor("the grid menu", () -> Main.sportFrame.info_popup != null);
        javax.swing.JMenuItem item = item(field(Main.sportFrame.info_popup, "popupMenu"), "Set color for row...");
        onEdt(item::doClick);
        click(showing(SetupColorFrame.class).getContentPane(), "Apply");
        assertEquals(PICKED, cellColor(103, 0));
        // Team 101's cell must stay unpainted, showing that only the chosen row is highlighted.
        assertNotEquals(PICKED, cellColor(101, 0));
        // Removes the row highlight so it does not cover cells checked by later tests.
        SportFrame.allGamePositions.clear();
    }

    @Test
    @Order(5)
    void headerSchemePaintsTheServersLeagueColours() throws Exception {
        // Before the switch, league headers use the session's header background.
        assertEquals(Main.session.headerBackground, headerColor("Pro Football"));
        HeaderPanel panel = field(openColors(), "header_panel");
        JRadioButton other = field(panel, "DBS3_colors_RadioButton");
        onEdt(other::doClick);
        click(panel, "Save");
        assertTrue(Main.settings.useDbs3HeaderColors);
        profileHas("colors.use_DBS3_header_colors=true");
        // the stand-in's league-colors.xml gives league 1 its colours
        assertEquals(new Color(0x800000), headerColor("Pro Football"));
    }

    /**
     * Repaints the frame, then samples the image for the first header area whose label starts with
     * label. getRGB is called with 1 as x and startColumn+1 as y.
     */
    static Color headerColor(String label) throws Exception {
        Color[] color = new Color[1];
        onEdt(() -> {
            Main.sportFrame.refreshFrame();
            for (zentavan.HeaderArea a : Main.sportFrame.header_areas)
                if (((String) get(a, "label")).startsWith(label) && color[0] == null)
                    color[0] = new Color(Main.sportFrame.image_info.image.getRGB(1, (Integer) get(a, "startColumn") + 1));
        });
        return color[0];
    }

    @Test
    @Order(6)
    void cellColourFromTheGridMenuPaintsThatCell() throws Exception {
        // Same grid menu as the row test, but Set color for cell paints only team 101's cell; team
        // 103 must keep its colour.
        press(101, 0, MouseEvent.BUTTON3, 1);
        waitFor("the grid menu", () -> Main.sportFrame.info_popup != null);
        javax.swing.JMenuItem item = item(field(Main.sportFrame.info_popup, "popupMenu"), "Set color for cell...");
        onEdt(item::doClick);
        SetupColorFrame frame = showing(SetupColorFrame.class);
        JLabel sample = field(frame, "color_Label");
        onEdt(() -> sample.setBackground(PICKED));
        click(frame.getContentPane(), "Apply");
        assertEquals(PICKED, cellColor(101, 0));
        assertNotEquals(PICKED, cellColor(103, 0));
        // Clears the stored cell colour so later pixel checks see the game colours.
        SportFrame.allGamePositionsOpen.clear();
    }

    @Test
    @Order(7)
    void systemGameColourPaintsTheGrid() throws Exception {
        menu("Setup", "System colors...");
        ColorsFrame frame = showing(ColorsFrame.class);
        JLabel game = field(frame, "game_color_Label");
        onEdt(() -> game.setBackground(PICKED));
        click(frame.getContentPane(), "Save");
        assertEquals(PICKED, Main.session.gameBackground);
        // Team 102 is the second row of the same game, so it shares the game colour, while team
        // 103 starts the next game and takes the alternate colour.
        assertEquals(PICKED, cellColor(101, 0));
        // both team rows of a game, and the next game in the alternate colour
        assertEquals(PICKED, cellColor(102, 0));
        assertEquals(Main.session.alternateGameBackground, cellColor(103, 0));
        // System colours are stored in demo.system.properties, separate from the user profile.
        waitFor("the system settings at the stand-in", () -> text("demo.system.properties").contains("colors.game.background=123456"));
    }

    @Test
    @Order(8)
    void coloursSurviveANewLogin() throws Exception {
        // RED is set only in memory, so reading PICKED back after relogin proves the value came
        // from storage.
        Main.session.halfTimeBackground = Color.RED;
        relogin();
        assertEquals(PICKED, Main.session.halfTimeBackground);
        assertEquals(PICKED, Main.session.rowHighlightBackground);
        assertEquals(Main.settings.colorPalette[3][0], Main.settings.changeColors[0][0]);
        assertEquals(PICKED, Main.settings.changeColors[2][0]);
        assertTrue(Main.settings.useDbs3HeaderColors);
        assertEquals(PICKED, Main.session.gameBackground);
    }

    @Test
    @Order(9)
    void finalColourPaintsTheScoreOfAFinishedGame() throws Exception {
        Color fin = new Color(0x65, 0x43, 0x21);
        GamesPanel panel = field(openColors(), "games_panel");
        JLabel label = field(panel, "game_final_color_Label");
        onEdt(() -> label.setBackground(fin));
        click(panel, "Apply");
        // the default layout has no Scores column: put one after the team names
        String layout = (String) FixedScrollData.settingsCache.get("S0");
        FixedScrollData.settingsCache.put("S0", layout.replaceFirst(",3,0,5,0,0,false,", ",4,0,5,0,0,false,0,7,0,0,false,"));
        onEdt(() -> FixedScrollData.applySettings("S0", null));
        // A Final score switches the game to the final colour.
        server.command("score 101 24 17 4 0:00 Final");
        scorePaints(101, fin);
    }

    @Test
    @Order(10)
    void postponedAndHalftimeColoursPaintTheirGames() throws Exception {
        Color post = new Color(0x21, 0x43, 0x65);
        Color half = new Color(0x43, 0x65, 0x21);
        GamesPanel panel = field(openColors(), "games_panel");
        JLabel postLabel = field(panel, "game_postponed_color_Label");
        JLabel halfLabel = field(panel, "half_time_color_Label");
        onEdt(() -> { postLabel.setBackground(post); halfLabel.setBackground(half); });
        click(panel, "Save");
        // A postponed score is checked first, then a half-time score repaints the same cell in the
        // half-time colour.
        server.command("score 101 0 0 1 Post");
        scorePaints(101, post);
        server.command("score 101 7 3 2 Half Time");
        scorePaints(101, half);
    }

    @Test
    @Order(11)
    void preGameAndStartedColoursPaintAGameByItsStartTime() throws Exception {
        java.time.LocalTime now = java.time.LocalTime.now();
        // The test is skipped near midnight, so start times now+5 and now-2 minutes stay within
        // the same day when written as HH:mm.
        org.junit.jupiter.api.Assumptions.assumeTrue(now.isAfter(java.time.LocalTime.of(0, 5)) && now.isBefore(java.time.LocalTime.of(23, 50)));
        Color pre = new Color(0x31, 0x41, 0x59);
        Color started = new Color(0x26, 0x53, 0x58);
        GamesPanel panel = field(openColors(), "games_panel");
        // Whole-row mode with 10-minute windows. A start 5 minutes ahead falls in the pre-game
        // window and is checked at book 1; a start 2 minutes past falls in the started window and
        // is checked at book 0.
        onEdt(() -> {
            ((JRadioButton) get(panel, "use_for_whole_row_RadioButton")).setSelected(true);
            ((javax.swing.JComboBox) get(panel, "pre_game_time_ComboBox")).setSelectedItem("600 (10m)");
            ((javax.swing.JComboBox) get(panel, "game_started_time_ComboBox")).setSelectedItem("600 (10m)");
            ((JLabel) get(panel, "pre_game_color_Label")).setBackground(pre);
            ((JLabel) get(panel, "game_started_color_Label")).setBackground(started);
        });
        click(panel, "Apply");
        // cleared, so no line-change band or highlight of the tests above lies over the game's cells
        onEdt(() -> Main.sportFrame.clearGame(103));
        // Drops highlighted rows left by earlier tests for the same reason as the cleared game
        // above.
        SportFrame.allGamePositions.clear();
        java.time.format.DateTimeFormatter hhmm = java.time.format.DateTimeFormatter.ofPattern("HH:mm");
        server.command("time 103 " + now.plusMinutes(5).format(hhmm));
        waitFor("the pre-game colour", () -> paints(103, 1, pre));
        server.command("time 103 " + now.minusMinutes(2).format(hhmm));
        waitFor("the started colour", () -> paints(103, 0, started));
    }

    @Test
    @Order(12)
    void systemColourDefaultIsKeptOnlyBySave() throws Exception {
        assertEquals(PICKED, Main.session.gameBackground);
        menu("Setup", "System colors...");
        ColorsFrame frame = showing(ColorsFrame.class);
        onEdt(((javax.swing.JButton) get(frame, "game_default_Button"))::doClick);
        // Default followed by Cancel must leave the session colour at PICKED and the painted cell
        // unchanged.
        click(frame.getContentPane(), "Cancel");
        assertEquals(PICKED, Main.session.gameBackground);
        onEdt(() -> Main.sportFrame.clearGame(101)); // no line-change band over its cells
        assertEquals(PICKED, cellColor(102, 1));
        menu("Setup", "System colors...");
        ColorsFrame again = showing(ColorsFrame.class);
        onEdt(((javax.swing.JButton) get(again, "game_default_Button"))::doClick);
        // Default followed by Save must make both the session colour and the painted cell WHITE.
        click(again.getContentPane(), "Save");
        assertEquals(Color.WHITE, Main.session.gameBackground);
        assertEquals(Color.WHITE, cellColor(102, 1));
    }

    /**
     * Wraps cellColor for waitFor; any exception counts as not painted yet.
     */
    static boolean paints(int team, int book, Color color) {
        try {
            return color.equals(cellColor(team, book));
        } catch (Exception e) {
            return false;
        }
    }

    /** Waits until the Scores cell of team's row holds the colour. */
    static void scorePaints(int team, Color color) throws Exception {
        // Each poll repaints on the event thread. It takes the team's game area (matched by its
        // row id) and uses its startX as the top row. It then scans 12 rows of pixels across the
        // Scores column, for example with width 40, i=85 reads x+5 at row y+2. The wait succeeds
        // once any pixel matches.
        waitFor("the score of " + team + " in " + color, () -> {
            boolean[] found = {false};
            try {
                onEdt(() -> {
                    SportFrame frame = Main.sportFrame;
                    frame.refreshFrame();
                    Integer y = null;
                    for (Object a : frame.game_areas) if ((Integer) get(a, "gameIndex") == row(team).getRowId()) y = get(a, "startX");
                    for (java.util.Map.Entry<FixedScrollData, drawtab.ScrollDataBounds> e : frame.column_area_by_sportsbook.entrySet())
                        if (e.getKey().type == FixedScrollData.Type.STATIC && e.getKey().index == 7)
                            for (int i = 0, w = e.getValue().bounds.width; i < w * 12; i++)
                                found[0] |= frame.image_info.image.getRGB(e.getValue().bounds.x + i % w, y + i / w) == color.getRGB();
                });
            } catch (Exception e) {
                // A failure on the event thread, such as a missing game area, counts as not yet
                // painted.
                return false;
            }
            return found[0];
        });
    }
}
