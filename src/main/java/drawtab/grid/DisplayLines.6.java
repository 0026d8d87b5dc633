/*
 * Paints one grid cell of a sport frame's backing image and formats odds text for such cells.
 * drawCell finds the cell's bounds in the frame's image_info and picks fill and pen colors from
 * position maps, session settings and the event row's state. It then overlays a fade color for
 * recent changes and schedules a CachedGameTask to repaint when the next fade step is due. Last,
 * it draws the text with column-specific alignment and decorations. The formatting helpers build
 * strings through GridBuilder, and every method reads shared statics in Main, SportFrame and
 * ClearTimes, so those must be populated before a call.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.OddsFormat;
import com.valrofen.util.Utils;

import ui.CachedGameTask;
import ui.RedrawSportFrameTask;

import drawtab.ColorUtil;
import drawtab.FrameType;
import drawtab.RowMarkerPainter;
import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.util.Date;

import belbera.ClearTimes;
import zentavan.ColorPair;
import zentavan.FixedScrollData;
import zentavan.FixedScrollKey;
import zentavan.Main;
import zentavan.ServerTime;

/**
 * Groups the cell-painting and text-formatting helpers; every method is static.
 */
public class DisplayLines {
  boolean dirty;

  League league;
  Event event;

  /**
   * Walks Main.sportFrames in order and returns true at the first REGULAR frame whose image_info
   * contains frame_type_index; frames of other types are ignored, and an empty list yields false.
   */
  public static boolean hasVisibleImage(int frame_type_index) {
    int size = Main.sportFrames.size();
    for (int i = 0; i < size; i++) {
      SportFrame sportFrame = Main.sportFrames.get(i);
      if (sportFrame.frame_type == FrameType.REGULAR) {
        if (sportFrame.image_info.containsIndex(frame_type_index))
          return true;
      }
    }

    return false;
  }

  public static String formatOdds(float line) {
    return GridBuilder.formatLineFull(line, true, true);
  }

  /**
   * Returns an empty string when left is zero; otherwise returns the full line text followed by
   * GridBuilder.formatOdds(left, right), which is computed first but appended after the line.
   */
  public static String formatOddsWithLine(float line, int left, int right) {
    if (left == 0)
      return "";
    String formattedRight = GridBuilder.formatOdds(left, right);
    return GridBuilder.formatLineFull(line, true, true) + formattedRight;
  }

  /**
   * Appends an 'o' or 'u' suffix whose odds list the lower side first: top -120 and bottom -100
   * gives line + "o" + formatOdds(-120, -100), while top -100 and bottom -120 takes the 'u' branch
   * with formatOdds(-120, -100). Equal sides add an 'o' suffix only when above -9999 and not -110.
   */
  public static String formatHandicap(float line, int top, int bottom) {
    String result = GridBuilder.formatLine(line);
    if (top == bottom) {
      if (top > -9999 && top != -110)
        result += "o" + GridBuilder.formatOdds(top, bottom);
    }
    else if (top < bottom)
      result += "o" + GridBuilder.formatOdds(top, bottom);
    else if (bottom < top)
      result += "u" + GridBuilder.formatOdds(bottom, top);

    return result;
  }

  /**
   * Always lists both prices after the line as " o<top>/u<bottom>", each passed through
   * withPlusSign as a string.
   */
  public static String formatOverUnder(float line, int top, int bottom) {
    return GridBuilder.formatLine(line) + " o" + withPlusSign("" + top) + "/u" + withPlusSign("" + bottom);
  }

  /**
   * Paints one cell into sportFrame.image_info.image and returns true once drawn. It returns false
   * without painting when the builder reports ready, when the cell has no bounds in the image, or
   * when the row index maps to no event row. STATIC cells are keyed by column field and use that
   * column's justification; other cells are keyed by line type, display type and opener and use
   * the justification at index 12. last_change is compared with clear and fade times to choose the
   * overlay.
   */
  public static boolean drawCell(SportFrame sportFrame, Field_Type field_type, int field, int frame_type_index, Line_Type line_type, Display_Type display_type, boolean opener, String value, long last_change) {
    GridBuilder d = sportFrame.schedule_data.builder;
    if (d.isReady())
      return false;

    String value_string;
    // A null value is painted as blank; a blank is later replaced by a single space so measuring
    // and drawing still run.
    if (value == null)
      value_string = "";
    else
      value_string = value;

    // event_index keys the position colors and clear times, and it is compared with
    // frame_type_index to tell the event's own row when drawing marks.
    int event_index = Main.getItemValue(sportFrame.frame_type_index, frame_type_index);
    FixedScrollData fixedScrollData;
    Rectangle bounds;
    Justification justification;
    if (field_type == Field_Type.STATIC) {
      fixedScrollData = new FixedScrollData(FixedScrollData.Type.STATIC, field);
      RowKey rowKey = new RowKey(field, frame_type_index);
      bounds = sportFrame.image_info.cellBounds(rowKey);
      justification = GridRow.columnJustifications[field];
    }
    else {
      // Both branches build the key the same way: in a money-line display, ML_RL_PL_GL is stored
      // as DEFAULT so it shares color and clear-time lookups with plain cells, and every other
      // display type is kept as given.
      if (sportFrame.ml_league) {
        if (sportFrame.isMoneyLineDisplay()) {
          if (display_type == Display_Type.ML_RL_PL_GL)
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, Display_Type.DEFAULT, opener);
          else
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
        else {
          fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
      }
      else {
        if (sportFrame.isMoneyLineDisplay()) {
          if (display_type == Display_Type.ML_RL_PL_GL)
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, Display_Type.DEFAULT, opener);
          else
            fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
        else {
          fixedScrollData = new FixedScrollData(FixedScrollData.Type.BOOK, field, line_type, display_type, opener);
        }
      }
      // The row key keeps the unmapped display_type, so bounds are found by the real type even
      // when the scroll key was folded to DEFAULT.
      RowKey rowKey = new RowKey(field, frame_type_index, line_type, display_type, opener);
      bounds = sportFrame.image_info.lineBounds(rowKey);
      justification = GridRow.columnJustifications[12];
    }

    // Null bounds means the cell is not laid out in the current image, so nothing is drawn.
    if (bounds == null)
      return false;

    Integer eventRowIndex = d.getEventRows().get(frame_type_index);
    if (eventRowIndex == null)
      return false;

    Date currentDate = ServerTime.currentDate();
    long currentTime = currentDate.getTime();

    Graphics2D g = (Graphics2D)sportFrame.image_info.image.getGraphics();

    GridRow eventRow = d.getRows().get(eventRowIndex);
    Date can_total = eventRow.getStartDate();
    // can_total_field becomes true once the start time is no longer in the future or the row is
    // flagged started; a start one hour ahead on an unstarted row gives false.
    boolean can_total_field = !(can_total.compareTo(currentDate) > 0 && !eventRow.isStarted());

    // gameStarted turns true when start plus graceSeconds has passed or the row is closed. With
    // graceSeconds 60 and a start 30 seconds ago, start - now + 60000 = 30000 > 0, so an open row
    // is not yet started.
    boolean gameStarted = !((can_total.getTime() - currentTime + Main.session.graceSeconds*1000) > 0 && !eventRow.isClosed());
    // Highlighting applies only before can_total_field turns true, only when it is enabled, and
    // only when the whole seconds left to start are below highlightSeconds. The division
    // truncates, so 1999 ms left counts as 1 second.
    boolean highlight = can_total_field ? false : (Main.session.highlightEnabled ? ((((can_total.getTime() - currentTime))/1000) < Main.session.highlightSeconds) : false);

    // copy whose score columns are folded together for the color lookups
    FixedScrollData scrollKey = new FixedScrollData(fixedScrollData);
    // Columns 1, 2 and 3 take the colors of column 0. Column 8 borrows column 0 when details and
    // scores are combined and column 7 otherwise. Only the copy changes, and fixedScrollData keeps
    // the real field.
    if (scrollKey.type == FixedScrollData.Type.STATIC) {
      if (scrollKey.field == 1 ||
          scrollKey.field == 2 ||
          scrollKey.field == 3)
        scrollKey.field = 0;
      else if (scrollKey.field == 8) {
        if (sportFrame.combine_details_and_scores)
          scrollKey.field = 0;
        else
          scrollKey.field = 7;
      }
    }

    boolean constantPositionColor = false;
    String fieldKey = FixedScrollKey.keyFor(event_index);
    Color background;
    Color foreground;
    // The color source is chosen in this order: an open position for this exact cell and event,
    // then a position for the event, then the frame-wide entry for the folded column key. The
    // first hit sets constantPositionColor, which later keeps marks red instead of yellow.
    // ColorPair's foreground supplies the fill and its background the pen, with session defaults
    // when either is null.
    if (SportFrame.allGamePositionsOpen.get(new FixedScrollKey(fixedScrollData, event_index)) != null) {
      ColorPair colorPair = SportFrame.allGamePositionsOpen.get(new FixedScrollKey(fixedScrollData, event_index));
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.oddsOpenerFill : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.oddsFill : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.oddsPen : colorPair.background;
      constantPositionColor = true;
    }
    else if (SportFrame.allGamePositions.get(fieldKey) != null) {
      ColorPair colorPair = SportFrame.allGamePositions.get(fieldKey);
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.spreadOpenerFill : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.spreadFill : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.spreadPen : colorPair.background;
      constantPositionColor = true;
    }
    else if (SportFrame.sportFrames.get(scrollKey) != null) {
      ColorPair colorPair = SportFrame.sportFrames.get(scrollKey);
      if (fixedScrollData.isOpener()) {
        background = colorPair.foreground == null ? Main.session.totalOpenerFill : ColorUtil.toAwtColor(colorPair.foreground);
      }
      else {
        background = colorPair.foreground == null ? Main.session.totalFill : colorPair.foreground;
      }
      foreground = colorPair.background == null ? Main.session.totalPen : colorPair.background;
      constantPositionColor = true;
    }
    else if (field_type == Field_Type.STATIC && (field == 7 || field == 8)) {
      if (eventRow.isFinal()) {
        background = Main.session.finalFill;
        foreground = Main.session.finalPen;
      }
      else if (eventRow.isLive()) {
        background = Main.session.liveFill;
        foreground = Main.session.livePen;
      }
      else if (eventRow.isPending() && !eventRow.isSpecial()) {
        background = Main.session.pendingFill;
        foreground = Main.session.pendingPen;
      }
      else if (eventRow.isFeatured() && eventRow.isSpecial()) {
        background = Main.session.featuredFill;
        foreground = Main.session.defaultPen;
      }
      else {
        background = Main.session.defaultFill;
        foreground = Main.session.defaultPen;
      }
    }
    else if (field_type == Field_Type.STATIC && field == 11) {
      background = Main.session.defaultFill;
      foreground = Main.session.defaultPen;
    }
    else {
      // Primary columns in the grace window (start passed, grace not over) use the grace colors.
      // Inside the highlight window, primary columns use the highlight colors when flashing is on,
      // and every column does when flashing is off. Anything else takes the event row's own
      // colors.
      if (!gameStarted && can_total_field && FixedScrollData.primaryScrolls.contains(scrollKey)) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.defaultFill;
          foreground = Main.session.defaultPen;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.graceFill);
          }
          else {
            background = Main.session.graceFill;
          }
          foreground = Main.session.gracePen;
        }
      }
      else if (highlight && Main.session.flashEnabled && FixedScrollData.primaryScrolls.contains(scrollKey)) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.defaultFill;
          foreground = Main.session.defaultPen;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.highlightFill);
          }
          else {
            background = Main.session.highlightFill;
          }
          foreground = Main.session.highlightPen;
        }
      }
      else if (highlight && !Main.session.flashEnabled) {
        if (fixedScrollData.type == FixedScrollData.Type.STATIC && (field == 7 || field == 8)) {
          background = Main.session.defaultFill;
          foreground = Main.session.defaultPen;
        }
        else {
          if (fixedScrollData.isOpener()) {
            background = ColorUtil.toAwtColor(Main.session.highlightFill);
          }
          else {
            background = Main.session.highlightFill;
          }
          foreground = Main.session.highlightPen;
        }
      }
      else {
        background = eventRow.getBackground();
        foreground = eventRow.getForeground();
      }
    }

    g.setColor(background);
    // The fill starts one pixel right of bounds.x so the left grid line stays; the fade overlays
    // below also leave the top pixel row.
    g.fillRect(bounds.x+1, bounds.y, bounds.width-1, bounds.height);

    g.setColor(foreground);
    // With no clear time recorded for this cell, the global ClearTimes.clearedAt minus
    // timeoutMillis is used, so changes up to the timeout before the last global clear still count
    // as recent.
    Long cleared_at2 = ClearTimes.getClearedAt(fixedScrollData, event_index, line_type, display_type, opener);
    long cleared_at;
    if (cleared_at2 == null)
      cleared_at = ClearTimes.clearedAt - Main.settings.timeoutMillis;
    else
      cleared_at = cleared_at2;

    // recent changes fade through the configured colors; a timer repaints the cell at each step
    boolean painted = false;
    // Changes older than the clear time get no overlay. Columns 7 and 8 use stoppedColors[6] with
    // no timer. Other cells test fadeTimes from index 0 upward, so the values must grow: with
    // {5000, 15000, 30000}, a change 8 s old fails stage 0, matches stage 1 and schedules a
    // repaint 7000 ms later, when stage 2 applies. Past the last stage, fadeColors[3] remains
    // until a clear unless noFade is set.
    if (last_change >= cleared_at) {
      if (field_type == Field_Type.STATIC && (field == 7 || field == 8)) {
        if (last_change >= cleared_at) {
          g.setColor(Main.settings.stoppedColors[6][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.stoppedColors[6][1]);
          painted = true;
        }
      }
      else {
        if (last_change > currentTime - Main.settings.fadeTimes[0]) {
          g.setColor(Main.settings.fadeColors[0][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.fadeColors[0][1]);
          painted = true;

          // The timer delay is the time left in this stage, last_change + fadeTimes[0] - now, so
          // the repaint lands on the next stage.
          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.fadeTimes[0] - currentTime);
        }
        else if (last_change > currentTime - Main.settings.fadeTimes[1]) {
          g.setColor(Main.settings.fadeColors[1][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.fadeColors[1][1]);
          painted = true;

          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.fadeTimes[1] - currentTime);
        }
        else if (last_change > currentTime - Main.settings.fadeTimes[2]) {
          g.setColor(Main.settings.fadeColors[2][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.fadeColors[2][1]);
          painted = true;

          sportFrame.scheduleTimer(new CachedGameTask(sportFrame, field_type, field, frame_type_index, line_type, display_type, opener, value_string, last_change), last_change + Main.settings.fadeTimes[2] - currentTime);
        }
        else if (last_change >= cleared_at && !Main.settings.noFade){
          g.setColor(Main.settings.fadeColors[3][0]);
          g.fillRect(bounds.x+1, bounds.y+1, bounds.width-1, bounds.height-1);
          g.setColor(Main.settings.fadeColors[3][1]);
          painted = true;
        }
      }
    }

    Font font;
    // At any dpiScale other than 1, a scaled copy of the grid font is built on each call with the
    // size truncated; 12 at 1.25 gives 15, and 11 at 1.5 gives 16.
    if (Utils.dpiScale == 1)
      font = Main.settings.gridFont;
    else
      font = new Font(Main.settings.gridFont.getName(), Main.settings.gridFont.getStyle(), (int)(Main.settings.gridFont.getSize()*Utils.dpiScale));

    if (value_string.trim().length() == 0)
      value_string = " ";
    // height is the font's point size rather than measured metrics. The baseline sits at bounds.y
    // + height, and leftPadding is a quarter of it, so 3 for size 12.
    int height = font.getSize();

    int leftPadding = height/4;
    int leftPadding2 = 0;
    g.setFont(font);
    FontMetrics fontMetrics = g.getFontMetrics();
    // saved_color keeps the pen chosen above (row or fade color) so decorations can restore it.
    Color saved_color = g.getColor();

    if (field_type == Field_Type.STATIC) {
      switch (field) {
        case 0:
        case 1:
        case 2:
        case 3:
          // Columns 0 to 3 get the highlight fill and a black pen when this row and column are the
          // frame's highlighted detail and the value is not blank.
          if (sportFrame.detail_highlighted == frame_type_index && field == sportFrame.detail_item_highlighted && value_string.trim().length() > 0) {
            g.setColor(ColorUtil.highlight);
            g.fillRect(bounds.x+1, bounds.y+1, bounds.width-2, bounds.height-2);
            g.setColor(Color.BLACK);
          }
          break;
        case 4: {
          // On the event's own row, own or general marks recolor the pen; on other rows,
          // other-team or general marks do. Yellow needs no position color and either a started
          // game or a primary column past its start, otherwise red; nothing is recolored when a
          // fade overlay was painted.
          if (frame_type_index == event_index && Main.settings.ownMarks) {
            if (!painted && (eventRow.isOwnMarked() || eventRow.isMarked()))
              if (!constantPositionColor &&(gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
                g.setColor(Color.YELLOW);
              else
                g.setColor(Color.RED);
          }
          else {
            if (!painted && (eventRow.isOtherMarked() || eventRow.isMarked()))
              if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
                g.setColor(Color.YELLOW);
              else
                g.setColor(Color.RED);
          }
          break;
        }
        case 6: {
          // Team names get an extra indent of 2.5 paddings, so 7 pixels for size 12 (3 * 2.5 =
          // 7.5, truncated).
          leftPadding2 = (int)(leftPadding*2.5);
          // The selected row gets a red bar at the cell's left edge, half the inner height wide.
          if (frame_type_index == d.getSelectedRow()) {
            g.setColor(Color.RED);
            int w = (bounds.height-2)/2;
            g.fillRect(bounds.x+1, bounds.y+1, w, bounds.height-2);
          }
          if (eventRow.isTeamMarked() && !painted) {
            if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
              g.setColor(Color.YELLOW);
            else
              g.setColor(Color.RED);
          }
          else
            g.setColor(saved_color);

          // Rows of sport key 5 that have a pitcher show the short label instead of the value; the
          // pitcher label itself is drawn after the main text.
          if (eventRow.getSportKey() == 5 && eventRow.getPitcher() != null)
            value_string = eventRow.getShortLabel();

          // The '7' and 'N' badges share the same right-edge spot on a light gray box about 1.5
          // glyphs wide, so when both apply the 'N' covers the '7'.
          if (eventRow.hasSevenBadge()) {
            Color prior_color = g.getColor();
            g.setColor(Color.LIGHT_GRAY);
            int my_w = fontMetrics.stringWidth("7");
            g.fillRect((int)((float)(bounds.x-leftPadding) + (float)(bounds.width - my_w*1.2)), bounds.y, (int)(my_w*1.5), (int)(height*1.3));
            g.setColor(Color.BLACK);
            g.drawString("7", (float)(bounds.x-leftPadding) + (float)(bounds.width - my_w), bounds.y+height);
            g.setColor(prior_color);
          }

          if (eventRow.isNeutralSite()) {
            Color prior_color = g.getColor();
            g.setColor(Color.LIGHT_GRAY);
            int my_w = fontMetrics.stringWidth("N");
            g.fillRect((int)((float)(bounds.x-leftPadding) + (float)(bounds.width - my_w*1.2)), bounds.y, (int)(my_w*1.5), (int)(height*1.3));
            g.setColor(Color.BLACK);
            g.drawString("N", (float)(bounds.x-leftPadding) + (float)(bounds.width - my_w), bounds.y+height);
            g.setColor(prior_color);
          }

          break;
        }
        case 8: // score
          leftPadding2 = leftPadding;
          break;
      }
    }

    // The width is measured after case 6 may have swapped in the short label.
    int size = fontMetrics.stringWidth(value_string);

    // With column_width 1, a BOOK value wider than its cell stores the needed width for the
    // current panel under a copy of the key and queues a redraw in 100 ms. This call still draws
    // at the old width; the redraw label is built only in test mode.
    if (sportFrame.column_width == 1 && fixedScrollData.type == FixedScrollData.Type.BOOK) {
      if (size + leftPadding > bounds.width) {
        sportFrame.column_widths.get(sportFrame.current_panel).entries.put(new FixedScrollData(fixedScrollData), size + leftPadding);
        RedrawSportFrameTask.scheduleRedraw(100, true, Main.testMode ? ("DisplayLines.display_value (" + field_type + "-" + field + ")") : null);
      }
    }

    // Special-sport scores in column 8 are comma-separated parts drawn in slots of width / 5.5,
    // with grid lines between slots. A width of 110 gives 20-pixel slots, so "1,0,2" starts at x,
    // x+20 and x+40. A trailing SUSP moves the green possession dot from the last part to the one
    // before it. Any exception is printed, and the cell stays partly drawn.
    if (field_type == Field_Type.STATIC && field == 8 && Main.isSpecialSport(eventRow.getSportKey())) {
      int x2 = (int)(bounds.width/5.5);
      boolean susp = false;
      try {
        String[] array = value_string.split(",");
        Event_Team_Score event_team_score = sportFrame.schedule_data.schedule.getScores().get(frame_type_index);
        if (array.length == 0)
          susp = false;
        else
          susp = array[array.length-1].toUpperCase().equals("SUSP");

        boolean have_possession = event_team_score == null ? false : event_team_score.hasPossession();

        for (int i = 0; i < array.length; i++) {
          int x3 = bounds.x+i*x2;
          if (i > 0) {
            g.setColor(Main.session.gridLineColor);
            g.drawLine(x3, bounds.y, x3, bounds.y+bounds.height);
            g.setColor(saved_color);
          }
          if (have_possession && ((!susp && i == array.length-1) || (susp && i == array.length-2))) {
            g.setColor(Color.GREEN);
            int minSize = Math.min(bounds.width, bounds.height)-1;
            g.fillOval(x3, bounds.y, minSize, minSize);
            g.setColor(Color.BLACK);
          }
          String part = array[i];
          // Multi-character parts start 2 pixels into their slot, while single characters are
          // centered in it.
          if (part.length() > 1)
            g.drawString(part, x3+2, bounds.y+height);
          else {
            int x4 = (x2 - fontMetrics.stringWidth(part));
            g.drawString(part, x4/2F +x3, bounds.y+height);
          }
        }
      }
      catch (Exception e) {
        e.printStackTrace();
      }
    }
    else if (field_type == Field_Type.STATIC && field == 11)
      RowMarkerPainter.paintRowMarker(g, eventRow, value_string, bounds.x, bounds.y, leftPadding, leftPadding2, bounds.width, size, height, bounds.height);
    else {
      switch (justification) {
        case LEFT: {
          // Overflowing text keeps the normal left offset and is clipped on the right.
          if (size > bounds.width) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, bounds.width, bounds.y + height);
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
          break;
        }
        case CENTER: {
          // Overflowing text falls back to left placement; otherwise it is centered, so text 40
          // wide in a 60-pixel cell starts at x+10.
          if (size > bounds.width) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, bounds.width, bounds.y + height);
            g.drawString(value_string, bounds.x + leftPadding + leftPadding2, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x + (bounds.width-size)/2F, bounds.y+height);
          break;
        }
        case RIGHT: {
          // For BOOK cells in a right-aligned column with OddsFormat enabled, the cell splits into
          // a left part w and a right part pos2. w is width / 2.5 under the default format and
          // width / 1.67 otherwise, so width 100 gives w 40 and pos2 60, or w 59 and pos2 41. The
          // value is right-aligned in w minus leftPadding; an overflowing value starts at bounds.x
          // and is clipped.
          int w = bounds.width, pos2 = 0;
          boolean rightSide = false;
          if (fixedScrollData.type == FixedScrollData.Type.BOOK && OddsFormat.enabled) {
            if (Main.settings.rightAlignedColumns.contains(fixedScrollData)) {
              rightSide = true;
              if (OddsFormat.defaultFormat == OddsFormat.Type.DEFAULT)
                w = (int)(bounds.width/2.5);
              else
                w = (int)(bounds.width/1.67);
              pos2 = bounds.width - w;
            }
          }
          if (size > w) {
            Shape clip = g.getClip();
            g.clipRect(bounds.x, bounds.y, w, bounds.y + height);
            g.drawString(value_string, bounds.x, bounds.y + height);
            g.setClip(clip);
          }
          else
            g.drawString(value_string, bounds.x-leftPadding+(w-size), bounds.y + height);

          // The right part shows the event row's cell value at index 1, right-aligned within pos2,
          // after an optional divider 4/3 of the font height tall. A null text leaves that part
          // empty.
          if (rightSide) {
            int left = bounds.x+w;
            if (Main.settings.showDivider) {
              int top = bounds.y;
              int bottom = bounds.y+height*4/3;
              Color prior_color = g.getColor();
              g.setColor(Main.session.gridLineColor);
              g.drawLine(left, top, left, bottom);
              g.setColor(prior_color);
            }

            left++;
            CellValue cellValue = eventRow.getCellValue(sportFrame, fixedScrollData, 1);
            if (cellValue.text != null) {
              size = fontMetrics.stringWidth(cellValue.text);
              if (size > pos2) {
                Shape clip = g.getClip();
                g.clipRect(left, bounds.y, w, bounds.y + height);
                g.drawString(cellValue.text, left, bounds.y + height);
                g.setClip(clip);
              }
              else
                g.drawString(cellValue.text, left-leftPadding + pos2-size, bounds.y + height);
            }
          }
          break;
        }
      }
    }

    // Column 6 also shows the pitcher label when either the spread sign or the line text is off.
    // The label gains "-L" for left-handed, takes yellow or red when unconfirmed by the same rule
    // as the marks, and is drawn one point smaller, 3.5 heights (84/24) from the left. Labels
    // starting with "Undecided" are cut to that word and italicized.
    if (field_type == Field_Type.STATIC && field == 6) {
      if (!Main.settings.showSpreadSign || !Main.settings.showLineText) {
        String label = eventRow.getPitcher();
        if (label != null) {
          g.setColor(saved_color);
          if (eventRow.isLeftHanded()) {
            label += "-L";
          }
          if (!eventRow.isPitcherConfirmed()) {
            if (!constantPositionColor && (gameStarted || (can_total_field && FixedScrollData.primaryScrolls.contains(fixedScrollData))))
              g.setColor(Color.YELLOW);
            else
              g.setColor(Color.RED);
          }
          Font font2;
          if (label.startsWith("Undecided")) {
            label = "Undecided";
            font2 = new Font(font.getFamily(), font.getStyle() + Font.ITALIC, font.getSize()-1);
          }
          else
            font2 = new Font(font.getFamily(), font.getStyle(), font.getSize()-1);
          g.setFont(font2);

          g.drawString(label, bounds.x + leftPadding + 84*height/24, bounds.y+height);
        }
      }
    }

    return true;
  }
}
