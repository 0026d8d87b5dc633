/*
 * Draws a sportsbook's prop, side and total lines into grid cells of every sport frame in
 * Main.sportFrames. publishEventLine reads the instance's event to pick one of three routes. A
 * four-team event goes to addEventLine. An over/under event goes to publishTotals. A two-team
 * event has both lines fetched from the store's line cache, ordered, and handed to drawEventLines
 * or addBookLines, with addLineRows as the fallback. showPropLines and publishTotals loop over the
 * frames and call drawCell per matching frame and row, for the row pair rot and rot + 1. event
 * must be assigned before publishEventLine runs, and all methods read shared state through Main:
 * grid model, settings, frames and change tracker.
 */
package drawtab.grid;

import static drawtab.grid.Display_Type.DEFAULT;
import static drawtab.grid.Display_Type.TEAM_TOTALS;
import static drawtab.grid.Display_Type.TOTALS_ONLY;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;
import drawtab.grid.GridRow.Field_Type;

import zentavan.Main;
import zentavan.TotalDisplay;

/**
 * Carries per-event state between calls. event is read by publishEventLine and publishTotals.
 * bookFlipped is written only by publishEventLine's two-team branch and keeps its value until that
 * branch runs again.
 */
public class DisplayLines {

  /**
   * Event whose lines are being drawn. publishEventLine dereferences it on every call, while
   * publishTotals reads isInGame only on the second-half path.
   */
  Event event;

  boolean dirty;
  /**
   * True when the event's league is marked money line in the store, or is in the sportsbook's
   * money-line leagues. After the four-team or over/under routes it still holds the value from an
   * earlier call.
   */
  boolean bookFlipped;

  /**
   * Draws one prop item's odds, and optionally its partner's odds, into the BOOK cell of each
   * frame whose display type equals display_type. With dont_show, cells are drawn with drawCell's
   * flag false, whether or not the item has an opener. Otherwise they are drawn with the flag
   * true, and only when the item has an opener. The cell's own display type comes from the item's
   * team-total flag (TEAM_TOTALS or DEFAULT), not from display_type.
   */
  void showPropLines(Display_Type display_type, Sportsbook sportsbook, Prop_Event_Item_Line prop_event_item_line, Prop_Event_Item_Line otherOn, Prop_Event_Line otherProp,
                     int sport_line_id, Line_Type line_type, boolean dont_show) {

    // A null sportsbook draws nothing.
    if (sportsbook == null)
      return;

    // Items whose rot number has no row in the grid's row map are skipped entirely, including
    // their partner.
    if (Main.gridModel.rows.getRowMap().get(prop_event_item_line.getRotNum()) == null) {
      return;
    }

    // A null definition becomes an empty string, which also suppresses the pair suffix below.
    String odd = prop_event_item_line.getDef() == null ? "" : prop_event_item_line.getDef();

    // With prop pairs on, both sides share one cell: a definition of +150 and a partner definition
    // of -170 give "+150/-170". otherOn is dereferenced here, so it must be non-null whenever
    // pairs are shown and the definition is non-empty.
    if (Main.settings.showPropPairs && odd.length() > 0) {
      odd += "/" + otherOn.getDef();
    }

    // The item's timestamp as a long, handed to every drawCell call as the cell's last-line time.
    long last_line = prop_event_item_line.getTimestamp().getTime();

    int sz = Main.sportFrames.size();

    for (int i = 0; i < sz; i++) {
      SportFrame sportFrame = Main.sportFrames.get(i);

      // In dont_show mode the value is drawn with the flag false and needs no opener.
      if (dont_show) {
        if (display_type == sportFrame.display_type)
          drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), prop_event_item_line.getRotNum(), line_type, prop_event_item_line.isTeamTotal() ? TEAM_TOTALS : DEFAULT, false, odd, last_line);
      } else {
        // Otherwise the cell is drawn with the flag true, only when the item has an opener and the
        // frame's display type matches.
        if (prop_event_item_line.hasOpener() && display_type == sportFrame.display_type) {
          drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), prop_event_item_line.getRotNum(), line_type, prop_event_item_line.isTeamTotal() ? TEAM_TOTALS : DEFAULT, true, odd, last_line);
        }
      }

      // The partner cell goes in otherOn's row with otherOn's team-total flag. Its text and
      // timestamp come from otherProp, while the opener test still uses prop_event_item_line.
      if (otherProp != null) {
        // A null partner definition is passed as an empty string.
        String otherOdd = otherProp.getDef() == null ? "" : otherProp.getDef();
        last_line = otherProp.getTimestamp().getTime();

        if (dont_show) {
          if (display_type == sportFrame.display_type)
            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), otherOn.getRotNum(), line_type, otherOn.isTeamTotal() ? TEAM_TOTALS : DEFAULT, false, otherOdd, last_line);
        } else {
          if (prop_event_item_line.hasOpener() && display_type == sportFrame.display_type) {
            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), otherOn.getRotNum(), line_type, otherOn.isTeamTotal() ? TEAM_TOTALS : DEFAULT, true, otherOdd, last_line);
          }
        }
      }
    }
  }

  /**
   * Routes one event line for a sportsbook to the drawing method that fits the event's shape. Only
   * the first matching branch runs, and the tests use the event's sport and league ids directly.
   * For a two-team event, the side drawn first and a direction of 1 or -1 are chosen here.
   */
  void publishEventLine(Sportsbook sportsbook, Event_Line event_line, Line_Type line_type) {
    // Events of sport id 5 with exactly four teams go through addEventLine with 3, skipping the
    // flip and ordering logic below.
    if (this.event.getSportId() == 5 && this.event.getEventTeams().values().size() == 4) {
      addEventLine(sportsbook, event_line, 3, line_type);

    } else if (this.event.getLeagueId() == 10 && Main.settings.overUnderAsTotals) {
      // In league 10 with over/under shown as totals, the two sides are looked up in the store's
      // team map by the event number and the number + 1.
      Event_Team favoredTeam = Main.gridModel.store.getTeams().get(this.event.getNumber());
      Event_Team underdogTeam = Main.gridModel.store.getTeams().get(this.event.getNumber() + 1);

      // If either team is missing, nothing is drawn. publishTotals gets true only when the first
      // team is named Over and the second Under, ignoring case, and gets false for any other
      // names.
      if (favoredTeam != null && underdogTeam != null) {
        if ("Over".equalsIgnoreCase(favoredTeam.getName()) && "Under".equalsIgnoreCase(underdogTeam.getName()))
          publishTotals(sportsbook, event_line, line_type, true);
        else
          publishTotals(sportsbook, event_line, line_type, false);
      }
    } else {

      // The league must be present in the store's league map, since it is dereferenced. The result
      // is stored in the field and passed to the line cache, so both fetched lines are read in the
      // same mode.
      bookFlipped = Main.gridModel.store.getLeagues().get(this.event.getLeagueId()).isMl()
              || sportsbook.getMlLeagues().contains(this.event.getLeagueId());

      Event_Team_Line teamLines[] = new Event_Team_Line[2];

      // Lines for the paired rows rot and rot + 1. Apart from bookFlipped, every boolean argument
      // is false.
      teamLines[0] = (Event_Team_Line) Main.gridModel.store.getLineCache().getLine(sportsbook.getId(), event_line.getRotNum(), line_type, false, bookFlipped, false, false);
      teamLines[1] = (Event_Team_Line) Main.gridModel.store.getLineCache().getLine(sportsbook.getId(), 1 + event_line.getRotNum(), line_type, false, bookFlipped, false, false);

      // Both sides are needed to decide which goes first. If either is missing, the line is drawn
      // as plain rows.
      if ((teamLines[0] != null) && (teamLines[1] != null)) {

        // Money-line mode orders by money alone. With -150 and +130, the first line (-150) leads
        // with direction 1. With equal money, the else branch puts the second line first with -1.
        if (bookFlipped) {
          if (teamLines[0].getMoney() < teamLines[1].getMoney())
            addBookLines(sportsbook, teamLines[0], teamLines[1], null, event_line, 1, line_type);
          else
            addBookLines(sportsbook, teamLines[1], teamLines[0], null, event_line, -1, line_type);
        } else {
          // Point mode orders by points, then by money on equal points. Points -3.5 against 3.5
          // keep the order with 1. Equal points with money -110 against -105 also keep it. Equal
          // points and equal money swap with -1.
          if (teamLines[0].getPoints() < teamLines[1].getPoints() ||

                  teamLines[0].getPoints() == teamLines[1].getPoints() && teamLines[0].getMoney() < teamLines[1].getMoney())
            drawEventLines(sportsbook, teamLines[0], teamLines[1], event_line, 1, line_type);
          else
            drawEventLines(sportsbook, teamLines[1], teamLines[0], event_line, -1, line_type);
        }
      } else {
        // Fallback when a side's line is absent from the cache: passes 0 and DONT_SHOW_MONEY.
        addLineRows(sportsbook, event_line, 0, line_type, TotalDisplay.DONT_SHOW_MONEY);
      }
    }
  }

  /**
   * Draws an event line's over total into the first row (rot) and its under total into the second
   * (rot + 1) across all frames. Current values go only to non-opener frames with drawCell's flag
   * false. Opener values go to every matching frame with the flag true, and opener frames also get
   * a flag-false copy. Each draw repeats one group: TOTALS_ONLY cells for both rows, then DEFAULT
   * cells when a TOTALS_ONLY frame is not showing team totals, or when a DEFAULT frame is.
   */
  void publishTotals(Sportsbook sportsbook, Event_Line event_line, Line_Type line_type, boolean showTeamTotals) {

    String total1 = "", total2 = "";

    // A null line or a null sportsbook draws nothing.
    if ( (event_line != null) && (sportsbook != null))
    {

      // Lines whose first row is not in the grid's row map are skipped.
      if ((Integer)Main.gridModel.rows.getRowMap().get(event_line.getRotNum()) == null) {
        return;
      }

      // Second-half totals are routed into game frames only when all of these hold: the setting is
      // on, the event is not in play, and the rot number is tracked by the changes tracker.
      // Short-circuiting means event is read only for SECOND_HALF lines with the setting on.
      final boolean show_sec_half = line_type == Line_Type.SECOND_HALF && Main.settings.secondHalfOnGame && !event.isInGame() && Main.belbeRa.trackedRotNums.contains(event_line.getRotNum());

      int sz = Main.sportFrames.size();

      for (int i = 0; i < sz; i++)
      {
        SportFrame sportFrame = Main.sportFrames.get(i);

        // Total and odds are joined with no separator, so a total of 45.5 and over odds of -110
        // give "45.5-110". A null total gives empty text for both rows even when odds exist.
        total1 = event_line.getTotal() == null ? "" : event_line.getTotal() + event_line.getOverOdds();
        total2 = event_line.getTotal() == null ? "" : event_line.getTotal() + event_line.getUnderOdds();
        long last_line = event_line.getTimestamp().getTime();

        // Prints both totals to standard output once per frame.
        System.out.println("[total1, total2] = ["+total1 + ", " + total2+"]");

        // Current values go only to frames that are not showing openers.
        if (event_line.hasCurrent() && !sportFrame.opener) {
            // Game lines are drawn only into frames whose line type is also GAME.
            if (line_type == Line_Type.GAME) {
                if (line_type == sportFrame.line_type) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, false, total2, last_line);

                    // A TOTALS_ONLY frame without team totals also gets DEFAULT cells, and so does
                    // a DEFAULT frame with team totals. Any other frame display type gets only the
                    // TOTALS_ONLY cells.
                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                    }
                }
            } else if (show_sec_half && sportFrame.line_type == Line_Type.GAME) {

                // Qualifying second-half totals are drawn into game frames under Line_Type.GAME,
                // not SECOND_HALF.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                }

            } else {

                // Any other line is drawn under its own type into every non-opener frame, whatever
                // the frame's line type. This covers second-half lines that do not qualify, and
                // qualifying ones in frames that are not GAME.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, false, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, false, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                }

                // When the frame's line type equals the line's, the same values are drawn again
                // under Line_Type.GAME.
                if (line_type == sportFrame.line_type) {
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }
                }
            }
        }

        // Opener values are handled for every frame, opener or not, after the current values for
        // that frame.
        if (event_line.hasOpener()) {
            if (line_type == Line_Type.GAME) {
                if (line_type == sportFrame.line_type) {

                    // Opener frames first get a flag-false copy. Then every matching game frame
                    // gets the flag-true cells below.
                    if (sportFrame.opener) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, false, total2, last_line);

                        if (sportFrame.display_type == TOTALS_ONLY) {
                            if (!showTeamTotals) {

                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                            }
                        } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                        }
                    }

                    // Flag-true opener cells for any frame whose line type is GAME.
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, true, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, true, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, true, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, true, total2, last_line);
                    }
                }
            } else if (show_sec_half && sportFrame.line_type == Line_Type.GAME) {

                // As on the current path, qualifying second-half openers are drawn under GAME,
                // with a flag-false copy for opener frames.
                if (sportFrame.opener) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                    }

                }

                // Flag-true cells go into every GAME frame, opener or not.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, true, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, true, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                }

            } else {

                // Other line types: opener frames get a flag-false copy under the line's own type,
                // whatever the frame's line type.
                if (sportFrame.opener) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, false, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, false, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, false, total2, last_line);
                    }
                }

                // Frames of the same line type also get copies under Line_Type.GAME: flag false
                // for opener frames, then flag true for all.
                if (line_type == sportFrame.line_type) {

                    if (sportFrame.opener) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, false, total2, last_line);

                        if (sportFrame.display_type == TOTALS_ONLY) {
                            if (!showTeamTotals) {

                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                            }
                        } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, false, total2, last_line);
                        }
                    }

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, TOTALS_ONLY, true, total2, last_line);

                    if (sportFrame.display_type == TOTALS_ONLY) {
                        if (!showTeamTotals) {

                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                            drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                        }
                    } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), Line_Type.GAME, DEFAULT, true, total2, last_line);
                    }

                }
                // Finally, flag-true cells under the line's own type go into every frame, matching
                // or not.
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, TOTALS_ONLY, true, total1, last_line);
                drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, TOTALS_ONLY, true, total2, last_line);

                if (sportFrame.display_type == TOTALS_ONLY) {
                    if (!showTeamTotals) {

                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, true, total1, last_line);
                        drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, true, total2, last_line);
                    }
                } else if (sportFrame.display_type == DEFAULT && showTeamTotals) {

                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), event_line.getRotNum(), line_type, DEFAULT, true, total1, last_line);
                    drawCell(sportFrame, Field_Type.BOOK, sportsbook.getId(), 1 + event_line.getRotNum(), line_type, DEFAULT, true, total2, last_line);
                }
            }
        }

      }
    }

  }

}
