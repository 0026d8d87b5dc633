/*
 * Writes a sportsbook's line values into grid cells of every frame in Main.sportFrames, with one
 * method for event lines and one for prop lines. Each method returns early unless both arguments
 * are non-null and the shared row table already has a row for the line id. It then walks the
 * frames and decides, from each frame's line type, opener flag and display type, which rows and
 * cell variants to draw. Event lines yield one display string plus an over and an under totals
 * string; the totals pair always goes to rows lineId and lineId+1, and the display string goes to
 * lineId+offset. The event field must be assigned before addEventLine when the second-half check
 * reaches it.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;

import zentavan.Main;

// Places event and prop line entries into each open sport frame.
public class DisplayLines {

  boolean dirty;
  /**
   * Read only for its in-game state in the second-half check, and only when lt is SECOND_HALF and
   * the setting is on, because the && chain stops early otherwise.
   */
  Event event;

  /**
   * Draws current values into non-opener frames and opener values into matching frames, in the
   * same pass over the frames; offset shifts only the display-string row, never the totals rows.
   */
  void addEventLine(Sportsbook s, Event_Line el, int offset, Line_Type lt) {
    if (el == null || s == null) return;

    // A line with no row in the shared row table draws nothing, and no frame is touched.
    if (Main.gridModel.rowTable.getRowMap().get(el.getLineId()) == null) return;

    // second-half lines are also drawn in game frames when this applies
    boolean senable = lt == Line_Type.SECOND_HALF && Main.settings.secondHalfInGame
        && !event.isInGame() && Main.belbeRa.lineIds.contains(el.getLineId());

    // Null display parts become empty strings, so drawCell never gets a null text.
    String over = el.getDefaultDisplay() == null ? "" : el.getDefaultDisplay();
    // Totals text is the money-less default followed by the over or under suffix; only the prefix
    // is null-checked, so a null prefix gives empty text on both sides.
    String over_tot = el.getDefaultWithoutMoney() == null ? "" : el.getDefaultWithoutMoney() + el.getDefaultOver();
    String under_tot = el.getDefaultWithoutMoney() == null ? "" : el.getDefaultWithoutMoney() + el.getDefaultUnder();
    // getLastChanged() is dereferenced with no check, so lines passed in must carry a change time.
    long last_changed = el.getLastChanged().getTime();
    // The frame count is read once, so frames added to Main.sportFrames during the loop are not
    // visited.
    int size = Main.sportFrames.size();

    for (int i = 0; i < size; i++) {
      SportFrame sf = (SportFrame) Main.sportFrames.get(i);

      // In the current-value branch the boolean passed to drawCell is always false, and opener
      // frames are never drawn.
      if (el.hasCurrent()) {

        if (lt == Line_Type.GAME) {

          // Full-game lines reach only non-opener frames whose own line type is also GAME.
          if (!sf.opener && lt == sf.line_type) {
            // Example: lineId 500 and offset 2 put the display string in row 502 in DEFAULT or
            // ML_RL_PL_GL frames, while a TOTALS_ONLY frame gets over text in row 500 and under
            // text in row 501 as DEFAULT cells.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
            }
            // These two TOTALS_ONLY cells are written whatever the frame's display type, so a
            // TOTALS_ONLY frame holds both a DEFAULT and a TOTALS_ONLY copy of rows lineId and
            // lineId+1.
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
          }
        }
        else {
          // When the second-half rule holds, a GAME frame gets the cells under Line_Type.GAME
          // instead of lt, and that frame skips the else branch below.
          if (senable && sf.line_type == Line_Type.GAME) {
              if (!sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }
          }
          else {
            // Every other non-opener frame, including GAME frames when the rule is off, gets the
            // cells under the line's own type lt, whatever its own line type.
            if (!sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);

              }

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);

              // A frame showing the same line type as the line also gets the same rows and text
              // drawn a second time under Line_Type.GAME.
              if (lt == sf.line_type) {
                if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
                }
                else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
                }

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
              }
            }
          }
        }
      }

      // Opener values are checked separately from current ones, so a line that has both draws
      // twice for the same frame.
      if (el.hasOpener()) {

        if (lt == Line_Type.GAME) {

          // Here opener and non-opener frames both qualify, as long as the frame's line type is
          // GAME.
          if (lt == sf.line_type) {

            // An opener frame first gets flag-false cells, then goes on with the rest to the
            // flag-true cells below, so it holds both variants of each row.
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            // Every GAME frame, opener or not, gets the flag-true copy of the same rows.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, true, under_tot, last_changed);
            }
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
          }
        }
        else {
          // Same second-half rule as the current-value branch: a GAME frame gets the opener cells
          // under Line_Type.GAME, as a flag-false set for opener frames and a flag-true set for
          // all.
          if (senable && sf.line_type == Line_Type.GAME) {
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, true, under_tot, last_changed);
            }
            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
          }
          else {

            // Without the second-half rule, opener frames get flag-false cells under lt, whatever
            // their own line type.
            if (sf.opener) {
              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, false, over, last_changed);
              }

              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, false, under_tot, last_changed);
              }
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
            }

            // Every frame, opener or not, then gets flag-true cells under lt, so this branch
            // writes to all frames.
            if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, lt, Display_Type.DEFAULT, true, over, last_changed);
            }

            else if (sf.display_type == Display_Type.TOTALS_ONLY) {
              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.DEFAULT, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.DEFAULT, true, under_tot, last_changed);
            }

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), lt, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

            drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, lt, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);

            // A frame whose line type equals lt also gets both sets drawn again under
            // Line_Type.GAME, following the same opener-frame rule.
            if (lt == sf.line_type) {
              if (sf.opener) {
                if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, false, over, last_changed);
                }
                else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, false, over_tot, last_changed);

                  drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, false, under_tot, last_changed);
                }

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, false, under_tot, last_changed);
              }

              if (sf.display_type == Display_Type.DEFAULT || sf.display_type == Display_Type.ML_RL_PL_GL) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + offset, Line_Type.GAME, Display_Type.DEFAULT, true, over, last_changed);
              }
              else if (sf.display_type == Display_Type.TOTALS_ONLY) {
                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.DEFAULT, true, over_tot, last_changed);

                drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.DEFAULT, true, under_tot, last_changed);
              }

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, over_tot, last_changed);

              drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), el.getLineId() + 1, Line_Type.GAME, Display_Type.TOTALS_ONLY, true, under_tot, last_changed);
            }
          }
        }
      }
    }
  }

  /**
   * Draws a prop line's single display string into one row per frame; the same rows serve both
   * current and opener values, told apart only by the boolean passed to drawCell.
   */
  void addPropEventLine(Sportsbook s, Prop_Event_Line pel, int offset, Line_Type pt) {
    if (pel == null || s == null) return;

    // Same guard as addEventLine: no row in the shared row table means nothing is drawn.
    if (Main.gridModel.rowTable.getRowMap().get(pel.getLineId()) == null) return;

    String desc = pel.getDisplay() == null ? "" : pel.getDisplay();
    // As with event lines, getLastChanged() must be non-null here.
    long last_changed = pel.getLastChanged().getTime();
    int size = Main.sportFrames.size();

    for (int i = 0; i < size; i++) {
      SportFrame sf = (SportFrame) Main.sportFrames.get(i);

      if (pel.hasCurrent()) {

        // Only DEFAULT frames show props; ML_RL_PL_GL and TOTALS_ONLY frames are skipped, and the
        // frame's line type and opener flag are not consulted. Example: lineId 800 and offset 1
        // write row 801 under line type pt.
        if (sf.display_type == Display_Type.DEFAULT)
          drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), pel.getLineId() + offset, pt, Display_Type.DEFAULT, false, desc, last_changed);
      }

      // A prop with both current and opener values writes row lineId+offset twice per DEFAULT
      // frame, first with false and then with true.
      if (pel.hasOpener()) {
        if (sf.display_type == Display_Type.DEFAULT)
          drawCell(sf, GridRow.Field_Type.BOOK, s.getId(), pel.getLineId() + offset, pt, Display_Type.DEFAULT, true, desc, last_changed);
      }
    }
  }
}
