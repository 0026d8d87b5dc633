/*
 * Builds one display string from a line update and writes it into sportsbook cells across every
 * open sport frame. updateBookLine checks the book and row, then picks the with-money or
 * without-money text and optionally prefixes the sign. It then walks Main.frames and calls
 * drawCell for each combination of line type, display type and the boolean flag that the frame's
 * kind calls for. The current and opener passes run independently, so one frame can receive both
 * sets of cells. The event field is shared state that the second-half check reads.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;

import zentavan.Globals;
import zentavan.Main;

public class DisplayLines {

  boolean dirty;
  /**
   * Read only when lineType is SECOND_HALF and Main.options.secondHalfInGame is on, because the &&
   * chain short-circuits; it must hold this row's event before such an update arrives.
   */
  Event event;

  /**
   * Writes the sportsbook's line text into the book cells of every open sport frame.
   */
  void updateBookLine(final Sportsbook sportsbook, final Event_Team_Line el,
                             final Line_Type lineType, boolean is_current,
                             final Globals.SHOW_SIGN show_sign) {
    // A null book or a row absent from the model's index map ends the call before anything is
    // drawn, so updates for unlisted rows are dropped silently.
    if (sportsbook == null) return;
    if (Main.model.rows.getIndexMap().get(el.getRowId()) == null) return;

    String s;
    // The flag chooses which value is shown; a null value becomes an empty string, so the cell is
    // still drawn and any old text is overwritten.
    if (is_current) {
      if(el.getWithMoney()==null) {s="";}
      else {
        String sign="";
        // The sign is prefixed only for SHOW_SIGN.YES; for example, a sign of "-" and a value of
        // "110" give "-110", while any other option gives "110".
        if(show_sign== Globals.SHOW_SIGN.YES) sign=el.getSign();
        s=sign+el.getWithMoney();
      }
    } else {
      if(el.getWithoutMoney()==null) {s="";}
      else {
        String sign="";
        if(show_sign== Globals.SHOW_SIGN.YES) sign=el.getSign();
        s=sign+el.getWithoutMoney();
      }
    }
    // second half lines of listed events are also shown in the game frames
    boolean in_game = (lineType == Line_Type.SECOND_HALF &&
        Main.options.secondHalfInGame &&
        !event.isInGame() &&
        Main.filters.eventNumbers.contains(el.getEventNumber()));

    // The modified time in milliseconds is computed once and passed to every drawCell call for
    // this update.
    long modified= el.getModifiedDate().getTime();
    int size = Main.frames.size();
    // The frame count is read once before the loop, so each frame is visited by index in list
    // order.
    for (int i = 0; i < size; i++) {
      final SportFrame sportFrame = Main.frames.get(i);
      // Current cells go only to frames that are not openers; the branches below decide which line
      // type's cells are written.
      if (el.hasCurrent()) {
        // A full-game line reaches only frames whose own line type is GAME.
        if (lineType==Line_Type.GAME) {
          if ( !sportFrame.opener && lineType==sportFrame.line_type) {
            // Every group of calls follows this pattern: DEFAULT is drawn only when the frame
            // shows ML_RL_PL_GL, while POINTSPREADS and ML_RL_PL_GL are always drawn.
            if(sportFrame.display_type== Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
                }


        } else if (in_game && sportFrame.line_type == Line_Type.GAME) {
          if (!sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
          }
        } else {
          // Any other line type is drawn under its own type in every non-opener frame, whatever
          // that frame's line type.
          if (!sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
            // When the frame's line type equals the update's type, the same text is also drawn
            // under Line_Type.GAME. For example, a SECOND_HALF update reaching a SECOND_HALF frame
            // fills both the SECOND_HALF and the GAME cells.
            if (lineType == sportFrame.line_type) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        }
      }

      // This check runs independently of hasCurrent, so one update can fill both the current and
      // the opener cells of a frame.
      if (el.hasOpener()) {
        // For full-game lines, only frames of line type GAME receive the flagged cells.
        if (lineType==Line_Type.GAME) {
          if (lineType==sportFrame.line_type) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, true,s,modified);

            // Opener frames receive the same text a second time with the flag false, because the
            // current pass above skipped them.
            if (sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        } else if (in_game && sportFrame.line_type == Line_Type.GAME) {
          // This mirrors the in_game branch of the current pass, with the flag true, for GAME
          // frames.
          if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true,s,modified);

          if (sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
          }
        } else {
          // Non-game line types are drawn with the flag true in every frame, regardless of its
          // line type.
          if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, true,s,modified);
          drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, true,s,modified);

          // The flag-false calls are limited to opener frames, since non-opener frames already got
          // them in the current pass when hasCurrent is set.
          if (sportFrame.opener) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.DEFAULT, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.POINTSPREADS, false,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), lineType, Display_Type.ML_RL_PL_GL, false,s,modified);
          }

          // This mirrors the current pass: a frame of the same line type also gets GAME cells,
          // both flagged and, in opener frames, unflagged.
          if (lineType==sportFrame.line_type) {
            if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, true,s,modified);
            drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true,s,modified);

            if (sportFrame.opener) {
              if(sportFrame.display_type==Display_Type.ML_RL_PL_GL)
                drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.DEFAULT, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.POINTSPREADS, false,s,modified);
              drawCell(sportFrame, GridRow.Field_Type.BOOK, sportsbook.getId(), el.getRowId(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false,s,modified);
            }
          }
        }
      }
    }
  }
}
