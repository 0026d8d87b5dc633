/*
 * Routes one sportsbook's team or prop line to the grid cells of every open sport frame by calling
 * drawCell once for each cell that should show it. For team lines, the target cells depend on four
 * things: whether the line is current or an opener, whether its type is GAME, whether it is a
 * moneyline, and whether the event's league counts as an ML league. Each frame's own line type,
 * display type, opener flag and ml_league flag then narrow the set further. Both methods read the
 * shared Main.gridModel book ordering and the Main.sportFrames list. addTeamLines also needs the
 * league and event fields set before it is called.
 */
package drawtab.grid;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Sportsbook;
import drawtab.SportFrame;

import zentavan.Main;

/**
 * Holds the league and event whose lines are being routed, so the caller must set them for the
 * event in hand before each batch of addTeamLines calls.
 */
public class GridLineRenderer {

    boolean dirty;
    /**
     * May be null; when non-null and marked ML, every book's lines for the event take the ML
     * routing, whatever the book's own list says.
     */
    League league;
    /**
     * Must be non-null before addTeamLines runs, because its league id is always read when isMl is
     * computed.
     */
    Event event;

    /**
     * Walks every sport frame and issues drawCell calls for one team line. The boolean argument is
     * true for calls made inside the opener block with the opener set, and false for current-line
     * calls and for the extra calls made in opener frames. GAME lines reach only frames whose line
     * type is GAME. Other line types draw their own cells in every frame and add GAME-level cells
     * only in frames of the same line type.
     */
    void addTeamLines(Sportsbook book, Event_Team_Line line, Line_Type line_type) {
        // A missing book makes the whole line a no-op; no frame is touched.
        if (book == null) {
            return;
        }

        // The sort value itself is not used here; it only tests membership, so a book key absent
        // from the grid's book order draws nothing. The cast requires the map to hold Integer
        // values.
        Integer bookSort = (Integer) Main.gridModel.store.getEventRows().get(line.getBookKey());
        if (bookSort == null) {
            return;
        }

        // Subject and start time are read once, outside the frame loop, and the same values are
        // handed to every drawCell call below.
        String lineSubject = line.getSubject();
        // set when the league, or this book, marks the event's league as an ML league
        boolean isMl = (league != null && league.isMl()) || book.getMlLeagues().contains(this.event.getLeagueId());
        // getStartDate() must not return null, or this line throws before any frame is drawn.
        long startTime = line.getStartDate().getTime();
        // The frame count is captured once, so a frame appended to Main.sportFrames during this
        // loop is not visited by this call.
        for (int i = 0, n = zentavan.Main.sportFrames.size(); i < n; i++) {
            SportFrame frame = (SportFrame) zentavan.Main.sportFrames.get(i);
            // Current values are kept out of opener frames here; opener frames receive their
            // non-opener cells only through the opener block below. A line that is both current
            // and an opener passes through both blocks for the same frame.
            if (line.isCurrent() && !frame.opener) {
                if (line_type == Line_Type.GAME) {
                    // A GAME line in a frame of any other line type is skipped entirely by the
                    // current block.
                    if (line_type == frame.line_type) {
                        if (line.isML()) {
                            // Example: a current GAME moneyline with isMl true, in a non-opener
                            // GAME frame whose display type is SIDES_ONLY, makes four calls:
                            // MONEYLINES, SIDES_ONLY, TOTALS_ONLY, then DEFAULT because SIDES_ONLY
                            // passes the test below.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                            // In an ML league, the moneyline is also the side, so it fills the
                            // sides-only and totals-only cells too.
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            } else {
                                // Outside ML leagues, the moneyline goes to the ML_RL_PL_GL cell,
                                // and DEFAULT follows it only when that is the frame's current
                                // display.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // Every non-moneyline GAME line fills POINTSPREADS first, whatever the
                            // league.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            } else {
                                // Outside ML leagues, the spread line fills sides, totals and
                                // pointspreads. It feeds DEFAULT when the frame shows any of the
                                // first three, mirroring the moneyline rule without its
                                // ML_RL_PL_GL case.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }

                    }
                } else {
                    // Non-GAME lines are drawn under their own line type in every non-opener
                    // frame, not just frames of that type. The frame's line type only decides
                    // whether GAME-level copies follow.
                    if (line.isML()) {
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // When the frame's line type matches this line's type, the same value
                            // is also drawn into the GAME row cells, using the same display rules
                            // as the line_type cells just above.
                            if (line_type == frame.line_type) {
                                // Example: a current moneyline of type T with isMl true, in a
                                // non-opener frame of type T showing DEFAULT, makes four calls for
                                // T and four for GAME, eight in all.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // The non-ML-league moneyline fills only ML_RL_PL_GL for its own type
                            // here. The GAME copy below also fills MONEYLINES, which the own-type
                            // path skips.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // GAME copies for the non-ML-league moneyline repeat the ML_RL_PL_GL
                            // rule, with DEFAULT drawn only when the frame shows ML_RL_PL_GL.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }
                    } else {
                        // Non-moneyline, non-GAME lines in ML leagues fill ML_RL_PL_GL and
                        // POINTSPREADS. DEFAULT is gated on an ML_RL_PL_GL frame flagged
                        // ml_league, both for the own type and for the GAME copy.
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // The GAME copy is made only in frames of the same line type, so a
                            // frame of another type shows the T cells but no GAME copy.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        } else {
                            // Non-ML-league spread lines of a non-GAME type fill sides, totals and
                            // pointspreads. DEFAULT follows when the frame shows default, sides or
                            // totals.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                            }
                            // Example: with frame type equal to T and display TOTALS_ONLY, this
                            // path makes eight calls: four for T (including DEFAULT) and four for
                            // GAME.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                            }
                        }
                    }
                }

            }
            // The opener block is not limited by frame.opener; every frame gets the opener-flagged
            // cells. Opener frames additionally get the same cells with the flag false, since the
            // current block skipped them.
            if (line.isOpener()) {
                if (line_type == Line_Type.GAME) {
                    // As in the current block, GAME opener lines reach only GAME frames.
                    if (line_type == frame.line_type) {
                        if (line.isML()) {
                            // Opener moneylines mark their cells with the true flag. The display
                            // rules match the current block, though DEFAULT is drawn before
                            // SIDES_ONLY and TOTALS_ONLY here.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                            if (isMl) {
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            } else {
                                // Outside ML leagues, the opener moneyline fills ML_RL_PL_GL, and
                                // DEFAULT only when the frame shows ML_RL_PL_GL.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // Only opener frames reach here. They receive the same moneyline cells
                            // again with the flag false, filling what the current block left empty
                            // for them.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                if (isMl) {
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                } else {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            // An opener spread in an ML league fills ML_RL_PL_GL and POINTSPREADS
                            // with the flag true. DEFAULT is drawn only for an ML_RL_PL_GL frame
                            // flagged ml_league.
                            if (isMl) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                // An opener frame repeats those spread cells with the flag false,
                                // under the same DEFAULT gate.
                                if (frame.opener) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            } else {
                                // An opener spread outside ML leagues fills sides, totals and
                                // pointspreads with the flag true. DEFAULT follows for frames
                                // showing default, sides or totals.
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                                // Example: in an opener GAME frame showing TOTALS_ONLY, a
                                // non-ML-league opener spread makes eight calls: four with the
                                // flag true, then the same four with the flag false.
                                if (frame.opener) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    }
                } else {
                    // Non-GAME opener lines draw their own type in every frame. GAME copies are
                    // made only in frames of the same line type, and the false-flag repeats only
                    // in opener frames.
                    if (line.isML()) {
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag uses the same moneyline display
                            // rules as the own-type cells above it.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame repeats both the own-type and GAME moneyline cells
                            // with the flag false. The GAME part still needs the frame's line type
                            // to match.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY || (frame.display_type == Display_Type.ML_RL_PL_GL && !frame.ml_league)) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag is made only when the frame's line
                            // type equals this line's type. DEFAULT is drawn only if the frame
                            // shows ML_RL_PL_GL.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame redraws the own-type ML_RL_PL_GL, MONEYLINES and
                            // optional DEFAULT cells with the flag false, then the GAME copies
                            // when the line types match.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.MONEYLINES, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    } else {
                        // An opener spread in an ML league, with a non-GAME type, fills
                        // POINTSPREADS and ML_RL_PL_GL. DEFAULT is gated on an ML_RL_PL_GL frame
                        // flagged ml_league in every pass.
                        if (isMl) {
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // The GAME copy with the true flag repeats the two spread cells and
                            // the same DEFAULT gate, but only in frames of the same line type.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // An opener frame draws the own-type spread cells again with the flag
                            // false, then the GAME copies if the frame's type matches.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.ML_RL_PL_GL, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.ML_RL_PL_GL && frame.ml_league) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        } else {
                            // An opener spread outside ML leagues fills sides, totals and
                            // pointspreads with the flag true. DEFAULT follows when the frame
                            // shows default, sides or totals.
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                            this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                            if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, true, lineSubject, startTime);
                            }
                            // Example: a non-opener frame of the same type, showing DEFAULT, gets
                            // eight true-flag calls, four for T and four for GAME. An opener frame
                            // of that type would get eight more with the flag false.
                            if (line_type == frame.line_type) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, true, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, true, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, true, lineSubject, startTime);
                                }
                            }
                            // Only opener frames get the false-flag repeat of these spread cells.
                            // Pointspreads come first here, whereas the true-flag pass draws them
                            // last.
                            if (frame.opener) {
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, Display_Type.DEFAULT, false, lineSubject, startTime);
                                }
                                // The false-flag GAME copy needs both an opener frame and a frame
                                // line type equal to this line's type.
                                if (line_type == frame.line_type) {
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.SIDES_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.TOTALS_ONLY, false, lineSubject, startTime);
                                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.POINTSPREADS, false, lineSubject, startTime);
                                    if (frame.display_type == Display_Type.DEFAULT || frame.display_type == Display_Type.SIDES_ONLY || frame.display_type == Display_Type.TOTALS_ONLY) {
                                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), Line_Type.GAME, Display_Type.DEFAULT, false, lineSubject, startTime);
                                    }
                                }
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Draws one prop line using the display type the caller supplies. There is no ML-league logic
     * and no GAME-level copy, and only frames whose line type equals line_type are touched.
     */
    void addPropLines(Sportsbook book, Prop_Event_Item_Line line, Line_Type line_type, Display_Type display_type) {
        // As with team lines, a null book or a book missing from the grid's book order draws
        // nothing.
        if (book == null) {
            return;
        }

        // The map value is only tested for presence, and the cast requires it to be an Integer.
        Integer bookSort = (Integer) Main.gridModel.store.getEventRows().get(line.getBookKey());
        if (bookSort == null) {
            return;
        }

        String lineSubject = line.getSubject();
        // getStartDate() must not return null. Subject and start time are read once and reused for
        // every frame.
        long startTime = line.getStartDate().getTime();

        // The frame count is fixed at loop start, so frames added during the loop are not visited.
        for (int i = 0, n = zentavan.Main.sportFrames.size(); i < n; i++) {
            SportFrame frame = (SportFrame) zentavan.Main.sportFrames.get(i);

            // Frames of any other line type are skipped entirely for props.
            if (line_type == frame.line_type) {
                if (line.isCurrent()) {

                    // Unlike team lines, a current prop line is drawn with the flag false into
                    // opener frames as well as ordinary ones.
                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, display_type, false, lineSubject, startTime);
                }
                // A line that is both current and an opener passes through both blocks. In an
                // opener frame it then draws the false-flag cell twice.
                if (line.isOpener()) {
                    if (frame.opener) {
                        // Opener frames get the false-flag call before the true-flag call; other
                        // frames get only the true-flag call.
                        this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, display_type, false, lineSubject, startTime);
                    }
                    // Every matching frame gets the opener-flagged cell, whether or not the frame
                    // is an opener frame.
                    this.drawCell(frame, GridRow.Field_Type.BOOK, book.getId(), line.getBookKey(), line_type, display_type, true, lineSubject, startTime);
                }
            }
        }
    }

}
