/*
 * Takes a batch of one sportsbook's lines for a prop, pairs each line with its opposite side, and
 * sends each pair to the changes tracker, the odds watch, the lines store, the change frame and
 * the grid drawing calls. processLinePairs first completes a lone line into a pair by looking up
 * its partner in Main.gridModel.data.lines(). It then resolves the prop, sportsbook, event and
 * league, and sets the shared fields that choose how every pair is drawn. Each pair at indices i
 * and i+1 is linked, tracked, stored back and drawn through one branch, chosen in this order: team
 * total, dirty, flipped book, money line, graded result, plain pair.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Sportsbook;

import zentavan.Globals;
import zentavan.Main;
import zentavan.OddsLineView;
import zentavan.OddsWatch;

/**
 * Keeps the context of the current processLinePairs call in package-visible fields; every call
 * overwrites them before its pair loop reads them.
 */
public class DisplayLines {
  /**
   * True when either the league or the event reports dirty; the dirty drawing branch is tested
   * before the flipped one, so it wins when both hold.
   */
  boolean dirty;
  /**
   * True when the league itself is flipped or the sportsbook lists the event's league among its
   * flipped leagues.
   */
  boolean bookFlipped;
  League league;
  /**
   * Copied from the league; a value of 3 makes the odds watch take money-line odds instead of
   * points, as a flipped book does.
   */
  int rowType;
  Event event;

  /**
   * Expects lines in consecutive pairs (side at an even index, partner at the next index) and
   * count as the number of filled entries. Returns early, drawing nothing, when the prop or
   * sportsbook is unknown.
   */
  public void processLinePairs(boolean canAlert, int count,
      Prop_Event_Item_Line[] lineOnlyArray) {
    Prop_Event_Item_Line[] lineArray;

    // A line whose item id equals its display order is taken as the first side, and its partner is
    // searched with display order + 1, for example 101 leads to a search for 102. Any other line
    // is taken as the second side, and the first side is searched with the line's own display
    // order.
    if (count == 1) {// Find the first line's partner.
      lineArray = new Prop_Event_Item_Line[2];
      count = 2;
      if (lineOnlyArray[0].getItemId() == lineOnlyArray[0].getDisplayOrder()) {
        lineArray[0] = lineOnlyArray[0];
        lineArray[1] = (Prop_Event_Item_Line) Main.gridModel.data
            .lines().find(lineOnlyArray[0].getSportsbookId(),
                lineOnlyArray[0].getDisplayOrder() + 1,
                lineOnlyArray[0].getLineType(), false,
                lineOnlyArray[0].isMoneyLine(),
                lineOnlyArray[0].isTeamTotal(), true);
        // No partner found: count drops back to 1 and slot 1 stays null. The loop still runs once
        // for i = 0, and the later uses of lineArray[i + 1] check for null.
        if (lineArray[1] == null) {
          count = 1;
        }
      } else {
        lineArray[0] = (Prop_Event_Item_Line) Main.gridModel.data.lines()
            .find(lineOnlyArray[0].getSportsbookId(),
                lineOnlyArray[0].getDisplayOrder(),
                lineOnlyArray[0].getLineType(), false,
                lineOnlyArray[0].isMoneyLine(),
                lineOnlyArray[0].isTeamTotal(), true);
        // No first side found: the lone line stays in slot 0 and slot 1 remains null, as in the
        // case above.
        if (lineArray[0] == null) {
          count = 1;
          lineArray[0] = lineOnlyArray[0];
        } else {
          lineArray[1] = lineOnlyArray[0];
        }
      }
    } else {
      // With two or more lines the caller's array is used as it is, so the links and prop items
      // set below change the caller's objects.
      lineArray = lineOnlyArray;
    }
    Line_Type lineType;
    Display_Type lineCategory;

    Prop prop;
    int propNum;
    int bookId;
    Sportsbook sportsbook;
    // The prop is keyed by the first line's display order. Nothing has been linked, tracked or
    // stored when either early return happens.
    prop = (Prop) Main.gridModel.data.props().get(
        lineArray[0].getDisplayOrder());
    if (prop == null)
      return;
    propNum = prop.getNumber();
    bookId = lineArray[0].getSportsbookId();
    sportsbook = (Sportsbook) Main.gridModel.data.sportsbooks()
        .get(bookId);
    if (sportsbook == null)
      return;
    // The event comes from the prop's event id, and the league from that event's league id; all of
    // the pair loop depends on these values.
    event = (Event) Main.gridModel.data.events().get(prop.getEventId());
    league = (League) Main.gridModel.data.leagues().get(event.getLeagueId());
    rowType = league.getRowType();
    // Example: an unflipped league whose id is in this sportsbook's flipped-leagues set still
    // makes bookFlipped true.
    bookFlipped = league.isFlipped()
        || sportsbook.getFlippedLeagues().contains(event.getLeagueId());
    dirty = league.isDirty() || event.isDirty();
    lineType = lineArray[0].getLineType();

    // The category comes from the batch's first line only and is passed to the tracker for every
    // pair.
    if (lineArray[0].isMoneyLine())
      lineCategory = Display_Type.ML_RL_PL_GL;
    else if (lineArray[0].isTeamTotal())
      lineCategory = Display_Type.TEAM_TOTALS;
    else
      lineCategory = Display_Type.DEFAULT;
    int indexAnswerColor = 1;
    boolean isMoneyLine, isSides, isTotal, isTeamTotal;
    Prop_Event_Item_Line line;
    Prop_Event_Item_Line otherLine, current;
    Prop_Event_Line propLine;
    // Steps by two, so lineArray[i] is always a first side and lineArray[i + 1] its partner, or
    // null.
    for (int i = 0; i < count; i = i + 2) {
      // Link the two sides of the pair to each other.
      if (lineArray[i + 1] != null) {
        // Links the two sides in both directions so each line can reach its opposite side.
        lineArray[i].other_side = lineArray[i + 1];
        lineArray[i + 1].other_side = lineArray[i];
      }
      isMoneyLine = lineArray[i].isMoneyLine();
      isSides = lineArray[i].isSides();
      isTotal = lineArray[i].isTotal();
      isTeamTotal = lineArray[i].isTeamTotal();
      if (bookFlipped || dirty) {
        indexAnswerColor = isMoneyLine ? 0 : 1;
      }

      // Only sides and totals are tracked. For team totals both sides of the pair are recorded;
      // for other lines only the first side is.
      if (isSides || isTotal) {
        Main.belbeRa.track(
            prop.getNumber(), bookId, lineType, lineCategory,
            isSides, isTotal, lineArray[i]);
        if (lineArray[i].isTeamTotal()) {
          if (lineArray[i + 1] != null) {
            Main.belbeRa.track(prop.getNumber(), bookId, lineType,
                lineCategory, isSides, isTotal, lineArray[i + 1]);
          }
        } else {
          indexAnswerColor = 1;
        }
      }
      // Feeds the odds watch only for a complete, non-team-total pair from a book in the
      // oddsWatchSportsbooks setting. Unflipped books with rowType other than 3 send the points of
      // non-money-line pairs. Flipped books or rowType 3 send the odds of money-line pairs. Any
      // other combination sends nothing.
      if (count >= i + 2 && lineArray[i] != null
          && lineArray[i + 1] != null && !lineArray[i].isTeamTotal()
          && Main.settings.oddsWatchSportsbooks
              .contains(bookId)) {
        if (!bookFlipped && rowType != 3
            && !lineArray[i].isMoneyLine()
            && !lineArray[i + 1].isMoneyLine()) {
          OddsWatch.update(propNum, lineType, bookId,
              lineArray[i].getPoints(), lineArray[i + 1].getPoints());
        } else if ((bookFlipped || rowType == 3)
            && lineArray[i].isMoneyLine()
            && lineArray[i + 1].isMoneyLine()) {
          OddsWatch.update(propNum, lineType, bookId,
              lineArray[i].getOdds(), lineArray[i + 1].getOdds());
        }
      }
      // Fetches the stored version of the first side, totals through findTotal and others through
      // find keyed by item id. This must come before the put below, so the lookup sees what was
      // stored before this update; the result is the earlier line handed to the change displays.
      if (!lineArray[i].isTotal()) {
        line = (Prop_Event_Item_Line) Main.gridModel.data
            .lines().find(lineArray[i].getSportsbookId(), lineArray[i].getItemId(),
                lineArray[i].getLineType(), false,
                lineArray[i].isMoneyLine(),
                lineArray[i].isTeamTotal(), true);
      } else {
        line = (Prop_Event_Item_Line) Main.gridModel.data
            .lines().findTotal(lineArray[i].getSportsbookId(), lineArray[i].getItemId(),
                lineArray[i].getLineType(), false,
                lineArray[i].isMoneyLine(),
                lineArray[i].isTeamTotal(), true);
      }
      // otherLine stays null when the pair has no second side, and the change calls then receive
      // null as the partner's earlier line.
      otherLine = null;
      // current keeps the first side's earlier line even if line is reused for the money-line
      // lookup in the dirty branch.
      current = line;
      Prop_Item propItem = (Prop_Item) Main.gridModel.data
          .propItems().get(lineArray[i].getItemId());
      // Attaches the prop item before storing, so the stored line carries it.
      lineArray[i].setPropItem(propItem);
      Main.gridModel.data.lines().put(lineArray[i]);
      // Same lookup, then prop item and store, for the partner, in the same order so otherLine
      // holds the partner's earlier version.
      if (lineArray[i + 1] != null) {
        if (!lineArray[i + 1].isTotal()) {
          otherLine = (Prop_Event_Item_Line) Main.gridModel.data
              .lines().find(lineArray[i + 1].getSportsbookId(),
                  lineArray[i + 1].getItemId(),
                  lineArray[i + 1].getLineType(), false,
                  lineArray[i + 1].isMoneyLine(),
                  lineArray[i + 1].isTeamTotal(), true);
        } else {
          otherLine = (Prop_Event_Item_Line) Main.gridModel.data
              .lines().findTotal(lineArray[i + 1].getSportsbookId(),
                  lineArray[i + 1].getItemId(),
                  lineArray[i + 1].getLineType(), false,
                  lineArray[i + 1].isMoneyLine(),
                  lineArray[i + 1].isTeamTotal(), true);
        }

        Prop_Item propItemS;
        propItemS = (Prop_Item) Main.gridModel.data.propItems()
            .get(lineArray[i + 1].getItemId());
        lineArray[i + 1].setPropItem(propItemS);
        Main.gridModel.data.lines().put(lineArray[i + 1]);
      }
      // Team totals are drawn only when both sides exist; a lone team-total line is tracked and
      // stored but not drawn.
      if (isTeamTotal) {
        if (lineArray[i + 1] != null) {
          showTeamTotal(sportsbook, lineArray[i].getItemId(),
              lineArray[i].getDate().getTime(),
              lineArray[i].isSides(),
              lineArray[i].isTotal(), lineType,
              lineArray[i].getSideLimit(),
              lineArray[i].getTotalLimit(),
              lineArray[i].getTeamTotal());
          showTeamTotal(sportsbook, lineArray[i + 1].getItemId(),
              lineArray[i + 1].getDate()
                  .getTime(),
              lineArray[i + 1].isSides(),
              lineArray[i + 1].isTotal(), lineType,
              lineArray[i + 1].getSideLimit(),
              lineArray[i + 1].getTotalLimit(),
              lineArray[i + 1].getTeamTotal());
          Main.changesFrame.showChange(lineArray[i], otherLine);
        }
      } else if (dirty) {
        // Dirty money lines: graded lines show their result. Ungraded ones are drawn unless the
        // league id is 9 and the view is TOTALS_ONLY.
        if (lineArray[i].isMoneyLine()) {
          if (lineArray[i].getResult() != null) {
            showResultLine(sportsbook, lineArray[i], lineType,
                Display_Type.DEFAULT);
            if (lineArray[i + 1] != null) {
              showResultLine(sportsbook, lineArray[i + 1],
                  lineType,
                  Display_Type.DEFAULT);
            }
          } else if (event.getLeagueId() != 9
              || Main.sportFrame.display_type
                  != Display_Type.TOTALS_ONLY) {
            showLine(Display_Type.DEFAULT,
                Display_Type.SIDES_ONLY, null, sportsbook,
                lineArray[i], lineArray[i].isTotal(),
                lineType);
            Main.changesFrame.showChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              showLine(Display_Type.DEFAULT,
                  Display_Type.SIDES_ONLY, null, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isTotal(), lineType);
              Main.changesFrame.showChange(lineArray[i + 1],
                  otherLine);
              // The side with the lower odds is passed first. Example: odds -150 and +130 put
              // lineArray[i] first; with equal odds the partner goes first.
              if (lineArray[i].getOdds() < lineArray[i + 1]
                  .getOdds()) {
                new OddsLineView(lineArray[i], line,
                    lineArray[i + 1], otherLine,
                    false);
              } else {
                new OddsLineView(lineArray[i + 1],
                    otherLine, lineArray[i], line, false);
              }
            }
          }
        } else if (lineArray[i].getResult() != null) {
          showResultLine(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            showResultLine(sportsbook, lineArray[i + 1],
                lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          // Dirty, ungraded non-money lines are drawn as signed lines with the sign turned off.
          showSignedLine(Display_Type.DEFAULT, null, null, sportsbook,
              lineArray[i], lineArray[i].isTotal(), lineType,
              false, true, Globals.SHOW_SIGN.NO);
          Main.changesFrame.showChange(lineArray[i], line);
          if (lineArray[i + 1] != null) {
            showSignedLine(Display_Type.DEFAULT, null, null, sportsbook,
                lineArray[i + 1],
                lineArray[i + 1].isTotal(), lineType, false,
                true, Globals.SHOW_SIGN.NO);
            Main.changesFrame.showChange(lineArray[i + 1],
                otherLine);
            // Lower points go first, and equal points fall back to lower odds. Example: -3.5
            // against 3.5 puts lineArray[i] first; 0 against 0 with odds -110 and -105 also puts
            // it first.
            if (lineArray[i].getPoints() < lineArray[i + 1]
                .getPoints()
                || lineArray[i].getPoints() == lineArray[i + 1]
                    .getPoints()
                    && lineArray[i].getOdds() < lineArray[i + 1]
                        .getOdds()) {
              new OddsLineView(lineArray[i], line,
                  lineArray[i + 1], otherLine, false);
            } else {
              new OddsLineView(lineArray[i + 1],
                  otherLine, lineArray[i], line, false);
            }
          }

          // For sport id 5 outside the TOTALS_ONLY view, a money line is looked up at id propNum +
          // i. If one exists with non-zero odds, the extra drawing below is skipped for this pair,
          // because continue jumps to the next pair.
          if (event.getSportId() == 5
              && Main.sportFrame.display_type
                  != Display_Type.TOTALS_ONLY) {
            line = (Prop_Event_Item_Line) Main.gridModel.data
                .lines().find(bookId, propNum + i, lineType,
                    false, true, false, true);
            if (line != null && line.getOdds() != 0) {
              continue;
            }
            // The second drawing of the pair differs from the first only in the first boolean
            // flag, which is true here.
            showSignedLine(Display_Type.DEFAULT, null, null, sportsbook,
                lineArray[i], lineArray[i].isTotal(), lineType,
                true, true, Globals.SHOW_SIGN.NO);
            if (lineArray[i + 1] != null) {
              showSignedLine(Display_Type.DEFAULT, null, null, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isTotal(), lineType, true,
                  true, Globals.SHOW_SIGN.NO);
            }
          }
        }
      } else if (bookFlipped) {
        // Flipped books: an ungraded money line without a partner ends the whole call, so any
        // later pairs in the batch are not processed.
        if (lineArray[i].isMoneyLine()) {
          if (lineArray[i].getResult() != null) {
            showResultLine(sportsbook, lineArray[i], lineType,
                Display_Type.DEFAULT);
            if (lineArray[i + 1] != null) {
              showResultLine(sportsbook, lineArray[i + 1],
                  lineType,
                  Display_Type.DEFAULT);
            }
          } else if (lineArray[i + 1] == null)
            return;
          else {// PUT LOW FIRST!
            // The lower-odds side is placed first. The pair is passed in order with direction 1
            // here, and swapped with direction -1 in the else branch. Example: -120 against +100
            // takes this branch.
            if (lineArray[i].getOdds() < lineArray[i + 1]
                .getOdds()) {
              // The sides/total choice and the propLine lookup are keyed by the batch's first
              // line, lineArray[0], not by lineArray[i].
              if (lineArray[0].isSides()) {
                // propLine is this book's sides line for the item, found with the fourth flag set
                // to true; only the TOTALS_ONLY and DEFAULT views use it.
                propLine = (Prop_Event_Line) Main.gridModel.data
                    .lines().find(lineArray[0].getSportsbookId(),
                        lineArray[0].getItemId(), lineType,
                        true, false, false, true);
                // SIDES_ONLY draws each side, TOTALS_ONLY draws sides 0 and 1 of propLine, DEFAULT
                // draws the flipped pair, and any other view draws nothing.
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], true,
                        lineType);
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        true, lineType);
                    break;
                  case TOTALS_ONLY:
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showFlippedPair(Display_Type.DEFAULT, sportsbook,
                        lineArray[i], lineArray[i + 1],
                        propLine, 1, lineType, true);
                    break;
                  default:
                    break;
                }

                // The change pair is shown only for sides, in the same order used for drawing,
                // with current as the first side's earlier line.
                Main.changesFrame.showChangePair(lineArray[i], current,
                    lineArray[i + 1], otherLine);
              }
              // Mirrors the sides case with the sides flag false and findTotal for propLine. No
              // change pair is shown for totals.
              if (lineArray[0].isTotal()) {
                propLine = (Prop_Event_Line) Main.gridModel.data
                    .lines().findTotal(lineArray[0].getSportsbookId(),
                        lineArray[0].getItemId(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], false,
                        lineType);
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        false, lineType);
                    break;
                  case TOTALS_ONLY:
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showFlippedPair(Display_Type.DEFAULT, sportsbook,
                        lineArray[i], lineArray[i + 1],
                        propLine, 1, lineType, false);
                    break;
                  default:
                    break;
                }
              }
            } else {
              // Reached when the partner's odds are lower or equal, so the partner is drawn first
              // with direction -1.
              if (lineArray[0].isSides()) {
                propLine = (Prop_Event_Line) Main.gridModel.data
                    .lines().find(lineArray[0].getSportsbookId(),
                        lineArray[0].getItemId(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], true,
                        lineType);
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        true, lineType);
                    break;
                  case TOTALS_ONLY:
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showFlippedPair(Display_Type.DEFAULT, sportsbook,
                        lineArray[i + 1], lineArray[i],
                        propLine, -1, lineType, true);
                    break;
                  default:
                    break;
                }
                // The change pair follows the swapped order: the partner with otherLine, then the
                // first side with current.
                Main.changesFrame.showChangePair(lineArray[i + 1],
                    otherLine, lineArray[i], current);
              }
              if (lineArray[0].isTotal()) {
                propLine = (Prop_Event_Line) Main.gridModel.data
                    .lines().findTotal(lineArray[0].getSportsbookId(),
                        lineArray[0].getItemId(), lineType,
                        true, false, false, true);
                switch (Main.sportFrame.display_type) {
                  case SIDES_ONLY:
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i], false,
                        lineType);
                    showLine(Display_Type.SIDES_ONLY, null,
                        null,
                        sportsbook, lineArray[i + 1],
                        false, lineType);
                    break;
                  case TOTALS_ONLY:
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 0, lineType,
                        settings.Settings.showMoney);
                    showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                        propLine, 1, lineType,
                        settings.Settings.showMoney);
                    break;
                  case DEFAULT:
                    showFlippedPair(Display_Type.DEFAULT, sportsbook,
                        lineArray[i + 1], lineArray[i],
                        propLine, -1, lineType, false);
                    break;
                  default:
                    break;
                }
              }
            }
          }
        } else if (lineArray[i].getResult() != null) {
          // Flipped books: graded non-money lines show results in the ML_RL_PL_GL display.
          showResultLine(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            showResultLine(sportsbook, lineArray[i + 1], lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          // Ungraded non-money lines from flipped books are drawn with signs only in the DEFAULT,
          // SIDES_ONLY and ML_RL_PL_GL views.
          if (Main.sportFrame.display_type == Display_Type.DEFAULT
              || Main.sportFrame.display_type == Display_Type.SIDES_ONLY
              || Main.sportFrame.display_type == Display_Type.ML_RL_PL_GL) {
            showSignedLine(Display_Type.DEFAULT,
                Display_Type.ML_RL_PL_GL,
                Display_Type.SIDES_ONLY, sportsbook,
                lineArray[i], lineArray[i].isTotal(), lineType,
                lineArray[i].isTeamTotal(), true, Globals.SHOW_SIGN.YES);
            Main.changesFrame.showChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              showSignedLine(Display_Type.DEFAULT,
                  Display_Type.ML_RL_PL_GL,
                  Display_Type.SIDES_ONLY, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isTotal(), lineType,
                  lineArray[i].isTeamTotal(), true, Globals.SHOW_SIGN.YES);
              Main.changesFrame.showChange(lineArray[i + 1],
                  otherLine);
            }
          }
        }
      } else if (lineArray[i].isMoneyLine()) {
        // Clean, unflipped money lines: a graded first side shows results for both sides,
        // otherwise the lines are drawn in the same three views as above.
        if (lineArray[i].getResult() != null) {
          showResultLine(sportsbook, lineArray[i], lineType,
              Display_Type.ML_RL_PL_GL);
          if (lineArray[i + 1] != null) {
            showResultLine(sportsbook, lineArray[i + 1], lineType,
                Display_Type.ML_RL_PL_GL);
          }
        } else {
          if (Main.sportFrame.display_type == Display_Type.DEFAULT
              || Main.sportFrame.display_type == Display_Type.SIDES_ONLY
              || Main.sportFrame.display_type == Display_Type.ML_RL_PL_GL) {
            showLine(Display_Type.DEFAULT,
                Display_Type.ML_RL_PL_GL,
                Display_Type.SIDES_ONLY, sportsbook,
                lineArray[i], lineArray[i].isTotal(), lineType);
            Main.changesFrame.showChange(lineArray[i], line);
            if (lineArray[i + 1] != null) {
              showLine(Display_Type.DEFAULT,
                  Display_Type.ML_RL_PL_GL,
                  Display_Type.SIDES_ONLY, sportsbook,
                  lineArray[i + 1],
                  lineArray[i + 1].isTotal(), lineType);
              Main.changesFrame.showChange(lineArray[i + 1],
                  otherLine);
            }
          }
        }
      } else if (lineArray[i].getResult() != null) {
        // Graded non-money lines from clean, unflipped books show their result in the DEFAULT
        // display.
        showResultLine(sportsbook, lineArray[i], lineType,
            Display_Type.DEFAULT);
        if (lineArray[i + 1] != null) {
          showResultLine(sportsbook, lineArray[i + 1], lineType,
              Display_Type.DEFAULT);
        }
      } else {
        // A plain pair without a partner ends the whole call, like the flipped money-line case.
        if (lineArray[i + 1] == null)
          return;
        // Second side goes first unless the first side has fewer points,
        // or equal points and lower odds.
        if (!(lineArray[i].getPoints() < lineArray[i + 1].getPoints())
            && (lineArray[i].getPoints() != lineArray[i + 1].getPoints()
                || lineArray[i].getOdds() >= lineArray[i + 1]
                    .getOdds())) {
          // Here the partner is drawn first with direction -1. Example: points 3.5 against -3.5,
          // or 0 against 0 with odds -105 against -110.
          if (lineArray[0].isSides()) {
            propLine = (Prop_Event_Line) Main.gridModel.data
                .lines().find(lineArray[0].getSportsbookId(),
                    lineArray[0].getItemId(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                // In this order the sides are drawn without a sign, and the showSideMoney setting
                // decides whether money is shown.
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                showPair(Display_Type.DEFAULT, sportsbook,
                    lineArray[i + 1], lineArray[i], propLine,
                    -1, lineType, true);
                break;
              default:
                break;
            }

            // The change pair puts the partner and otherLine first, then the first side with
            // current.
            Main.changesFrame.showChangePair(lineArray[i + 1],
                otherLine, lineArray[i], current);

          }
          // Totals mirror the sides case using the findTotal propLine and the sides flag false.
          if (lineArray[0].isTotal()) {
            propLine = (Prop_Event_Line) Main.gridModel.data
                .lines().findTotal(lineArray[0].getSportsbookId(),
                    lineArray[0].getItemId(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                showPair(Display_Type.DEFAULT, sportsbook,
                    lineArray[i + 1], lineArray[i], propLine,
                    -1, lineType, false);
                break;
              default:
                break;
            }
          }
        } else {
          // The first side has fewer points, or equal points and lower odds, so it is drawn first
          // with direction 1. Example: -3.5 against 3.5.
          if (lineArray[0].isSides()) {
            propLine = (Prop_Event_Line) Main.gridModel.data
                .lines().find(lineArray[0].getSportsbookId(),
                    lineArray[0].getItemId(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                // Only this ordering draws sides with SHOW_SIGN.YES; the swapped ordering and both
                // totals cases pass NO.
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.YES);
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    true,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.YES);
                break;
              case TOTALS_ONLY:
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                showPair(Display_Type.DEFAULT, sportsbook,
                    lineArray[i], lineArray[i + 1],
                    propLine, 1, lineType, true);
                break;
              default:
                break;
            }
            // line is still the first side's earlier version here, because it is only reassigned
            // in the dirty branch.
            Main.changesFrame.showChangePair(lineArray[i], line,
                lineArray[i + 1], otherLine);
          }
          // Totals in this ordering are drawn unsigned in SIDES_ONLY, and the pair goes in order
          // with direction 1 in DEFAULT.
          if (lineArray[0].isTotal()) {
            propLine = (Prop_Event_Line) Main.gridModel.data
                .lines().findTotal(lineArray[0].getSportsbookId(),
                    lineArray[0].getItemId(), lineType,
                    true, false, false, true);
            switch (Main.sportFrame.display_type) {
              case SIDES_ONLY:
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i], false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                showSignedLine(Display_Type.SIDES_ONLY, null,
                    null,
                    sportsbook, lineArray[i + 1],
                    false,
                    lineType, true, settings.Settings.showSideMoney,
                    Globals.SHOW_SIGN.NO);
                break;
              case TOTALS_ONLY:
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 0, lineType,
                    settings.Settings.showMoney);
                showTotalSide(Display_Type.TOTALS_ONLY, sportsbook,
                    propLine, 1, lineType,
                    settings.Settings.showMoney);
                break;
              case DEFAULT:
                showPair(Display_Type.DEFAULT, sportsbook,
                    lineArray[i], lineArray[i + 1], propLine,
                    1, lineType, false);
                break;
              default:
                break;
            }
          }
        }
      }
    }
  }
}
