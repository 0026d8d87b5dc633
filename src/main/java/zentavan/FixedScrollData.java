/*
 * Describes one fixed grid column (a "scroll") and keeps three shared ordered lists of them, plus
 * a sorted set of every scroll loaded, along with column-width and combine flags read from
 * settings strings. applySettings resolves a settings key through settingsCache and parses the
 * comma-separated string into the three lists, upgrading older formats on the way. encodeSettings
 * writes the same state back in the "LT2" layout that applySettingsV2 reads. Labels and keys are
 * built from the sportsbook map of Main.gridModel, so most label methods need the grid model
 * loaded first. compareTo, equals and hashCode treat two STATIC scrolls with the same index as
 * equal whatever their other fields.
 */
package zentavan;

import app.collections.SyncList;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.grid.Display_Type;
import mycolumn.SportsbookSlot;
import settings.Settings;

import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;
import java.util.TreeSet;

public class FixedScrollData implements Comparable {

  /**
   * Types of columns (scrolls)
   *
   *    STATIC:       'Details' and other non-odds columns (index not a sportsbook).
   *    BOOK:         Sportsbook column, drawn according to its line type, display type and opener flag.
   *    BOOK_GAME, BOOK_ML, BOOK_1H, BOOK_OPENER:
   *                  Older sportsbook column types, converted to BOOK when a scroll is built.
   */
  public enum Type { STATIC, BOOK_GAME, BOOK_ML, BOOK_1H, BOOK_OPENER, BOOK }

  /**
   * After construction this is only STATIC or BOOK, since both constructors turn the older BOOK_*
   * values into BOOK.
   */
  public Type           type;
  /**
   * For STATIC, a column code (-2 to 11 in toString); for BOOK, the key looked up in the
   * schedule's sportsbook map.
   */
  public int            index;
  /**
   * These defaults stay in place when the two-argument constructor gets a type that does not set
   * them, such as STATIC or BOOK.
   */
  public Line_Type      lineType = Line_Type.GAME;
  public Display_Type   displayType = Display_Type.DEFAULT;
  public boolean        opener;

  /**
   * Scrolls for the first list as parsed from settings, in settings order; encodeSettings writes
   * them back in the same order.
   */
  public static SyncList primaryScrolls = new SyncList(0);
  public static SyncList secondaryScrolls = new SyncList(1);
  public static SyncList tertiaryScrolls = new SyncList(2);
  /**
   * Every scroll added by the apply methods; as a TreeSet it keeps one entry per compareTo-equal
   * scroll, and the apply methods add to it without clearing it.
   */
  public static TreeSet  allScrolls = new TreeSet();

  public static TreeMap  settingsCache = new TreeMap();        // Settings by Sport/League/My-Views key
  /**
   * Only removal happens in this class, through forgetSettings.
   */
  public static TreeMap  settingsOverrides = new TreeMap();
  /**
   * Width mode 0, 1 or 2; columnWidthSetSize only feeds the encoded string when this is 2.
   */
  public static int      columnWidth = 0;
  /**
   * Loading settings resets this to 66 for modes 0 and 1, so the initial 72 holds only until
   * settings are applied.
   */
  public static int      columnWidthSetSize = 72;
  public static boolean  combineDetailsAndScores = false;      // Combine detail columns & score columns

  public FixedScrollData(FixedScrollData source) {
    // Goes through initialize, so copying an older BOOK_* scroll also converts it.
    initialize(source.type, source.index, source.lineType, source.displayType, source.opener);
  }

  public FixedScrollData( Type type,
                          int index,
                          Line_Type lineType,
                          Display_Type displayType,
                          boolean opener) {
    // Same conversion as the two-argument constructor, but the caller's line type, display type
    // and opener are kept unless the older type overrides them.
    initialize(type, index, lineType, displayType, opener);
  }

  //-- Builds a scroll from the older settings format, converting the older BOOK_* types to BOOK
  public FixedScrollData( Type type,
                          int index) {
    this.type = type;
    this.index = index;
    // In test mode this prints a stack trace for any non-STATIC type, BOOK included, so callers
    // using this form for books show up.
    if (Main.testMode && type != Type.STATIC) {
      System.out.println("FixedScrollData.constructor:  type (" + type + ")");
      new Exception().printStackTrace();
    }
    // BOOK and STATIC fall through unchanged and keep the field defaults GAME and DEFAULT.
    switch (type) {
      case BOOK_GAME: {
        this.type = Type.BOOK;
        lineType = Line_Type.GAME;
        break;
      }
      case BOOK_ML: {
        this.type = Type.BOOK;
        lineType = Line_Type.GAME;
        // BOOK_ML becomes a full-game BOOK with the combined moneyline/runline/puckline/goalline
        // display.
        displayType = Display_Type.ML_RL_PL_GL;
        break;
      }
      case BOOK_1H: {
        this.type = Type.BOOK;
        lineType = Line_Type.FIRST_HALF;
        break;
      }
      case BOOK_OPENER: {
        this.type = Type.BOOK;
        lineType = Line_Type.GAME;
        opener = true;
        break;
      }
    }
  }

  /**
   * Shared setter for the five-argument and copy constructors; the assignments come first so the
   * switch below can override them.
   */
  private void initialize(Type type,
                          int index,
                          Line_Type lineType,
                          Display_Type displayType,
                          boolean opener) {
    this.type = type;
    this.index = index;
    this.lineType = lineType;
    this.displayType = displayType;
    this.opener = opener;
    // Unlike the two-argument constructor, this only traces the older BOOK_* types, since BOOK is
    // the normal case here.
    if (Main.testMode && type != Type.STATIC && type != Type.BOOK) {
      System.out.println("FixedScrollData.initialize:  type (" + type + ")");
      new Exception().printStackTrace();
    }
    switch (type) {           //-- Converts the older BOOK_* types to BOOK
      case BOOK_GAME: {
        this.type = Type.BOOK;
        this.lineType = Line_Type.GAME;
        break;
      }
      case BOOK_ML: {
        this.type = Type.BOOK;
        this.lineType = Line_Type.GAME;
        this.displayType = Display_Type.ML_RL_PL_GL;
        break;
      }
      case BOOK_1H: {
        this.type = Type.BOOK;
        this.lineType = Line_Type.FIRST_HALF;
        break;
      }
      case BOOK_OPENER: {
        this.type = Type.BOOK;
        this.lineType = Line_Type.GAME;
        this.opener = true;
        break;
      }
    }
  }




  // ------------------ Description and labels -------------------------------------------------------------

  public String describe() {
    // One-line text of all five fields, for logging.
    return "type " + type + " index " + index + " line-type " + lineType + " market-type " + displayType + " opener " + opener;
  }

  /**
   * Gives the column name for menus: STATIC maps the index to a fixed name, and BOOK starts from
   * the sportsbook's own text and adds suffixes, e.g. a first-half moneyline opener becomes
   * "<book> 1H ML opener".
   */
  @Override
  public String toString() {
    Sportsbook book;

    switch (type) {

      case STATIC: {
        switch (index) {
          case -2:                                     return "Blank";
          case -1:                                     return "TV";
          case 0: case 1:
          case 2: case 3:
                                                       return "Details";
          case 4:                                      return "Date/Time";
          case 5:                                      return "Game #";
          case 6:                                      return "Team names";
          case 7: case 8:
                                                       return "Scores";
          case 9:                                      return "Record";
          case 10:                                     return "ORN";
          case 11:                                     return "DBInPlayScore";
          default: return "";
        }
      }

      case BOOK: {
        // The "-1" suffix tells apart the missing-model case from the missing-store or
        // missing-book case below.
        if (Main.gridModel == null) return "Not available-1";
        if (Main.gridModel.store == null) return "Not available";
        book = (Sportsbook)Main.gridModel.schedule.getSportsbooks().get(index);
        if (book == null) return "Not available";
        String description =  book.toString();
        // GAME and SECOND_HALF-free cases add nothing here; only the periods listed get a suffix.
        if (lineType != null) {
          switch (lineType) {
            case FIRST_HALF: description += " 1H"; break;
            case SECOND_HALF: description += " 2H"; break;
            case FIRST_QUARTER: description += " 1Q"; break;
            case SECOND_QUARTER: description += " 2Q"; break;
            case THIRD_QUARTER: description += " 3Q"; break;
            case FOURTH_QUARTER: description += " 4Q"; break;
          }
        }
        // DEFAULT adds no suffix, so a plain full-game column shows just the book text.
        switch (displayType) {
          case SIDES_ONLY: description += " Sides"; break;
          case ML_RL_PL_GL: description += " ML/RL/PL"; break;
          case POINTSPREADS: description += " PS"; break;
          case MONEYLINES: description += " ML"; break;
          case TOTALS_ONLY: description += " Totals"; break;
          case TEAM_TOTALS: description += " TT"; break;
          case AWAY_TEAM_TOTALS: description += " ATT"; break;
          case HOME_TEAM_TOTALS: description += " HTT"; break;
        }
        if (opener) description += " opener";
        return description;
      }
      default: return "";
    }
  }

  /**
   * Builds a compact header from the book abbreviation, cut to six characters when a suffix
   * follows. For example, abbreviation "ABCDEFGH" with FIRST_HALF, MONEYLINES and opener gives
   * "ABCDEF" + "1HMLOp". For ML_RL_PL_GL the grid column picks the suffix: 3 gives RL, 4 PL, 5 GL,
   * any other ML.
   */
  public String getShortLabel(int column) {
    if (Main.gridModel == null) return "Not available";
    // Assumes the index is present in the sportsbook map; unlike toString there is no null check
    // on the book.
    String label = ((Sportsbook)Main.gridModel.schedule.getSportsbooks().get(index)).getAbbr();
    String area = "";
    switch (lineType) {
      case FIRST_HALF: area += "1H"; break;
      case FIRST_QUARTER: area += "1Q"; break;
      case SECOND_QUARTER: area += "2Q"; break;
      case THIRD_QUARTER: area += "3Q"; break;
      case FOURTH_QUARTER: area += "4Q"; break;
    }
    switch (displayType) {
      case SIDES_ONLY: area += "S"; break;
      case POINTSPREADS: area += "PS"; break;
      case MONEYLINES: area += "ML"; break;
      case ML_RL_PL_GL: switch (column) {
                          case 3: area += "RL"; break;
                          case 4: area += "PL"; break;
                          case 5: area += "GL"; break;
                          default: area += "ML"; break;
                        }
                        break;
      case TOTALS_ONLY: area += "T"; break;
      case TEAM_TOTALS: area += "TT"; break;
      case AWAY_TEAM_TOTALS: area += "ATT"; break;
      case HOME_TEAM_TOTALS: area += "HTT"; break;
    }
    if (opener) area += "Op";
    // The abbreviation is cut only when a suffix is added; a plain full-game column keeps the full
    // abbreviation.
    if (area.length() > 0) {
      if (label.length() > 6) return label.substring(0, 6) + area;
      else return label + area;
    }
    else return label;
  }

  /**
   * Like getShortLabel but from the full book name with spaced suffixes; here columns other than 1
   * to 5 get no market suffix for ML_RL_PL_GL, and SIDES_ONLY and TOTALS_ONLY add none.
   */
  public String getLongLabel(int column) {
    if (Main.gridModel == null) return "Not available";
    String label = ((Sportsbook)Main.gridModel.schedule.getSportsbooks().get(index)).getName();
    switch (lineType) {
      case FIRST_HALF: label += " 1H"; break;
      case FIRST_QUARTER: label += " 1Q"; break;
      case SECOND_QUARTER: label += " 2Q"; break;
      case THIRD_QUARTER: label += " 3Q"; break;
      case FOURTH_QUARTER: label += " 4Q"; break;
    }
    switch (displayType) {
      case POINTSPREADS: label += " PS"; break;
      case MONEYLINES: label += " ML"; break;
      case ML_RL_PL_GL: switch (column) {
                         case 1: case 2: label += " ML"; break;
                         case 3: label += " RL"; break;
                         case 4: label += " PL"; break;
                         case 5: label += " GL"; break;
                        }
                        break;
      case TEAM_TOTALS: label += " TT"; break;
      case AWAY_TEAM_TOTALS: label += " ATT"; break;
      case HOME_TEAM_TOTALS: label += " HTT"; break;
    }
    if (opener) label += " Opener";
    return label;
  }

  /**
   * Shorter static names than toString; only the first index of each static group is named, so 1,
   * 2, 3 and 8 give "", while book scrolls reuse toString.
   */
  public String getDisplayName() {
    switch (type) {

      case STATIC: {
        switch (index) {
          case -2:  return "Blank";
          case -1:  return "TV";
          case 0:   return "Details";
          case 4:   return "Time";
          case 5:   return "Game #";
          case 6:   return "Team";
          case 7:   return "Scores";
          case 9:   return "Record";
          case 10:  return "ORN";
          case 11:  return "DBInPlayScore";
          default: return "";
        }
      }

      default: return toString();
    }
  }

  /**
   * Short key with one prefix letter before the index, checked in order: the combined moneyline
   * display wins over opener, which wins over line type. For example, index 12 with ML_RL_PL_GL
   * gives "M12", an opener at index 3 gives "O3", and FIRST_QUARTER at index 5 gives "15". Line
   * types not listed, such as SECOND_HALF, give "".
   */
  public String getKey() {
    if (type == Type.BOOK && displayType == Display_Type.ML_RL_PL_GL) return "M" + index;
    if (opener) return "O" + index;
    switch (lineType) {
      case GAME:          return "G" + index;
      case FIRST_HALF:    return "F" + index;
      case FIRST_QUARTER: return "1" + index;
      case SECOND_QUARTER: return "2" + index;
      case THIRD_QUARTER: return "3" + index;
      case FOURTH_QUARTER:return "4" + index;
    }
    return "";
  }

  public boolean isMoneyline() {
    // Still accepts the older BOOK_ML type, though constructed scrolls hold BOOK instead.
    return type == Type.BOOK_ML
        || type == Type.BOOK && displayType == Display_Type.ML_RL_PL_GL;
  }

  public boolean isOpener() {
    return type == Type.BOOK_OPENER
        || type == Type.BOOK && opener;
  }


  // ------------------ Settings persistence ---------------------------------------------------------------

  public static void applySettings(String settings, SportFrame frame) {
    // The argument is a settings key, not the settings text; a null result leaves everything
    // unchanged. Three formats are read: plain (an unused field, combine flag, width, then three
    // lists of type/index pairs), "LT" (the same with a leading tag and three extra fields per
    // entry: line type ordinal, moneyline flag, opener flag), and "LT2", which is handed on whole.
    String resolved = resolveSettings(settings);
    if (resolved == null) return;
    String [] settingsA = resolved.split(",");
    int offset = 0;
    boolean upgradingSettings = false;
    if (settingsA[0].equals("LT2")) {
      // Passes the original key, so applySettingsV2 resolves it again itself.
      applySettingsV2(settings, frame);
      return;
    }
    if (settingsA[0].equals("LT")) {
      upgradingSettings = true;
      offset++;
    }
    Utils.parseIntSafe(settingsA[offset++]);                   // Field not used by this format
    combineDetailsAndScores = (Utils.parseIntSafe(settingsA[offset++]) == 1);
    int setColumnWidth = Utils.parseIntSafe(settingsA[offset++]);
    // Width code 0 or 1 selects that mode with size 66; any other value is taken as a pixel size
    // in mode 2, e.g. 80 gives columnWidth 2 and columnWidthSetSize 80.
    switch (setColumnWidth) {
      case 0: columnWidth = 0; columnWidthSetSize = 66; break;
      case 1: columnWidth = 1; columnWidthSetSize = 66; break;
      default: columnWidth = 2; columnWidthSetSize = setColumnWidth;
    }
    // The frame, when given, gets the same three values so it matches the static fields.
    if (frame != null) {
      frame.combine_details_and_scores = combineDetailsAndScores;
      frame.column_width = columnWidth;
      frame.column_width_set_size = columnWidthSetSize;
    }
    Map sportsbooks = null;
    // Without a grid model the width settings are applied but all three lists are left as they
    // were.
    if (Main.gridModel == null) return;
    if (Main.gridModel.store != null) {
      sportsbooks = Main.gridModel.schedule.getSportsbooks();
    }
    // Compares version strings lexically; older settings need static column indexes shifted.
    boolean updateAtsToOu = (Settings.loadedVersion.compareTo("v2.2a") < 0);
    primaryScrolls.clear();
    int count = Utils.parseIntSafe(settingsA[offset++]);
    int i;
    FixedScrollData scroll;
    for (i = 0; i < count; i++) {
      int column1 = Utils.parseIntSafe(settingsA[offset++]);
      int column2 = Utils.parseIntSafe(settingsA[offset++]);
      // Static codes from 10 up moved by one, so an older 10 becomes 11 here.
      if (updateAtsToOu && Type.values()[column1] == Type.STATIC && column2 >= 10) {
        column2++;
      }
      if (upgradingSettings) {
        scroll = new FixedScrollData( Type.values()[column1],
                                      column2,
                                      Line_Type.values()[Utils.parseIntSafe(settingsA[offset++])],
                                      Utils.parseBoolean(settingsA[offset++]) ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT,
                                      Utils.parseBoolean(settingsA[offset++]));
      } else {
        scroll = new FixedScrollData(Type.values()[column1], column2);
      }
      // A book scroll is dropped when its sportsbook is missing from the current map; static
      // scrolls, and all scrolls when no map is loaded, are kept.
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        primaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
    // Same parsing as the primary list; the offset carries on from where the primary entries
    // ended, so the lists must be read in this order.
    secondaryScrolls.clear();
    count = Utils.parseIntSafe(settingsA[offset++]);
    for (i = 0; i < count; i++) {
      int column1 = Utils.parseIntSafe(settingsA[offset++]);
      int column2 = Utils.parseIntSafe(settingsA[offset++]);
      if (updateAtsToOu && Type.values()[column1] == Type.STATIC && column2 >= 10) {
        column2++;
      }
      if (upgradingSettings) {
        scroll = new FixedScrollData( Type.values()[column1],
                                      column2,
                                      Line_Type.values()[Utils.parseIntSafe(settingsA[offset++])],
                                      Utils.parseBoolean(settingsA[offset++]) ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT,
                                      Utils.parseBoolean(settingsA[offset++]));
      } else {
        scroll = new FixedScrollData(Type.values()[column1], column2);
      }
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        secondaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
    // Third list, parsed the same way and finishing the string.
    tertiaryScrolls.clear();
    count = Utils.parseIntSafe(settingsA[offset++]);
    for (i = 0; i < count; i++) {
      int column1 = Utils.parseIntSafe(settingsA[offset++]);
      int column2 = Utils.parseIntSafe(settingsA[offset++]);
      if (updateAtsToOu && Type.values()[column1] == Type.STATIC && column2 >= 10) {
        column2++;
      }
      if (upgradingSettings) {
        scroll = new FixedScrollData( Type.values()[column1],
                                      column2,
                                      Line_Type.values()[Utils.parseIntSafe(settingsA[offset++])],
                                      Utils.parseBoolean(settingsA[offset++]) ? Display_Type.ML_RL_PL_GL : Display_Type.DEFAULT,
                                      Utils.parseBoolean(settingsA[offset++]));
      } else {
        scroll = new FixedScrollData(Type.values()[column1], column2);
      }
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        tertiaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
  }

  /**
   * Reads the "LT2" layout written by encodeSettings: tag, combine flag, width code, then for each
   * of the three lists a count followed by five fields per scroll (type, index, line type and
   * display type ordinals, opener). Offset 1 skips the tag.
   */
  public static void applySettingsV2(String settings, SportFrame frame) {
    String [] settingsA = resolveSettings(settings).split(",");
    int offset = 1;
    combineDetailsAndScores = (Utils.parseIntSafe(settingsA[offset++]) == 1);
    int setColumnWidth = Utils.parseIntSafe(settingsA[offset++]);
    switch (setColumnWidth) {
      case 0: columnWidth = 0; columnWidthSetSize = 66; break;
      case 1: columnWidth = 1; columnWidthSetSize = 66; break;
      default: columnWidth = 2; columnWidthSetSize = setColumnWidth;
    }
    if (frame != null) {
      frame.combine_details_and_scores = combineDetailsAndScores;
      frame.column_width = columnWidth;
      frame.column_width_set_size = columnWidthSetSize;
    }
    Map sportsbooks = null;
    if (Main.gridModel == null) return;
    // Unlike the older format, the sportsbook map is read without checking the store, so the
    // filter below always has a map to check against.
    sportsbooks = Main.gridModel.schedule.getSportsbooks();
    primaryScrolls.clear();
    int count = Utils.parseIntSafe(settingsA[offset++]);
    int i;
    FixedScrollData scroll;
    for (i = 0; i < count; i++) {
      int type = Utils.parseIntSafe(settingsA[offset++]);
      int index = Utils.parseIntSafe(settingsA[offset++]);
      int lineType = Utils.parseIntSafe(settingsA[offset++]);
      int displayType = Utils.parseIntSafe(settingsA[offset++]);
      boolean opener = Utils.parseBoolean(settingsA[offset++]);
      // Ordinals index straight into the enum arrays, so reordering any of these enums changes the
      // meaning of stored strings.
      scroll = new FixedScrollData( Type.values()[type],
                                    index,
                                    Line_Type.values()[lineType],
                                    Display_Type.values()[displayType],
                                    opener);
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        primaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
    // Continues from the offset left by the primary list.
    secondaryScrolls.clear();
    count = Utils.parseIntSafe(settingsA[offset++]);
    for (i = 0; i < count; i++) {
      int type = Utils.parseIntSafe(settingsA[offset++]);
      int index = Utils.parseIntSafe(settingsA[offset++]);
      int lineType = Utils.parseIntSafe(settingsA[offset++]);
      int displayType = Utils.parseIntSafe(settingsA[offset++]);
      boolean opener = Utils.parseBoolean(settingsA[offset++]);
      scroll = new FixedScrollData( Type.values()[type],
                                    index,
                                    Line_Type.values()[lineType],
                                    Display_Type.values()[displayType],
                                    opener);
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        secondaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
    // Last list in the string; nothing after it is read.
    tertiaryScrolls.clear();
    count = Utils.parseIntSafe(settingsA[offset++]);
    for (i = 0; i < count; i++) {
      int type = Utils.parseIntSafe(settingsA[offset++]);
      int index = Utils.parseIntSafe(settingsA[offset++]);
      int lineType = Utils.parseIntSafe(settingsA[offset++]);
      int displayType = Utils.parseIntSafe(settingsA[offset++]);
      boolean opener = Utils.parseBoolean(settingsA[offset++]);
      scroll = new FixedScrollData( Type.values()[type],
                                    index,
                                    Line_Type.values()[lineType],
                                    Display_Type.values()[displayType],
                                    opener);
      if ( sportsbooks == null
        || scroll.type == Type.STATIC
        || sportsbooks.get(scroll.index) != null) {
        tertiaryScrolls.add(scroll);
        allScrolls.add(scroll);
      }
    }
  }

  /**
   * Looks the key up in settingsCache and, when absent, falls back by prefix. "S" keys go straight
   * to the all-sports default. "L7" tries the sport of league 7 as "S<sport>". "G" keys look up
   * the leagues map by the number, then try "L<leagueId>" and "S<sport>". "U" keys try
   * "U-MyViews". Any other prefix, e.g. "X12", tries "X0", while "X0" goes to the default
   * directly. Each chain ends in loadDefaultSettings.
   */
  public static String resolveSettings(String key) {
    String result = (String)settingsCache.get(key);
    if (result == null) {
      if (Main.gridModel == null) result = loadDefaultSettings();
      else
      {
        if (key.startsWith("S")) {
          result = loadDefaultSettings();
        } else if (Main.gridModel.store == null) {
          result = loadDefaultSettings();
        } else {
          if (key.startsWith("L")) {
            int leagueId = Utils.parseIntSafe(key.substring(1));
            League league = (League)Main.gridModel.schedule.getLeagues().get(leagueId);
            // An unknown league falls back to sport 0, i.e. key "S0".
            int sport = (league == null) ? 0 : league.getSportId();
            String sportsKey = "S" + sport;
            result = (String)settingsCache.get(sportsKey);
            if (result == null) {
              result = loadDefaultSettings();
            }
          } else if (key.startsWith("G")) {
            int gameId = Utils.parseIntSafe(key.substring(1));
            League league = (League)Main.gridModel.schedule.getLeagues().get(gameId);
            String leagueKey = "L" + ((league == null) ? 0 : league.getLeagueId());
            result = (String)settingsCache.get(leagueKey);

            if (result == null) {
              int sport = (league == null) ? 0 : league.getSportId();
              String sportsKey = "S" + sport;
              result = (String)settingsCache.get(sportsKey);
              if (result == null) {
                result = loadDefaultSettings();
              }
            }
          } else if (key.startsWith("U")) {
            result = (String)settingsCache.get("U-MyViews");
            if (result == null) result = loadDefaultSettings();
          } else {
            char keyType = key.charAt(0);
            int keyId = Utils.parseIntSafe(key.substring(1));
            if (keyId == 0) {
              result = loadDefaultSettings();
            } else {
              String defaultKey = "" + keyType + "0";
              result = (String)settingsCache.get(defaultKey);
              if (result == null) {
                result = loadDefaultSettings();
              }
            }
          }
        }
      }
    }
    return result;
  }

  /**
   * The all-sports entry "S0" is the default; when missing, default settings are fetched from the
   * server and Main.settings is rebuilt from them before "S0" is read again, so the result is
   * still null if that rebuild did not add it.
   */
  private static String loadDefaultSettings() {
    String settings = (String)settingsCache.get("S0");
    if (settings == null) {
      System.out.println("*** Unable to get settings for All Sports - getting default settings ***");
      StringBuffer response = Utils.fetchUrl("http://server1.oddsfeed.example/client/default-settings.txt");
      // A failed fetch leaves Main.settings as it was.
      if (response != null) Main.settings = new Settings(new StringBuilder(response.toString()));
      settings = (String)settingsCache.get("S0");
    }
    return settings;
  }

  /**
   * Converts scrolls into a settings string that can be made persistent.
   */
  public static String encodeSettings() {
    // Writes the same layout applySettingsV2 reads; the tag "LT2" makes applySettings route it
    // there.
    StringBuilder result = new StringBuilder("LT2");
    result.append(',').append(combineDetailsAndScores ? 1 : 0);
    int setColumnWidth;
    // Modes 0 and 1 store their own code, mode 2 stores the pixel size, matching the width
    // decoding when loading.
    switch (columnWidth) {
      case 0:   setColumnWidth = 0; break;
      case 1:   setColumnWidth = 1; break;
      default: setColumnWidth = columnWidthSetSize;
    }
    result.append(',').append(setColumnWidth);

    int count = primaryScrolls.size();
    result.append(',').append(count);
    FixedScrollData scroll;
    for (int i = 0; i < count; i++) {
      scroll = (FixedScrollData)primaryScrolls.get(i);
      // Five fields per scroll; opener is written as true/false text.
      result.append(',').append(scroll.type.ordinal())
            .append(',').append(scroll.index)
            .append(',').append(scroll.lineType.ordinal())
            .append(',').append(scroll.displayType.ordinal())
            .append(',').append(scroll.opener);
    }
    count = secondaryScrolls.size();
    result.append(',').append(count);
    for (int i = 0; i < count; i++) {
      scroll = (FixedScrollData)secondaryScrolls.get(i);
      result.append(',').append(scroll.type.ordinal())
            .append(',').append(scroll.index)
            .append(',').append(scroll.lineType.ordinal())
            .append(',').append(scroll.displayType.ordinal())
            .append(',').append(scroll.opener);
    }
    count = tertiaryScrolls.size();
    result.append(',').append(count);
    for (int i = 0; i < count; i++) {
      scroll = (FixedScrollData)tertiaryScrolls.get(i);
      result.append(',').append(scroll.type.ordinal())
            .append(',').append(scroll.index)
            .append(',').append(scroll.lineType.ordinal())
            .append(',').append(scroll.displayType.ordinal())
            .append(',').append(scroll.opener);
    }
    return result.toString();
  }

  /**
   * Removes every scroll whose index equals the slot, whatever its type, from the list and from
   * allScrolls.
   */
  private static void removeFromList(SyncList list, SportsbookSlot slot) {
    int count = list.size(), i;
    FixedScrollData scroll;
    for (i = 0; i < count; i++) {
      scroll = (FixedScrollData)list.get(i);
      if (scroll.index == slot.slot) {
        allScrolls.remove(list.removeAt(i));
        // Steps back after removal so the element that shifted into position i is checked too.
        count--; i--;
      }
    }
  }

  /**
   * Removes any scrolls linked to the column.
   */
  public static void removeForColumn(SportsbookSlot slot) {
    // Clears the slot from all three lists; allScrolls loses each removed entry.
    removeFromList(primaryScrolls, slot);
    removeFromList(secondaryScrolls, slot);
    removeFromList(tertiaryScrolls, slot);
  }

  public static void forgetSettings(String key) {
    // Only drops the override; settingsCache keeps its entry.
    settingsOverrides.remove(key);
  }

  /**
   * A key is either the scroll itself or a custom name string looked up in Main.settings.
   */
  public static FixedScrollData fromKeyOrData(Object A) {
    return (A instanceof FixedScrollData)
         ? (FixedScrollData)A
         : (FixedScrollData)Main.settings.customNamesByName.get((String)A);
  }

  /**
   * With afterRemove set, a scroll with a custom name is keyed by that name; otherwise the scroll
   * itself is the key, the inverse of fromKeyOrData.
   */
  public static Object toKey(FixedScrollData scroll, boolean afterRemove) {
    String name;
    if (afterRemove) {
      name = (String)Main.settings.customNamesByData.get(scroll);
      if (name != null) return name;
    }
    return scroll;
  }


  // ---------------- Comparable interface and equality -------------------------------------------------------

  @Override
  public int compareTo(Object otherObject) {
    // Orders by type ordinal, then index; for non-STATIC scrolls, then line type, display type,
    // and non-opener before opener. Two STATIC scrolls with the same index compare as 0 even if
    // their other fields differ.
    if (otherObject == null) return 1;
    FixedScrollData other = (FixedScrollData)otherObject;
    if (type.ordinal() < other.type.ordinal()) return -1;
    if (type.ordinal() > other.type.ordinal()) return 1;
    if (index < other.index) return -1;
    if (index > other.index) return 1;
    if (type == Type.STATIC) return 0;
    if (lineType.ordinal() < other.lineType.ordinal()) return -1;
    if (lineType.ordinal() > other.lineType.ordinal()) return 1;
    if (displayType.ordinal() < other.displayType.ordinal()) return -1;
    if (displayType.ordinal() > other.displayType.ordinal()) return 1;
    if (!opener && other.opener) return -1;
    if (opener && !other.opener) return 1;
    return 0;
  }

  /**
   * Equality follows compareTo, so it agrees with the TreeSet and with hashCode.
   */
  @Override
  public boolean equals(Object object) {
    if (object == null) return false;
    if (getClass() != object.getClass()) return false;
    return compareTo((FixedScrollData)object) == 0;
  }


  /**
   * Stops after type and index for STATIC scrolls, so scrolls that compareTo treats as equal also
   * hash equal.
   */
  @Override
  public int hashCode() {
    int hash = 7;
    hash = 53 * hash + Objects.hashCode(this.type);
    hash = 53 * hash + this.index;
    if (type == Type.STATIC) return hash;
    hash = 53 * hash + Objects.hashCode(this.lineType);
    hash = 53 * hash + Objects.hashCode(this.displayType);
    hash = 53 * hash + (this.opener ? 1 : 0);
    return hash;
  }

}
