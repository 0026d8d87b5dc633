/*
 * Holds one row of a sports schedule grid, which is a header label, a game row or a separator, and
 * builds the text that each column shows for that row. cellForIndex takes the frame's and the
 * column's line type and display type and picks one of several cell builders. Each builder reads
 * per-team or per-event lines from the schedule's Lines store. It takes the third line for
 * openers, the second when the store is in last-number mode, and the first otherwise. The other
 * half of the row keeps edited values in a GridCellData store, keyed by row_id and by a slot index
 * below 12: labels, subtitles, times and colors. Rows order, compare and hash by row_id alone.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Lines;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Sportsbook;
import com.valrofen.data.Sportsbook_Type;

import drawtab.SportFrame;

import java.awt.Color;
import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

import mycolumn.MyColumnDatum;
import mycolumn.SportsbookSlot;

import zentavan.FixedScrollData;
import zentavan.Main;

import settings.Settings;

/**
 * The raw Comparable lets compareTo accept any object, but it casts the argument to GridRow.
 * Sorting a collection that mixes in other types fails with a ClassCastException.
 */
public class GridRow implements Comparable {

  /**
   * Header text for each grid column position. Entries 1 to 3 and 8 are blank, so those columns
   * show no title.
   */
  public final static String[] columnTitles = {
    "Details", "", "", "", "Time", "Gm#", "Team", "Score", "", "Record", "ORN", "IPscore" };

  public final static int[] columnWidths = { 
    20, 20, 20, 20, 48, 48, 130, 32, 48, 66, 48, 66, 66 };

  public final static Justification[] columnJustifications = {
    Justification.CENTER, Justification.CENTER, Justification.CENTER, Justification.CENTER,
    Justification.RIGHT, Justification.CENTER, Justification.LEFT, Justification.CENTER,
    Justification.LEFT, Justification.RIGHT, Justification.CENTER, Justification.CENTER, Justification.RIGHT };

  public static String halfTimeLabel = "Half-Time Games";

  /**
   * Fixed at construction: GAME for game rows, SEPARATOR for the no-argument constructor, and
   * whatever the caller passes for label rows. toString treats a null value as a header.
   */
  private final RowTypes row_type;
  
  private String label = null;

  // defined to left, right, center
  private Justification justification = null;
  private boolean highlighted;
  
  private boolean selected;

  private boolean expanded;

  private boolean collapsed;

  /**
   * open_time and close_time are compared with start_time and end_time by the setters below to
   * derive start_changed and date_changed.
   */
  private Date open_time = null;
  private Date close_time = null;
  private Date start_time = null;
  private Date end_time = null;
  private Date update_time = null;
  /**
   * Becomes true when both close_time and end_time are set and their millisecond values differ. It
   * is recomputed by setCloseTime and setEndTime.
   */
  private boolean date_changed = false;
  private boolean start_changed = false;
  /**
   * Never set directly; setLeague and setParentLeague derive it from the league table. It is 0
   * whenever the league id is 0.
   */
  private int sport_id;
  private int league_id;
  private int parent_league_id;
  private int count;

  /**
   * The cell builders subtract eventId from row_id to find which team of the event this row shows.
   * For example, eventId 500 and row_id 501 give offset 1, the second team.
   */
  private int eventId;
  private int row_id;
  private int game_id;
  private int prop_id;
  private String text = null;
  private String tooltip = null;
  private String notes = null;
  private String last_text = null;
  private String full_text = null;
  private String short_text = null;
  private String extra_text = null;
  private boolean inactive = false;
  private boolean locked = false;
  private boolean frozen = false;
  private String sort_key;
  private boolean dimmed = false;
  private boolean striped = false;
  private boolean marked = false;
  private boolean highlighted_row = false;
  private boolean pinned = false;
  private boolean period = false;
  private boolean alternate_line = false;
  private boolean team_total = false;
  private boolean second_half = false;
  private boolean quarter = false;
  private boolean reversed = false;
  private boolean signaled_flag = false;
  private boolean alerted = false;
  private boolean overlay = false;
  private boolean printed = false;
  private boolean exported = false;
  private boolean sorted = false;
  private boolean showTotals = false;
  private boolean showMoneyline = false;
  private boolean showSpread = false;
  private boolean showPoints = false;
  private boolean showBetTotal = false;
  private boolean showLine = false;
  private boolean visible = false;
  private int sortOrder;
  private long timestamp = 0L;
  private int game_number;
  private Color backgroundColor;
  private Color foregroundColor;
  private boolean hasDetails;
  private boolean selectedRow = false;

  /**
   * Label row with no league data: league_id, sport_id and count stay 0.
   */
  public GridRow(String label, Justification justification, RowTypes row_type) {
    this.row_type = row_type;
    this.label = label;
    this.justification = justification;
  }

  /**
   * Label row tied to a league. setLeague runs here, so a nonzero league_id must already be in
   * Main.gridModel's league table, or the lookup there fails on null.
   */
  public GridRow(String label, Justification justification,
          RowTypes row_type, int league_id, int parent_league_id, int count) {
    this.row_type = row_type;
    this.label = label;
    this.justification = justification;
    setLeague(league_id);
    this.parent_league_id = parent_league_id;
    this.count = count;
  }

  /**
   * Game row. Its league is resolved in the same way as the label-row constructor, and highlighted
   * is taken from the caller.
   */
  public GridRow(int game_number, int league_id,
          int parent_league_id, int count, boolean highlighted) {
    this.row_type = RowTypes.GAME;
    this.game_number = game_number;
    setLeague(league_id);
    this.parent_league_id = parent_league_id;
    this.count = count;
    this.highlighted = highlighted;
  }

  /**
   * Separator row: every other field keeps its default.
   */
  public GridRow() {
    this.row_type = RowTypes.SEPARATOR;
  }

  /**
   * Records a new value for one cell slot. The label already stored in that slot moves to the
   * subtitle map, the new text becomes the label, new_time goes to the amounts map and the slot's
   * color resets to black. Example: the slot holds "A" and the new text is "B". The subtitle
   * becomes "A", the label becomes "B", the amount becomes new_time and the color becomes BLACK.
   * Sending the same text again returns at once, so the subtitle still keeps the older value.
   */
  public void updateValue(int widget_index, int adjust_index, String new_text, long new_time) {
    
    GridCellData adata = ScheduleRegistry.get(widget_index).cellStore;

    // Only slots 0 to 11 are stored. Any other index prints a stack trace and changes nothing.
    if (adjust_index < 12) {
      TreeMap lab_map = adata.getLabels(row_id);
      String old_text = lab_map == null ? null : (String) lab_map.get(adjust_index);
      // A null old_text, meaning no label map or no entry for this slot, skips the subtitle step.
      // The first value written to a slot leaves the subtitle untouched.
      if (old_text != null) {
        // An unchanged value must not overwrite the subtitle. Otherwise the previous value would
        // be lost and replaced by a copy of the current one.
        if (old_text.equals(new_text)) return;
        if (adjust_index < 12) {
          // When the row has no subtitle map yet, setSubtitle is used to create the entry. When it
          // has one, the map is written directly.
          TreeMap sub_map = adata.getSubtitles(row_id);
          if (sub_map == null) {
            if (adjust_index < 12) {
              adata.setSubtitle(row_id, adjust_index, old_text);
            } else {
              System.out.println("GridRow.update:  Attempting to update last-value value for team ("+row_id+") value ("+new_text+")");
              new Exception().printStackTrace();
              return;
            }
          } else {
            sub_map.put(adjust_index, old_text);
          }
        } else {
          System.out.println("GridRow.update:  Attempting to update last-value for team ("+row_id+") value ("+new_text+")");
          new Exception().printStackTrace();
          return;
        }
      }
      // The label is written after the subtitle copy, so the old text has already been saved
      // before it is replaced.
      if (lab_map == null) {
        if (adjust_index < 12) {
          adata.setLabel(row_id, adjust_index, new_text);
        } else {
          System.out.println("GridRow.update:  Attempting to update value for team ("+row_id+") value ("+new_text+")");
          new Exception().printStackTrace();
          return;
        }
      } else {
        lab_map.put(adjust_index, new_text);
      }
      // The time goes into the amounts map, the same map that getTime2 reads back. This keeps each
      // label paired with the moment it changed.
      if (adjust_index < 12) {
        TreeMap old_map = adata.getAmounts(row_id);
        if (old_map == null) {
          if (adjust_index < 12) {
            adata.setAmount(row_id, adjust_index, new_time);
          } else {
            System.out.println("GridRow.update:  Attempting to update time value for team ("+row_id+") value ("+new_text+")");
            new Exception().printStackTrace();
            return;
          }
        } else {
          old_map.put(adjust_index, new_time);
        }
        if (adjust_index < 12) {
          TreeMap col_map = adata.getColors(row_id);
          // Code 10 falls in lineColorForCode's "10 or less" range, so an updated cell always gets
          // BLACK.
          Line_Color color = GridRow.lineColorForCode(10);
          if (col_map == null) {
            if (adjust_index < 12) {
              adata.setColor(row_id, adjust_index, color);
            } else {
              System.out.println("GridRow.update:  Attempting to update color value for team ("+row_id+") value ("+new_text+")");
              new Exception().printStackTrace();
              return;
            }
          } else {
            col_map.put(adjust_index, color);
          }
        } else {
          System.out.println("GridRow.update:  Attempting to get color value for team ("+row_id+") value ("+new_text+")");
          new Exception().printStackTrace();
        }
      } else {
          System.out.println("GridRow.update:  Attempting to get time value for team ("+row_id+") value ("+new_text+")");
          new Exception().printStackTrace();
      }
    } else {
      System.out.println("GridRow.update:  Attempting to get value for team ("+row_id+") value ("+new_text+")");
      new Exception().printStackTrace();
    }
  }
  
  /**
   * Maps a numeric color code to a Line_Color. Any code up to 10, including zero and negatives,
   * gives BLACK. The codes 15, 20, 25, 30 and 40 give BLUE, RED, MUSTARD, GREEN and PURPLE. Every
   * other code above 10, such as 12 or 50, gives NAVY.
   */
  static Line_Color lineColorForCode(int color_code) {
    Line_Color color = Line_Color.BLACK;
    // This early return comes before the switch, so no case label at or below 10 is ever
    // consulted.
    if (color_code <= 10) {
      return color;
    }
    switch (color_code) {
      case 15:
        color = Line_Color.BLUE;
        break;
      case 20:
        color = Line_Color.RED;
        break;
      case 25:
        color = Line_Color.MUSTARD;
        break;
      case 30:
        color = Line_Color.GREEN;
        break;
      case 40:
        color = Line_Color.PURPLE;
        break;
      default:
        color = Line_Color.NAVY;
    }
    return color;
  }

  /**
   * Converts a Line_Color to an AWT color for painting. Four entries use custom RGB values:
   * MUSTARD is (150,150,0), GREEN is (0,150,0) and NAVY is (0,150,150). PURPLE maps to AWT
   * magenta. A null argument throws a NullPointerException, because Java's switch on an enum
   * dereferences it.
   */
  public static Color toAwtColor(Line_Color grid_color) {
    Color row_color = Color.BLACK;
    switch (grid_color) {
      case BLACK:
        row_color = Color.BLACK;
        break;
      case BLUE:
        row_color = Color.BLUE;
        break;
      case RED:
        row_color = Color.RED;
        break;
      case MUSTARD:
        row_color = new Color(150, 150, 0);
        break;
      case GREEN:
        row_color = new Color(0, 150, 0);
        break;
      case PURPLE:
        row_color = Color.MAGENTA;
        break;
      case NAVY:
        row_color = new Color(0, 150, 150);
        break;
    }
    return row_color;
  }

  /**
   * Builds the cell with output format -1, which is passed unchanged down to the line formatting
   * calls.
   */
  public CellValue cellFor(SportFrame sport_frame, FixedScrollData fdata) {
    return cellForIndex(sport_frame, fdata, -1);
  }

  /**
   * Picks the text for one column of this row. Prop rows go to propCell, custom columns to
   * notesCell, and two fixed books plus book 28 are handled inline. All other books fetch the
   * event-level line and dispatch to a builder chosen by the frame's and the column's display
   * types. The column's FixedScrollData supplies the book index (fdata.index), its own line type
   * and display type, and an opener flag.
   */
  public CellValue cellForIndex(SportFrame sport_frame, FixedScrollData fdata, int output_format) {

    Line_Type ltype = sport_frame.line_type;
    int event_id = eventId;

    ScheduleRegistry sdata = ScheduleRegistry.get(sport_frame.frame_type_index);
    Event event = (Event) sdata.schedule.getEvents().get(eventId);
    
    // A row whose event id has no event, or whose event has no team map, is treated as a prop item
    // keyed by row_id.
    if (event == null || event.getEventTeams() == null) {
      return propCell(sport_frame, fdata, output_format);
    }
    
    // The variant is chosen in a fixed order: opener wins over last-number, and last-number wins
    // over the first line. The frame or the column can each turn opener mode on.
    boolean last_number = sdata.store.isLastNumber();
    boolean opener = sport_frame.opener || fdata.opener;
    int ldex = fdata.index;
    Sportsbook sb = (Sportsbook) sdata.schedule.getSportsbooks().get(ldex);
    League league = (League) sdata.schedule.getLeagues().get(event.getLeagueId());
    // The sport counts as moneyline-based when its league says so, or when the selected sportsbook
    // lists this league among its moneyline leagues. A missing league or book simply does not
    // count.
    boolean ml_sport = (league != null && league.isMl() || sb != null && sb.getMlLeagues().contains(event.getLeagueId())) ? true : false;
    Lines lines = sdata.schedule.getLines();
    // books from 900 up are custom columns
    if (ldex >= 900) {
      return notesCell(sb, row_id, fdata, ltype, sport_frame);
    }
    // Books 245 and 246 show only the first GAME line of the event, and only on the event's first
    // row (row_id equal to eventId). Every other row of the event gets an empty cell.
    if (ldex == 245 || ldex == 246) {
      Event_Team_Line aline = (Event_Team_Line) lines.getFirstLine(ldex, eventId, Line_Type.GAME, false, league != null && league.isMl(), false, false);
      if (aline != null && row_id == eventId) {
        return new CellValue(aline.getDisplay());
      } else {
        return new CellValue("");
      }
    } else if (ltype == Line_Type.GAME && showsLine() &&
              !isSignaledFlag() && Main.settings.displayHalfTimeLines) {
      // When half-time lines are enabled in settings and the row shows its line without the
      // signaled flag, a GAME frame is read as SECOND_HALF for everything below.
      ltype = Line_Type.SECOND_HALF;
    }
    // Resolves the line type actually queried. A GAME frame defers to the column's line type. Any
    // other frame type is kept when the column is GAME, and the column's type is used otherwise.
    // Example: a frame switched to SECOND_HALF with a GAME column queries SECOND_HALF, while an
    // unswitched GAME frame with a SECOND_HALF column also queries SECOND_HALF.
    Line_Type xltype = ltype == Line_Type.GAME ? fdata.lineType :
            ltype == Line_Type.SECOND_HALF && showsLine() && !isSignaledFlag() && Main.settings.displayHalfTimeLines &&
            fdata.lineType == Line_Type.GAME ? ltype : fdata.lineType == Line_Type.GAME ? ltype : fdata.lineType;
    // Book 28 reads a single per-row team line, using row_id rather than the event id, and needs
    // no team map lookup.
    if (ldex == 28) {
      // A DEFAULT column inside a team-totals frame shows nothing for this book.
      if (fdata.displayType == Display_Type.DEFAULT &&
            sport_frame.isTeamTotalsDisplay()) {
        return new CellValue("");
      }
      // Decides whether book 28 is queried for its moneyline variant. Example: a non-moneyline
      // sport in a DEFAULT frame with a MONEYLINES column selects it. The same sport with a
      // DEFAULT column does not. A moneyline sport in a non-moneyline frame selects it with
      // DEFAULT frame and DEFAULT column.
      boolean moneyline = false;
      if (ml_sport && !sport_frame.ml_league &&
        (sport_frame.display_type == Display_Type.DEFAULT ||
        sport_frame.display_type == Display_Type.SIDES_ONLY ||
        sport_frame.display_type == Display_Type.TOTALS_ONLY) &&
        (fdata.displayType == Display_Type.DEFAULT ||
        fdata.displayType == Display_Type.SIDES_ONLY ||
        fdata.displayType == Display_Type.TOTALS_ONLY ||
        fdata.displayType == Display_Type.MONEYLINES) ||
        ml_sport && !sport_frame.ml_league &&
        (sport_frame.display_type == Display_Type.ML_RL_PL_GL) &&
        (fdata.displayType == Display_Type.SIDES_ONLY ||
        fdata.displayType == Display_Type.TOTALS_ONLY ||
        fdata.displayType == Display_Type.MONEYLINES) ||
        ml_sport && sport_frame.ml_league &&
        (sport_frame.display_type == Display_Type.DEFAULT ||
        sport_frame.display_type == Display_Type.SIDES_ONLY ||
        sport_frame.display_type == Display_Type.TOTALS_ONLY ||
        sport_frame.display_type == Display_Type.TEAM_TOTALS ||
        sport_frame.display_type == Display_Type.AWAY_TEAM_TOTALS ||
        sport_frame.display_type == Display_Type.HOME_TEAM_TOTALS) &&
        (fdata.displayType == Display_Type.DEFAULT ||
        fdata.displayType == Display_Type.SIDES_ONLY ||
        fdata.displayType == Display_Type.TOTALS_ONLY ||
        fdata.displayType == Display_Type.MONEYLINES) ||
        !ml_sport && 
        (sport_frame.display_type != Display_Type.ML_RL_PL_GL &&
        (fdata.displayType == Display_Type.ML_RL_PL_GL ||
        fdata.displayType == Display_Type.MONEYLINES)) || 
        !ml_sport && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
        (fdata.displayType == Display_Type.DEFAULT ||
        fdata.displayType == Display_Type.ML_RL_PL_GL ||
        fdata.displayType == Display_Type.MONEYLINES)) {
        moneyline = true;
      }
      // Book 28 has no last-number branch. It reads the third line only in opener mode and the
      // first line otherwise.
      if (!fdata.opener && !sport_frame.opener) {
        Event_Team_Line aline = (Event_Team_Line) lines.getFirstLine(ldex, row_id, xltype, false, moneyline, false, false);
        if (aline == null) {
          return new CellValue("");
        } else {
          return new CellValue(aline.getDisplay(), aline.getTimeStamp().getTime());
        }
      } else {
        Event_Team_Line aline = (Event_Team_Line) lines.getThirdLine(ldex, row_id, xltype, false, moneyline, false, false);
        if (aline == null) {
          return new CellValue("");
        } else {
          return new CellValue(aline.getDisplay(), aline.getTimeStamp().getTime());
        }
      }
    } else {
      // The event-level line comes from the same opener, last-number or first ordering. It is
      // passed to builders that fall back to it when per-team lines are missing.
      Event_Line aline;
      Map teams = event.getEventTeams();
      if (opener) {
        aline = (Event_Line) lines.getThirdLine(ldex, event_id, xltype, true, false, false, false);
      } else if (last_number) {
        aline = (Event_Line) lines.getSecondLine(ldex, event_id, xltype, true, false, false, false);
      } else {
        aline = (Event_Line) lines.getFirstLine(ldex, event_id, xltype, true, false, false, false);
      }
      // A frame with no display type shows blank cells for every remaining book.
      if (sport_frame.display_type == null) {
        return new CellValue("");
      } else if (sport_frame.display_type == Display_Type.TEAM_TOTALS &&
              (fdata.displayType == Display_Type.DEFAULT ||
              fdata.displayType == Display_Type.TEAM_TOTALS)) {
        // Inside a team-totals frame the column's display type picks among the three totals
        // builders. A DEFAULT or TEAM_TOTALS column reaches homeTotalsCell with the resolved line
        // type.
        if (fdata.displayType == Display_Type.AWAY_TEAM_TOTALS) {
          return awayTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        } else if (fdata.displayType == Display_Type.HOME_TEAM_TOTALS) {
          return teamTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        } else {
          return homeTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
        }
      } else if (sport_frame.display_type == Display_Type.AWAY_TEAM_TOTALS &&
              (fdata.displayType == Display_Type.DEFAULT ||
              fdata.displayType == Display_Type.AWAY_TEAM_TOTALS)) {
        // Away and home team-total frames show values only in GAME-type columns. Any other column
        // line type is blank.
        if (fdata.lineType != Line_Type.GAME) {
          return new CellValue("");
        }
        if (fdata.displayType == Display_Type.TEAM_TOTALS) {
          return homeTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
        } else if (fdata.displayType == Display_Type.HOME_TEAM_TOTALS) {
          return teamTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        } else {
          return awayTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        }
      } else if (sport_frame.display_type == Display_Type.HOME_TEAM_TOTALS &&
              (fdata.displayType == Display_Type.DEFAULT ||
              fdata.displayType == Display_Type.HOME_TEAM_TOTALS)) {
        // The home frame routes DEFAULT and HOME_TEAM_TOTALS columns to teamTotalsCell, which
        // reads the second team's line.
        if (fdata.lineType != Line_Type.GAME) {
          return new CellValue("");
        }
        if (fdata.displayType == Display_Type.TEAM_TOTALS) {
          return homeTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
        } else if (fdata.displayType == Display_Type.AWAY_TEAM_TOTALS) {
          return awayTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        } else {
          return teamTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, ltype, fdata);
        }
      } else if (sport_frame.display_type == Display_Type.TOTALS_ONLY &&
              (fdata.displayType == Display_Type.DEFAULT ||
              fdata.displayType == Display_Type.TOTALS_ONLY)) {
        // League 10 blanks the totals cell when the team stored under key eventId is named "Over",
        // or the team under eventId+1 is named "Under". Both lookups are cast to Event_Team and
        // expect those keys to exist.
        if (league_id == 10 &&
            (Objects.equals(((Event_Team) teams.get(eventId)).getName(), "Over") ||
            Objects.equals(((Event_Team) teams.get(eventId+1)).getName(), "Under"))) {
          return new CellValue("");
        } else {
          return totalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata, aline);
        }
      } else if (sport_frame.display_type == Display_Type.SIDES_ONLY && ml_sport) {
        // A sides-only frame for a moneyline sport maps MONEYLINES, SIDES_ONLY and DEFAULT columns
        // to scheduleCell, and ML_RL_PL_GL columns to spreadCellNoLine. Other column types fall
        // through to the general dispatch below.
        switch (fdata.displayType) {
          case MONEYLINES:
          case SIDES_ONLY:
          case DEFAULT:
            return scheduleCell(output_format, teams, opener, xltype, sport_frame, fdata);
          case ML_RL_PL_GL:
            return spreadCellNoLine(output_format, teams, opener, xltype, sport_frame, fdata);
          default:
            break;
        }
      }
      // From here the column's display type decides the builder, whatever the frame's type. A
      // SIDES_ONLY column uses scheduleCell for moneyline sports and spreadCellNoLine otherwise.
      if (fdata.displayType == Display_Type.MONEYLINES) {
        return scheduleCell(output_format, teams, opener, xltype, sport_frame, fdata);
      } else if (fdata.displayType == Display_Type.POINTSPREADS) {
        return spreadCellNoLine(output_format, teams, opener, xltype, sport_frame, fdata);
      } else if (fdata.displayType == Display_Type.SIDES_ONLY) {
        if (ml_sport) {
          return scheduleCell(output_format, teams, opener, xltype, sport_frame, fdata);
        } else {
          return spreadCellNoLine(output_format, teams, opener, xltype, sport_frame, fdata);
        }
      } else if (fdata.displayType == Display_Type.TOTALS_ONLY) {
        return totalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata, aline);
      } else if (fdata.displayType == Display_Type.TEAM_TOTALS) {
        return homeTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
      } else if (fdata.displayType == Display_Type.AWAY_TEAM_TOTALS) {
        return awayTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
      } else if (fdata.displayType == Display_Type.HOME_TEAM_TOTALS) {
        return teamTotalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata);
      } else {
        // The league is read from the event's own group schedule, not from the registry used
        // above. That league must be present, because isProp is called on it without a null check.
        League event_league = ((League) event.getGroup().getSchedule().getLeagues().get(event.getLeagueId()));
        if (event_league.isProp() || (event.isSeriesPrice())) {
          // For sport 5 in an ML_RL_PL_GL column, the event's fourth row (offset 3) is blank.
          if (fdata.displayType == Display_Type.ML_RL_PL_GL && sport_id == 5 && row_id == eventId + 3) {
            return new CellValue("");
          } else  if (league_id == 10 &&
            (Objects.equals(((Event_Team) teams.get(eventId)).getName(), "Over") ||
            Objects.equals(((Event_Team) teams.get(eventId+1)).getName(), "Under"))) {
            return totalsCell(sport_frame.frame_type_index, output_format, teams, opener, xltype, fdata, aline);
          } else {
            return fullCell(output_format, teams, opener, xltype, event, sport_frame, aline, fdata);
          }
        } else if ((!ml_sport && !sport_frame.ml_league && sport_frame.display_type != Display_Type.ML_RL_PL_GL &&
                fdata.displayType != Display_Type.ML_RL_PL_GL) ||
                (ml_sport && sport_frame.ml_league && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType != Display_Type.ML_RL_PL_GL) ||
                (ml_sport && sport_frame.ml_league && sport_frame.display_type != Display_Type.ML_RL_PL_GL &&
                fdata.displayType == Display_Type.ML_RL_PL_GL) ||
                (ml_sport && !sport_frame.ml_league && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType == Display_Type.ML_RL_PL_GL) ||
                (ml_sport && !sport_frame.ml_league && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType != Display_Type.ML_RL_PL_GL) ||
                (ml_sport && !sport_frame.ml_league && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType == Display_Type.ML_RL_PL_GL) ||
                (ml_sport && sport_frame.ml_league && sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType == Display_Type.ML_RL_PL_GL) ||
	              (ml_sport && !sport_frame.ml_league && 
                fdata.displayType == Display_Type.ML_RL_PL_GL)) {
          // The long condition reduces to two cases. For a moneyline sport, spreadCell is used
          // when either the frame or the column display is ML_RL_PL_GL. For any other sport, it is
          // used only when the frame is not a moneyline league and neither display is ML_RL_PL_GL.
          // Example: a non-moneyline sport with DEFAULT frame and column in a normal frame uses
          // spreadCell. A moneyline sport with both DEFAULT uses sideCellWithLine.
          return spreadCell(output_format, teams, opener, xltype, sport_frame, fdata, aline);
        } else {
          // Reached by moneyline sports with neither display on ML_RL_PL_GL, and by non-moneyline
          // sports in a moneyline-league frame with neither display on ML_RL_PL_GL.
          return sideCellWithLine(output_format, teams, opener, xltype, sport_frame, fdata, aline);
        }
      }
    }
  }

  /**
   * Moneyline-side cell. Each team's line is fetched with the fifth argument true. Ready display
   * text wins. Otherwise, under a DEFAULT frame, the team with the lower money shows its own text,
   * and the other row shows the event-level line. The third row, when present, shows its default
   * text.
   */
  private CellValue sideCellWithLine(int output_format, Map teams, boolean opener, Line_Type ltype, SportFrame sport_frame, FixedScrollData fdata, Event_Line aline) {
    ScheduleRegistry sdata = ScheduleRegistry.get(sport_frame.frame_type_index);
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    // The array is filled in the team map's iteration order and indexed by the row offset. The
    // cell is only right when that order matches the order of the event's rows.
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      }
    }
    // An offset at or beyond the number of teams, or a negative one, throws
    // ArrayIndexOutOfBoundsException on the next line.
    int disp_index = row_id - eventId;
    if (theLines[disp_index] == null || theLines[disp_index].getDisplay() == null) {
      // A third row, such as a draw entry, never uses the event line. It shows its default text or
      // stays blank.
      if (disp_index == 2) {
      if (theLines[disp_index] != null && theLines[disp_index].getDefaultText(output_format) != null) {
        return new CellValue(theLines[disp_index].getDefaultText(output_format), theLines[disp_index].getTimeStamp().getTime());
      } else {
        return new CellValue("");
      }
      } else if (disp_index < 2 && theLines[0] != null && theLines[1] != null) {
      // Both team lines exist here, and this row's line has no display text. So this test is
      // false, and the choice falls to the frame and column display types.
      if (theLines[disp_index].getDisplay() != null) {
        return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
      } else if (sport_frame.display_type == Display_Type.DEFAULT &&
              fdata.displayType != Display_Type.ML_RL_PL_GL &&
              fdata.displayType != Display_Type.MONEYLINES) {
        // Lower money marks the favorite. Example: -150 against +130 makes row 0 the favorite, so
        // row 0 shows its default text and row 1 shows the event line. Equal money goes to the
        // else branch, where row 1 shows the team text.
        if (theLines[0].getMoney() < theLines[1].getMoney()) {
          if (disp_index == 0) {
            if (theLines[0].getDefaultText(output_format) == null) {
              return new CellValue("");
            }
            // With take-backs on, the favorite's text is followed by "/" and the other team's
            // text. The color comes from the favorite's takeback code through lineColorForCode, so
            // codes up to 10 stay black.
            return new CellValue(theLines[0].getDefaultText(output_format) +
                    (Main.settings.showTakeBacks ?
                      ("/" + theLines[1].getDefaultText(output_format)) : ""),
                    theLines[0].getTimeStamp().getTime(),
                    GridRow.lineColorForCode(theLines[0].getTakeback()));
          } else {
            // The non-favorite row of a moneyline side shows the event-level line, formatted for
            // the requested output.
            if (aline == null) {
              return new CellValue("");
            }
            return new CellValue(aline.getDisplayAt(output_format), aline.getTimeStamp().getTime());
          }
        } else {
          if (disp_index == 1) {
            if (theLines[1].getDefaultText(output_format) == null) {
              return new CellValue("");
            }
            return new CellValue(theLines[1].getDefaultText(output_format) +
                    (Main.settings.showTakeBacks ?
                      ("/" + theLines[0].getDefaultText(output_format)) : ""),
                    theLines[1].getTimeStamp().getTime(),
                    GridRow.lineColorForCode(theLines[1].getTakeback()));
          } else {
            if (aline == null) {
              return new CellValue("");
            }
            return new CellValue(aline.getDisplayAt(output_format), aline.getTimeStamp().getTime());
          }
        }
      } else {
        // Outside a DEFAULT frame, or in an ML_RL_PL_GL or MONEYLINES column, each of the two rows
        // shows its own default text. That text may be null.
        return new CellValue(theLines[disp_index].getDefaultText(output_format), theLines[disp_index].getTimeStamp().getTime());
      }
      } else if (aline == null || row_id != eventId || fdata.displayType == Display_Type.ML_RL_PL_GL || sport_frame.display_type != Display_Type.DEFAULT) {
      // Reached when a team line is missing on the first two rows, or for rows past the third.
      // Only the event's first row under a DEFAULT frame, with a column other than ML_RL_PL_GL,
      // falls back to the event line.
      return new CellValue("");
      } else {
      return new CellValue(aline.getDisplayAt(output_format), aline.getTimeStamp().getTime());
      }
    } else {
      // The usual path: this row's team line already carries formatted display text.
      return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
    }
  }

  /**
   * Plain moneyline cell with no favorite logic and no event-line fallback. It shows display text,
   * then default text, and blank when a line is missing. It reads from sport_frame.schedule_data
   * rather than looking up the registry by index.
   */
  private CellValue scheduleCell(int outputFormat, Map teams, boolean opener, Line_Type ltype, SportFrame sport_frame, FixedScrollData fdata) {
    ScheduleRegistry sdata = sport_frame.schedule_data;
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      }
    }
    int disp_index = row_id - eventId;
    // The first two rows need both teams' lines before either shows default text. If one is
    // missing, both rows are blank.
    if (theLines[disp_index] == null || theLines[disp_index].getDisplay() == null) {
      if (disp_index == 2) {
      if (theLines[disp_index] != null && theLines[disp_index].getDefaultText(outputFormat) != null) {
        return new CellValue(theLines[disp_index].getDefaultText(outputFormat), theLines[disp_index].getTimeStamp().getTime());
      } else {
        return new CellValue("");
      }
      } else if (disp_index < 2 && theLines[0] != null && theLines[1] != null) {
      // Both lines exist and this row's display text is null here. So this test is false, and the
      // default text follows.
      if (theLines[disp_index].getDisplay() != null) {
        return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
      } else if (theLines[disp_index].getDefaultText(outputFormat) == null) {
        return new CellValue("");
      }
      return new CellValue(theLines[disp_index].getDefaultText(outputFormat), theLines[disp_index].getTimeStamp().getTime());
      } else {
      // Rows past the third, and first or second rows with a missing team line, are blank.
      return new CellValue("");
      }
    } else {
      return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
    }
  }

  /**
   * Point-spread side cell. Team lines are fetched with the fifth argument false. Only the first
   * two rows are shown. Under a DEFAULT frame, the favorite shows its spread text and the other
   * row shows the event line.
   */
  private CellValue spreadCell(int outputFormat, Map teams, boolean opener, Line_Type ltype, SportFrame sport_frame, FixedScrollData fdata, Event_Line aline) {
    Lines lines = sport_frame.schedule_data.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sport_frame.schedule_data.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      }
    }
    // Rows past the second team are blank before any indexing, so a third row never reaches the
    // array.
    if (row_id > eventId + 1) {
      return new CellValue("");
    }
    int disp_index = row_id - eventId;
    // Both lines must exist for the per-team paths. With one missing, only the first row can fall
    // back to the event line.
    if (theLines[0] != null && theLines[1] != null) {
      if (theLines[disp_index].getDisplay() != null) {
        return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
      } else if (sport_frame.display_type == Display_Type.DEFAULT &&
              fdata.displayType != Display_Type.ML_RL_PL_GL) {
        // The favorite is the lower points value, with a tie broken by lower money. Example: -3.5
        // against +3.5 makes row 0 the favorite. Two -3 lines priced -115 and -105 also make row 0
        // the favorite.
        if (theLines[0].getPoints() < theLines[1].getPoints() ||
                theLines[0].getPoints() == theLines[1].getPoints() && theLines[0].getMoney() < theLines[1].getMoney()) {
          if (disp_index == 0) {
            if (theLines[0].getDefaultText(outputFormat) == null) {
              return new CellValue("");
            }
            return new CellValue(theLines[0].getDefaultText(outputFormat), theLines[0].getTimeStamp().getTime());
          } else {
            if (aline == null) {
              return new CellValue("");
            }
            return new CellValue(aline.getDisplayAt(outputFormat), aline.getTimeStamp().getTime());
          }
        } else {
          if (disp_index == 1) {
            if (theLines[1].getDefaultText(outputFormat) == null) {
              return new CellValue("");
            }
            return new CellValue(theLines[1].getDefaultText(outputFormat), theLines[1].getTimeStamp().getTime());
          } else {
            if (aline == null) {
              return new CellValue("");
            }
            return new CellValue(aline.getDisplayAt(outputFormat), aline.getTimeStamp().getTime());
          }
        }
      } else if (Settings.showSideMoney) {
        // Money is shown beside the spread when showSideMoney is on. The null check uses the
        // no-argument getWithMoney, and the text comes from the formatted overload.
        if (theLines[disp_index].getWithMoney() == null) {
          return new CellValue("");
        }
        // With showSideMoneyNo110 on, a standard -110 price is left off. Example: a -110 line
        // prints only sign and points, while a -120 line prints its money as well.
        if (Settings.showSideMoneyNo110 &&
                theLines[disp_index].getMoney() == -110) {
          return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithoutMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
        } else {
          return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
        }
      } else {
        // Without side money, the cell is the sign plus the spread without its price.
        if (theLines[disp_index].getWithoutMoney() == null) {
          return new CellValue("");
        }
        return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithoutMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
      }
    } else if (aline == null || disp_index != 0 ||
              fdata.displayType == Display_Type.ML_RL_PL_GL || sport_frame.display_type != Display_Type.DEFAULT) {
      // Only the first row, under a DEFAULT frame with a column other than ML_RL_PL_GL, may show
      // the event line when a team line is missing.
      return new CellValue("");
    } else {
      return new CellValue(aline.getDisplayAt(outputFormat), aline.getTimeStamp().getTime());
    }
  }

  /**
   * Spread cell with no favorite logic and no event-line fallback. Both rows show their own sign
   * and spread, with or without money by the same settings as spreadCell. A missing team line
   * blanks both rows.
   */
  private CellValue spreadCellNoLine(int outputFormat, Map teams, boolean opener, Line_Type ltype, SportFrame sport_frame, FixedScrollData fdata) {
    Lines lines = sport_frame.schedule_data.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sport_frame.schedule_data.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
      }
    }
    // As in spreadCell, only the first two rows of an event are shown.
    if (row_id > eventId + 1) {
      return new CellValue("");
    }
    int disp_index = row_id - eventId;
    if (theLines[0] != null && theLines[1] != null) {
      if (theLines[disp_index].getDisplay() != null) {
        return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
      } else if (Settings.showSideMoney) {
        if (theLines[disp_index].getWithMoney(outputFormat) == null) {
          return new CellValue("");
        }
        if (Settings.showSideMoneyNo110 &&
                theLines[disp_index].getMoney() == -110) {
          return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithoutMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
        } else {
          return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
        }
      } else {
        if (theLines[disp_index].getWithoutMoney(outputFormat) == null) {
          return new CellValue("");
        }
        return new CellValue(theLines[disp_index].getSign() + theLines[disp_index].getWithoutMoney(outputFormat), theLines[disp_index].getTimeStamp().getTime());
      }
    } else {
      // Either team line missing blanks both spread rows, with no fallback.
      return new CellValue("");
    }
  }


  /**
   * Cell for prop leagues and series prices. Two arrays are gathered: spreadLines with the fifth
   * argument false and totalsLines with it true. Sport 5 events with exactly four entries follow
   * their own row rules. Every other event shows totalsLines when the frame's moneyline display
   * matches the column's moneyline flag, and spreadLines when it does not.
   */
  private CellValue fullCell(int outputFormat, Map teams, boolean opener, Line_Type ltype, Event event, SportFrame sport_frame, Event_Line aline, FixedScrollData fdata) {
    Lines lines = sport_frame.schedule_data.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sport_frame.schedule_data.store.isLastNumber();
    int line_count = teams.values().size();
    Event_Team_Line[] spreadLines = new Event_Team_Line[line_count];
    Event_Team_Line[] totalsLines = new Event_Team_Line[line_count];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        spreadLines[vdex] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
        totalsLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else if (last_number) {
        spreadLines[vdex] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
        totalsLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      } else {
        spreadLines[vdex] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, false, false, false);
        totalsLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, true, false, false);
      }
    }
    int disp_index = row_id - eventId;
    // Four-entry sport 5 events show their first three rows from the per-team lines and the fourth
    // row from the event-level line.
    if (event.getSportId() == 5 && line_count == 4) {
      if (disp_index > 3) {
        return new CellValue("");
      } else if (disp_index == 3) {
        // A sides-only frame hides the fourth row's event line.
        if (sport_frame.display_type == Display_Type.SIDES_ONLY) {
          return new CellValue("");
        }
        return aline == null ? new CellValue("") : new CellValue(aline.getDisplayAt(outputFormat), aline.getTimeStamp().getTime());
      } else if (totalsLines[disp_index] != null &&
                totalsLines[disp_index].getDisplay() != null && 
                totalsLines[disp_index].getDisplay().length() > 0) {
        // Non-empty display text from totalsLines wins for the first three rows before any
        // column-type logic.
        return new CellValue(totalsLines[disp_index].getDisplay(), totalsLines[disp_index].getTimeStamp().getTime());
      } else if (fdata.displayType == Display_Type.ML_RL_PL_GL ||
                fdata.displayType == Display_Type.POINTSPREADS ||
                sport_frame.display_type == Display_Type.ML_RL_PL_GL &&
                fdata.displayType == Display_Type.DEFAULT) {
        // ML_RL_PL_GL and POINTSPREADS columns, and a DEFAULT column under an ML_RL_PL_GL frame,
        // show the sign plus spread text. A missing spread line falls through to the blank at the
        // end.
        if (spreadLines[disp_index] != null) {
          if (spreadLines[disp_index].getDefaultText(outputFormat) == null) {
            return new CellValue("");
          }
          return new CellValue(spreadLines[disp_index].getSign() + spreadLines[disp_index].getDefaultText(outputFormat), spreadLines[disp_index].getTimeStamp().getTime());
        }
      } else {
        // Other columns prefer totalsLines. They use spreadLines only when the totals line is
        // missing or has zero money. Example: money 0 with a spread line present shows the spread
        // text.
        if ((totalsLines[disp_index] == null || totalsLines[disp_index].getMoney() == 0) && 
                spreadLines[disp_index] != null) {
          if (spreadLines[disp_index].getDefaultText(outputFormat) == null) {
            return new CellValue("");
          }
          return new CellValue(spreadLines[disp_index].getSign() + spreadLines[disp_index].getDefaultText(outputFormat), spreadLines[disp_index].getTimeStamp().getTime());
        } else if (totalsLines[disp_index] != null) {
          if (totalsLines[disp_index].getDefaultText(outputFormat) == null) {
            return new CellValue("");
          }
          return new CellValue(totalsLines[disp_index].getDefaultText(outputFormat), totalsLines[disp_index].getTimeStamp().getTime());
        }
      }
      return new CellValue("");
    } else if (sport_frame.isMoneyLineDisplay() == fdata.isMoneyline()) {
      if (totalsLines[disp_index] != null) {
        if (totalsLines[disp_index].getDisplay() != null) {
          return new CellValue(totalsLines[disp_index].getDisplay(), totalsLines[disp_index].getTimeStamp().getTime());
        }
        // Under a DEFAULT frame the default text is used. Only other frames reach the money
        // settings below.
        if (sport_frame.display_type == Display_Type.DEFAULT) {
          if (totalsLines[disp_index].getDefaultText(outputFormat) == null) {
            return new CellValue("");
          }
          return new CellValue(totalsLines[disp_index].getDefaultText(outputFormat), totalsLines[disp_index].getTimeStamp().getTime());
        }
        // Text with money is chosen when showSideMoney is on, unless showSideMoneyNo110 drops a
        // -110 price. If that text is null, the cell falls through to blank, not to the text
        // without money.
        if (Settings.showSideMoney &&
                (!Settings.showSideMoneyNo110 ||
                totalsLines[disp_index].getMoney() != -110)) {
          if (totalsLines[disp_index].getWithMoney() != null) {
            return new CellValue(totalsLines[disp_index].getWithMoney(), totalsLines[disp_index].getTimeStamp().getTime());
          }
        } else if (totalsLines[disp_index].getWithoutMoney() != null) {
          return new CellValue(totalsLines[disp_index].getWithoutMoney(), totalsLines[disp_index].getTimeStamp().getTime());
        }
      }
    } else {
      // Mismatched moneyline modes show this row's spread display, or its sign plus default text.
      // Otherwise the cell is blank.
      if (spreadLines[disp_index] != null) {
        if (spreadLines[disp_index].getDisplay() != null) {
          return new CellValue(spreadLines[disp_index].getDisplay(), spreadLines[disp_index].getTimeStamp().getTime());
        } else if (spreadLines[disp_index].getDefaultText(outputFormat) != null) {
          return new CellValue(spreadLines[disp_index].getSign() + spreadLines[disp_index].getDefaultText(outputFormat), spreadLines[disp_index].getTimeStamp().getTime());
        }
      }
    }
    // Common blank result for every path above that found no usable text.
    return new CellValue("");
  }

  /**
   * Fetches team lines with the column's moneyline flag and the sixth argument true. When the
   * row's own line has no display text, the first two rows both read the second team's line. Row 0
   * shows it with money and row 1 without. Example: with no ready display text, row 0 shows the
   * second team's text with money and row 1 the same text without it.
   */
  private CellValue teamTotalsCell(int frame_type_index, int output_format, Map teams, boolean opener, Line_Type ltype, FixedScrollData fdata) {
    ScheduleRegistry sdata = ScheduleRegistry.get(frame_type_index);
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      }
    }
    // The row's own line wins when it has display text. This check comes before the offset limit,
    // so a third row with text still shows.
    int disp_index = row_id - eventId;
    if (theLines[disp_index] != null && theLines[disp_index].getDisplay() != null) {
      return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
    } else {
      // A missing second-team line, or any row past the second, is blank.
      if (theLines[1] == null || row_id > eventId + 1) {
        return new CellValue("");
      }
      // The null test uses the text without money. If that is null, the cell is blank even when
      // the text with money exists.
      return new CellValue(theLines[1].getWithoutMoney(output_format) == null ? "" : row_id == eventId ? theLines[1].getWithMoney(output_format) : theLines[1].getWithoutMoney(output_format), theLines[1].getTimeStamp().getTime());
    }
  }

  /**
   * Mirror of teamTotalsCell that reads the first team's line. Without ready display text, row 0
   * shows it with money and row 1 without.
   */
  private CellValue awayTotalsCell(int frame_type_index, int output_format, Map teams, boolean opener, Line_Type ltype, FixedScrollData fdata) {
    ScheduleRegistry sdata = ScheduleRegistry.get(frame_type_index);
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      }
    }
    int disp_index = row_id - eventId;
    if (theLines[disp_index] != null && theLines[disp_index].getDisplay() != null) {
      return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
    } else {
      // A missing first-team line, or any row past the second, gives a blank cell.
      if (theLines[0] == null || row_id > eventId + 1) {
        return new CellValue("");
      }
      // The emptiness test calls the no-argument getWithoutMoney, while the shown text uses the
      // output-format overload.
      return new CellValue(theLines[0].getWithoutMoney() == null ? "" : row_id == eventId ? theLines[0].getWithMoney(output_format) : theLines[0].getWithoutMoney(output_format), theLines[0].getTimeStamp().getTime());
    }
  }

  /**
   * Team-total cell where each row shows its own team's line: display text first, then default
   * text. A row with no line is blank.
   */
  private CellValue homeTotalsCell(int frame_type_index, int output_format, Map teams, boolean opener, Line_Type ltype, FixedScrollData fdata) {
    ScheduleRegistry sdata = ScheduleRegistry.get(frame_type_index);
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), true, false);
      }
    }
    int disp_index = row_id - eventId;
    // The default text is passed to CellValue without a null check, unlike in the other builders.
    if (theLines[disp_index] != null) {
      if (theLines[disp_index].getDisplay() != null) {
        return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
      } else {
        return new CellValue(theLines[disp_index].getDefaultText(output_format), theLines[disp_index].getTimeStamp().getTime());
      }
    } else {
    return new CellValue("");
    }
  }

  /**
   * Game-total cell. Team lines are fetched without the team-total flag, and the row's own display
   * text wins. Otherwise the event-level line supplies the total on the first two rows. With
   * showMoney on, the first row appends the over price and the second row the under price.
   */
  private CellValue totalsCell(int frame_type_index, int output_format, Map teams, boolean opener, Line_Type ltype, FixedScrollData fdata, Event_Line aline) {
    ScheduleRegistry sdata = ScheduleRegistry.get(frame_type_index);
    Lines lines = sdata.schedule.getLines();
    int ldex = fdata.index;
    boolean last_number = sdata.store.isLastNumber();
    Event_Team_Line[] theLines = new Event_Team_Line[teams.values().size()];
    int vdex = 0;
    for (Event_Team team : (Collection<Event_Team>) teams.values()) {
      if (opener) {
        theLines[vdex++] = (Event_Team_Line) lines.getThirdLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), false, false);
      } else if (last_number) {
        theLines[vdex++] = (Event_Team_Line) lines.getSecondLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), false, false);
      } else {
        theLines[vdex++] = (Event_Team_Line) lines.getFirstLine(ldex,
                team.getNumber(), ltype, false, fdata.isMoneyline(), false, false);
      }
    }
    int disp_index = row_id - eventId;
    if (theLines[disp_index] != null && theLines[disp_index].getDisplay() != null) {
      return new CellValue(theLines[disp_index].getDisplay(), theLines[disp_index].getTimeStamp().getTime());
    } else {
      // With no event line, or on a row past the second, the cell is blank.
      if (aline == null || row_id > eventId + 1) {
        return new CellValue("");
      }
      // Example: with showMoney and showMoneyNo110 both on and an over price of -110, the first
      // row shows only the total. A -115 over price adds the over text after the total.
      return new CellValue(aline.getWithoutMoney(output_format) == null ? "" :
              (aline.getWithoutMoney(output_format) +
              (Settings.showMoney ?
              ((row_id == eventId ? Settings.showMoneyNo110 && aline.getOverMoney() == -110 ? "" : aline.getOver(output_format) : Settings.showMoneyNo110 && aline.getUnderMoney() == -110 ? "" : aline.getUnder(output_format))) :
              "")), aline.getTimeStamp().getTime());
    }
  }

  /**
   * Looks up a user-defined column value. The slot comes from settings by the column index. The
   * datum comes from the slot's map under a key built from the row, line type, moneyline flag and
   * opener flag. The row_id parameter is used for both keys. A missing slot, a missing sportsbook,
   * an unknown event or league, or no matching datum all give an empty cell.
   */
  private CellValue notesCell(Sportsbook sb, int row_id, FixedScrollData fdata, Line_Type ltype, SportFrame sport_frame) {
    SportsbookSlot slot = (SportsbookSlot) Main.settings.myColumns.get(fdata.index);
    MyColumnDatum datum = null;
    if (slot != null) {
      // With a slot present but no sportsbook at this index, the cell is blank and nothing is
      // looked up.
      if (sb == null) {
        return new CellValue("");
      } else if (sb.getType() == Sportsbook_Type.NOTES) {
        datum = (MyColumnDatum) slot.dataMap.get(new MyColumnDatum(row_id, Line_Type.GAME, false, false));
      } else {
        Event event = (Event) sport_frame.schedule_data.schedule.getEvents().get(eventId);
        if (event != null) {
          League league = (League) sport_frame.schedule_data.schedule.getLeagues().get(event.getLeagueId());
          if (league != null) {
            boolean ml_sport = league.isMl() || sb.getMlLeagues().contains(event.getLeagueId());
            boolean column_ml = sport_frame.isMoneyLineDisplay();
            // with_money is set only for ML_RL_PL_GL columns.
            boolean with_money = fdata.displayType == Display_Type.ML_RL_PL_GL ? true : false;
            boolean moneyLine = true;
            // The condition reduces as follows. For a moneyline sport, moneyLine stays true only
            // when neither column_ml nor with_money is set. For any other sport, it turns false
            // only when the frame is not a moneyline league and neither flag is set. Example: a
            // non-moneyline sport in a plain frame and column keys on false. A moneyline sport in
            // the same frame and column keys on true.
            if (!ml_sport && !sport_frame.ml_league && !column_ml &&
                    !with_money ||
                    ml_sport && sport_frame.ml_league && column_ml &&
                    !with_money ||
                    ml_sport && sport_frame.ml_league && !column_ml &&
                    with_money ||
                    ml_sport && !sport_frame.ml_league && !column_ml &&
                    with_money ||
                    ml_sport && !sport_frame.ml_league && column_ml &&
                    !with_money ||
                    ml_sport && !sport_frame.ml_league && column_ml &&
                    with_money ||
                    ml_sport && sport_frame.ml_league && column_ml &&
                    with_money) {
              moneyLine = false;
            }
            // The opener flag comes from the frame only, not from the column.
            datum = (MyColumnDatum) slot.dataMap.get(new MyColumnDatum(row_id, ltype, moneyLine, sport_frame.opener));
          }
        }
      }
    }
    if (datum == null) {
      return new CellValue("");
    } else {
      return new CellValue(datum.value);
    }
  }

  /**
   * Cell for a prop item, used when the row has no event or the event has no team map. Two line
   * variants are fetched for the item, with the fifth argument false and true. The first lines
   * cover opener and normal mode, and the second lines cover last-number mode. The pair is filled
   * only when neither fetched line is an Event_Team_Line. The moneyline settings then pick which
   * variant is shown.
   */
  public CellValue propCell(SportFrame sport_frame, FixedScrollData fdata, int output_format) {
    boolean last_number = sport_frame.schedule_data.store.isLastNumber();
    // Unlike cellForIndex, opener mode here comes from the column alone.
    boolean opener = fdata.opener;
    int ldex = fdata.index;
    Sportsbook sb = (Sportsbook) sport_frame.schedule_data.schedule.getSportsbooks().get(ldex);
    Lines lines = sport_frame.schedule_data.schedule.getLines();
    // Custom columns from index 900 take the column's own line type, not the frame's.
    if (ldex >= 900) {
      return notesCell(sb, row_id, fdata, fdata.lineType, sport_frame);
    }
    // Prop items are keyed by row_id. A row with no item shows blank.
    Prop_Item item = (Prop_Item) sport_frame.schedule_data.schedule.getPropItems().get(row_id);
    if (item == null) {
      return new CellValue("");
    }
    Prop_Item_Line[] firstLines = new Prop_Item_Line[2];
    Prop_Item_Line[] secondLines = new Prop_Item_Line[2];
    int actual_number = item.getNumber();
    Event event = item.getProp().getEvent();
    // The league is looked up by this row's league_id, but the sportsbook's moneyline list is
    // checked with the event's league id.
    League league = (League) event.getGroup().getSchedule().getLeagues().get(league_id);
    boolean ml_sport = league != null && league.isMl() || sb != null && sb.getMlLeagues().contains(event.getLeagueId());
    try {
      // In opener mode only the third lines are read, and secondLines stay empty. The display step
      // below reads firstLines in this mode.
      if (opener) {
        int gotETL = 0;
        Line aplin0 = lines.getThirdLine(ldex, actual_number, fdata.lineType, false, false, false, false);
        Line aplin1 = lines.getThirdLine(ldex, actual_number, fdata.lineType, false, true, false, false);
        // If a fetched line is a team line rather than a prop line, the pair is not stored, so the
        // later casts never see it. In test mode the line's XML and a stack trace are printed.
        if (aplin0 instanceof Event_Team_Line) {
          gotETL++;
          if (Main.testMode) {
            System.out.println("Grid.get_props:  ETL1o (" + ((Event_Team_Line) aplin0).buildXml());
          }
        }
        if (aplin1 instanceof Event_Team_Line) {
          gotETL++;
          if (Main.testMode) {
            System.out.println("Grid.get_props:  ETL2o (" + ((Event_Team_Line) aplin1).buildXml());
          }
        }
        if (gotETL > 0) {
          if (Main.testMode) {
            Throwable thr = new Throwable();
            thr.printStackTrace();
          }
        } else {
          firstLines[0] = (Prop_Item_Line) aplin0;
          firstLines[1] = (Prop_Item_Line) aplin1;
        }
      } else {
        // Normal mode reads the second lines for last-number display and then the first lines for
        // regular display.
        int gotETL = 0;
        Line aplin0 = lines.getSecondLine(ldex, actual_number, fdata.lineType, false, false, false, false);
        Line aplin1 = lines.getSecondLine(ldex, actual_number, fdata.lineType, false, true, false, false);
        if (aplin0 instanceof Event_Team_Line) {
          gotETL++;
          if (Main.testMode) {
          System.out.println("Grid.get_props:  ETL1 (" + ((Event_Team_Line) aplin0).buildXml());
          }
        } else if (aplin1 instanceof Event_Team_Line) {
          // The pair of second lines is stored only when the counter is still zero.
          gotETL++;
          if (Main.testMode) {
          System.out.println("Grid.get_props:  ETL2 (" + ((Event_Team_Line) aplin1).buildXml());
          }
        }
        if (gotETL > 0) {
          if (Main.testMode) {
            Throwable thr = new Throwable();
            thr.printStackTrace();
          }
        } else {
          secondLines[0] = (Prop_Item_Line) aplin0;
          secondLines[1] = (Prop_Item_Line) aplin1;
        }
        // gotETL is not reset here. A team line among the second lines therefore also leaves
        // firstLines empty.
        aplin0 = lines.getFirstLine(ldex, actual_number, fdata.lineType, false, false, false, false);
        aplin1 = lines.getFirstLine(ldex, actual_number, fdata.lineType, false, true, false, false);
      if (aplin0 instanceof Event_Team_Line) {
        gotETL++;
          if (Main.testMode) {
          System.out.println("Grid.get_props:  ETL3 (" + ((Event_Team_Line) aplin0).buildXml());
          }
        }
        if (aplin1 instanceof Event_Team_Line) {
          gotETL++;
          if (Main.testMode) {
          System.out.println("Grid.get_props:  ETL4 (" + ((Event_Team_Line) aplin1).buildXml());
          }
        }
        if (gotETL == 0) {
          firstLines[0] = (Prop_Item_Line) aplin0;
          firstLines[1] = (Prop_Item_Line) aplin1;
        }
      }
    } catch (Exception ex) {
      // Any exception while fetching or casting leaves the arrays as they were at that point. In
      // test mode the book, item number, line type and modes are printed.
      if (Main.testMode) {
      System.out.println("Grid.get_props:  Exception (" + ex + ")");
      System.out.println("Grid.get_props:  sportsbook " + ldex + " number " + actual_number + " line-type " + fdata.lineType + " opener " + opener + " last_number " + last_number);
        ex.printStackTrace();
      }
    }
    // show_money picks index 1 (the line fetched with the fifth argument true) over index 0.
    boolean show_money = true;
    // A moneyline sport whose frame and column both show moneylines gets a blank prop cell.
    if (ml_sport && sport_frame.isMoneyLineDisplay() && fdata.isMoneyline()) {
      return new CellValue("");
    } else if (ml_sport && sport_frame.ml_league && !sport_frame.isMoneyLineDisplay() &&
    fdata.isMoneyline() ||
    ml_sport && sport_frame.ml_league && sport_frame.isMoneyLineDisplay() &&
    !fdata.isMoneyline() || ml_sport && !sport_frame.ml_league &&
    !sport_frame.isMoneyLineDisplay() && fdata.isMoneyline() ||
    ml_sport && !sport_frame.ml_league && sport_frame.isMoneyLineDisplay() &&
    !fdata.isMoneyline() || !ml_sport && !sport_frame.ml_league &&
    !sport_frame.isMoneyLineDisplay() && !fdata.isMoneyline()) {
      // For a moneyline sport the money variant is dropped when the frame and column moneyline
      // flags differ. For any other sport it is dropped when the frame is not a moneyline league
      // and neither flag is set. Example: a non-moneyline sport in a plain frame with a moneyline
      // column keeps index 1.
      show_money = false;
    }
    // A group marked as having no moneyline forces index 0, whatever the sport and display
    // settings.
    if (event.getGroup() != null && event.getGroup().isNoMoneyline()) {
      show_money = false;
    }
    CellValue valueButton;
    // The second lines are shown only in last-number mode without opener. Both opener and normal
    // mode read firstLines.
    if (opener || !last_number) {
      valueButton = firstLines[show_money ? 1 : 0] == null ? new CellValue("") : new CellValue(firstLines[show_money ? 1 : 0].getDisplayAt(output_format), firstLines[show_money ? 1 : 0].getTimeStamp().getTime());
    } else {
      valueButton = secondLines[show_money ? 1 : 0] == null ? new CellValue("") : new CellValue(secondLines[show_money ? 1 : 0].getDisplayAt(output_format), secondLines[show_money ? 1 : 0].getTimeStamp().getTime());
    }
    return valueButton;
  }

  /**
   * Reads a slot's current label. When the row has no label map it returns "", and when the map
   * lacks the slot index it returns null. Any index of 12 or more prints a stack trace and returns
   * null, whether or not last-number mode is on.
   */
  public String getValue(int widget_index, int adjust_index) {

    ScheduleRegistry sdata = ScheduleRegistry.get(widget_index);
    GridCellData adata = sdata.cellStore;
    if (adjust_index >= 12 && sdata.store.isLastNumber()) {
      if (adjust_index < 12) {
        TreeMap sub_map = adata.getSubtitles(row_id);
        return sub_map == null ? "" : (String) sub_map.get(adjust_index);
      } else {
        Exception ex = new Exception();
        ex.printStackTrace();
        return null;
      }
    } else if (adjust_index < 12) {
        TreeMap lab_map = adata.getLabels(row_id);
        return lab_map == null ? "" : (String) lab_map.get(adjust_index);
    } else {
        Exception ex = new Exception();
        ex.printStackTrace();
        return null;
    }
  }

  /**
   * Writes a slot label without touching subtitles, times or colors, unlike updateValue. Indexes
   * of 12 or more print a stack trace and write nothing.
   */
  public void setValue(int widget_index, int adjust_index, String value) {
    ScheduleRegistry sdata = ScheduleRegistry.get(widget_index);
    GridCellData adata = sdata.cellStore;
    // A missing cell store is only logged here, with the widget index and a stack trace.
    if (adata == null) {
      System.out.println("GridRow.setValue:  grid_index " + widget_index);
      new Exception().printStackTrace();
    }
    if (adjust_index < 12) {
      TreeMap lab_map = adata.getLabels(row_id);
      if (lab_map == null) {
        if (adjust_index < 12) {
          adata.setLabel(row_id, adjust_index, value);
        }
      } else {
        lab_map.put(adjust_index, value);
      }
    } else {
      Exception ex = new Exception();
      ex.printStackTrace();
      return;
    }
  }

  /**
   * Returns the stored time for a slot. It returns 0 when the row has no map, when the slot has no
   * entry, or when the index is 12 or more (after printing a stack trace).
   */
  public long getTime2(int widget_index, int adjust_index) {
    GridCellData adata = ScheduleRegistry.get(widget_index).cellStore;
    if (adjust_index < 12) {
      TreeMap tim_map = adata.getAmounts(row_id);
      if (tim_map == null) return 0L;
      Long value = (Long) tim_map.get(adjust_index);
      return value == null ? 0L : value;
    } else {
        Exception ex = new Exception();
        ex.printStackTrace();
        return 0L;
    }
  }

  /**
   * Stores a time for a slot, in the same map that updateValue fills and getTime2 reads. Indexes
   * of 12 or more only print a stack trace.
   */
  public void setTime(int widget_index, int adjust_index, Long time) {

    GridCellData adata = ScheduleRegistry.get(widget_index).cellStore;
    if (adjust_index < 12) {
      TreeMap tim_map = adata.getAmounts(row_id);
      if (tim_map == null) {
        if (adjust_index < 12) {
          adata.setAmount(row_id, adjust_index, time);
        } else {
          new Exception().printStackTrace();
          return;
        }
      } else {
        tim_map.put(adjust_index, time);
      }
    } else {
      new Exception().printStackTrace();
    }
  }

  /**
   * Returns BLACK when the row has no color map. A map without this slot yields null, as
   * TreeMap.get does for a missing key. Indexes of 12 or more print a stack trace and return null.
   */
  public Line_Color getColor(int widget_index, int adjust_index) {
    
    GridCellData adata = ScheduleRegistry.get(widget_index).cellStore;

    if (adjust_index < 12) {
      TreeMap col_map = adata.getColors(row_id);
        return col_map == null ? Line_Color.BLACK : (Line_Color) col_map.get(adjust_index);
    } else {
        Exception ex = new Exception();
        ex.printStackTrace();
        return null;
    }
  }

  /**
   * Sets the league and derives sport_id from Main.gridModel's league table. Id 0 means no league
   * and gives sport 0. Any other id must be in that table, or getSportId is called on null.
   */
  private void setLeague(int league_id) {
    this.league_id = league_id;
    if (league_id == 0) {
      sport_id = 0;
    } else {
      sport_id = ((League) Main.gridModel.schedule.getLeagues().get(league_id)).getSportId();
    }
  }

  /**
   * Sets the parent league. league_id then becomes the id returned by the parent league's own
   * record, and sport_id is read from that league's record. A parent id of 0 clears all three to
   * 0. Both lookups must find a league.
   */
  private void setParentLeague(int parent_league_id) {
    this.parent_league_id = parent_league_id;
    if (parent_league_id == 0) {
      league_id = 0;
      sport_id = 0;
    } else {
      league_id = ((League) Main.gridModel.schedule.getLeagues().get(parent_league_id)).getLeagueId();
      sport_id = ((League) Main.gridModel.schedule.getLeagues().get(league_id)).getSportId();
    }
  }

  /**
   * @return the row_type
   */
  public RowTypes getRowType() {
    return row_type;
  }

  public String getLabel() {
    return label;
  }

  public Justification getJustification() {
    return justification;
  }

  /**
   * The only setter for highlighted, which the game-row constructor otherwise sets.
   */
  public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
  }

  /**
   * @return the selected
   */
  public boolean isSelected() {
    return selected;
  }

  /**
   * @param selected the selected to set
   */
  public void setSelected(boolean selected) {
    this.selected = selected;
  }

  /**
   * @return the expanded
   */
  public boolean isExpanded() {
    return expanded;
  }

  /**
   * @param expanded the expanded to set
   */
  public void setExpanded(boolean expanded) {
    this.expanded = expanded;
  }

  /**
   * @return the collapsed
   */
  public boolean isCollapsed() {
    return collapsed;
  }

  /**
   * @param collapsed the collapsed to set
   */
  public void setCollapsed(boolean collapsed) {
    this.collapsed = collapsed;
  }

  /**
   * @param close_time the close_time to set
   */
  public void setCloseTime(Date close_time) {
    this.close_time = close_time;
    // Compares with end_time by milliseconds. A null close_time with end_time set throws a
    // NullPointerException on getTime.
    date_changed = (end_time != null && close_time.getTime() != end_time.getTime());
  }

  /**
   * @param open_time the open_time to set
   */
  public void setOpenTime(Date open_time) {
    // Compares with start_time by milliseconds. The flag is false while start_time is unset.
    this.open_time = open_time;
    start_changed = (start_time != null && open_time.getTime() != start_time.getTime());
  }

  /**
   * @return the endTime
   */
  public Date getEndTime() {
    return end_time;
  }

  /**
   * @param endTime the endTime to set
   */
  public void setEndTime(Date endTime) {
    this.end_time = endTime;
    // Same comparison as setCloseTime from the other side, so the two setters can be called in
    // either order.
    date_changed = (close_time != null && close_time.getTime() != endTime.getTime());
  }

  /**
   * @return the start_time
   */
  public Date getStartTime() {
    return start_time;
  }

  /**
   * @param s_time the s_time to set
   */
  public void setStartTime(Date s_time) {
    // An equal start time keeps the existing Date object. start_changed is still recomputed
    // against open_time below.
    if (start_time == null || !start_time.equals(s_time)) {
      start_time = s_time;
    }
    start_changed = (open_time != null && open_time.getTime() != s_time.getTime());
  }

  /**
   * @return the updateTime
   */
  public Date getUpdateTime() {
    return update_time;
  }

  /**
   * @param updateTime the updateTime to set
   */
  public void setUpdateTime(Date updateTime) {
    this.update_time = updateTime;
  }

  public long getTimestamp() {
    return timestamp;
  }

  public void setTimestamp(long timestamp) {
    this.timestamp = timestamp;
  }

  public int getLeagueId() {
    return league_id;
  }

  public void setLeagueId(int league_id) {
    setLeague(league_id);
  }

  public int getParentLeagueId() {
    return parent_league_id;
  }

  public void setParentLeagueId(int pg_id) {
    setParentLeague(pg_id);
  }

  public int getCount() {
    return count;
  }

  public int getSportId() {
    return sport_id;
  }

  public String getNotes() {
    return notes;
  }

  public void setNotes(String notes) {
    this.notes = notes;
  }

  public boolean isInactive() {
    return inactive;
  }

  public void setInactive(boolean inactive_flag) {
    this.inactive = inactive_flag;
  }

  public boolean isLocked() {
    return locked;
  }

  public void setLocked(boolean locked_flag) {
    this.locked = locked_flag;
  }

  public boolean isFrozen() {
    return frozen;
  }

  public void setFrozen(boolean frozen_flag) {
    this.frozen = frozen_flag;
  }

  public void setSortKey(String sort_key) {
    this.sort_key = sort_key;
  }

  public boolean isDateChanged() {
    return date_changed;
  }

  public boolean isStartChanged() {
    return start_changed;
  }

  public void setStartChanged(boolean startChanged) {
    this.start_changed = startChanged;
  }

  public boolean isDimmed() {
    return dimmed;
  }

  public void setDimmed(boolean dimmed_row) {
    this.dimmed = dimmed_row;
  }

  public boolean isStriped() {
    return striped;
  }

  public void setStriped(boolean striped_row) {
    this.striped = striped_row;
  }

  public boolean isMarked() {
    return marked;
  }

  public void setMarked(boolean marked) {
    this.marked = marked;
  }

  public boolean isHighlightedRow() {
    return highlighted_row;
  }

  public void setHighlightedRow(boolean highlighted_row) {
    this.highlighted_row = highlighted_row;
  }

  public boolean isPinned() {
    return pinned;
  }

  public void setPinned(boolean pinned_row) {
    this.pinned = pinned_row;
  }

  public boolean isReversed() {
    return reversed;
  }

  public void setReversed(boolean reversed) {
    this.reversed = reversed;
  }

  /**
   * isSorted and setSorted use the showTotals field, separate from the sorted field read by
   * isSortedFlag.
   */
  public boolean isSorted() {
    return showTotals;
  }

  public void setSorted(boolean sorted) {
    this.showTotals = sorted;
  }

  /**
   * isSignaled and setSignaled use the showMoneyline field, separate from signaled_flag, which
   * cellForIndex checks through isSignaledFlag.
   */
  public boolean isSignaled() {
    return showMoneyline;
  }

  public void setSignaled(boolean signaled) {
    this.showMoneyline = signaled;
  }

  /**
   * showsLine reads the showSpread field. cellForIndex checks it to decide whether a GAME frame
   * switches to second-half lines.
   */
  public boolean showsLine() {
    return showSpread;
  }

  public void setShowsLine(boolean shows_line) {
    this.showSpread = shows_line;
  }

  /**
   * showsTotals and setShowsTotals use the showLine field.
   */
  public boolean showsTotals() {
    return showLine;
  }

  public void setShowsTotals(boolean shows_totals) {
    this.showLine = shows_totals;
  }

  public int getSortOrder() {
    return sortOrder;
  }

  public void setSortOrder(int sort_order) {
    this.sortOrder = sort_order;
  }

  public boolean showsPoints() {
    return showPoints;
  }

  public void setShowsPoints(boolean shows_points) {
    this.showPoints = shows_points;
  }

  public boolean showsBetTotal() {
    return showBetTotal;
  }

  public void setShowsBetTotal(boolean shows_bettotal) {
    this.showBetTotal = shows_bettotal;
  }

  public int getEventId() {
    return eventId;
  }

  public void setEventId(int event_id) {
    this.eventId = event_id;
  }

  public int getRowId() {
    return row_id;
  }

  public void setRowId(int row_number) {
    this.row_id = row_number;
  }

  public int getGameId() {
    return game_id;
  }

  public void setGameId(int game_number) {
    this.game_id = game_number;
  }

  public int getPropId() {
    return prop_id;
  }

  public void setPropId(int prop_number) {
    this.prop_id = prop_number;
  }

  public void setText(String text) {
    this.text = text;
  }

  /**
   * The alternate label of a team row is its nickname, which GridBuilder keeps in text.
   */
  public String getAlternateLabel() {
    return text;
  }

  /**
   * Period, alternate-line, team-total, second-half and quarter rows are not marked by the feed, so these stay false.
   */
  public boolean isPeriod() {
    return period;
  }

  public boolean isAlternateLine() {
    return alternate_line;
  }

  public boolean isTeamTotal() {
    return team_total;
  }

  public boolean isSecondHalf() {
    return second_half;
  }

  public boolean isQuarter() {
    return quarter;
  }

  public String getTooltip() {
    return tooltip;
  }

  public void setTooltip(String tooltip) {
    this.tooltip = tooltip;
  }

  public String getLastText() {
    return last_text;
  }
  public boolean isSelectedRow() {
    return selectedRow ;
  }
  public void setSelectedRow(boolean selectedRow) {
    this.selectedRow = selectedRow ;
  }
  /**
   * Returns true when the stored last text changes, counting a first value replacing null. Storing
   * null over null returns true, and storing null over a value throws a NullPointerException from
   * equals.
   */
  public boolean setDisplayLast(String last_text) {
    boolean changed = this.last_text == null || !this.last_text.equals(last_text);
    this.last_text = last_text;

    return changed;
  }

  /**
   * The 24-hour setting selects short_text, and the default selects full_text. Both are set
   * together by setDisplayTexts.
   */
  public String getDisplayText() {

    if (Main.settings.time24Hour) return short_text;
    else return full_text;
  }

  /**
   * Change detection looks only at full_text. A call that changes only short_text still stores it
   * but returns false.
   */
  public boolean setDisplayTexts(String full_text, String short_text) {
    boolean changed = this.full_text == null || !this.full_text.equals(full_text);
    this.full_text = full_text;
    this.short_text = short_text;

    return changed;
  }

  public String getExtraText() {
    return extra_text;
  }

  public void setExtraText(String extra_text) {
    this.extra_text = extra_text;
  }

  public int getGameNumber() {
    return game_number;
  }
  public boolean isSignaledFlag() {
    return signaled_flag;
  }
  public void setSignaledFlag(boolean signaled) {
    this.signaled_flag = signaled;
  }
  public boolean isAlerted() {
    return alerted;
  }
  public void setAlerted(boolean alerted_row) {
    this.alerted = alerted_row;
  }
  public boolean isOverlay() {
    return overlay;
  }
  public void setOverlay(boolean overlay) {
    this.overlay = overlay;
  }
  public boolean isPrinted() {
    return printed;
  }
  public void setPrinted(boolean printed) {
    this.printed = printed;
  }
  public boolean isExported() {
    return exported;
  }
  public void setExported(boolean exported) {
    this.exported = exported;
  }
  public boolean isSortedFlag() {
    return sorted;
  }
  public void setSortedFlag(boolean sorted) {
    this.sorted = sorted;
  }
  public Color getBackgroundColor() {
    return backgroundColor;
  }
  public void setBackgroundColor(Color backgroundColor) {
    this.backgroundColor = backgroundColor;
  }
  public Color getForegroundColor() {
    return foregroundColor;
  }
  public void setForegroundColor(Color foregroundColor) {
    this.foregroundColor = foregroundColor;
  }
  public boolean hasDetails() {
    return hasDetails;
  }
  public void setHasDetails(boolean has_details) {
    this.hasDetails = has_details;
  }
  public boolean isVisible() {
    return visible ;
  }
  public void setVisible(boolean visible_row) {
    this.visible = visible_row ;
  }

  
/**
 * Game rows print their row_id. Header and null-type rows print their label.
 */
@Override
public String toString() {
    if (null == row_type) {
        return "Header (" + label + ")(" + row_type + ")";
    } else switch (row_type) {
      // GAME rows print as "Team (row_id)(GAME)". For example, row_id 501 prints "Team
      // (501)(GAME)".
      case GAME:
        return "Team (" +
                 row_id + ")(" +
                row_type + ")";
      case SEPARATOR:
        return "Separator (" +
                row_type + ")";
      default:
        return "Header (" + label + ")(" + row_type + ")";
    }
  }

  /**
   * Orders rows by ascending row_id only. Null sorts before every row because this method returns
   * 1 for it. Rows of different types that share a row_id compare equal.
   */
  @Override
  public int compareTo(Object o) {
    if (o == null) {
        return 1;
    }
    GridRow obj = (GridRow) o;

    if (this.row_id < obj.row_id) {
        return -1;
    }
    if (this.row_id > obj.row_id) {
        return 1;
    }
    return 0;
  }

  /**
   * Two rows are equal when they have the same concrete class and the same row_id, whatever their
   * other fields. This matches compareTo and hashCode.
   */
  @Override
  public boolean equals(Object o) {
    if (o == null || getClass() != o.getClass()) {
        return false;
    }
    GridRow obj = (GridRow) o;

    return compareTo(obj) == 0;
  }

  @Override
  public int hashCode() {
    int hash = 3;
    // The hash depends only on row_id, consistent with equals. Example: row_id 100 gives 19 * 3 +
    // 100 = 157.
    hash = 19 * hash + this.row_id;
    return hash;
  }

  public enum Field_Type {
    STATIC,
    BOOK
  }

  /**
   * Cell text colors. lineColorForCode produces them and toAwtColor turns them into AWT colors for
   * painting.
   */
  public enum Line_Color {
    BLACK,
    BLUE,
    RED,
    MUSTARD,
    GREEN,
    PURPLE,
    NAVY
  }
}
