/*
 * Drives the running program through its Setup windows and checks what the main window's grid and
 * menus show, and what the profile files hold, after each change. One program run is started in
 * login() and stopped in logout(), and the @Order tests build on each other. The "Book One opener"
 * column added first, the MyColumn created under key 901 and the LEFT justification set at order 4
 * are all relied on by later tests, some of them after relogin(). The helpers read Main.sportFrame
 * on the event thread, and columnsOf selects and refreshes a tab before anything is read from it.
 */
package setup.columns;

import static drawtab.LiveProgram.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.Enumeration;

import javax.swing.JCheckBox;
import javax.swing.JList;
import javax.swing.ListModel;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import drawtab.grid.Justification;

import galladex.LeaguesTreePanel;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Order;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

import zentavan.FixedScrollData;
import zentavan.Main;

/**
 * Setup > Columns (with MyColumns), Setup > Display and Setup > Scores links, opened from the main
 * window: each change shows in the grid or its menu and survives a new login.
 */
@TestMethodOrder(MethodOrderer.OrderAnnotation.class)
class ColumnsSetupTest {

    @BeforeAll
    static void login() throws Exception {
        // Every test in the class shares this one program run, so a layout or setting saved by one
        // test is still in place for the next.
        start();
    }

    @AfterAll
    static void logout() {
        stop();
    }

    /** The columns the main window shows on the tab with this title. */
    static String columnsOf(String tab) throws Exception {
        // Selecting the tab and reading the grid are two separate invokeAndWait calls, so anything
        // the tab change queues on the event thread runs before refreshFrame. If no tab has this
        // title, the tab already selected is refreshed and read.
        onEdt(() -> {
            javax.swing.JTabbedPane tabs = Main.sportFrame.getSportsTabbedPane();
            for (int i = 0; i < tabs.getTabCount(); i++)
                if (tabs.getTitleAt(i).equals(tab)) tabs.setSelectedIndex(i);
        });
        StringBuilder sb = new StringBuilder();
        onEdt(() -> {
            Main.sportFrame.refreshFrame();
            // Each key's toString is followed by '|', in the map's key order; callers only test
            // the result with contains, so that order does not matter.
            for (FixedScrollData fsd : Main.sportFrame.column_area_by_sportsbook.keySet()) sb.append(fsd).append('|');
        });
        return sb.toString();
    }

    /** Opens Setup > Columns at the tree node with this key (S1: the sport Football), with its own
     * settings enabled. */
    static SetupFixedScrollFrame openColumns(String node) throws Exception {
        menu("Setup", "Columns...");
        // showing waits for and returns the open SetupFixedScrollFrame; its private tree panel is
        // read reflectively.
        SetupFixedScrollFrame frame = showing(SetupFixedScrollFrame.class);
        LeaguesTreePanel tree = field(frame, "leaguesTreePanel");
        onEdt(() -> {
            DefaultMutableTreeNode root = (DefaultMutableTreeNode) tree.getLeagueTree().getModel().getRoot();
            // Every node in the tree is visited, so if several nodes give the same key, the last
            // one in depth-first order ends up selected.
            for (Enumeration<?> e = root.depthFirstEnumeration(); e.hasMoreElements();) {
                DefaultMutableTreeNode n = (DefaultMutableTreeNode) e.nextElement();
                if (node.equals(LeaguesTreePanel.keyForObject(n.getUserObject())))
                    tree.getLeagueTree().setSelectionPath(new TreePath(n.getPath()));
            }
        });
        // The assertion confirms that the tree selection reached the panel's current_league_type
        // before any setting is changed.
        assertEquals(node, tree.current_league_type);
        JCheckBox enabled = field(frame, "enabled_CheckBox");
        // doClick toggles the box, so it is clicked only when the box is clear; calling
        // openColumns twice leaves it ticked rather than clearing it.
        if (!enabled.isSelected()) onEdt(enabled::doClick);
        return frame;
    }

    static void selectIn(JList<?> list, String item) throws Exception {
        onEdt(() -> {
            ListModel<?> model = list.getModel();
            // Items are matched by String.valueOf, and the last match wins; if nothing matches,
            // the old selection stays and the assertion below fails.
            for (int i = 0; i < model.getSize(); i++)
                if (String.valueOf(model.getElementAt(i)).equals(item)) list.setSelectedIndex(i);
        });
        assertEquals(item, String.valueOf(list.getSelectedValue()));
    }

    @Test
    @Order(1)
    void layoutSavedForOneSportShowsInItsTabAndSurvivesANewLogin() throws Exception {
        // Precondition: the column is not on the Football tab yet, so the later contains check
        // proves that this save added it.
        assertFalse(columnsOf("Football").contains("Book One opener"));
        SetupFixedScrollFrame frame = openColumns("S1");
        // S1 is chosen first, so Add and Save write the layout for Football only; the Basketball
        // check below proves the other sports keep theirs.
        selectIn(field(frame, "available_sportsbooks_List"), "Book One opener");
        click(frame.getContentPane(), "Add ->");
        click(frame.getContentPane(), "Save");
        String football = columnsOf("Football");
        assertTrue(football.contains("Book One opener"), football);
        assertFalse(columnsOf("Basketball").contains("Book One opener"));
        // The regex looks in demo.properties for a columns.sport_settings line that holds the
        // properties-escaped "S1=" entry. (?s) lets the leading .* cross earlier lines, and [^\n]*
        // keeps the match on that one line.
        waitFor("the layout in the profile", () -> text("demo.properties").matches("(?s).*columns\\.sport_settings=[^\n]*S1\\\\=.*"));

        // After relogin the layout must come back from the saved profile, not from the earlier
        // window.
        relogin();
        assertTrue(columnsOf("Football").contains("Book One opener"));
        assertFalse(columnsOf("Basketball").contains("Book One opener"));
    }

    /** The width the main window gives the first sportsbook column of the tab it shows. */
    static int bookWidth() throws Exception {
        // A one-element array is used because the lambda can't assign a local. The first
        // non-STATIC entry in the map's iteration order sets the width; the result is 0 if there
        // is none.
        int[] width = new int[1];
        onEdt(() -> {
            for (java.util.Map.Entry<FixedScrollData, drawtab.ScrollDataBounds> e : Main.sportFrame.column_area_by_sportsbook.entrySet())
                if (e.getKey().type != FixedScrollData.Type.STATIC && width[0] == 0) width[0] = e.getValue().bounds.width;
        });
        return width[0];
    }

    @Test
    @Order(2)
    void columnSizeSavedForAllSportsWidensOnlyItsTabs() throws Exception {
        // columnsOf is called for its side effect of selecting Basketball, so that bookWidth
        // measures that tab before the change.
        columnsOf("Basketball");
        int before = bookWidth();
        columnsOf("Football");
        // S0 stands for the settings of all sports, unlike S1. The size is set to 90 there, which
        // widens Basketball, while Football keeps the S1 layout saved in test 1.
        SetupFixedScrollFrame frame = openColumns("S0");
        // The radio button has to be picked before the combo's value counts as a fixed size.
        onEdt(((javax.swing.JRadioButton) get(frame, "size_set_RadioButton"))::doClick);
        onEdt(() -> ((javax.swing.JComboBox<?>) get(frame, "size_ComboBox")).setSelectedItem("90"));
        click(frame.getContentPane(), "Save");
        // the open Football tab keeps its own layout
        StringBuilder shown = new StringBuilder();
        onEdt(() -> Main.sportFrame.column_area_by_sportsbook.keySet().forEach(f -> shown.append(f).append('|')));
        assertTrue(shown.toString().contains("Book One opener"), shown.toString());
        columnsOf("Basketball");
        // Basketball has no layout of its own, so it takes the all-sports size and its first book
        // column must now be wider than before.
        assertTrue(bookWidth() > before, before + " -> " + bookWidth());
    }

    @Test
    @Order(3)
    void myColumnValueTypedForAGameShowsAfterANewLogin() throws Exception {
        // The MyColumn is defined from the Columns window of Football, and test 6 deletes it
        // again.
        SetupFixedScrollFrame frame = openColumns("S1");
        click(frame.getContentPane(), "MyColumns");
        click(showing(SetupMyColumnMainFrame.class).getContentPane(), "Add");
        SetupMyColumnFrame add = showing(SetupMyColumnFrame.class);
        onEdt(() -> ((javax.swing.JTextField) get(add, "name_TextField")).setText("Notes"));
        click(add.getContentPane(), "Add");
        // Key 901 is assumed to be the first MyColumn, and later tests find its grid cells by that
        // column number.
        assertEquals("Notes", ((mycolumn.SportsbookSlot) Main.settings.myColumns.get(901)).name);
        selectIn(field(frame, "available_sportsbooks_List"), "Notes");
        click(frame.getContentPane(), "Add ->");
        click(frame.getContentPane(), "Save");
        assertTrue(columnsOf("Football").contains("Notes"));

        // doubleClick(101, 901) opens the value dialog for game row 101 in the MyColumn. The away
        // and home fields are then filled, and Close stores them.
        doubleClick(101, 901);
        mycolumn.AddColumnDataFrame data = showing(mycolumn.AddColumnDataFrame.class);
        onEdt(() -> {
            ((javax.swing.JTextField) get(data, "away_TextField")).setText("lean");
            ((javax.swing.JTextField) get(data, "home_TextField")).setText("pass");
        });
        click(data.getContentPane(), "Close");
        // The away value shows in row 101; after relogin the home value is checked in row 102.
        assertEquals("lean", cellText(101, 901));
        // demo.mycolumns is written by the test server; the value shows up there with a leading
        // '&'.
        waitFor("the value at the stand-in", () -> text("demo.mycolumns").contains("&lean"));

        relogin();
        // the new profile's MyColumn holds the values the stand-in sent back
        mycolumn.SportsbookSlot slot = (mycolumn.SportsbookSlot) Main.settings.myColumns.get(901);
        // slot is the MyColumn from the profile loaded by relogin, and its dataMap fills in as the
        // server's values arrive.
        waitFor("the values from the stand-in", () -> slot.dataMap.values().stream().anyMatch(d -> d.value.equals("lean")));
        waitFor("the value after the new login", () -> "lean".equals(cellText(101, 901)));
        // The home value typed earlier shows in row 102 of the same column.
        assertEquals("pass", cellText(102, 901));
    }

    /** Runs after the value test (3) and before the column is deleted (6). */
    @Test
    @Order(5)
    void myColumnValueTypedAfterNextForAGameWithoutValuesIsStored() throws Exception {
        // This relies on test 3 having stored a value for row 101, so the dialog opens with
        // non-empty away text.
        columnsOf("Football");
        doubleClick(101, 901);
        mycolumn.AddColumnDataFrame data = showing(mycolumn.AddColumnDataFrame.class);
        javax.swing.JTextField away = get(data, "away_TextField");
        // The text is captured before Next, because Next moves the dialog on to a game without
        // values and the field then shows that game's text.
        String typed = away.getText();
        assertFalse(typed.isEmpty());
        click(data.getContentPane(), "Next");
        onEdt(() -> away.setText(typed));
        click(data.getContentPane(), "Close");
        // Row 103 must now hold the text typed after Next, which shows that the value went to the
        // game Next moved to.
        assertEquals(typed, cellText(103, 901));
    }

    @Test
    @Order(6)
    void myColumnRenamedThenDeletedLeavesTheGrid() throws Exception {
        SetupFixedScrollFrame frame = openColumns("S1");
        click(frame.getContentPane(), "MyColumns");
        SetupMyColumnMainFrame columns = showing(SetupMyColumnMainFrame.class);
        JList<?> list = field(columns, "column_List");
        // Index 0 is the only MyColumn at this point, the one test 3 created.
        onEdt(() -> list.setSelectedIndex(0));
        click(columns.getContentPane(), "Edit");
        SetupMyColumnFrame edit = showing(SetupMyColumnFrame.class);
        onEdt(() -> ((javax.swing.JTextField) get(edit, "name_TextField")).setText("Picks"));
        click(edit.getContentPane(), "Save");
        assertTrue(columnsOf("Football").contains("Picks"));
        // The renamed column is saved under index 0 as my_column.0.name in demo.properties.
        waitFor("the new name at the stand-in", () -> text("demo.properties").contains("my_column.0.name=Picks"));

        onEdt(() -> list.setSelectedIndex(0));
        // invokeLater is used instead of onEdt because the click opens a confirmation the test
        // must answer from this thread. If that dialog is modal, an invokeAndWait would not return
        // until it closed.
        javax.swing.SwingUtilities.invokeLater(((javax.swing.JButton) get(columns, "delete_Button"))::doClick);
        click(showing(javax.swing.JDialog.class).getContentPane(), "Yes");
        // The delete is confirmed by the settings' MyColumn map being empty, which is the state
        // before test 3.
        waitFor("the column deleted", () -> Main.settings.myColumns.isEmpty());
        assertFalse(columnsOf("Football").contains("Picks"));
    }

    @Test
    @Order(7)
    void combinedDetailsAndScoresHoldOnlyInTheirSportsTab() throws Exception {
        columnsOf("Football");
        // Precondition: Football starts with details and scores not combined.
        assertFalse(Main.sportFrame.combine_details_and_scores);
        SetupFixedScrollFrame frame = openColumns("S1");
        onEdt(((JCheckBox) get(frame, "combine_details_and_scores_CheckBox"))::doClick);
        click(frame.getContentPane(), "Save");
        // Basketball has no S1 settings, so its tab must keep the flag off after the Football
        // save.
        columnsOf("Basketball");
        assertFalse(Main.sportFrame.combine_details_and_scores);
        columnsOf("Football");
        assertTrue(Main.sportFrame.combine_details_and_scores);
    }

    @Test
    @Order(8)
    void aColumnWidenedInTheGridGoesBackOnResetAllColumns() throws Exception {
        columnsOf("Football");
        int before = bookWidth();
        onEdt(() -> {
            // b is the bounds of the first non-STATIC column in map order, the same column
            // bookWidth measures.
            java.awt.Rectangle b = null;
            for (java.util.Map.Entry<FixedScrollData, drawtab.ScrollDataBounds> e : Main.sportFrame.column_area_by_sportsbook.entrySet())
                if (e.getKey().type != FixedScrollData.Type.STATIC && b == null) b = e.getValue().bounds;
            drawtab.CanvasPanel canvas = Main.sportFrame.getCanvasPanel();
            // The drag starts on the column's right edge, x + width. For example, a column at x
            // 200 of width 60 gives edge 260, and the drag ends at 300.
            int edge = b.x + b.width;
            // Each step pairs a MouseEvent id with its x: move onto the edge, press, drag 40
            // pixels right, release. The move carries no button modifier, and the other three
            // carry BUTTON1_DOWN_MASK. y is 5 for all of them.
            int[][] steps = {{java.awt.event.MouseEvent.MOUSE_MOVED, edge}, {java.awt.event.MouseEvent.MOUSE_PRESSED, edge},
                {java.awt.event.MouseEvent.MOUSE_DRAGGED, edge + 40}, {java.awt.event.MouseEvent.MOUSE_RELEASED, edge + 40}};
            // The events go straight to the canvas through dispatchEvent on the event thread, so
            // its mouse handling runs in the same order as for a real drag.
            for (int[] step : steps)
                canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, step[0], System.currentTimeMillis(),
                    step[0] == java.awt.event.MouseEvent.MOUSE_MOVED ? 0 : java.awt.event.InputEvent.BUTTON1_DOWN_MASK, step[1], 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
        });
        columnsOf("Football");
        assertTrue(bookWidth() > before, before + " -> " + bookWidth());

        SetupFixedScrollFrame frame = openColumns("S1");
        // Queued for the same reason as the delete in test 6: the button asks for confirmation,
        // and the test answers Yes from this thread.
        javax.swing.SwingUtilities.invokeLater(((javax.swing.JButton) get(frame, "reset_sizes_Button"))::doClick);
        click(showing(javax.swing.JDialog.class).getContentPane(), "Yes");
        columnsOf("Football");
        // Reset must give back exactly the width from before the drag, not just a smaller one.
        assertEquals(before, bookWidth());
    }

    @Test
    @Order(9)
    void moneyLineTypedAtTheServerReachesItsColumnAndLeavesTheSpread() throws Exception {
        SetupFixedScrollFrame frame = openColumns("S1");
        selectIn(field(frame, "available_sportsbooks_List"), "Book One ML/RL/PL");
        click(frame.getContentPane(), "Add ->");
        click(frame.getContentPane(), "Save");
        columnsOf("Football");
        // Pixels of book 1's spread cell and money line cell for row 101 are taken from the
        // last-drawn image before the server sends anything.
        int[] spread = painted(101, drawtab.grid.Display_Type.DEFAULT), money = painted(101, drawtab.grid.Display_Type.ML_RL_PL_GL);
        // The command changes only book 1's money line of game 101 at the server.
        server.command("ml 1 101 -175 155");
        // The wait ends once the money line cell has been redrawn with different pixels; the
        // spread cell's pixels must stay the same.
        waitFor("the money line cell", () -> !java.util.Arrays.equals(money, painted(101, drawtab.grid.Display_Type.ML_RL_PL_GL)));
        assertArrayEquals(spread, painted(101, drawtab.grid.Display_Type.DEFAULT));
    }

    /** Moves the pointer to x in the grid's header, then presses and releases the left button there. */
    static void pressAndRelease(int x) {
        // y is fixed at 5, in the header. With no drag event between press and release, the press
        // must not count as a resize or a move.
        drawtab.CanvasPanel canvas = Main.sportFrame.getCanvasPanel();
        // As in test 8, the move carries no button mask, and the press and release carry
        // BUTTON1_DOWN_MASK.
        for (int id : new int[] {java.awt.event.MouseEvent.MOUSE_MOVED, java.awt.event.MouseEvent.MOUSE_PRESSED, java.awt.event.MouseEvent.MOUSE_RELEASED})
            canvas.dispatchEvent(new java.awt.event.MouseEvent(canvas, id, System.currentTimeMillis(), id == java.awt.event.MouseEvent.MOUSE_MOVED
                ? 0 : java.awt.event.InputEvent.BUTTON1_DOWN_MASK, x, 5, 1, false, java.awt.event.MouseEvent.BUTTON1));
    }

    @Test
    @Order(10)
    void aHeaderPressReleasedWithoutADragKeepsTheColumnsWidthAndPlace() throws Exception {
        columnsOf("Football");
        int before = bookWidth();
        int[] x = new int[1];
        onEdt(() -> {
            // x is set 2 pixels inside the first book column's right edge, near where a resize
            // would start. For example, x 200 with width 60 gives 258.
            for (java.util.Map.Entry<FixedScrollData, drawtab.ScrollDataBounds> e : Main.sportFrame.column_area_by_sportsbook.entrySet())
                if (e.getKey().type != FixedScrollData.Type.STATIC && x[0] == 0) x[0] = e.getValue().bounds.x + e.getValue().bounds.width - 2;
            // pressAndRelease runs inside this onEdt block, since it calls dispatchEvent and does
            // not switch threads itself.
            pressAndRelease(x[0]);
        });
        columnsOf("Football");
        assertEquals(before, bookWidth());

        // the second of the four parts of the details column
        SetupFixedScrollFrame frame = openColumns("S1");
        // Adding Details gives the grid STATIC columns, and part, STATIC index 1, is looked up
        // among them below.
        selectIn(field(frame, "available_columns_List"), "Details");
        click(frame.getContentPane(), "Add ->");
        click(frame.getContentPane(), "Save");
        columnsOf("Football");
        FixedScrollData part = new FixedScrollData(FixedScrollData.Type.STATIC, 1);
        onEdt(() -> {
            // The private "data" field of each area in column_area_by_location is compared with
            // part, and x is set 2 pixels inside the matching column's left edge. If nothing
            // matches, x keeps its old value.
            for (drawtab.ScrollDataBounds b : Main.sportFrame.column_area_by_location.values())
                if (part.equals(get(b, "data"))) x[0] = b.bounds.x + 2;
            pressAndRelease(x[0]);
        });
        // The column found at that x must still be part. A press that moved the column would put a
        // different index there, and the failure message names it.
        FixedScrollData shown = get(zentavan.GameArea.findColumnArea(Main.sportFrame, x[0]), "data");
        assertEquals(part, shown, "index " + shown.index);
    }

    static boolean hasBookOne(javax.swing.DefaultListModel<?> list) {
        // Only an element whose String.valueOf is exactly "Book One" counts, so "Book One opener"
        // does not match.
        return java.util.Arrays.stream(list.toArray()).map(String::valueOf).anyMatch("Book One"::equals);
    }

    @Test
    @Order(11)
    void removeAllReturnsABookColumnWhileOpenerIsTicked() throws Exception {
        SetupFixedScrollFrame frame = openColumns("S1");
        assertTrue(hasBookOne(get(frame, "scroll_columns_model")));
        // "Book One" must start among the shown columns and, once all columns are removed, be back
        // in the available list.
        click(frame.getContentPane(), "<<- Remove All");
        assertTrue(hasBookOne(get(frame, "available_sportsbooks_model")));
        // Cancel closes the window without saving the removal, so the later layout tests still see
        // the columns.
        click(frame.getContentPane(), "Cancel");
    }

    /** The pixels of book 1's cell of team in the Sides/Totals view, as last drawn (not repainted). */
    static int[] painted(int team, drawtab.grid.Display_Type type) {
        // The cell's rectangle comes from image_info's header bounds for book 1, the row id of
        // this team, the GAME line type and the display type.
        java.awt.Rectangle r = Main.sportFrame.image_info.getHeaderBounds(new drawtab.grid.LineKey(1, row(team).getRowId(),
            com.valrofen.data.Line_Type.GAME, type, false));
        assertNotNull(r, "no " + type + " cell of book 1");
        // getRGB copies the rectangle into a new array with a scan width of r.width, so two calls
        // can be compared with Arrays.equals.
        return Main.sportFrame.image_info.image.getRGB(r.x, r.y, r.width, r.height, null, 0, r.width);
    }

    /** The justification of the grid's first league header row. */
    static Justification headerJustification() {
        // Rows are scanned in the store's value order, and the first HEADER1 row decides. The
        // result is null when there is no such row.
        for (Object o : Main.gridModel.store.getRows().values()) {
            drawtab.grid.GridRow row = (drawtab.grid.GridRow) o;
            if (row.getRowType() == drawtab.grid.RowTypes.HEADER1) return row.getJustification();
        }
        return null;
    }

    static boolean scoresMenuHas(String text) {
        javax.swing.JMenuBar bar = Main.sportFrame.getJMenuBar();
        for (int i = 0; i < bar.getMenuCount(); i++) {
            // getMenu returns null for a menu bar child that is not a JMenu, so such children are
            // skipped along with menus not titled "Scores".
            if (bar.getMenu(i) == null || !bar.getMenu(i).getText().equals("Scores")) continue;
            for (java.awt.Component c : bar.getMenu(i).getMenuComponents())
                if (c instanceof javax.swing.JMenuItem && ((javax.swing.JMenuItem) c).getText().equals(text)) return true;
        }
        return false;
    }

    @Test
    @Order(4)
    void displayHeaderJustificationShowsInTheGrid() throws Exception {
        // Precondition: headers start out centred, so LEFT below can only come from this save.
        assertEquals(Justification.CENTER, headerJustification());
        menu("Setup", "Display...");
        setup.system.SetupDisplayFrame display = showing(setup.system.SetupDisplayFrame.class);
        onEdt(((javax.swing.JRadioButton) get(display, "header_left_RadioButton"))::doClick);
        // The stats box starts clear, and the click must turn showStats on.
        assertFalse(Main.session.showStats);
        onEdt(((javax.swing.JCheckBox) get(display, "stats_CheckBox"))::doClick);
        click(display.getContentPane(), "Save");
        // Both the session and the grid's header row are checked, so the setting has to be stored
        // and also applied.
        assertEquals(Justification.LEFT, Main.session.headerJustification);
        assertTrue(Main.session.showStats);
        assertEquals(Justification.LEFT, headerJustification());
    }

    @Test
    @Order(5)
    void scoreLinkAddedAppearsInTheScoresMenuAndSurvivesANewLogin() throws Exception {
        // Precondition: the link is not in the Scores menu yet.
        assertFalse(scoresMenuHas("Harbor scores"));
        menu("Setup", "Scores links...");
        setup.system.ScoresFrame scores = showing(setup.system.ScoresFrame.class);
        // Insert adds an empty row at the end of the table model, so the name and the address go
        // into the last row, in columns 0 and 1.
        click(scores.getContentPane(), "Insert");
        onEdt(() -> {
            javax.swing.table.DefaultTableModel model = get(scores, "scores_model");
            model.setValueAt("Harbor scores", model.getRowCount() - 1, 0);
            model.setValueAt("http://localhost/harbor", model.getRowCount() - 1, 1);
        });
        click(scores.getContentPane(), "Save");
        assertTrue(scoresMenuHas("Harbor scores"));
        // The links are saved in demo.system.properties, not in the per-user demo.properties.
        waitFor("the links at the stand-in", () -> text("demo.system.properties").contains("Harbor scores"));

        relogin();
        // The justification and stats settings saved in the order 4 test must survive the new
        // login.
        assertEquals(Justification.LEFT, Main.session.headerJustification);
        assertTrue(Main.session.showStats);
        // The menus are rebuilt from the reloaded settings before the Scores menu is searched.
        onEdt(() -> Main.sportFrame.updateViewMenus());
        assertTrue(scoresMenuHas("Harbor scores"));
    }
}
