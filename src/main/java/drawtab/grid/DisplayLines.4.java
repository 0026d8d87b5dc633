/*
 * Pushes live feed updates (in-play scores, stats, event details, schedule changes and props) into
 * the shared grid held by Main.gridModel and asks the sport frames to show them. Each method first
 * maps an event number through getEventRows to a key, then through getRows to a GridRow, and
 * returns quietly when either row is absent. An event normally owns two consecutive numbers, so
 * the second team's row is found at eventId + 1. After changing cell values and times, each path
 * passes the new content to isFieldVisible or drawCell. It then either repaints at once or
 * schedules a full redraw when row ordering or marking may have changed.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Player;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Service;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.InplayScore;

import ui.RedrawSportFrameTask;
import drawtab.SportFrame;
import drawtab.TabSlot;
import drawtab.WindowGamePositions;
import java.util.Date;
import java.util.Iterator;

import zentavan.Main;
import zentavan.MessagesThread;
import zentavan.TabType;
import zentavan.ServerTime;

public class DisplayLines
{
  /**
   * The instance fields are written by the display methods rather than passed between them, so
   * their values reflect whichever call ran last.
   */
  boolean dirty;
  /**
   * Scratch copy of the sport id most recently read from a row in displayDetails; it picks which
   * code letter or column a detail type uses.
   */
  int rowType;
  /**
   * Set from the prop passed to displayProp and read throughout that loop for start times and
   * started state.
   */
  Event event;

  /**
   * Scans every open sport frame and reports true as soon as any frame's image_info holds an entry
   * for the key; with no frames it returns false.
   */
  private boolean hasImage(LineKey key)
  {
    for (int i = 0, n = Main.sportFrames.size(); i < n; i++)  {
      SportFrame sportFrame = (SportFrame)Main.sportFrames.get(i);
      if (sportFrame.image_info.find(key) != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * True when any frame can show the event: either its current tab is a halftime tab and the event
   * is in the halftime set, or the frame has a position recorded for it.
   */
  private boolean isVisible(int eventId)
  {
    for (int i = 0, n = Main.sportFrames.size(); i < n; i++) {
      SportFrame sportFrame = (SportFrame)Main.sportFrames.get(i);
      TabSlot slot;
      // The current panel is read under the frame's panel lock so the panel list is not read
      // mid-change; the checks after it run outside the lock.
      synchronized (sportFrame.sport_Panels_sync) {
        slot = (TabSlot)sportFrame.sport_Panels.get(sportFrame.current_panel);
      }
      if (slot.type == TabType.HALFTIME && Main.belbeRa.halftimeGames.contains(eventId)) {
        return true;
      }
      if (sportFrame.game_number_position.get(eventId) != null) {
        return true;
      }
    }
    return false;
  }

  /**
   * Writes the score to the row pair under the feed's own number, then again under the translated
   * grid id when one exists, and repaints once for both.
   */
  public void displayLine(InplayScore line) {
    updateLineRow(line, line.number);
    // A non-positive result means there is no second numbering for this game, so only the first
    // update applies.
    int eventId = Main.gridModel.gridBuilder.toGridId(line.number);
    if (Main.testMode) {
      System.out.println("DisplayLines.display in-play:  number (" + line.number + ") in-game number (" + eventId + ")");
    }
    if (eventId > 0) {
      updateLineRow(line, eventId);
    }
    repaintFrames();
  }

  /**
   * Fills column 11 of an event's two rows with the score texts and stamps both with the score's
   * time before handing them to isFieldVisible.
   */
  private void updateLineRow(InplayScore line, int eventId) {
    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    // The registry entry is stored before the row lookup, so the latest score is kept even when
    // the event has no rows in the grid yet.
    InplayScore.registry.put(eventId, line);
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    // Both rows must exist; if the second team's row is missing, nothing is written, although the
    // registry was already updated.
    hashcode = (Integer)gridBuilder.getEventRows().get(eventId + 1);
    if (hashcode == null) return;
    GridRow gridRow2 = (GridRow)gridBuilder.getRows().get(hashcode);

    // The away flag chooses which row gets the primary text and the details marker: away puts both
    // on the first row, otherwise both go to the second row and the first gets the secondary text.
    if (line.away) {
      gridRow.setHasDetails(true);
      gridRow2.setHasDetails(false);
      gridRow.setValue(0, 11, line.primaryDisplay);
      gridRow2.setValue(0, 11, line.secondaryDisplay);
    }
    else {
      gridRow.setHasDetails(false); gridRow2.setHasDetails(true);
      gridRow.setValue(0, 11, line.secondaryDisplay);
      gridRow2.setValue(0, 11, line.primaryDisplay);
    }

    gridRow.setTime(0, 11, Long.valueOf(line.timestamp.getTime()));
    gridRow2.setTime(0, 11, Long.valueOf(line.timestamp.getTime()));

    // Column 11 of each row is passed to isFieldVisible with that row's own number, eventId for
    // the first and eventId + 1 for the second.
    isFieldVisible(GridRow.Field_Type.STATIC, 11, eventId, 
      gridRow.getValue(0, 11), gridRow.getTime(0, 11));
    isFieldVisible(GridRow.Field_Type.STATIC, 11, eventId + 1, 
      gridRow2.getValue(0, 11), gridRow2.getTime(0, 11));
  }

  /**
   * Stores or removes a stat in the shared stats map and, for one stat type on system 1, shows a
   * box score marker on the event's second row.
   */
  public void displayStat(Event_Stat stat)
  {
    // Stats are keyed by event number times 100 plus the type, so event 501 with type 4 is stored
    // under 50104, and types below 100 never collide across events.
    int eventId = stat.getEventNumber() * 100 + stat.getType();

    // An empty URL means the stat is withdrawn, so its entry is removed rather than stored.
    if (stat.getUrl().length() == 0) {
      Main.gridModel.data.getStats().remove(Integer.valueOf(eventId));
    }
    else {
      Main.gridModel.data.getStats().put(eventId, stat);
    }

    // Only type 4 on system 1 touches the grid; all other stats just update the map and do not
    // repaint.
    if ((Main.systemId == 1) && (stat.getType() == 4)) {
      GridBuilder gridBuilder = Main.gridModel.gridBuilder;

      int eventId1 = stat.getEventNumber();
      int eventId2 = eventId1 + 1;

      // The marker goes on the second team's row (event number + 1); without that row the method
      // stops before any message or repaint.
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId2);
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      if (stat.getUrl().length() == 0) {
        gridRow.setValue(0, 2, "");
        gridRow.setTime(0, 2, Long.valueOf(0L));
      }
      else {
        // The marker reuses detail code 6, the same slot displayDetails uses on the second row for
        // systems above 1, and its time comes from the stat.
        gridRow.setValue(0, 2, Event_Details.typeCodes[6]);
        gridRow.setTime(0, 2, Long.valueOf(stat.getTimeStamp()));

        String team1 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId1)).getName();
        String team2 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId1 + 1)).getName();
        MessagesThread.addMessage("Boxscore: " + eventId1 + " " + team1 + " / " + (eventId1 + 1) + " " + team2);
      }

      isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId2, gridRow.getValue(0, 2), gridRow.getTime(0, 2));

      repaintFrames();
    }
  }

  /**
   * Applies one event detail: it updates the details map, writes the code into a fixed column of
   * the first or second team row, posts a message for some types, and repaints.
   */
  public void displayDetails(Event_Details details) {
    boolean flag = false;
    int eventId = details.getEventNumber();
    int eventId1 = eventId;

    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
    // Without a first-team row the detail is dropped completely, including the map update.
    if (hashcode == null) return;

    int type = details.getType();
    long timeStamp = details.getTimeStamp();
    // The display text is the fixed code for the type; a zero time stamp means the detail was
    // cleared, so it is removed from the map and the cell is blanked.
    String text = Event_Details.typeCodes[type];

    if (timeStamp == 0L) {
      Main.gridModel.data.getDetails().remove(Integer.valueOf(details.getEventNumber() * 100 + type));
      text = "";
    }
    else {
      Main.gridModel.data.getDetails().put(details.getEventNumber() * 100 + type, details);
    }

    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
 
    // codes not handled on the first row of the event go to its second row
    switch (type) {
    case 1:
      gridRow.setValue(0, 0, text);
      gridRow.setTime(0, 0, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow.getValue(0, 0), gridRow.getTime(0, 0));
      break;
    case 2:
      // Type 2 gains a trailing plus when its time is at or after the data's reference date,
      // marking details that arrived since then.
      gridRow.setValue(0, 1, timeStamp >= Main.gridModel.data.getReferenceDate().getTime() ? text + "+" : text);

      gridRow.setTime(0, 1, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 1, eventId1, gridRow.getValue(0, 1), gridRow.getTime(0, 1));
      break;
    case 3:
      gridRow.setValue(0, 2, text);
      gridRow.setTime(0, 2, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow.getValue(0, 2), gridRow.getTime(0, 2));
      break;
    case 7:
      gridRow.setValue(0, 3, text);
      gridRow.setTime(0, 3, Long.valueOf(timeStamp));
      isFieldVisible(GridRow.Field_Type.STATIC, 3, eventId1, gridRow.getValue(0, 3), gridRow.getTime(0, 3));
      break;
    // Type 12 lands on the first row only for sport id 2; for other sports it falls through to the
    // second-row switch, where it shows only for sport id 1.
    case 12:
      this.rowType = gridRow.getSportId();
      if (this.rowType == 2) {
        gridRow.setValue(0, 2, text);
        gridRow.setTime(0, 2, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow.getValue(0, 2), gridRow.getTime(0, 2));
      }
      else {
        flag = true;
      }
      break;
    default:
      flag = true;
    }

    // Any type not consumed above is looked up on the second team's row; if that row is missing
    // the method returns before messaging and repainting.
    if (flag) {
      eventId1 = eventId + 1;

      hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
      if (hashcode == null) return;
      GridRow gridRow2 = (GridRow)gridBuilder.getRows().get(hashcode);

      switch (type) {
      // For a set detail the second row shows the detail's own text, falling back to G for sport
      // id 4 and L otherwise; a cleared detail keeps the blank text.
      case 4:
        this.rowType = gridRow2.getSportId();

        if (text.length() > 0) {
          text = details.getText();
          if (text == null) {
            if (this.rowType == 4)
              text = "G";
            else {
              text = "L";
            }
          }
        }

        gridRow2.setValue(0, 0, text);
        gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime(0, 0));
        break;
      // Type 5 shows O for every sport except id 3, which keeps the standard code; blanks stay
      // blank.
      case 5:
        this.rowType = gridRow2.getSportId();
        if ((this.rowType != 3) && (text.length() > 0)) {
          text = "O";
        }
        gridRow2.setValue(0, 1, text);
        gridRow2.setTime(0, 1, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 1, eventId1, gridRow2.getValue(0, 1), gridRow2.getTime(0, 1));
        break;
      case 6:
        // Type 6 is shown on this row only for systems above 1, since system 1 shows its marker
        // through displayStat.
        if (Main.systemId > 1) {
          gridRow2.setValue(0, 2, text);
          gridRow2.setTime(0, 2, Long.valueOf(timeStamp));
          isFieldVisible(GridRow.Field_Type.STATIC, 2, eventId1, gridRow2.getValue(0, 2), gridRow2.getTime(0, 2));
        }
        break;
      case 8:
        gridRow2.setValue(0, 3, text);
        gridRow2.setTime(0, 3, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 3, eventId1, gridRow2.getValue(0, 3), gridRow2.getTime(0, 3));
        break;
      case 12:
        this.rowType = gridRow2.getSportId();
        if (this.rowType == 1) {
          gridRow2.setValue(0, 0, text);
          gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
          isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime(0, 0));
        }
        break;
      case 13:
        this.rowType = gridRow2.getSportId();
        gridRow2.setValue(0, 0, text);
        gridRow2.setTime(0, 0, Long.valueOf(timeStamp));
        isFieldVisible(GridRow.Field_Type.STATIC, 0, eventId1, gridRow2.getValue(0, 0), gridRow2.getTime(0, 0));
        break;
      default:
        break;
      }
    }
    // Messages are posted only when the detail is set, not when cleared, and use the text after
    // any replacement, so a type 4 message labels the detail's own text.
    if (details.getTimeStamp() > 0L) {
      switch (type) {
      case 4:
      case 1:
      case 2:
      case 5:
      case 8:
        String team1 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId)).getName();
        String team2 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId + 1)).getName();
        MessagesThread.addMessage(details.codeToLabel(text) + ": " + eventId + " " + team1 + " / " + (eventId + 1) + " " + team2);

        break;
      case 6:
        team1 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId)).getName();
        team2 = ((Event_Team)Main.gridModel.data.getTeams().get(eventId + 1)).getName();
        MessagesThread.addMessage(details.codeToLabel(text) + (Main.systemId == 1 ? " (old): " : "") + eventId + " " + team1 + " / " + (eventId + 1) + " " + team2);

        break;
      default:
        break;
      }
    }
    repaintFrames();
  }

  /**
   * Refreshes both team rows of an event from a schedule update, tracking whether rows need a
   * plain repaint or a full redraw, which is needed when start times or started marking change.
   */
  public void displayEvent(Event event) {
    Date currentTime = ServerTime.currentDate();
    long currentTimestamp = currentTime.getTime();
    // the standard service is compared two minutes earlier
    if (Main.settings.service == Service.STANDARD) {
      currentTimestamp -= 120000L;
    }

    boolean redraw = false;
    boolean startTimeChanged = false;
    boolean repaint = false;

    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    int rowIndex = 0;

    // Teams are visited in map order; rowIndex 0 is treated as the first team and 1 as the second,
    // which decides title placement and flags.
    Iterator iterator = event.getEventTeams().values().iterator();
    while (iterator.hasNext()) {
      Event_Team eventTeam = (Event_Team)iterator.next();
      int eventId = eventTeam.getNumber();
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
      // A missing row for any team aborts the whole update, so no repaint, redraw or timer
      // scheduling happens for that event.
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      // The record column combines ranking and record; rank 5 with record 10-2 gives "(5) 10-2", a
      // rank alone gives "(5)", and no rank keeps the record as is.
      String pitcherString = eventTeam.getRecord();

      String rankString = eventTeam.getRanking();
      if (rankString != null) {
        if (pitcherString == null) {
          pitcherString = '(' + rankString + ')';
        }
        else
        {
          pitcherString = '(' + rankString + ") " + pitcherString;
        }
      }
      // A start time that differs from the row forces a full redraw and later rescheduling of the
      // move timers.
      if (gridRow.getStartTime().compareTo(event.getStartTime()) != 0) {
        redraw = true;
        startTimeChanged = true;
      }

      // Because repaint carries over from the previous team, once the first row needed a repaint
      // the second row's date is treated as changed as well.
      boolean dateChanged = repaint || gridRow.setDisplayLast(GridBuilder.formatShortDate(event.getStartTime()));
      String displayText = gridRow.getDisplayText();
      String startTimeText = GridBuilder.formatStartTime(gridRow, event);
      boolean timeTextChanged = dateChanged || ((displayText != null) && (!displayText.equals(startTimeText)));

      String dateText = "";
      String oldDescription = gridRow.getExtraText();
      String description = event.getDescription();

      gridRow.setInactive(false);

      gridRow.setExtraText(description);
      // This assignment replaces repaint, but the earlier value still flows in through
      // dateChanged, so no change is lost between rows.
      repaint = timeTextChanged
        || ((oldDescription == null) && (description != null))
        || ((oldDescription != null) && (!oldDescription.equals(description)));

      // With a description, it takes one row and that row is made inactive: row 0 when
      // reverseTitle is set, otherwise row 1, and the other row shows the start time text.
      if ((description != null) && (description.length() > 0)) {
        if (Main.settings.reverseTitle) {
          if (rowIndex == 0) {
            dateText = description;
            gridRow.setInactive(true);
          }
          else if (rowIndex == 1) {
            dateText = gridRow.getDisplayText();
          }
        }
        else {
          if (rowIndex == 0) {
            dateText = gridRow.getDisplayText();
          } else if (rowIndex == 1) {
            dateText = description;
            gridRow.setInactive(true);
          }
        }
      }
      else {
        // Without a description, reverse order puts the last text on row 0 and the time on row 1;
        // normal order shows the time on row 0 and leaves row 1 blank.
        if (Main.settings.reverseTitle) {
          if (rowIndex == 0)
            dateText = gridRow.getLastText();
          else if (rowIndex == 1)
            dateText = gridRow.getDisplayText();
        }
        else if (rowIndex == 0)
          dateText = gridRow.getDisplayText();
        else {
          dateText = "";
        }
      }

      if (!eventTeam.getName().equals(gridRow.getValue(0, 6))) {
        gridRow.setValue(0, 6, eventTeam.getName());
        gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

        repaint = true;
      }

      if (!dateText.equals(gridRow.getValue(0, 4))) {
        gridRow.setValue(0, 4, dateText);
        gridRow.setTime(0, 4, Long.valueOf(currentTimestamp));

        repaint = true;

        // When a full redraw is coming, the game's remembered window positions are dropped so the
        // new start time can place it afresh.
        if (redraw)
          WindowGamePositions.removeForGame(event.getNumber());
      }

      String numberText = "" + eventTeam.getNumber();
      if (!gridRow.getValue(0, 5).equals(numberText)) {
        gridRow.setValue(0, 5, numberText);

        repaint = true;
      }

      String oldAbbr = gridRow.getTooltip();
      String abbr = eventTeam.getAbbr();
      if (((oldAbbr == null) && (abbr != null)) || ((oldAbbr != null) && (!oldAbbr.equals(abbr)))) {
        gridRow.setTooltip(abbr);

        repaint = true;
      }

      String oldRecord = gridRow.getValue(0, 9);
      if (((oldRecord == null) && (pitcherString != null)) || ((oldRecord != null) && (!oldRecord.equals(pitcherString)))) {
        gridRow.setValue(0, 9, pitcherString);
        repaint = true;
      }

      gridRow.setValue(0, 10, "" + eventTeam.getOpenNumber());

      Date startDate = event.getStartTime();

      // Marked uses the real server time, while highlighted uses the possibly shifted time plus
      // the started offset, so the two flags can switch at different moments.
      boolean isMarked = (event.isStarted()) || (startDate.compareTo(currentTime) <= 0);
      boolean isHighlighted = (event.isStarted()) || (startDate.getTime() - currentTimestamp + Main.session.startedOffsetSeconds * 1000 <= 0L);
      boolean simpleTest = false;
      // The start warning applies only before the event is marked; for example, 180 seconds to go
      // with a 300-second warning sets the striped flag, and integer division rounds the seconds
      // down.
      if ((!isMarked) && (Main.session.startWarning)) {
        simpleTest = (startDate.getTime() - currentTimestamp) / 1000L < Main.session.startWarningSeconds;
      }

      gridRow.setCloseTime(event.getScheduleDate());
      gridRow.setOpenTime(event.getScheduleTime());

      gridRow.setEndTime(event.getStartDate());
      gridRow.setStartTime(event.getStartTime());
      if (gridRow.isDimmed() != event.isCircled()) {
        gridRow.setDimmed(event.isCircled());
        repaint = true;
      }
      // A change in marked state needs a full redraw rather than a repaint, while the other flags
      // only need repainting.
      if (gridRow.isMarked() != isMarked) {
        gridRow.setMarked(isMarked);
        redraw = true;
      }
      if (gridRow.isHighlightedRow() != isHighlighted) {
        gridRow.setHighlightedRow(isHighlighted);
        repaint = true;
      }
      if (gridRow.isStriped() != simpleTest) {
        gridRow.setStriped(simpleTest);
        repaint = true;
      }
      // The neutral location flag is kept on the second row and the seven innings flag on the
      // first row only.
      if ((rowIndex == 1) && 
        (gridRow.isReversed() != event.isNeutralLocation())) {
        gridRow.setReversed(event.isNeutralLocation());
        repaint = true;
      }

      if ((rowIndex == 0) && 
        (gridRow.isSelectedRow() != event.isSevenInnings())) {
        gridRow.setSelectedRow(event.isSevenInnings());
        repaint = true;
      }

      // Column 6's time is bumped whenever the pitcher appears, changes or disappears, so the name
      // cell shows as recently changed.
      Player pitcher = eventTeam.getPitcher();
      if (pitcher == null) {
        if (gridRow.getNotes() != null) {
          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

          repaint = true;
        }

        gridRow.setNotes((String)null);
      }
      else {
        String oldPitcher = gridRow.getNotes();

        String pitcherName = pitcher.getDisplayName();
        // Only a change from a known, non-empty pitcher name posts a pitching-change message; a
        // first pitcher bumps the time silently and an empty previous name does neither.
        if ((oldPitcher != null) && (oldPitcher.length() > 0) && (!oldPitcher.equals(pitcherName))) {
          String teamName = eventTeam.getName();
          MessagesThread.addMessage("Pitching change: " + eventId + " " + teamName + " " + pitcherName);

          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));
          repaint = true;
        }
        else if ((oldPitcher == null) || ((oldPitcher.length() > 0) && (!oldPitcher.equals(pitcherName))))
        {
          gridRow.setTime(0, 6, Long.valueOf(currentTimestamp));

          repaint = true;
        }

        gridRow.setNotes(pitcherName);

        // Handedness and scheduled status are stored as the row's locked and frozen flags.
        gridRow.setLocked(pitcher.isLeftHanded());
        gridRow.setFrozen(pitcher.isScheduled());
      }

      isFieldVisible(GridRow.Field_Type.STATIC, 5, eventId, gridRow.getValue(0, 5), gridRow.getTime(0, 5));
      isFieldVisible(GridRow.Field_Type.STATIC, 10, eventId, gridRow.getValue(0, 10), gridRow.getTime(0, 10));
      isFieldVisible(GridRow.Field_Type.STATIC, 4, eventId, gridRow.getValue(0, 4), gridRow.getTime(0, 4));
      // The name cell shows the abbreviation when both narrow columns and abbreviated teams are
      // enabled, otherwise the full name, regardless of what column 6 stores.
      isFieldVisible(GridRow.Field_Type.STATIC, 6, eventId, (Main.settings.narrowColumns && Main.settings.abbreviateTeams) ? eventTeam.getAbbr() : eventTeam.getName(), gridRow.getTime(0, 6));
      isFieldVisible(GridRow.Field_Type.STATIC, 9, eventId, gridRow.getValue(0, 9), 0L);
      rowIndex++;
    }

    // A scheduled redraw takes precedence over an immediate repaint, and nothing is drawn when no
    // field changed.
    if (redraw) {
      RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (event-" + event.getNumber() + ")" : null);
      if (Main.testMode) System.out.println("DisplayLines.display(event):  will redraw in 2 seconds");
    } else if (repaint) {
      if (Main.testMode) System.out.println("DisplayLines.display(event):  repainting now");
      repaintFrames();
    }
    else if (Main.testMode) {
      System.out.println("DisplayLines.display(event):  not repainting - nothing changed");
    }
    // Move timers are rescheduled only after a start time change.
    if (startTimeChanged)
      gridBuilder.scheduleMoveTimers(event);
  }

  /**
   * Writes each prop item into its own row, tracks final and started status across items, and
   * schedules a redraw when these change.
   */
  public void displayProp(Prop prop) {
    event = prop.getEvent();

    boolean isMarked = false;
    String text1 = null;
    String playerName = null;
    String status = null;
    String score = null;

    int eventId = prop.getEventNumber();

    Iterator iterator = prop.getPropItems().values().iterator();
    int rowIndex = 0;

    // The prop's previous final and started flags are captured before the loop, because the loop
    // sets them on the prop as items are read.
    boolean wasFinal = prop.isPropFinal();
    boolean isFinal = false;
    boolean wasStarted = prop.isPropStarted();
    boolean isStarted = false;

    GridBuilder gridBuilder = Main.gridModel.gridBuilder;

    while (iterator.hasNext()) {
      Prop_Item propItem = (Prop_Item)iterator.next();
      int eventId1 = propItem.getNumber();
      Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId1);
      if (hashcode == null) return;
      GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

      text1 = GridBuilder.formatShortDate(event.getStartTime());
      gridRow.setDisplayLast(text1);

      GridBuilder.formatStartTime(gridRow, event);
      text1 = GridBuilder.eventTimeText(rowIndex, event);
      gridRow.setValue(0, 4, text1);

      playerName = propItem.getName();
      // Under narrow and abbreviated columns a long name is cut to three characters, so "Johnson"
      // becomes "Joh".
      gridRow.setValue(0, 6, Main.settings.narrowColumns && Main.settings.abbreviateTeams ? (playerName.length() > 3) ? playerName.substring(0, 3) : playerName : playerName);

      gridRow.setValue(0, 9, "");

      status = propItem.getStatus();
      // Any settled status, compared without regard to case, marks the row as sorted and the whole
      // prop as final; no status here ever clears the prop's final flag.
      if ((status != null) && ((status.equalsIgnoreCase("Final")) || (status.equalsIgnoreCase("CNCLD")) || (status.equalsIgnoreCase("Win")) || (status.equalsIgnoreCase("Action")) || (status.equalsIgnoreCase("Tie")) || (status.equalsIgnoreCase("DRAW")) || (status.equalsIgnoreCase("Post")))) {
        gridRow.setSorted(true);
        prop.setPropFinal(true);
        isFinal = true;
      }
      else if (gridRow.isSorted()) {
        gridRow.setSorted(false);
      }

      score = propItem.getScore();
      // One item with a non-empty score is enough to mark the prop as started.
      if ((score != null) && (score.length() > 0)) {
        isStarted = true;
        prop.setPropStarted(isStarted);
      }

      gridRow.setValue(0, 5, "" + propItem.getNumber());
      gridRow.setValue(0, 10, "" + propItem.getOpenNumber());

      gridRow.setValue(0, 7, score);
      Date date1 = propItem.getTimeStamp();
      gridRow.setTime(0, 7, Long.valueOf(date1 == null ? 0L : date1.getTime()));
      gridRow.setValue(0, 8, status);
      // The status cell copies the score cell's time so both show as changed together.
      gridRow.setTime(0, 8, Long.valueOf(gridRow.getTime(0, 7)));

      Date currentTime = ServerTime.currentDate();
      long currentTimestamp = currentTime.getTime();
      Date startDate = event.getStartTime();

      // The row's old marked state is read before setMarked so a change can trigger a redraw
      // further down.
      isMarked = gridRow.isMarked();
      boolean isGame = (event.isStarted()) || (startDate.compareTo(currentTime) <= 0);
      boolean isInplay = (event.isStarted()) || (startDate.getTime() - currentTimestamp + Main.session.startedOffsetSeconds * 1000 <= 0L);
      boolean isDelayed = false;
      if ((!isGame) && (Main.session.startWarning)) {
        isDelayed = (startDate.getTime() - currentTimestamp) / 1000L < Main.session.startWarningSeconds;
      }

      gridRow.setCloseTime(event.getScheduleDate());
      gridRow.setOpenTime(event.getScheduleTime());

      gridRow.setEndTime(event.getStartDate());
      gridRow.setStartTime(event.getStartTime());

      // The check uses the prop's event number, not the item's, so it applies to every row of a
      // prop with an odd number.
      if (eventId % 2 == 1) gridRow.setStartChanged(false);

      gridRow.setMarked(isGame);
      gridRow.setHighlightedRow(isInplay);
      gridRow.setStriped(isDelayed);
      if (Main.settings.showNumbers)
        isFieldVisible(GridRow.Field_Type.STATIC, 5, eventId1, gridRow.getValue(0, 5), gridRow.getTime(0, 5));
      isFieldVisible(GridRow.Field_Type.STATIC, 4, eventId1, gridRow.getValue(0, 4), gridRow.getTime(0, 4));
      isFieldVisible(GridRow.Field_Type.STATIC, 6, eventId1, gridRow.getValue(0, 6), gridRow.getTime(0, 6));
      isFieldVisible(GridRow.Field_Type.STATIC, 7, eventId1, gridRow.getValue(0, 7), gridRow.getTime(0, 7));
      isFieldVisible(GridRow.Field_Type.STATIC, 8, eventId1, gridRow.getValue(0, 8), gridRow.getTime(0, 8));
      isFieldVisible(GridRow.Field_Type.STATIC, 9, eventId1, gridRow.getValue(0, 9), 0L);

      rowIndex++;

      // A change in marked state on any row schedules a redraw right away, named after that item.
      if (isMarked != isGame) {
        RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (prop-" + eventId1 + ")" : null);
      }
    }
    // If the prop was started but no item has a score now, the started flag is cleared.
    if ((wasStarted) && (!isStarted)) {
      prop.setPropStarted(isStarted);
    }

    // Final changes force a redraw only when redrawOnPropFinal is on, while started changes always
    // do.
    if (((Main.settings.redrawOnPropFinal) && (isFinal != wasFinal)) || 
      (isStarted != wasStarted)) {
      RedrawSportFrameTask.scheduleRedraw(100L, true, Main.testMode ? "DisplayLines.display (prop-" + eventId + ")" : null);
    }
    repaintFrames();
  }

  /**
   * Writes text into slot 0 of a column and passes it to isFieldVisible with the time already
   * stored for that cell.
   */
  public void setCell(GridRow.Field_Type type, int column, int eventId, String text)
  {
    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    gridRow.setValue(0, column, text);

    isFieldVisible(GridRow.Field_Type.STATIC, column, eventId, text, gridRow.getTime(0, column));
    repaintFrames();
  }

  /**
   * Works on the given frame's own grid builder and writes into the slot chosen by the frame's
   * type index, but takes the time from slot 0 and draws only in that frame.
   */
  public void updateCell(SportFrame sportFrame, GridRow.Field_Type type, int column, int eventId, String text) {
    GridBuilder gridBuilder = sportFrame.schedule_data.gridBuilder;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;

    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    int sportId = sportFrame.frame_type_index;
    gridRow.setValue(sportId, column, text);

    drawCell(sportFrame, GridRow.Field_Type.STATIC, column, eventId, null, null, false, text, gridRow.getTime(0, column));
    repaintFrames();
  }

  /**
   * Re-sends a cell's stored value and time from slot 0, using the row's own id, without changing
   * any data.
   */
  public static void refreshCell(GridRow.Field_Type type, int column, int eventId) {
    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(eventId);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);
    long timeStamp = gridRow.getTime(0, column);

    isFieldVisible(GridRow.Field_Type.STATIC, column, gridRow.getRowId(), gridRow.getValue(0, column), timeStamp);

    repaintFrames();
  }

  /**
   * Draws one sportsbook cell for the given frame and repaints only that frame; it stops when the
   * row or the sportsbook is not known.
   */
  public static void refreshBookCell(SportFrame sportFrame, int book_index, int event_index, Line_Type type, Display_Type display_type, boolean is_main, String value, long time)
  {
    GridBuilder gridBuilder = Main.gridModel.gridBuilder;
    Integer hashcode = (Integer)gridBuilder.getEventRows().get(event_index);
    if (hashcode == null) return;
    GridRow gridRow = (GridRow)gridBuilder.getRows().get(hashcode);

    Sportsbook sportsbook = (Sportsbook)Main.gridModel.data.getSportsbooks().get(book_index);
    String displayText = value;
    if (sportsbook == null) return;

    drawCell(sportFrame, GridRow.Field_Type.BOOK, book_index, gridRow.getRowId(), type, display_type, is_main, displayText, time);

    repaintFrame(sportFrame);
  }
  
}
