/*
 * Holds the settings of one middle-alert rule and builds the HTML notices raised for a game. A
 * rule pairs a MiddleAlertKey with either a line range or an all-lines flag, a required point or
 * cent difference, and optional money and point limits; ordering, equality and hashing use only
 * the key and the lower bound. The static sendAlert and sendTotalAlert methods look up league,
 * team and sportsbook names in Main.gridModel.schedule and render a two-row table. They enqueue it
 * through MiddleAlertQueue for display on the Swing thread and pass the same HTML to the
 * sounds-and-alerts panel. formatLine turns a numeric line into its display text.
 */
package middle;

import com.valrofen.data.Event_Team;
import com.valrofen.data.League;
import com.valrofen.data.Line;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Sportsbook;

import com.valrofen.util.Utils;

import java.util.Date;
import java.util.TreeMap;

import notices.Notices;

import zentavan.Main;
import zentavan.ServerTime;

public class MiddleAlert implements Comparable {
    /**
     * Static maps shared by every caller and keyed by LineKey; this class only creates them and
     * never reads or writes them.
     */
    public static TreeMap<LineKey, AlertSet> alertsById = new TreeMap<LineKey, AlertSet>();
    public static TreeMap<LineKey, AlertSet> alertsByGame = new TreeMap<LineKey, AlertSet>();
    public static TreeMap<LineKey, AlertSet> alertsByLine = new TreeMap<LineKey, AlertSet>();
    
    public MiddleAlertKey key;
    /**
     * When true, toString reports "all lines" in place of the lowerBound to upperBound range.
     */
    public boolean allLines;
    public float lowerBound;
    public float upperBound;
    /**
     * toString reads this as cents for money-line keys with a positive league id, and as points
     * otherwise.
     */
    public float pointDifference;
    public boolean ignoreMoneyLimit;
    public int moneyLimit;
    public float pointsLimit;
    
    public MiddleAlert(MiddleAlertKey key) {
        this.key = key;
    }
    
    /**
     * Copies every field; key is assigned by reference, so the copy and the source share the same
     * MiddleAlertKey object.
     */
    public MiddleAlert(MiddleAlert clone) {
        key = clone.key;
        allLines = clone.allLines;
        lowerBound = clone.lowerBound;
        upperBound = clone.upperBound;
        pointDifference = clone.pointDifference;
        ignoreMoneyLimit = clone.ignoreMoneyLimit;
        moneyLimit = clone.moneyLimit;
        pointsLimit = clone.pointsLimit;
    }
    
    /**
     * Standard debug method.
     *
     * @return String Standard debug output.
     */
    public String toString()
    {
        // Produces text such as key + ": (between -3.5 and 3.0 - ignore points > 20.0: 1.0
        // point-difference)"; the parenthesis opened by the range part is closed by the difference
        // part at the end.
        String result = key.toString()+":";
        if (allLines) {
            result += " (all lines";
        } else {
            result += " (between "+lowerBound+" and "+upperBound;
        }
        if (ignoreMoneyLimit) {
            result += " - ignore money > "+moneyLimit;
        }
        if (pointsLimit > 0) {
            result += " - ignore points > "+pointsLimit;
        }
        
        // Money-line keys with a positive league id show the difference through formatLine, so
        // 10.0 prints as "10", and zero is written as "0" so it never becomes formatLine's "pk".
        boolean moneyLinesOnly = false;
        if(key.leagueId>0 && key.alertType == MiddleAlertKey.Type.MONEYLINE) {
            moneyLinesOnly = true;
        }
        if(moneyLinesOnly) {
            result += ": "+(pointDifference==0? "0": formatLine(pointDifference,false))+" cent-difference)";
        } else {
            result += ": "+pointDifference+" point-difference)";
        }
        return( result );
    }

    /**
     * Works on Java's float-to-string text, where whole values end in ".0" and halves in ".5".
     * Examples: 3.0 gives "3", -7.5 gives "-7" followed by Line.HALF, 0.0 and -0.0 give "pk", and
     * a value such as 2.25 matches no branch and is returned as "2.25".
     */
    public static String formatLine(float line, boolean include_plus_sign) {
        String line_text = ""+line;
        if(line_text.equals("0.0") || line_text.equals("-0.0")) {
            line_text = "pk";
        } else if(line_text.equals("0.5")) {
            line_text = ""+Line.HALF;
        } else if(line_text.equals("-0.5")) {
            line_text = "-"+Line.HALF;
        } else {
            int i = line_text.indexOf(".0");
            if(i>0) {
                line_text = line_text.substring(0, i);
            } else {
                i = line_text.indexOf(".5");
                if(i>0) {
                    line_text = line_text.substring(0, i)+Line.HALF;
                }
            }
        }
        // Only strictly positive values get the sign, so 3.0 with the flag set gives "+3", while
        // zero stays "pk".
        if(include_plus_sign && line>0) {
            line_text = "+"+line_text;
        }
        return line_text;
    }
    
    /**
     * Builds and queues a total alert for the game at gameNumber. The opposing team is the
     * event-team entry at gameNumber+1, and the over and under rows each name the sportsbook found
     * by that entry's lineNumber, so the two sides may come from different books.
     */
    public static void sendTotalAlert(int gameNumber, Line_Type line_type, AlertEntry over, AlertEntry under) {
        Date date = ServerTime.currentDate();
        // The league abbreviation is found through the upper team's event and that event's league
        // id.
        String league = ((League) Main.gridModel.schedule.getLeagues().get(((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber)).getEvent().getLeagueId())).getAbbr();
        String upperTeamName = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber)).getName();
        String lowerTeamName = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber+1)).getName();
        // TEAM_TOTAL lines are labelled "In-game"; any other type uses its own string form, giving
        // for example "A at B (In-game TOTAL)".
        String message = upperTeamName+" at "+lowerTeamName+" ("+(line_type==Line_Type.TEAM_TOTAL ? "In-game" : line_type)+" TOTAL)";
        
        // The under row shows under.otherLineText, while the over row shows over.lineText.
        String text = "<html>"
            + "<head>"
            + Notices.getFrameText()
            + "</head>"
            + "<body><table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\">"
            + "<tr><td colspan='3' class='Ctitle' width='450'>Middle Alert</td></tr>"
            + "<tr><td colspan='3' class='Lhead1' width='450'>"+Utils.formatDateShort(date)+" "+Utils.formatTime12(date)+"</td></tr>"
            + "<tr><td colspan='3' class='Ldata' width='450'>"+league+": Game <b>"+gameNumber+" "+message+"</b></td></tr>"
            + "<tr><td class='Ldata' width='50'>Over</td><td class='Ldata' width='50'>"+((Sportsbook) Main.gridModel.schedule.getSportsbooks().get(over.lineNumber)).getName()+"</td><td class='Ldata' width='150'>"+over.lineText+"</td></tr>"
            + "<tr><td class='Ldata' width='50'>Under</td><td class='Ldata' width='50'>"+((Sportsbook) Main.gridModel.schedule.getSportsbooks().get(under.lineNumber)).getName()+"</td><td class='Ldata' width='150'>"+under.otherLineText+"</td></tr>"
                + "</table>"
                + "</body>"
                + "</html>";
        
        // Constructing the entry already inserts it at the front of the shared queue. setSize
        // replaces the 950x600 default, and display(true) schedules AlertDisplayTask on the Swing
        // event thread.
        MiddleAlertQueue alert = new MiddleAlertQueue("Middle Alert", "text/html", text, gameNumber, MiddleAlertKey.Type.TOTAL);
        alert.setSize(700, 250);
        alert.display(true);
        // The panel receives the same HTML whether or not the popup is later shown or suppressed.
        drawtab.SportFrame.setupSoundsAndAlertsFrame.other_panel.onMiddleAlert(text);
        if(Main.testMode) {
            System.out.println("Middle alert >>>\n"+text+"\n"+"<<<");
        }
    }
    
    
    /**
     * Follows the same flow as sendTotalAlert. Here the rows are labelled with the team names,
     * both rows show lineText, and the title suffix and the queue entry carry the given alertType
     * in its string form.
     */
    public static void sendAlert(int gameNumber, Line_Type line_type, AlertEntry upper, AlertEntry lower, MiddleAlertKey.Type alertType) {
        Date date = ServerTime.currentDate();
        String league = ((League) Main.gridModel.schedule.getLeagues().get(((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber)).getEvent().getLeagueId())).getAbbr();
        String upperTeamName = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber)).getName();
        String lowerTeamName = ((Event_Team) Main.gridModel.schedule.getEventTeams().get(gameNumber+1)).getName();
        String message = upperTeamName+" at "+lowerTeamName+" ("+(line_type==Line_Type.TEAM_TOTAL ? "In-game" : line_type)+" "+alertType.toString()+")";
        
        String text = "<html>"
            + "<head>"
            + Notices.getFrameText()
            + "</head>"
            + "<body><table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\">"
            + "<tr><td colspan='3' class='Ctitle' width='450'>Middle Alert</td></tr>"
            + "<tr><td colspan='3' class='Lhead1' width='450'>"+Utils.formatDateShort(date)+" "+Utils.formatTime12(date)+"</td></tr>"
            + "<tr><td colspan='3' class='Ldata' width='450'>"+league+": Game <b>"+gameNumber+" "+message+"</b></td></tr>"
            + "<tr><td class='Ldata' width='50'>"+upperTeamName+"</td><td class='Ldata' width='50'>"+((Sportsbook) Main.gridModel.schedule.getSportsbooks().get(upper.lineNumber)).getName()+"</td><td class='Ldata' width='150'>"+ upper.lineText +"</td></tr>"
            + "<tr><td class='Ldata' width='50'>"+lowerTeamName+"</td><td class='Ldata' width='50'>"+((Sportsbook) Main.gridModel.schedule.getSportsbooks().get(lower.lineNumber)).getName()+"</td><td class='Ldata' width='150'>" + lower.lineText +"</td></tr>"
            + "</table>"
            + "</body>"
            + "</html>";
        
        MiddleAlertQueue alert = new MiddleAlertQueue("Middle Alert", "text/html", text, gameNumber, alertType);
        alert.setSize(700, 250);
        alert.display(true);
        drawtab.SportFrame.setupSoundsAndAlertsFrame.other_panel.onMiddleAlert(text);
        if(Main.testMode) {
            System.out.println("Middle alert >>>\n"+text+"\n"+"<<<");
        }
    }

    /**
     * Orders by key first, then by lowerBound; every other field is ignored, so two rules that
     * differ only in upperBound compare as 0. A null argument sorts before this object.
     */
    public int compareTo( Object o )
    {
        if ( o == null) {
            return( 1 );
        }

        // Any argument that is not a MiddleAlert throws ClassCastException here.
        MiddleAlert rhs = (MiddleAlert) o;

        if (this.key.compareTo(rhs.key) < 0) {
            return -1;
        }
        if (this.key.compareTo(rhs.key) > 0) {
            return 1;
        }

        if (this.lowerBound < rhs.lowerBound) {
            return -1;
        }
        if (this.lowerBound > rhs.lowerBound) {
            return 1;
        }
        return( 0 );
    }

    /**
     * Standard implementation of equals():
     * Calls compareTo() and evaluates for equality.
     */
    public boolean equals( Object o )
    {
        // Verify object is same class type
        if ( ( o == null ) ||
             ( this.getClass() != o.getClass() ) )
        {
            return false;
        }

        // Equality follows compareTo, so it also looks only at key and lowerBound.
        int compResult = this.compareTo(( MiddleAlert ) o );
        switch( compResult )
        {
            case 0:     return( true );
        }
        return( false );
    }

    /**
     * Standard implementation of hashCode():
     * Calculates based on number (non-derived) member-variables and multiplying by prime.
     */
    public int hashCode()
    {
        // Mixes the same two fields that compareTo uses: with key hash h and lowerBound bits b,
        // the result is 67*(67*3+h)+b.
        int hash = 3;
        hash = 67 * hash + (this.key != null ? this.key.hashCode() : 0);
        hash = 67 * hash + Float.floatToIntBits(this.lowerBound);
        return( hash );
    }
}
