/*
 * Paints a pre-rendered grid image held by the owning SportFrame and turns mouse and focus input
 * on it into row and column selection, detail requests, popups, column resizing and column
 * reordering. paintComponent copies the header band and the body band out of the frame's shared
 * image, asking the frame to rebuild that image whenever the scroll bars have moved, and scales
 * the copy down by Utils.dpiScale. Each mouse handler first converts panel coordinates into image
 * pixels by multiplying by Utils.dpiScale, then uses GameArea to map x to a column and y to a game
 * row. A press runs handleClick and then either toggles a highlight on a double-click, starts an
 * XOR resize line, or starts a header drag; the matching release stores a new column width or
 * moves the column and refreshes the frames. Selection, detail highlight and tooltip state live on
 * the SportFrame, and drawing on the shared image is guarded by its image_info monitor.
 */
package drawtab;

import belbera.GameNumber;
import belbera.HighlightedColumnGames;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;
import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.Utils;

import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;
import drawtab.grid.Justification;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.dnd.DragSource;
import java.awt.event.FocusEvent;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.util.Date;

import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import mycolumn.AddColumnDataFrame;

import zentavan.ColorPair;
import zentavan.DetailsTooltip;
import zentavan.FixedScrollData;
import zentavan.FixedScrollKey;
import zentavan.GameArea;
import zentavan.HeaderArea;
import zentavan.Main;
import zentavan.SportKeys;
import zentavan.TabType;

import popup.ColumnPopupMenu;
import popup.RightClickMenu;

/**
 * Keeps only the resize and drag state for this panel. Every selection field, the rendered image
 * and the tab slots are read from and written to the SportFrame passed in, so several handlers
 * here change state that the frame and other panels also see.
 */
public class CanvasPanel extends JPanel {
    /**
     * Owning frame; paintComponent does nothing at all while it is null.
     */
    SportFrame sport_frame;

    /**
     * Listeners and layout are installed by initLayout; all later behaviour depends on the frame
     * given here.
     */
    public CanvasPanel(SportFrame sport_frame) {
        this.sport_frame = sport_frame;

        initLayout();
    }

    @Override
    protected void paintComponent(Graphics gra) {
        // The return comes before super.paintComponent and the white fill, so a panel without a
        // frame paints nothing.
        if (sport_frame == null)
            return;

        super.paintComponent(gra);

        int width = this.getWidth();
        int height = this.getHeight();

        gra.setColor(Color.WHITE);

        gra.fillRect(0, 0, width, height);

        // The current tab slot is read under sport_Panels_sync, the same lock handleClick uses for
        // this lookup; the slot keeps the scroll values the image was last built for.
        TabSlot sp;
        synchronized (sport_frame.sport_Panels_sync) {
             sp = (TabSlot) sport_frame.sport_Panels.get(sport_frame.current_panel);
        }
        BufferedImage image = sport_frame.image_info.image;
        // The horizontal and vertical scroll bar values are compared with the values stored in the
        // slot as sport_id and league_id. When either differs, or no image exists yet, the new
        // values are stored and refreshFrameWithFlag(false) is called, and the image is read again
        // from image_info because the refresh may replace it.
        int sport_id = sport_frame.getHorizontalScrollBar().getValue();
        int league_id = sport_frame.getVerticalScrollBar().getValue();

        // rebuild the image when it is missing or the scroll position changed
        if ((image == null) || (sport_id != sp.sport_id) || (league_id != sp.league_id)) {
            sp.sport_id = sport_id;
            sp.league_id = league_id;
            sport_frame.refreshFrameWithFlag(false);
            image = sport_frame.image_info.image;
        }

        // If there is still no image after the refresh, only the white background is left on
        // screen.
        if (image == null) {
            if (Main.testMode)
                System.out.println("CanvasPanel.paintComponent:  image is null, returning without drawing");
            return;
        }

        // Held on the same image_info monitor that handleMousePressed and handleMouseDragged take
        // while drawing the resize line, so the size and band reads below see one image.
        synchronized (sport_frame.image_info) {
            int image_width = image.getWidth();
            int image_height = image.getHeight();
            // Body height in image pixels when no scaling is active; the scaled branch below
            // recomputes it from the scaled panel height.
            int height_space = height - sport_frame.column_header_height; // space available for scrolling area

            int width_drawn;
            // width_drawn is capped at the image width because BufferedImage.getSubimage throws
            // when the region reaches past the raster. For example, with a scale of 1.5 and a
            // panel 800 wide, scaled_width is 1200; against an image 1000 wide only 1000 columns
            // are taken.
            if (Utils.dpiScale == 1.0) {
                // sized window is wider than image, just draw entire image
                if (width > image_width)
                    width_drawn = image_width;
                else
                    width_drawn = width;
            }
            else {
                // With scaling, the panel size is converted into image pixels by multiplying by
                // dpiScale, matching how the mouse handlers convert event coordinates, so the
                // comparisons below are all in image pixels.
                int scaled_width = (int) (width * Utils.dpiScale);

                // sized window is wider than image, just draw entire image
                if (scaled_width > image_width)
                    width_drawn = image_width;
                else
                    width_drawn = scaled_width;

                int scaled_height = (int) (height * Utils.dpiScale);
                height_space = scaled_height - sport_frame.column_header_height; // space available for scrolling area
            }

            // [x, y, width, height]
            BufferedImage sub_image = image.getSubimage(0, 0, width_drawn, sport_frame.column_header_height);

            if (Utils.dpiScale == 1.0)
                gra.drawImage(sub_image, 0, 0, this);
            else {
                // A shrink_image of 0 selects the drawImage form with destination and source
                // rectangles, dividing the destination size by dpiScale. Any other value is passed
                // as the hints argument of getScaledInstance, whose height of -1 keeps the aspect
                // ratio while the width becomes width_drawn / dpiScale.
                if (sport_frame.shrink_image == 0)
                    // shrink image to the size of the window
                    gra.drawImage(sub_image, 0, 0, width_drawn, (int) (sport_frame.column_header_height / Utils.dpiScale),
                                             0, 0, (int) (width_drawn * Utils.dpiScale), sport_frame.column_header_height, this);
                else
                    gra.drawImage(sub_image.getScaledInstance((int) (width_drawn / Utils.dpiScale), -1, sport_frame.shrink_image), 0, 0, this);
            }

            // Body height is clamped so header plus body never exceed the image. Example: image
            // height 500, header 40 and height_space 600 give 40 + 600 > 500, so 460 rows are
            // used; with height_space 300 the sum is 340 and 300 rows are used.
            int sub_image_height = sport_frame.column_header_height + height_space > image_height ? image_height - sport_frame.column_header_height : height_space;

            // Skips the body when no rows are left below the header, for instance when the panel
            // is no taller than the header or the image holds only the header band.
            if (sub_image_height > 0) {
                sub_image = image.getSubimage(0, sport_frame.column_header_height, width_drawn, sub_image_height);

                if (Utils.dpiScale == 1.0) {
                    gra.drawImage(sub_image, 0, sport_frame.column_header_height, this);
                }
                else {
                    // The scaled destination starts just below the scaled header, at
                    // column_header_height / dpiScale, and its bottom is the scaled body height
                    // added to that offset; the source is the whole body sub-image.
                    if (sport_frame.shrink_image == 0)
                        // shrink image to the size of the window
                        gra.drawImage(sub_image, 0,
                                                 (int) (sport_frame.column_header_height / Utils.dpiScale),
                                                 (int) (width_drawn / Utils.dpiScale),
                                                 (int) (sub_image_height / Utils.dpiScale) + (int) (sport_frame.column_header_height / Utils.dpiScale),
                                      0, 0, width_drawn, sub_image_height, this);
                    else
                        gra.drawImage(sub_image.getScaledInstance((int) (width_drawn / Utils.dpiScale), -1, sport_frame.shrink_image), 0, (int) (sport_frame.column_header_height / Utils.dpiScale), this);
                }

                // handle in-progress resize
                if (resize_x >= 0) {
                    // XOR mode with white over black inverts the pixels it touches, so drawing the
                    // same one-pixel line a second time restores what was there;
                    // handleMouseDragged relies on this to erase the old line.
                    gra.setXORMode(Color.BLACK);
                    gra.setColor(Color.WHITE);

                    if (Utils.dpiScale == 1.0)
                        gra.fillRect(resize_x, 0, 1, sport_frame.image_info.image.getHeight());
                    else
                        gra.fillRect((int) (resize_x / Utils.dpiScale), 0, 1, sport_frame.image_info.image.getHeight());

                    gra.setPaintMode();
                }
            }
            else
                if (Main.testMode) System.out.println("CanvasPanel.paintComponent:  sub_image_height <= 0");
        }
    }

    // resize vars
    boolean resizing = false;
    /**
     * True from a left press in the header outside a resize area until the next release; the
     * release then moves drag_and_drop_column to the column under the cursor.
     */
    boolean dragging = false;
    /**
     * Image x of the resized column's right edge at the moment the press started the resize, that
     * is the press x plus resize_offset.
     */
    int resize_start;
    /**
     * Column whose right edge is being dragged; updateCursor clears it on every move and assigns
     * it only while no resize is running.
     */
    ScrollDataBounds resize_column = null;
    /**
     * Column under the cursor when a header drag began; it is the source passed to moveColumn on
     * release.
     */
    ScrollDataBounds drag_and_drop_column = null;
    /**
     * Image x of the XOR line currently on screen, or -1 when none is shown. paintComponent draws
     * the line only while this is 0 or more.
     */
    int resize_x = -1; // last x of resize line
    /**
     * Distance from the press point to the column's right edge. Adding it to later mouse x values
     * keeps the line on the edge rather than under the cursor; a press at 198 on an edge at 200
     * gives 2.
     */
    int resize_offset = 0;
    /**
     * Set by updateCursor when the pointer is within the grab zone of a resizable header edge;
     * handleMousePressed reads it to decide whether to start a resize.
     */
    boolean in_resize_area = false;

    /**
     * Runs at the start of every press (see handleMousePressed). It moves the header marker to the
     * column under the cursor, clears the event and prop selection, rewrites the previously
     * selected row's column 6 cell, dismisses open popups, and then, if a game row was hit,
     * selects its event or prop and acts on the column and button: requesting details, opening a
     * browser or popup, clearing a cell, or opening the column data editor.
     */
    void handleClick(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();

        // Converts panel coordinates to image pixels; the compound assignment truncates, so with a
        // scale of 1.25 an x of 101 becomes 126.
        if (Utils.dpiScale != 1.0) {
            x *= Utils.dpiScale;
            y *= Utils.dpiScale;
        }

        // The old marker is redrawn without the red square before the new one is drawn, so at most
        // one header cell shows it.
        FixedScrollData selected_sportsbook_old = sport_frame.selected_sportsbook;

        if (selected_sportsbook_old != null)
            drawColumnCell(sport_frame, selected_sportsbook_old, false);

        // null when x falls outside every column, in which case both column selections are
        // cleared.
        ScrollDataBounds csdb = GameArea.findColumnArea(sport_frame, x);

        if (csdb != null) {
            // selected_column receives a copy, whereas selected_sportsbook keeps the very object
            // held by the column bounds, which drawColumnCell and handleMousePressed use as a
            // lookup key.
            sport_frame.selected_column = new FixedScrollData(csdb.data);
            sport_frame.selected_sportsbook = csdb.data;
            drawColumnCell(sport_frame, csdb.data, true);
        }
        else {
            sport_frame.selected_column = null;
            sport_frame.selected_sportsbook = null;
        }

        GridBuilder gridBuilder = sport_frame.schedule_data.store;
        // A game index of 0 is treated throughout as "no row under the pointer".
        int game = GameArea.findGameIndex(sport_frame, y);
        // The previously selected row is read before the selection is reset to 0, which also means
        // "none".
        int gridPos = gridBuilder.getSelectedRow();

        sport_frame.selected_event = null;
        sport_frame.selected_prop = null;
        sport_frame.selected_prop_item = null;
        gridBuilder.setSelectedRow(0);
        // The previous row's column 6 cell is written again with its plain value, or with its
        // alternate label when both useAlternateLabels and alternateLabelsEnabled are on. REGULAR
        // frames go through setCell; every other frame type goes through updateCell with this
        // frame.
        if (gridPos != 0) {
            Integer einx = (Integer) gridBuilder.getEventRows().get(gridPos);

            if (einx != null) {
                GridRow row = (GridRow) gridBuilder.getRows().get(einx);

                if (sport_frame.frame_type == FrameType.REGULAR)
                    Main.gridState.setCell(GridRow.Field_Type.STATIC, 6, gridPos,
                            ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
                else
                    Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, 6, gridPos,
                            ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
            }
        }

        // Any open row, column or ticker popup is dismissed on every click, before a new popup may
        // be created below.
        if (sport_frame.info_popup != null)
            sport_frame.info_popup.dismiss();

        if (sport_frame.info_popup_column != null)
            sport_frame.info_popup_column.dismiss();

        if (sport_frame.info_popup_ticker != null)
            sport_frame.info_popup_ticker.dismiss();

        // Event, team, prop and stat lookups below all go through this schedule's keyed maps.
        Schedule schedule = sport_frame.schedule_data.schedule;

        if (game != 0) {
            // A row index maps either to an event team or, when there is no team, to a prop item;
            // only one of these branches selects something.
            Event_Team team = (Event_Team) schedule.getEventTeams().get(game);
            int event_num = 0;
            int prop_num = 0;

            if (team == null) {
                // For a prop row the event and prop are looked up by the prop's numbers. The
                // selected grid row is the event number when the event's sport id is 5 and
                // otherwise the prop number, and in the second case event_num is replaced by
                // prop_num so that the later lookups and detail requests use the prop's number.
                Prop_Item pitem = (Prop_Item) schedule.getPropItems().get(game);

                if (pitem != null) {
                    Prop prop = pitem.getProp();

                    if (prop != null) {
                        event_num = prop.getEventNumber();
                        prop_num = prop.getNumber();
                        sport_frame.selected_event = (Event) schedule.getEvents().get(event_num);
                        sport_frame.selected_prop = (Prop) schedule.getProps().get(prop_num);
                        sport_frame.selected_prop_item = pitem;

                        if (sport_frame.selected_event.getSportId() == 5)
                            gridBuilder.setSelectedRow(event_num);
                        else {
                            gridBuilder.setSelectedRow(prop_num);
                            event_num = prop_num;
                        }

                        // The grid row of the newly selected row is written back into column 6
                        // with the same alternate-label rule used for the previous row.
                        Integer einx = (Integer) gridBuilder.getEventRows().get(gridBuilder.getSelectedRow());
                        GridRow row = (GridRow) gridBuilder.getRows().get(einx);

                        if (sport_frame.frame_type == FrameType.REGULAR)
                            Main.gridState.setCell(GridRow.Field_Type.STATIC, 6, gridBuilder.getSelectedRow(),
                                    ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
                        else
                            Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, 6, gridBuilder.getSelectedRow(),
                                    ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
                    }
                }
            }
            else {
                // For a team row the selection is the team's event, and the grid row and column 6
                // cell are keyed by the event number, not by the clicked team row.
                event_num = team.getEventNumber();
                sport_frame.selected_event = (Event) schedule.getEvents().get(event_num);
                gridBuilder.setSelectedRow(event_num);

                Integer einx = (Integer) gridBuilder.getEventRows().get(event_num);
                GridRow row = (GridRow) gridBuilder.getRows().get(einx);

                if (sport_frame.frame_type == FrameType.REGULAR)
                    Main.gridState.setCell(GridRow.Field_Type.STATIC, 6, event_num,
                            ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
                else
                    Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, 6, event_num,
                            ((Main.settings.useAlternateLabels) && (Main.settings.alternateLabelsEnabled)) ? row.getAlternateLabel() : row.getValue(sport_frame.frame_type_index, 6));
            }

            // Right-click on a column opens RightClickMenu at screen coordinates. The two teams
            // are read from consecutive indices event_num and event_num + 1, and pitchers are
            // passed only when the first team exists and at least one pitcher is non-null.
            if (SwingUtilities.isRightMouseButton(evt)) {
                if (csdb != null) {
                    int ex = evt.getXOnScreen();
                    int ey = evt.getYOnScreen();

                    sport_frame.info_popup = new RightClickMenu(sport_frame, game, event_num, csdb.data, ex, ey);
                    Event_Team evt1 = (Event_Team) schedule.getEventTeams().get(event_num);
                    Event_Team evt2 = (Event_Team) schedule.getEventTeams().get(event_num + 1);

                    sport_frame.info_popup.setTeams(evt1, evt2);

                    if (evt1 != null) {
                        Player pitcher_home = evt1.getPitcher();
                        Player pitcher_away = evt2.getPitcher();

                        if ((pitcher_home != null) || (pitcher_away != null))
                            sport_frame.info_popup.setPitchers(pitcher_home, pitcher_away);
                    }

                    boolean single_game = true;

                    sport_frame.info_popup.setVisible(single_game);
                }
            }
            else {
                // Left click (or any button other than right). Static columns 0 to 3 hold team
                // texts; 7 and 8 hold scores; 5 opens a browser link; other columns with an event
                // clear the clicked cell through clearGameAndSportsbook.
                if (csdb != null) {
                    // If combine_details_and_scores is on, the row is visible and either score
                    // cell (7 or 8) has text, a click on any of the four team cells requests the
                    // "S" details and returns at once, so the per-cell handling and
                    // clearDetailHighlight below are skipped.
                    if ((csdb.data.type == FixedScrollData.Type.STATIC) && ((csdb.data.index == 0) || (csdb.data.index == 1) || (csdb.data.index == 2) || (csdb.data.index == 3))) {
                        GridRow row = (GridRow) gridBuilder.getRows().get(gridBuilder.getEventRows().get(game));

                        String s1 = row.getValue(sport_frame.frame_type_index, 7);
                        String s2 = row.getValue(sport_frame.frame_type_index, 8);

                        if (sport_frame.combine_details_and_scores && row.isVisible() && (((s1 != null) && (s1.length() > 0)) || ((s2 != null) && (s2.length() > 0)))) {
                            // The prop number is preferred whenever a prop was selected above;
                            // otherwise the event number identifies the details.
                            sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, "S");

                            return;
                        }

                        if ((csdb.data.type == FixedScrollData.Type.STATIC) && (csdb.data.index == 0)) {
                            String sb_team;

                            // Each of the four team cells sends its trimmed text as the details
                            // code; an empty or null cell sends nothing. clearDetailHighlight then
                            // drops the hover highlight and closes any tooltip.
                            sb_team = row.getValue(sport_frame.frame_type_index, 0);

                            if (sb_team != null) {
                                sb_team = sb_team.trim();

                                if (sb_team.length() > 0)
                                    sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, sb_team);
                            }

                            clearDetailHighlight();
                        }
                        else if ((csdb.data.type == FixedScrollData.Type.STATIC) && (csdb.data.index == 1)) {
                            String sb_opponent;

                            sb_opponent = row.getValue(sport_frame.frame_type_index, 1);

                            if (sb_opponent != null) {
                                sb_opponent = sb_opponent.trim();

                                if (sb_opponent.length() > 0)
                                    sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, sb_opponent);
                            }

                            clearDetailHighlight();
                        }
                        else if ((csdb.data.type == FixedScrollData.Type.STATIC) && (csdb.data.index == 2)) {
                            String team1;

                            team1 = row.getValue(sport_frame.frame_type_index, 2);

                            if (team1 != null) {
                                team1 = team1.trim();

                                if (team1.length() > 0) {
                                    // When Main.systemId is 1 and the cell text starts with 'B',
                                    // the URL of the Event_Stat stored under event_num * 100 + 4
                                    // is opened in the browser instead of requesting details; for
                                    // event 37 that key is 3704.
                                    if ((Main.systemId == 1) && (team1.charAt(0) == 'B'))
                                        BrowserLauncher.openURL(((Event_Stat) schedule.getEventStats().get(event_num * 100 + 4)).getUrl()); // open the boxscore in the web browser
                                    else
                                        sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, team1);
                                }
                            }

                            clearDetailHighlight();
                        }
                        else if ((csdb.data.type == FixedScrollData.Type.STATIC) && (csdb.data.index == 3)) {
                            String team2;

                            team2 = row.getValue(sport_frame.frame_type_index, 3);

                            if (team2 != null) {
                                team2 = team2.trim();

                                if (team2.length() > 0)
                                    sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, team2);
                            }

                            clearDetailHighlight();
                        }
                    }
                    else if ((csdb.data.type == FixedScrollData.Type.STATIC) && ((csdb.data.index == 7) || (csdb.data.index == 8)))
                        sport_frame.requestDetails(prop_num != 0 ? prop_num : event_num, "S");
                    else if ((csdb.data.type == FixedScrollData.Type.STATIC) && (csdb.data.index == 5)) {
                        // Only when forum links are enabled, an event is selected and
                        // SportFrame.allTeamPositions has an entry for it; that integer is put
                        // into the thread address opened in the browser.
                        if (Main.session.forumLinksEnabled && (event_num != 0) && (SportFrame.allTeamPositions.get(event_num) != null)) {
                            int positions = (Integer) SportFrame.allTeamPositions.get(event_num);
                            String url = "http://www.forum.example/showthread.php?t=" + positions + "&goto=newpost";
                            BrowserLauncher.openURL(url);
                        }
                    }
                    else if (event_num != 0)
                        clearGameAndSportsbook(event_num, csdb.data);
                }
            }

            // A double-click whose column index keys a CUSTOM or NOTES sportsbook opens
            // AddColumnDataFrame for the event. Note that csdb.data.index is used as the
            // sportsbook key whatever the column type.
            if (csdb != null && csdb.data != null && evt.getClickCount() == 2 && schedule.getSportsbooks().get(csdb.data.index) != null &&
                    (((Sportsbook) schedule.getSportsbooks().get(csdb.data.index)).getType() == Sportsbook_Type.CUSTOM ||
                            ((Sportsbook) schedule.getSportsbooks().get(csdb.data.index)).getType() == Sportsbook_Type.NOTES)) {
                AddColumnDataFrame.open(sport_frame, csdb.data, event_num);
            }
        }
        else {
            // No game row was hit. A right-click in the header opens the column menu; in the body
            // it opens a header menu only on a MYVIEW tab and only when HeaderArea finds a label
            // at y.
            if (csdb != null) {
                if (y < sport_frame.column_header_height) {
                    if (SwingUtilities.isRightMouseButton(evt)) {
                        int ex = evt.getXOnScreen();
                        int ey = evt.getYOnScreen();

                        sport_frame.info_popup_column = new ColumnPopupMenu(sport_frame, csdb.data, ex, ey);
                        boolean single_game = true;

                        sport_frame.info_popup_column.showMenu(single_game);
                    }
                }
                else {
                    if (SwingUtilities.isRightMouseButton(evt)) {
                        int ex = evt.getXOnScreen();
                        int ey = evt.getYOnScreen();

                        TabSlot sp;
                        synchronized (sport_frame.sport_Panels_sync) {
                             sp = (TabSlot) sport_frame.sport_Panels.get(sport_frame.current_panel);
                        }

                        if ((sp != null) && (sp.type == TabType.MYVIEW)) {
                            String header_label = HeaderArea.findHeaderAt(sport_frame, y);

                            if (header_label == null)
                                return;

                            sport_frame.info_popup = new RightClickMenu(sport_frame, header_label, ex, ey);
                            boolean single_game = true;

                            sport_frame.info_popup.setVisible(single_game);
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws a column header cell (label + optional selection marker).
     *
     * @param sportFrame the sport frame context
     * @param fsd        the column to draw
     * @param selected   whether the column is currently selected (draws a red marker)
     */
    public static void drawColumnCell(SportFrame sportFrame, FixedScrollData fsd, boolean selected) {
        // Nothing is drawn for a null column or for a column that has no bounds in
        // column_area_by_sportsbook, which is read under SportFrame.archiveLock.
        if (fsd == null) return;

        ScrollDataBounds sdb;
        synchronized (SportFrame.archiveLock) {
            sdb = (ScrollDataBounds) sportFrame.column_area_by_sportsbook.get(fsd);
        }
        if (sdb == null) return;

        Rectangle r = sdb.bounds;

        // The group id of the current tab chooses the short label of a non-static column.
        int sport_group_id;
        synchronized (sportFrame.sport_Panels_sync) {
            TabSlot tsp = (TabSlot) sportFrame.sport_Panels.get(sportFrame.current_panel);
            sport_group_id = tsp.group_id;
        }

        String title = (String) Main.settings.customNamesByData.get(fsd);
        // A fixed column is titled from GridRow's titles (TV and Blank by their names); a book
        // column by its sportsbook's short label.
        if (title == null && fsd.type == FixedScrollData.Type.STATIC)
            title = fsd.index >= 0 ? GridRow.columnTitles[fsd.index] : fsd.getDisplayName();
        else if (title == null)
            title = fsd.getShortLabel(sport_group_id);

        // Draws straight into the frame's shared image and then calls repaint; the image_info
        // monitor is not taken here.
        Graphics2D gra = (Graphics2D) sportFrame.image_info.image.getGraphics();
        Font f;
        Font f2;

        // The settings font is scaled by dpiScale so text matches the image's pixel density. The
        // header font is that font made bold if it is not already, enlarged by session.headerSize.
        if (Utils.dpiScale == 1.0)
            f = Main.settings.font;
        else
            f = new Font(Main.settings.font.getName(), Main.settings.font.getStyle(), (int) (Main.settings.font.getSize() * Utils.dpiScale));

        if (!f.isBold())
            f2 = new Font(f.getFamily(), f.getStyle() + Font.BOLD, f.getSize() + Main.session.headerSize);
        else
            f2 = new Font(f.getFamily(), f.getStyle(), f.getSize() + Main.session.headerSize);

        // Metrics come from the header font, because that is the font the title is drawn in.
        FontMetrics fm = gra.getFontMetrics(f2);

        // Entry 12 of columnJustifications sets the alignment for every header cell, whatever
        // column is drawn.
        Justification ja = GridRow.columnJustifications[12];

        // Sizes derive from the unscaled-or-scaled body font size: draw_pos is the baseline
        // offset, hlpad a quarter of it and ch four thirds of it. For size 12: baseline 12,
        // padding 3, ch 16.
        int draw_pos = f.getSize();
        int hlpad = draw_pos / 4; // horizontal padding
        int ch = draw_pos * 4 / 3;

        //add background color
        gra.setColor(Main.session.headerBackground);
        // The fill starts one pixel in and is one pixel narrower and shorter than the bounds,
        // leaving the cell's left column and bottom row of pixels untouched.
        gra.fillRect(r.x + 1, r.y, r.width - 1, r.height - 1);

        //draw title text
        gra.setFont(f2);

        //set text color
        HighlightedColumnGames highlightedColumnGame = (HighlightedColumnGames) Main.belbeRa.gamesByPanel.get(new GameNumber(sportFrame.current_panel));
        // The title turns red when the entry in Main.belbeRa.gamesByPanel for the current panel
        // highlights this column; otherwise the session header foreground is used.
        if (highlightedColumnGame != null && highlightedColumnGame.isHighlighted(fsd))
            gra.setColor(Color.RED);
        else
            gra.setColor(Main.session.headerForeground);

        int box_end_delta = 0;

        // Marker width cw is (ch - 2) / 2 and it fills the full height minus 2 at the cell's right
        // edge. With ch 16, cw is 7 and box_end_delta is 7 + 3 / 2 = 8. The text colour is saved
        // and restored around it.
        if (selected) { // draw red square at the right side of the cell, shrinking the available text area
            Color c = gra.getColor();
            gra.setColor(Color.RED);
            int cw = (ch - 2) / 2;
            gra.fillRect(r.x + r.width - cw - 1, r.y + 1, cw, ch - 2);
            gra.setColor(c);
            box_end_delta = cw + hlpad / 2; // red box + white space after box
        }

        int text_width = fm.stringWidth(title);

        // LEFT places the text hlpad from the left, CENTER centres it in the full width; neither
        // sets a clip. RIGHT is the only case that reserves space for the marker.
        switch (ja) {
            case LEFT:
                // left justified
                gra.drawString(title, r.x + hlpad, r.y + draw_pos);

                break;
            case CENTER:
                // center justified
                float x1 = r.x + (r.width - text_width) / 2.0F;
                float y1 = (float) (r.y + draw_pos);

                gra.drawString(title, x1, y1);

                break;
            case RIGHT:
                // right justified, clipped to the space left of the marker
                int new_width;

                // Usable width is the cell width minus the marker space when selected, else minus
                // hlpad. Example: width 66, selected, font 12 gives 58; a 40-pixel title starts at
                // r.x + 18, while a 70-pixel title starts at r.x and is cut at 58 by the clip.
                if (box_end_delta > 0)
                    new_width = r.width - box_end_delta;
                else
                    new_width = r.width - hlpad; // allow against column edge

                int actual_draw = new_width;

                if (text_width < new_width)
                    actual_draw = text_width;

                // The previous clip is put back after drawing; a null previous clip is restored as
                // null.
                Rectangle oldClip = gra.getClipBounds();
                gra.setClip(r.x, r.y, new_width, ch);

                gra.drawString(title, r.x + new_width - actual_draw, r.y + draw_pos); // draw right-justified

                if (oldClip == null)
                    gra.setClip(null);
                else
                    gra.setClip((int) oldClip.getX(), (int) oldClip.getY(), (int) oldClip.getWidth(), (int) oldClip.getHeight());

                break;
            default:
                break;
        }

        gra.dispose();

        // repaint copies the updated image onto the screen.
        sportFrame.getCanvasPanel().repaint();
    }

    /**
     * Moves the column named by old_column to the position of new_column across the three ordered
     * lists primaryScrolls, secondaryScrolls and tertiaryScrolls, then saves and redraws. Columns
     * are matched by compareTo returning 0, not by identity.
     */
    public void moveColumn(FixedScrollData old_column, FixedScrollData new_column) {
        boolean found = false;

        // STATIC columns 1 to 3 are moved as column 0, and column 8 as column 7, so each group
        // moves as one unit. This is done on copies, so the objects held by the column bounds keep
        // their index.
        old_column = new FixedScrollData(old_column);
        new_column = new FixedScrollData(new_column);

        // After this mapping, dragging team column 2 onto column 0 gives equal columns and returns
        // without any change.
        if (old_column.type == FixedScrollData.Type.STATIC)
            if (old_column.index == 8)
                old_column.index = 7;
            else if ((old_column.index == 1) || (old_column.index == 2) || (old_column.index == 3))
                old_column.index = 0;

        if (new_column.type == FixedScrollData.Type.STATIC)
            if (new_column.index == 8)
                new_column.index = 7;
            else if ((new_column.index == 1) || (new_column.index == 2) || (new_column.index == 3))
                new_column.index = 0;

        if (old_column.compareTo(new_column) == 0)
            return;

        // The first list that contains old_column loses it; the lists are searched in primary,
        // secondary, tertiary order.
        int sz = FixedScrollData.primaryScrolls.size();

        for (int i = 0; i < sz; i++) {
            if (((FixedScrollData) FixedScrollData.primaryScrolls.get(i)).compareTo(old_column) == 0) {
                FixedScrollData.primaryScrolls.removeAt(i);
                found = true;

                break;
            }
        }

        if (!found) {
            sz = FixedScrollData.secondaryScrolls.size();

            for (int i = 0; i < sz; i++) {
                if (((FixedScrollData) FixedScrollData.secondaryScrolls.get(i)).compareTo(old_column) == 0) {
                    FixedScrollData.secondaryScrolls.removeAt(i);
                    found = true;

                    break;
                }
            }
        }

        if (!found) {
            sz = FixedScrollData.tertiaryScrolls.size();

            for (int i = 0; i < sz; i++) {
                if (((FixedScrollData) FixedScrollData.tertiaryScrolls.get(i)).compareTo(old_column) == 0) {
                    FixedScrollData.tertiaryScrolls.removeAt(i);
                    found = true;

                    break;
                }
            }
        }

        // The moved column is inserted at the target's index, pushing the target one step right.
        // With [A, B, C, D], moving D onto B first gives [A, B, C], then inserts at 1 to give [A,
        // D, B, C]; moving A onto C gives [B, C, D], then [B, A, C, D].
        if (found) {
            found = false;

            sz = FixedScrollData.primaryScrolls.size();

            for (int i = 0; i < sz; i++) {
                if (((FixedScrollData) FixedScrollData.primaryScrolls.get(i)).compareTo(new_column) == 0) {
                    FixedScrollData.primaryScrolls.insert(i, old_column);
                    found = true;

                    break;
                }
            }

            if (!found) {
                sz = FixedScrollData.secondaryScrolls.size();

                for (int i = 0; i < sz; i++) {
                    if (((FixedScrollData) FixedScrollData.secondaryScrolls.get(i)).compareTo(new_column) == 0) {
                        FixedScrollData.secondaryScrolls.insert(i, old_column);
                        found = true;

                        break;
                    }
                }
            }

            if (!found) {
                sz = FixedScrollData.tertiaryScrolls.size();

                for (int i = 0; i < sz; i++) {
                    if (((FixedScrollData) FixedScrollData.tertiaryScrolls.get(i)).compareTo(new_column) == 0) {
                        FixedScrollData.tertiaryScrolls.insert(i, old_column);
                        found = true;

                        break;
                    }
                }
            }

            // The new order is encoded and cached under this frame's sport key, the column
            // settings are saved, sportsbooks are set up again on the lines server, and every
            // window is refreshed.
            if (found) {
                String sport_settings = FixedScrollData.encodeSettings();
                String sport_id = SportKeys.toSportKey(sport_frame.league_type);
                FixedScrollData.settingsCache.put(sport_id, sport_settings);

                Main.settings.saveColumnSettings();

                Main.linesServer.setupSportsbooks();

                SportFrame.refreshWindows();
            }
            else
                JOptionPane.showMessageDialog(null, "Unable to add column.");
        }
        else
            JOptionPane.showMessageDialog(null, "Unable to remove column.");
    }

    /**
     * If a hover highlight exists, it is cleared first and then its cell is written again with its
     * stored value, so gridState sees detail_highlighted already at 0. Any tooltip is closed even
     * when no highlight was set.
     */
    private void clearDetailHighlight() {
        if (sport_frame.detail_highlighted != 0) {
            int h_game = sport_frame.detail_highlighted;
            int h_col = sport_frame.detail_item_highlighted;
            sport_frame.detail_highlighted = 0;

            GridBuilder gridBuilder = sport_frame.schedule_data.store;
            Integer einx = (Integer) gridBuilder.getEventRows().get(h_game);

            if (einx != null) {
                GridRow row = (GridRow) gridBuilder.getRows().get(einx);

                if (sport_frame.frame_type == FrameType.REGULAR)
                    Main.gridState.setCell(GridRow.Field_Type.STATIC, h_col, h_game,
                            row.getValue(sport_frame.frame_type_index, h_col));
                else
                    Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, h_col, h_game,
                            row.getValue(sport_frame.frame_type_index, h_col));
            }
        }

        if (sport_frame.details_tooltip != null) {
            sport_frame.details_tooltip.close();
            sport_frame.details_tooltip = null;
        }
    }

    private void initLayout() {
        // Double buffering is off; the panel paints from the prebuilt image, and the resize line
        // is drawn straight onto the screen through getGraphics.
        this.setDoubleBuffered(false);
        // The three listeners forward motion, focus and button events to the handle methods and
        // updateCursor below.
        addMouseMotionListener(new CanvasMouseMotionListener(this));
        addFocusListener(new CanvasPanelFocusLostAdapter(this));
        addMouseListener(new CanvasPanelMouseAdapter(this));

        // GroupLayout with one gap: minimum 0, preferred 400 by 300, maximum Short.MAX_VALUE, so
        // the panel can grow freely.
        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
        this.setLayout(layout);
        layout.setHorizontalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 400, Short.MAX_VALUE)
        );
        layout.setVerticalGroup(
                layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                .addGap(0, 300, Short.MAX_VALUE)
        );
    }

    /**
     * Picks the cursor for the pointer position and keeps the hover highlight and details tooltip
     * in step with it. It starts from the default cursor and clears in_resize_area and
     * resize_column on every call, then sets a resize cursor near a resizable header edge, or a
     * hand cursor over team or score cells that have text.
     */
    final void updateCursor(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();

        if (Utils.dpiScale != 1.0) {
            x *= Utils.dpiScale;
            y *= Utils.dpiScale;
        }

        setCursor(Cursor.getDefaultCursor());

        GridBuilder gridBuilder = sport_frame.schedule_data.store;
        Schedule schedule;
        schedule = sport_frame.schedule_data.schedule;
        in_resize_area = false;
        resize_column = null;
        ScrollDataBounds sdb = GameArea.findColumnArea(sport_frame, x);

        if (sdb != null) {
            // In the header, static columns 0, 1, 2 and 7 are never resizable, and column 6 is not
            // while both alternate-label settings are on. The grab zone is under 3 * dpiScale
            // image pixels from the right edge: at scale 1 with an edge at 200, x 198 qualifies
            // and x 197 does not.
            if (y < sport_frame.column_header_height) {
                FixedScrollData fsd = sdb.data;

                // fixed label columns can't be resized
                if (((fsd.type != FixedScrollData.Type.STATIC) || ((fsd.index != 0) && (fsd.index != 1) && (fsd.index != 2) && (fsd.index != 7) && ((fsd.index != 6) || !Main.settings.useAlternateLabels || !Main.settings.alternateLabelsEnabled)))
                    && (Math.abs(sdb.bounds.x + sdb.bounds.width - x) < 3 * Utils.dpiScale)) {
                    in_resize_area = true;

                    if (!resizing)
                        resize_column = sdb;

                    setCursor(new Cursor(Cursor.E_RESIZE_CURSOR));
                }
            }
            else {
                if (sdb.data.type == FixedScrollData.Type.STATIC) {
                    switch (sdb.data.index) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            int game = GameArea.findGameIndex(sport_frame, y);

                            if (game != 0) {
                                // Team cells only react on team rows; prop rows have no Event_Team
                                // and change nothing here.
                                Event_Team team = (Event_Team) schedule.getEventTeams().get(game);

                                if (team != null) {
                                    // The new highlight is stored first. If an earlier highlight
                                    // existed or the column changed, the earlier cell is written
                                    // again with its stored value, and the tooltip is closed only
                                    // when the game or the column actually changed, so small moves
                                    // inside one cell keep it.
                                    int h_game = sport_frame.detail_highlighted;
                                    int h_col = sport_frame.detail_item_highlighted;
                                    sport_frame.detail_highlighted = game;
                                    sport_frame.detail_item_highlighted = sdb.data.index;

                                    if ((h_game != 0) || (h_col != sport_frame.detail_item_highlighted)) {
                                        Integer h_einx = (Integer) gridBuilder.getEventRows().get(h_game);

                                        if (h_einx != null) {
                                            GridRow h_row = (GridRow) gridBuilder.getRows().get(h_einx);

                                            if (sport_frame.frame_type == FrameType.REGULAR)
                                                Main.gridState.setCell(GridRow.Field_Type.STATIC, h_col, h_game,
                                                        h_row.getValue(sport_frame.frame_type_index, h_col));
                                            else
                                                Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, h_col, h_game,
                                                        h_row.getValue(sport_frame.frame_type_index, h_col));
                                        }

                                        if ((h_game != sport_frame.detail_highlighted) || (h_col != sport_frame.detail_item_highlighted)) {
                                            if (sport_frame.details_tooltip != null) {
                                                sport_frame.details_tooltip.close();
                                                sport_frame.details_tooltip = null;
                                            }
                                        }
                                    }

                                    Integer einx = (Integer) gridBuilder.getEventRows().get(game);

                                    if (einx != null) {
                                        GridRow row = (GridRow) gridBuilder.getRows().get(einx);
                                        String s1 = row.getValue(sport_frame.frame_type_index, 7);
                                        String s2 = row.getValue(sport_frame.frame_type_index, 8);

                                        // Same rule as handleClick: when scores are shown and
                                        // present, the hand cursor signals a scores request and no
                                        // tooltip is built.
                                        if (sport_frame.combine_details_and_scores && row.isVisible() && (((s1 != null) && (s1.length() > 0)) || ((s2 != null) && (s2.length() > 0)))) {
                                            setCursor(new Cursor(Cursor.HAND_CURSOR));
                                            return;
                                        }

                                        String s = row.getValue(sport_frame.frame_type_index, sdb.data.index); // team rotation

                                        if (s != null) {
                                            s = s.trim();

                                            if (s.length() > 0) {
                                                setCursor(new Cursor(Cursor.HAND_CURSOR));

                                                if (sport_frame.details_tooltip == null) {
                                                    // Details live under game_n * 100 + di2, where game
                                                    // - game_n is the team's offset within its event.
                                                    // di2 is 12 for column 0 on the row after the event
                                                    // in sport id 1 and for column 2 on the event row in
                                                    // sport id 2; otherwise it comes from typeGroups.
                                                    // Event 37 with code 12 gives key 3712.
                                                    long tm = row.getTime2(sport_frame.frame_type_index, sdb.data.index);
                                                    Date dt = new Date(tm);
                                                    int game_n = team.getEventNumber();
                                                    int di2;

                                                    if ((((sdb.data.index == 0) && (row.getSportId() == 1) && (game == game_n + 1))) ||
                                                            ((sdb.data.index == 2) && (row.getSportId() == 2) && (game == game_n)))
                                                        di2 = 12;
                                                    else
                                                        di2 = Event_Details.typeGroups[game - game_n][sdb.data.index];

                                                    Event_Details evt_dson_details = (Event_Details) schedule.getEventDetails().get(game_n * 100 + di2);

                                                    // Without details for that key only a line is
                                                    // printed and no tooltip opens, so the next move
                                                    // tries again.
                                                    if (evt_dson_details == null) {
                                                        System.out.println("*** Game " + game_n + " team " + game + " code " + di2 + " value " + s.charAt(0) + " sport_frame.frame_type " + sport_frame.frame_type + " schedule " + schedule.getId());
                                                    }
                                                    else {
                                                        if (sport_frame.frame_type == FrameType.ARCHIVE)
                                                            System.out.println("*** Archive Game " + game_n + " team " + game + " code " + di2 + " value " + s.charAt(0) + " sport_frame.frame_type " + sport_frame.frame_type + " schedule " + schedule.getId());

                                                        int ey = evt.getYOnScreen();

                                                        // The first character of the cell text picks the
                                                        // tooltip. 'T' and 'W' show only the label from
                                                        // codeToLabel. 'B' shows "Boxscore" and adds the
                                                        // update date and time only when the stored time is
                                                        // not 0; any other code shows its label with the
                                                        // update time.
                                                        switch (s.charAt(0)) {
                                                            case 'T':
                                                                sport_frame.details_tooltip = new DetailsTooltip(sport_frame, evt_dson_details.codeToLabel("" + s.charAt(0)), ey);

                                                                break;
                                                            case 'W':
                                                                String statDescription = evt_dson_details.codeToLabel("" + s.charAt(0));

                                                                sport_frame.details_tooltip = new DetailsTooltip(sport_frame, statDescription, ey);
                                                                break;
                                                            case 'B':
                                                                String boxscore_label = "Boxscore";

                                                                if (tm == 0)
                                                                    sport_frame.details_tooltip = new DetailsTooltip(sport_frame, boxscore_label, ey);
                                                                else {
                                                                    String s_dt = Utils.formatDateShort(dt);
                                                                    String s_tm = Utils.formatTime12(dt);
                                                                    sport_frame.details_tooltip = new DetailsTooltip(sport_frame, boxscore_label, "Updated:", s_dt + " @ " + s_tm, ey);
                                                                }

                                                                break;
                                                            default:
                                                                String s3 = evt_dson_details.codeToLabel("" + s.charAt(0));
                                                                String ds = Utils.formatDateShort(dt);
                                                                String ts = Utils.formatTime12(dt);

                                                                sport_frame.details_tooltip = new DetailsTooltip(sport_frame, s3, "Updated:", ds + " @ " + ts, ey);
                                                        }

                                                        sport_frame.details_tooltip.setVisible(true);
                                                    }
                                                }
                                            }
                                        }

                                        // After detail_highlighted points at this cell, its
                                        // current text is written back into gridState for the
                                        // hovered game and column.
                                        if (sport_frame.frame_type == FrameType.REGULAR)
                                            Main.gridState.setCell(GridRow.Field_Type.STATIC, sdb.data.index, game, s);
                                        else
                                            Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, sdb.data.index, game, s);
                                    }
                                    else
                                        sport_frame.detail_highlighted = 0;
                                }
                            }
                            else {
                                // The pointer is over team columns but no game row: the highlight
                                // is dropped and its cell written again. Because
                                // detail_highlighted is now 0 and h_game was not, the comparison
                                // always holds and clearDetailHighlight then only closes the
                                // tooltip.
                                int h_game = sport_frame.detail_highlighted;
                                int h_col = sport_frame.detail_item_highlighted;
                                sport_frame.detail_highlighted = 0;

                                if (h_game != 0) {
                                    Integer h_einx = (Integer) gridBuilder.getEventRows().get(h_game);

                                    if (h_einx != null) {
                                        GridRow h_row = (GridRow) gridBuilder.getRows().get(h_einx);

                                        if (sport_frame.frame_type == FrameType.REGULAR)
                                            Main.gridState.setCell(GridRow.Field_Type.STATIC, h_col, h_game,
                                                    h_row.getValue(sport_frame.frame_type_index, h_col));
                                        else
                                            Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, h_col, h_game,
                                                    h_row.getValue(sport_frame.frame_type_index, h_col));
                                    }

                                    if ((h_game != sport_frame.detail_highlighted) || (h_col != sport_frame.detail_item_highlighted)) {
                                        clearDetailHighlight();
                                    }
                                }
                            }

                            break;
                        case 7:
                        case 8:
                            // Score columns end any team-cell highlight; the hand cursor appears
                            // only when either score cell has text.
                            clearDetailHighlight();

                            game = GameArea.findGameIndex(sport_frame, y);

                            if (game != 0) {
                                Integer einx = (Integer) gridBuilder.getEventRows().get(game);

                                if (einx != null) {
                                    GridRow row = (GridRow) gridBuilder.getRows().get(einx);
                                    String s1 = row.getValue(sport_frame.frame_type_index, 7);
                                    String s2 = row.getValue(sport_frame.frame_type_index, 8);

                                    if (((s1 != null) && (s1.length() > 0)) || ((s2 != null) && (s2.length() > 0)))
                                        setCursor(new Cursor(Cursor.HAND_CURSOR));
                                }
                            }

                            break;
                        case 5:
                            clearDetailHighlight();
                            break;
                    }
                }
                else {
                    // Any non-static column ends the highlight by hand; unlike
                    // clearDetailHighlight, it reads detail_item_highlighted directly for the
                    // column to restore.
                    if (sport_frame.detail_highlighted != 0) {
                        int h_game = sport_frame.detail_highlighted;
                        sport_frame.detail_highlighted = 0;

                        Integer h_einx = (Integer) gridBuilder.getEventRows().get(h_game);

                        if (h_einx != null) {
                            GridRow h_row = (GridRow) gridBuilder.getRows().get(h_einx);

                            if (sport_frame.frame_type == FrameType.REGULAR)
                                Main.gridState.setCell(GridRow.Field_Type.STATIC, sport_frame.detail_item_highlighted, h_game,
                                        h_row.getValue(sport_frame.frame_type_index, sport_frame.detail_item_highlighted));
                            else
                                Main.gridState.updateCell(sport_frame, GridRow.Field_Type.STATIC, sport_frame.detail_item_highlighted, h_game,
                                        h_row.getValue(sport_frame.frame_type_index, sport_frame.detail_item_highlighted));
                        }

                        if (sport_frame.details_tooltip != null) {
                            sport_frame.details_tooltip.close();
                            sport_frame.details_tooltip = null;
                        }
                    }
                }
            }
        }
    }

    final void handleMousePressed(MouseEvent evt) {
        // handleClick runs first so the selection fields read below already describe the point
        // pressed.
        handleClick(evt);

        int x = evt.getX();
        int y = evt.getY();

        if (Utils.dpiScale != 1.0) {
            x *= Utils.dpiScale;
            y *= Utils.dpiScale;
        }

        // A left double-click in the header toggles the column's entry in
        // SportFrame.selectedColumns, using a copy of selected_sportsbook when set, else
        // selected_column. All frames are refreshed and the set is saved.
        if ((evt.getClickCount() == 2) && SwingUtilities.isLeftMouseButton(evt)) {
            if (y < sport_frame.column_header_height) {
                if (sport_frame.selected_sportsbook != null) {
                    FixedScrollData key = new FixedScrollData(sport_frame.selected_sportsbook);

                    if (SportFrame.selectedColumns.get(key) != null)
                        SportFrame.selectedColumns.remove(key);
                    else
                        SportFrame.selectedColumns.put(key, new ColorPair());

                    SportFrame.refreshAllFrames();
                    Main.settings.saveSelectedColumns();
                }
                else if (sport_frame.selected_column != null) {
                    if (SportFrame.selectedColumns.get(sport_frame.selected_column) != null)
                        SportFrame.selectedColumns.remove(sport_frame.selected_column);
                    else
                        SportFrame.selectedColumns.put(sport_frame.selected_column, new ColorPair());

                    SportFrame.refreshAllFrames();
                    Main.settings.saveSelectedColumns();
                }
            }
            else {
                // A left double-click on a static column of a body row toggles the row's entry in
                // SportFrame.allGamePositions. A prop item uses labelFor of its number with 0; an
                // event uses labelFor when a prop item shares its number and keyFor otherwise. The
                // change is saved at once.
                if ((sport_frame.selected_prop_item != null) && (sport_frame.selected_sportsbook != null) && (sport_frame.selected_sportsbook.type == FixedScrollData.Type.STATIC)) {
                    String pr_key = FixedScrollKey.labelFor(sport_frame.selected_prop_item.getNumber(), 0);

                    if (SportFrame.allGamePositions.get(pr_key) != null)
                        SportFrame.allGamePositions.remove(pr_key);
                    else
                        SportFrame.allGamePositions.put(pr_key, new ColorPair());

                    SportFrame.refreshAllFrames();
                    Main.settings.saveSelectedEventsNow();
                }
                else if ((sport_frame.selected_event != null) && (sport_frame.selected_sportsbook != null) && (sport_frame.selected_sportsbook.type == FixedScrollData.Type.STATIC)) {
                    String game_key;
                    int event_num = sport_frame.selected_event.getNumber();

                    if (sport_frame.schedule_data.schedule.getPropItems().get(event_num) != null)
                        game_key = FixedScrollKey.labelFor(event_num, 0);
                    else
                        game_key = FixedScrollKey.keyFor(event_num);

                    if (SportFrame.allGamePositions.get(game_key) != null)
                        SportFrame.allGamePositions.remove(game_key);
                    else
                        SportFrame.allGamePositions.put(game_key, new ColorPair());

                    SportFrame.refreshAllFrames();
                    Main.settings.saveSelectedEventsNow();
                }
            }
        }
        else {
            // A press in the grab zone starts a resize, whatever the button. resize_offset becomes
            // the edge minus x, and resize_start the edge itself: press at 198 on an edge at 200
            // gives offset 2 and start 200, where the first XOR line is drawn.
            if (in_resize_area) {
                if (!resizing) {
                    resize_start = x + (resize_offset = resize_column.bounds.x + resize_column.bounds.width - x);
                    resizing = true;

                    synchronized (sport_frame.image_info) {
                        Graphics gra = getGraphics();

                        gra.setXORMode(Color.BLACK);
                        gra.setColor(Color.WHITE);

                        resize_x = resize_start;

                        if (Utils.dpiScale == 1.0)
                            gra.fillRect(resize_x, 0, 1, sport_frame.image_info.image.getHeight());
                        else
                            gra.fillRect((int) (resize_x / Utils.dpiScale), 0, 1, sport_frame.image_info.image.getHeight());

                        gra.setPaintMode();
                        gra.dispose();
                    }
                }
            }
            else if ((y < sport_frame.column_header_height) && SwingUtilities.isLeftMouseButton(evt)) {
                dragging = true;
                setCursor(DragSource.DefaultMoveDrop);

                drag_and_drop_column = GameArea.findColumnArea(sport_frame, x);
            }
        }
    }

    final void handleMouseReleased(MouseEvent evt) {
        int x = evt.getX();
        int y = evt.getY();

        if (Utils.dpiScale != 1.0) {
            x *= Utils.dpiScale;
            y *= Utils.dpiScale;
        }

        // The new width is only stored when the release is still within the header and the column
        // has data; the cleanup afterwards runs in every case.
        if (resizing) {
            if ((y < sport_frame.column_header_height) && (resize_column.data != null)) {
                String sport_prop_name = SportKeys.toSportKey(sport_frame.league_type);
                SportKeys entry = (SportKeys) FixedScrollData.settingsOverrides.get(sport_prop_name);
                Integer entry_col_width_override = null;
                int original_size;

                if (entry != null)
                    entry_col_width_override = (Integer) entry.entries.get(resize_column.data);

                // The base width is the stored override if one exists, scaled to image pixels.
                // Otherwise static columns use per-column defaults scaled by font size: at size 12
                // columns 0 to 3 are 80, at size 18 they are 120. Book columns use 66 or 36 for
                // width modes 0 and 1, else column_width_set_size.
                if (entry_col_width_override != null) {
                    if (Utils.dpiScale != 1.0)
                        entry_col_width_override = (int) (entry_col_width_override * Utils.dpiScale);

                    original_size = entry_col_width_override;
                }
                else if (resize_column.data.type == FixedScrollData.Type.STATIC) {
                    int font_size = Main.settings.font.getSize();

                    if (Utils.dpiScale != 1.0)
                        font_size *= Utils.dpiScale;

                    switch (resize_column.data.index) {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            original_size = 80 * font_size / 12;

                            break;
                        case 4:
                            original_size = 48 * font_size / 12;

                            break;
                        case 5:
                            original_size = 48 * font_size / 12;

                            break;
                        case 6:
                            original_size = 130 * font_size / 12;

                            break;
                        case 7:
                        case 8:
                            original_size = 80 * font_size / 12;

                            break;
                        case 9:
                            original_size = 66 * font_size / 12;

                            break;
                        case 10:
                            original_size = 48 * font_size / 12;

                            break;
                        case 11:
                            original_size = 66 * font_size / 12;

                            break;
                        default:
                            original_size = 36;
                    }
                }
                else {
                    switch (sport_frame.column_width) {
                        case 0:
                            original_size = 66;

                            break;
                        case 1:
                            original_size = 36;

                            break;
                        default:
                            original_size = sport_frame.column_width_set_size;
                    }

                    if (Utils.dpiScale != 1.0)
                        original_size *= Utils.dpiScale;
                }

                if (entry == null) {
                    entry = new SportKeys();
                    FixedScrollData.settingsOverrides.put(sport_prop_name, entry);
                }

                // Since resize_start minus resize_offset equals the press x, this is the base
                // width plus the horizontal movement. Base 80, press at 198, release at 230 gives
                // 112.
                int new_width = original_size + x + resize_offset - resize_start;

                // The minimum is 36 unscaled pixels. When scaling, the width is clamped against 36
                // * dpiScale and then divided back, so the stored value is unscaled: at 1.5, a
                // width of 150 is stored as 100.
                if (Utils.dpiScale == 1.0) {
                    if (new_width < 36)
                        new_width = 36;
                }
                else {
                    int my_min = (int) (36 * Utils.dpiScale);

                    if (new_width < my_min)
                        new_width = my_min;

                    new_width /= Utils.dpiScale;
                }

                // The width is stored per column in this sport's override entry, which is created
                // above if missing, then saved and applied to every frame.
                entry.entries.put(resize_column.data, new_width);

                Main.settings.saveColumnSizes();

                SportFrame.refreshAllFrames();
            }

            // repaint only schedules a paint, so resize_x is already -1 when paintComponent runs
            // and the XOR line is not drawn again.
            resizing = false;
            setCursor(Cursor.getDefaultCursor());

            sport_frame.refreshFrameWithFlag(false);
            sport_frame.getCanvasPanel().repaint();

            resize_x = -1;
        }
        else if (dragging) {
            dragging = false;
            setCursor(Cursor.getDefaultCursor());

            // A drop in the header moves the dragged column to the position of the column under
            // the cursor; drops elsewhere or outside any column do nothing.
            if (y < sport_frame.column_header_height) {
                ScrollDataBounds new_drag_and_drop_column;

                new_drag_and_drop_column = GameArea.findColumnArea(sport_frame, x);

                if (new_drag_and_drop_column != null) {
                    if ((new_drag_and_drop_column.data != null) && (drag_and_drop_column != null)) {
                        moveColumn(drag_and_drop_column.data, new_drag_and_drop_column.data);
                    }
                }
            }
        }
    }

    final void handleMouseDragged(MouseEvent evt) {
        // Only an active resize reacts to drags; x is shifted by resize_offset so the line follows
        // the column edge.
        if (resizing) {
            int x = evt.getX();

            if (Utils.dpiScale != 1.0)
                x *= Utils.dpiScale;

            x += resize_offset;

            // When x is unchanged nothing is drawn, because drawing the XOR line twice would erase
            // it.
            if (x != resize_x) {
                synchronized (sport_frame.image_info) {
                    Graphics gra = getGraphics();

                    // erase the previous resize line and draw the new one
                    gra.setXORMode(Color.BLACK);
                    gra.setColor(Color.WHITE);

                    if (resize_x >= 0) {
                        if (Utils.dpiScale == 1.0)
                            gra.fillRect(resize_x, 0, 1, sport_frame.image_info.image.getHeight());
                        else
                            gra.fillRect((int) (resize_x / Utils.dpiScale), 0, 1, sport_frame.image_info.image.getHeight());
                    }

                    resize_x = x;

                    if (Utils.dpiScale == 1.0)
                        gra.fillRect(resize_x, 0, 1, sport_frame.image_info.image.getHeight());
                    else
                        gra.fillRect((int) (resize_x / Utils.dpiScale), 0, 1, sport_frame.image_info.image.getHeight());

                    gra.setPaintMode();
                    gra.dispose();
                }
            }
        }
    }

    /** Handles focus loss on the canvas panel. Clears any highlighted grid cell. */
    /**
     * Ends the change colour of one cell: the game's row in the clicked column.
     */
    void clearGameAndSportsbook(int game, FixedScrollData column) {
        // Records the column, game, frame line type, display type (passed for two arguments),
        // opener flag and current server time in belbera.ClearTimes, then refreshes the frame so
        // the cell is redrawn.
        belbera.ClearTimes.put(column, game, sport_frame.line_type, sport_frame.display_type, sport_frame.display_type,
                               sport_frame.opener, zentavan.ServerTime.currentTimeMillis());
        sport_frame.refreshFrame();
    }

    /**
     * Losing focus drops any hover highlight and closes the details tooltip, so none stays open
     * while the panel is inactive.
     */
    final void handleFocusLost(FocusEvent e) {
        clearDetailHighlight();
    }
}
