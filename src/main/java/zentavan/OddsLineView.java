/*
 * Builds one display row of an odds grid from up to four Line objects: the main line, the line for
 * the other side, and optional pair lines for each. Both constructors store the lines and then
 * call populateFields, which resolves the sportsbook, team or prop item, opponent, event and
 * league through the shared Main.gridModel.schedule maps. It then turns each line's points and
 * prices into short text. The runtime subclass of line picks one of five branches: event totals,
 * event team lines, prop totals, prop item team lines, or prop item lines. The class itself
 * computes the public string fields once, during construction, and the grid reads them directly.
 */
package zentavan;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Sportsbook;
import com.valrofen.util.Utils;

import java.util.Date;

/**
 * Class used to hold 1 grid row
 */
public class OddsLineView
{
    /**
     * Main line of the row; its runtime subclass selects the formatting branch, and its number
     * keys the schedule lookups that find the team or prop item.
     */
    public Line line = null;
    /**
     * Line for the other side of the same market, formatted into otherLineText; may be null, and
     * when set must be the same Line subclass as line, or the cast in populateFields throws
     * ClassCastException.
     */
    public Line otherLine = null;
    /**
     * Optional partner of line, read only by the two team-line branches; it is formatted into
     * pairText and, for money lines with Main.logErrors on, also appended to lineText. It is cast
     * to the same subclass as line.
     */
    public Line pairLine = null;
    /**
     * Optional partner of otherLine; it feeds pairOtherText and is read only when otherLine is
     * also non-null.
     */
    public Line pairOtherLine = null;

    /**
     * Milliseconds taken from ServerTime.currentDate() while the row is built, not a time carried
     * by the line; it stays 0 when populateFields returns before reaching that step.
     */
    public long timestamp = 0;
    /**
     * Same instant as timestamp, rendered by Utils.formatTime12.
     */
    public String dateText = "";
    public String sportsbookName = "";
    public String leagueName = "";
    /**
     * Result of getLineType().toString() on the main line.
     */
    public String lineType = "";
    public String lineId = "";
    public String teamName = "";
    /**
     * Name of the opposing team or prop item; empty when a totals branch finds no entry at number
     * + 1, and left at its default by the Prop_Item_Line branch, which has no opponent.
     */
    public String opponentName = "";
    /**
     * The four display strings map one-to-one onto otherLine, line, pairOtherLine and pairLine;
     * each stays empty when its source line is null, a required price is zero, or populateFields
     * returns early. The totals branches never write pairText or pairOtherText.
     */
    public String otherLineText = "";
    public String lineText = "";
    public String pairOtherText = "";
    public String pairText = "";

    public boolean isCombined;

    /**
     * Ctor for O/U/Prop totals
     */
    public OddsLineView(Line line, Line otherLine, boolean isCombined)
    {
        this.line = line;
        this.otherLine = otherLine;
        // The two-line form clears the pair slots explicitly, so the team-line branches see null
        // pairs and leave pairText and pairOtherText empty.
        this.pairLine = null;
        this.pairOtherLine = null;
        this.isCombined = isCombined;
        // Runs last because it reads the four line fields. line must be non-null, and
        // Main.gridModel.schedule must already be loaded.
        populateFields();
    }
    
    /**
     * Ctor for Money Line/Spreads
     */
    public OddsLineView(Line line, Line otherLine, Line pairLine, Line pairOtherLine, boolean isCombined)
    {
        // All four lines must be null or share line's subclass, because populateFields casts each
        // one to that type.
        this.line = line;
        this.otherLine = otherLine;
        this.pairLine = pairLine;
        this.pairOtherLine = pairOtherLine;
        this.isCombined = isCombined;
        populateFields();
    }

    // populate fields
    private void populateFields()
    {
        // The sportsbook is resolved first; if its id is not in the schedule, every field keeps
        // its default, including timestamp 0 and the empty strings.
        Sportsbook sb = Main.gridModel.schedule.getSportsbooks().get(line.getSportsbookId());
        if (sb == null)
            return;
        // lines for event
        if (line instanceof Event_Line)
        {
            // event line
            Event_Line xline = (Event_Line)line;
            // Casting null succeeds, so a missing other line is allowed; a line of a different
            // subclass throws here.
            Event_Line xotherLine = (Event_Line)otherLine;
            // Event totals key the team, and below also the event, by the line's own number; with
            // no team entry the row stays blank.
            Event_Team team = Main.gridModel.schedule.getEventTeams().get(xline.getNumber());
            if (team == null)
                return;
            Event_Team teamOpp = Main.gridModel.schedule.getEventTeams().get(xline.getNumber() + 1);
            Event event = Main.gridModel.schedule.getEvents().get(xline.getNumber());
            if (event != null)
            {
                League league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
                this.leagueName = league.getName();
            }
            else
                this.leagueName = "";
            // The time is read only after the lookups succeed, so a row that returns early never
            // carries a time.
            Date date = ServerTime.currentDate();
            this.timestamp = date.getTime();
            this.dateText = Utils.formatTime12(date);
            this.sportsbookName = sb.getName();
            this.lineType = xline.getLineType().toString();
            this.lineId = "" + xline.getNumber();
            this.teamName = team.getName();
            this.opponentName = (teamOpp == null) ? "" : teamOpp.getName();
            // Points become an integer part plus an optional Line.HALF marker: any nonzero tenths
            // digit counts as a half, and a value with integer part 0 shows the marker alone.
            float linept = xline.getPoints();
            int linept2 = (int)linept;
            int lineover = xline.getOverMoney();
            int lineunder = xline.getUnderMoney();
            String linestring = "";
            // Text is built only when both prices are nonzero; if either is 0, lineText stays
            // empty.
            if (lineover != 0 && lineunder != 0)
            {
                // Worked cases: 7.0 gives 70 % 10 == 0, so "7"; 7.5 gives 75 % 10 == 5 with
                // integer part 7, so "7" followed by HALF; 0.5 has integer part 0, so HALF alone.
                if (((linept * 10) % 10) == 0)
                    linestring = "" + linept2;
                else if (linept2 == 0)
                    linestring = "" + Line.HALF;
                else
                    linestring = "" + linept2 + Line.HALF;
                // Only the numerically smaller price is appended with its side letter: over -110
                // and under -120 appends "u-120"; equal prices append nothing.
                if (lineover < lineunder)
                    linestring += "o" + lineover;
                else if (lineunder < lineover)
                    linestring += "u" + lineunder;
            }
            this.lineText = linestring;
            // The other line goes through the same rules into otherLineText; when otherLine is
            // null that field keeps its empty default.
            if (xotherLine != null)
            {
                linept = xotherLine.getPoints();
                linept2 = (int)linept;
                lineover = xotherLine.getOverMoney();
                lineunder = xotherLine.getUnderMoney();
                linestring = "";
                if (lineover != 0 && lineunder != 0)
                {
                    if (((linept * 10) % 10) == 0)
                        linestring = "" + linept2;
                    else if (linept2 == 0)
                        linestring = "" + Line.HALF;
                    else
                        linestring = "" + linept2 + Line.HALF;
                    if (lineover < lineunder)
                        linestring += "o" + lineover;
                    else if (lineunder < lineover)
                        linestring += "u" + lineunder;
                }
                this.otherLineText = linestring;
            }
        }
        else if (line instanceof Event_Team_Line)
        {
            // team lines for event
            Event_Team_Line xline = (Event_Team_Line)line;
            // Same cast rule as above; pairLine and pairOtherLine are cast the same way inside
            // each sub-branch.
            Event_Team_Line xotherLine = (Event_Team_Line)otherLine;
            int teamnum = xline.getNumber();
            Event_Team team = Main.gridModel.schedule.getEventTeams().get(teamnum);
            if (team == null)
                return;
            // Team numbers pair odd with even: an odd number pairs with the next one and an even
            // number with the previous, so 101 pairs with 102 and 102 with 101. Both teams must
            // exist, or the row stays blank.
            int otherTeamnum = (teamnum % 2 == 1) ? teamnum + 1 : teamnum - 1;
            Event_Team teamOther = Main.gridModel.schedule.getEventTeams().get(otherTeamnum);
            if (teamOther == null)
                return;

            // Here the event comes from the team object itself rather than from a schedule lookup
            // by number.
            Event event = team.getEvent();
            if (event != null)
            {
                League league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
                this.leagueName = league.getName();
            }
            else
                this.leagueName = "";
            Date date = ServerTime.currentDate();
            this.timestamp = date.getTime();
            this.dateText = Utils.formatTime12(date);
            this.sportsbookName = sb.getName();
            this.lineType = xline.getLineType().toString();
            this.lineId = "" + xline.getNumber();
            this.teamName = team.getName();
            this.opponentName = teamOther.getName();
            // isML selects money-line formatting, where only prices are shown; any other team line
            // is formatted as a spread, with points and price.
            if (xline.isML())
            {
                Event_Team_Line xpairLine = (Event_Team_Line)pairLine;
                Event_Team_Line xpairOtherLine = (Event_Team_Line)pairOtherLine;
                // Money prices always carry a sign: -150 stays "-150", 130 becomes "+130", and 0
                // gives empty text.
                int lineml = xline.getMoney();
                int pairlineml = 0;
                String linestring = "";
                if (lineml != 0)
                {
                    if (lineml < 0)
                        linestring = "" + lineml;
                    else
                        linestring = "+" + lineml;
                }
                // With Main.logErrors set, each money-line cell also shows its partner's price
                // after a slash, own price first: line -150 with pair 130 gives lineText
                // "-150/+130" and pairText "+130/-150"; with the flag off they are "-150" and
                // "+130".
                if (Main.logErrors && (xpairLine != null))
                {
                    pairlineml = xpairLine.getMoney();
                    if (pairlineml != 0)
                    {
                        if (pairlineml < 0)
                            linestring += "/" + pairlineml;
                        else
                            linestring += "/+" + pairlineml;
                    }
                }
                this.lineText = linestring;
                // linestring is reset before each cell so one field's text never carries into the
                // next.
                linestring = "";
                // pairText depends only on pairLine being present; the main line's price is
                // appended to it only under Main.logErrors.
                if (xpairLine != null)
                {
                    pairlineml = xpairLine.getMoney();
                    if (pairlineml != 0)
                    {
                        if (pairlineml < 0)
                            linestring = "" + pairlineml;
                        else
                            linestring = "+" + pairlineml;
                    }
                    if (Main.logErrors)
                    {
                        lineml = xline.getMoney();
                        if (lineml != 0)
                        {
                            if (lineml < 0)
                                linestring += "/" + lineml;
                            else
                                linestring += "/+" + lineml;
                        }
                    }
                }
                this.pairText = linestring;
                // The other side repeats the same pattern with otherLine and pairOtherLine, so
                // otherLineText and pairOtherText are written only when otherLine is non-null.
                if (xotherLine != null)
                {
                    lineml = xotherLine.getMoney();
                    pairlineml = 0;
                    linestring = "";
                    if (lineml != 0)
                    {
                        if (lineml < 0)
                            linestring = "" + lineml;
                        else
                            linestring = "+" + lineml;
                    }
                    if (Main.logErrors && (xpairOtherLine != null))
                    {
                        pairlineml = xpairOtherLine.getMoney();
                        if (pairlineml != 0)
                        {
                            if (pairlineml < 0)
                                linestring += "/" + pairlineml;
                            else
                                linestring += "/+" + pairlineml;
                        }
                    }
                    this.otherLineText = linestring;
                    linestring = "";
                    // With otherLine present but pairOtherLine null, pairOtherText is set to the
                    // empty string.
                    if (xpairOtherLine != null)
                    {
                        pairlineml = xpairOtherLine.getMoney();
                        if (pairlineml != 0)
                        {
                            if (pairlineml < 0)
                                linestring = "" + pairlineml;
                            else
                                linestring = "+" + pairlineml;
                        }
                        if (Main.logErrors)
                        {
                            lineml = xotherLine.getMoney();
                            if (lineml != 0)
                            {
                                if (lineml < 0)
                                    linestring += "/" + lineml;
                                else
                                    linestring += "/+" + lineml;
                            }
                        }
                    }
                    this.pairOtherText = linestring;
                }
            }
            else
            {
                Event_Team_Line xpairLine = (Event_Team_Line)pairLine;
                Event_Team_Line xpairOtherLine = (Event_Team_Line)pairOtherLine;
                float linept = xline.getPoints();
                int linept2 = (int)linept;
                int lineml = xline.getMoney();
                String linestring = "";
                // A zero price blanks the whole spread cell, points included.
                if (lineml == 0)
                    linestring = "";
                else
                {
                    // The price suffix drops a price of exactly -110, keeps other negatives as
                    // they are, and prefixes positives with "+": -110 gives "", -115 gives "-115",
                    // 105 gives "+105".
                    String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                    // Zero points print as "pk" plus the suffix. A nonzero value with integer part
                    // 0 prints its sign and HALF. Otherwise a "+" is added for positives
                    // (negatives already carry "-") before the integer part and optional HALF. For
                    // example -3.5 at -110 gives "-3" followed by HALF, and 7.0 at 105 gives
                    // "+7+105".
                    if (linept == 0)
                        linestring = "pk" + mlstr;
                    else if (linept2 == 0)
                        linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                    else
                        linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                }
                this.lineText = linestring;
                linestring = "";
                // The pair and other-side cells reuse exactly these rules on their own line, each
                // only when that line is non-null; unlike the money-line branch, no spread cell
                // shows a partner's price.
                if (xpairLine != null)
                {
                    linept = xpairLine.getPoints();
                    linept2 = (int)linept;
                    lineml = xpairLine.getMoney();
                    linestring = "";
                    if (lineml == 0)
                        linestring = "";
                    else
                    {
                        String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                        if (linept == 0)
                            linestring = "pk" + mlstr;
                        else if (linept2 == 0)
                            linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                        else
                            linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                    }
                }
                this.pairText = linestring;
                // otherLineText and pairOtherText are set only when otherLine exists, and
                // pairOtherText is empty when pairOtherLine is null.
                if (xotherLine != null)
                {
                    linept = xotherLine.getPoints();
                    linept2 = (int)linept;
                    lineml = xotherLine.getMoney();
                    linestring = "";
                    if (lineml == 0)
                        linestring = "";
                    else
                    {
                        String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                        if (linept == 0)
                            linestring = "pk" + mlstr;
                        else if (linept2 == 0)
                            linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                        else
                            linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                    }
                    this.otherLineText = linestring;
                    linestring = "";
                    if (xpairOtherLine != null)
                    {
                        linept = xpairOtherLine.getPoints();
                        linept2 = (int)linept;
                        lineml = xpairOtherLine.getMoney();
                        linestring = "";
                        if (lineml == 0)
                            linestring = "";
                        else
                        {
                            String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                            if (linept == 0)
                                linestring = "pk" + mlstr;
                            else if (linept2 == 0)
                                linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                            else
                                linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                        }
                    }
                    this.pairOtherText = linestring;
                }
            }
        }
        // lines for proposition
        else if (line instanceof Prop_Event_Line)
        {
            Prop_Event_Line xline = (Prop_Event_Line)line;
            Prop_Event_Line xotherLine = (Prop_Event_Line)otherLine;
            // Prop totals mirror event totals, but the row's name comes from a Prop_Item keyed by
            // the line number, with the opponent item at number + 1.
            Prop_Item teamprop = Main.gridModel.schedule.getPropItems().get(xline.getNumber());
            if (teamprop == null)
                return;
            Prop_Item teamOppProp = Main.gridModel.schedule.getPropItems().get(xline.getNumber() + 1);
            // The prop is also keyed by the line number, and the event is reached through the
            // prop's event number rather than through the line number.
            Prop prop = Main.gridModel.schedule.getProps().get(xline.getNumber());
            Event event = Main.gridModel.schedule.getEvents().get(prop.getEventNumber());
            if (event != null)
            {
                League league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
                this.leagueName = league.getName();
            }
            else
                this.leagueName = "";
            Date date = ServerTime.currentDate();
            this.timestamp = date.getTime();
            this.dateText = Utils.formatTime12(date);
            this.sportsbookName = sb.getName();
            this.lineType = xline.getLineType().toString();
            this.lineId = "" + xline.getNumber();
            this.teamName = teamprop.getName();
            this.opponentName = (teamOppProp == null) ? "" : teamOppProp.getName();
            // Points and prices follow the same totals rules as the event branch: integer part,
            // optional HALF, then the smaller price with "o" or "u", and empty text when either
            // price is 0.
            float linept = xline.getPoints();
            int linept2 = (int)linept;
            int lineover = xline.getOverMoney();
            int lineunder = xline.getUnderMoney();
            String linestring = "";
            if (lineover != 0 && lineunder != 0)
            {
                if (((linept * 10) % 10) == 0)
                    linestring = "" + linept2;
                else if (linept2 == 0)
                    linestring = "" + Line.HALF;
                else
                    linestring = "" + linept2 + Line.HALF;
                if (lineover < lineunder)
                    linestring += "o" + lineover;
                else if (lineunder < lineover)
                    linestring += "u" + lineunder;
            }
            this.lineText = linestring;
            // When otherLine is null, otherLineText keeps its empty default.
            if (xotherLine != null)
            {
                linept = xotherLine.getPoints();
                linept2 = (int)linept;
                lineover = xotherLine.getOverMoney();
                lineunder = xotherLine.getUnderMoney();
                linestring = "";
                if (lineover != 0 && lineunder != 0)
                {
                    if (((linept * 10) % 10) == 0)
                        linestring = "" + linept2;
                    else if (linept2 == 0)
                        linestring = "" + Line.HALF;
                    else
                        linestring = "" + linept2 + Line.HALF;
                    if (lineover < lineunder)
                        linestring += "o" + lineover;
                    else if (lineunder < lineover)
                        linestring += "u" + lineunder;
                }
                this.otherLineText = linestring;
            }
        }
        else if (line instanceof Prop_Event_Item_Line)
        {
            // team lines for proposition
            Prop_Event_Item_Line xline = (Prop_Event_Item_Line)line;
            Prop_Event_Item_Line xotherLine = (Prop_Event_Item_Line)otherLine;
            Prop_Item teamprop = Main.gridModel.schedule.getPropItems().get(xline.getNumber());
            if (teamprop == null)
                return;
            // Items pair like teams, odd with the next number and even with the previous, so item
            // 7 pairs with 8; both items must exist or the row stays blank.
            int otherTeamnum = (xline.getNumber() % 2 == 1) ? xline.getNumber() + 1 : xline.getNumber() - 1;
            Prop_Item teamOther = Main.gridModel.schedule.getPropItems().get(otherTeamnum);
            if (teamOther == null)
                return;
            // The event is reached through the item's prop rather than by a number lookup.
            Event event = teamprop.getProp().getEvent();
            if (event != null)
            {
                League league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
                this.leagueName = league.getName();
            }
            else
                this.leagueName = "";
            Date date = ServerTime.currentDate();
            this.timestamp = date.getTime();
            this.dateText = Utils.formatTime12(date);
            this.sportsbookName = sb.getName();
            this.lineType = xline.getLineType().toString();
            this.lineId = "" + xline.getNumber();
            this.teamName = teamprop.getName();
            this.opponentName = teamOther.getName();
            // Money-line and spread formatting here follows the Event_Team_Line branch exactly,
            // including the slash pairs under Main.logErrors and the dropped -110 suffix; only the
            // line types differ.
            if (xline.isML())
            {
                Prop_Event_Item_Line xpairLine = (Prop_Event_Item_Line)pairLine;
                // Despite its name this is the pairOtherLine slot, and it feeds pairOtherText.
                Prop_Event_Item_Line xotherPairLine = (Prop_Event_Item_Line)pairOtherLine;
                int lineml = xline.getMoney();
                int pairlineml = 0;
                String linestring = "";
                if (lineml != 0)
                {
                    if (lineml < 0)
                        linestring = "" + lineml;
                    else
                        linestring = "+" + lineml;
                }
                // Example: item price 200 with pair price -240 and Main.logErrors on gives
                // lineText "+200/-240"; with the flag off it is "+200".
                if (Main.logErrors && (xpairLine != null))
                {
                    pairlineml = xpairLine.getMoney();
                    if (pairlineml != 0)
                    {
                        if (pairlineml < 0)
                            linestring += "/" + pairlineml;
                        else
                            linestring += "/+" + pairlineml;
                    }
                }
                this.lineText = linestring;
                linestring = "";
                if (xpairLine != null)
                {
                    pairlineml = xpairLine.getMoney();
                    if (pairlineml != 0)
                    {
                        if (pairlineml < 0)
                            linestring = "" + pairlineml;
                        else
                            linestring = "+" + pairlineml;
                    }
                    if (Main.logErrors)
                    {
                        lineml = xline.getMoney();
                        if (lineml != 0)
                        {
                            if (lineml < 0)
                                linestring += "/" + lineml;
                            else
                                linestring += "/+" + lineml;
                        }
                    }
                }
                this.pairText = linestring;

                // Other-side cells are written only when otherLine is non-null.
                if (xotherLine != null)
                {
                    lineml = xotherLine.getMoney();
                    pairlineml = 0;
                    linestring = "";
                    if (lineml != 0)
                    {
                        if (lineml < 0)
                            linestring = "" + lineml;
                        else
                            linestring = "+" + lineml;
                    }
                    if (Main.logErrors && (xotherPairLine != null))
                    {
                        pairlineml = xotherPairLine.getMoney();
                        if (pairlineml != 0)
                        {
                            if (pairlineml < 0)
                                linestring += "/" + pairlineml;
                            else
                                linestring += "/+" + pairlineml;
                        }
                    }
                    this.otherLineText = linestring;

                    linestring = "";
                    if (xotherPairLine != null)
                    {
                        pairlineml = xotherPairLine.getMoney();
                        if (pairlineml != 0)
                        {
                            if (pairlineml < 0)
                                linestring = "" + pairlineml;
                            else
                                linestring = "+" + pairlineml;
                        }
                        if (Main.logErrors)
                        {
                            lineml = xotherLine.getMoney();
                            if (lineml != 0)
                            {
                                if (lineml < 0)
                                    linestring += "/" + lineml;
                                else
                                    linestring += "/+" + lineml;
                            }
                        }
                    }
                    this.pairOtherText = linestring;
                }
            }
            else
            {
                Prop_Event_Item_Line xpairLine = (Prop_Event_Item_Line)pairLine;
                Prop_Event_Item_Line xotherPairLine = (Prop_Event_Item_Line)pairOtherLine;
                float linept = xline.getPoints();
                int linept2 = (int)linept;
                int lineml = xline.getMoney();
                String linestring = "";
                if (lineml == 0)
                    linestring = "";
                else
                {
                    // A price of exactly -110 leaves no suffix, so 1.5 at -110 prints "1" followed
                    // by HALF, with no sign added because the points are positive only when "+" is
                    // prefixed, giving "+1" then HALF.
                    String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                    if (linept == 0)
                        linestring = "pk" + mlstr;
                    else if (linept2 == 0)
                        linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                    else
                        linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                }
                this.lineText = linestring;
                linestring = "";
                if (xpairLine != null)
                {
                    linept = xpairLine.getPoints();
                    linept2 = (int)linept;
                    lineml = xpairLine.getMoney();
                    linestring = "";
                    if (lineml == 0)
                        linestring = "";
                    else
                    {
                        String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                        if (linept == 0)
                            linestring = "pk" + mlstr;
                        else if (linept2 == 0)
                            linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                        else
                            linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                    }
                }
                this.pairText = linestring;

                // The other side uses the same spread rules; pairOtherText is empty when its pair
                // line is null.
                if (xotherLine != null)
                {
                    linept = xotherLine.getPoints();
                    linept2 = (int)linept;
                    lineml = xotherLine.getMoney();
                    linestring = "";
                    if (lineml == 0)
                        linestring = "";
                    else
                    {
                        String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                        if (linept == 0)
                            linestring = "pk" + mlstr;
                        else if (linept2 == 0)
                            linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                        else
                            linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                    }
                    this.otherLineText = linestring;

                    linestring = "";
                    if (xotherPairLine != null)
                    {
                        linept = xotherPairLine.getPoints();
                        linept2 = (int)linept;
                        lineml = xotherPairLine.getMoney();
                        linestring = "";
                        if (lineml == 0)
                            linestring = "";
                        else
                        {
                            String mlstr = (lineml < 0) ? ((lineml == -110) ? "" : ("" + lineml)) : ("+" + lineml);

                            if (linept == 0)
                                linestring = "pk" + mlstr;
                            else if (linept2 == 0)
                                linestring = (linept > 0 ? ("+" + Line.HALF) : ("-" + Line.HALF)) + mlstr;
                            else
                                linestring = ((linept > 0) ? "+" : "") + (((linept * 10) % 10) == 0 ? ("" + linept2) : ("" + linept2 + Line.HALF)) + mlstr;
                        }
                    }
                    this.pairOtherText = linestring;
                }
            }
        }
        else if (line instanceof Prop_Item_Line)
        {
            Prop_Item_Line xline = (Prop_Item_Line)line;
            Prop_Item_Line xotherLine = (Prop_Item_Line)otherLine;
            // A missing item leaves the row blank, as in the other branches. The prop itself may
            // be null, in which case the league name is "".
            Prop_Item teamprop = Main.gridModel.schedule.getPropItems().get(xline.getNumber());
            if (teamprop == null)
                return;
            Prop prop = teamprop.getProp();
            Event event = (prop == null) ? null : prop.getEvent();
            if (event != null)
            {
                League league = Main.gridModel.schedule.getLeagues().get(event.getLeagueId());
                this.leagueName = league.getName();
            }
            else
                this.leagueName = "";
            Date date = ServerTime.currentDate();
            this.timestamp = date.getTime();
            this.dateText = Utils.formatTime12(date);
            this.sportsbookName = sb.getName();
            this.lineType = xline.getLineType().toString();
            this.lineId = "" + xline.getNumber();
            // This branch has no opponent, so opponentName keeps its empty default.
            this.teamName = teamprop.getName();
            // getMoney gives the over side and getUnderMoney the under side; a zero under price
            // switches the cell from a total to a single signed price.
            int lineover = xline.getMoney();
            int lineunder = xline.getUnderMoney();
            String linestring = "";
            // Example: money 250 with under 0 gives "+250", money -130 gives "-130", and money 0
            // gives empty text.
            if (lineunder == 0)
            {
                if (lineover == 0)
                    linestring = "";
                else if (lineover < 0)
                    linestring = "" + lineover;
                else
                    linestring = "+" + lineover;
                this.lineText = linestring;
                // The mode is chosen from the main line only, so in this path otherLine is
                // formatted as a single price even if it carries an under price.
                if (xotherLine != null)
                {
                    lineover = xotherLine.getMoney();
                    linestring = "";
                    if (lineover == 0)
                        linestring = "";
                    else if (lineover < 0)
                        linestring = "" + lineover;
                    else
                        linestring = "+" + lineover;
                    this.otherLineText = linestring;
                }
            }
            else
            {
                // With an under price present the totals rules apply: points 2.5, over -140 and
                // under 110 give "2" followed by HALF, then "o-140".
                float linept = xline.getPoints();
                int linept2 = (int)linept;
                linestring = "";
                // lineunder is already known to be nonzero here, so only a zero over price blanks
                // the cell.
                if (lineover != 0 && lineunder != 0)
                {
                    if (((linept * 10) % 10) == 0)
                        linestring = "" + linept2;
                    else if (linept2 == 0)
                        linestring = "" + Line.HALF;
                    else
                        linestring = "" + linept2 + Line.HALF;
                    if (lineover < lineunder)
                        linestring += "o" + lineover;
                    else if (lineunder < lineover)
                        linestring += "u" + lineunder;
                }
                this.lineText = linestring;
                if (xotherLine != null)
                {
                    // otherLine uses its own points and prices but stays in totals mode, so its
                    // zero under price blanks otherLineText instead of switching to a single
                    // price.
                    linept = xotherLine.getPoints();
                    linept2 = (int)linept;
                    lineover = xotherLine.getMoney();
                    lineunder = xotherLine.getUnderMoney();
                    linestring = "";
                    if (lineover != 0 && lineunder != 0)
                    {
                        if (((linept * 10) % 10) == 0)
                            linestring = "" + linept2;
                        else if (linept2 == 0)
                            linestring = "" + Line.HALF;
                        else
                            linestring = "" + linept2 + Line.HALF;
                        if (lineover < lineunder)
                            linestring += "o" + lineover;
                        else if (lineunder < lineover)
                            linestring += "u" + lineunder;
                    }
                    this.otherLineText = linestring;
                }
            }
        }
    }
}
