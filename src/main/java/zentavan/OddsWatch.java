/*
 * Tracks user watches on game lines and raises HTML alert notices when incoming line updates cross
 * them. Each check method builds a LineKey from the game's formatted start date, game number and
 * line type, then looks it up in Main.settings.oddsWatchEntries. It calls showAlert once for every
 * threshold that is met. showAlert attaches the key to the notice's Remove and Edit options;
 * removeWatch and editWatch receive that key as a plain Object. removeResolvedWatches drops
 * watches whose game has vanished or moved to another date, then saves the settings.
 */
package zentavan;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Line_Type;
import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.util.Date;
import java.util.TreeSet;

import notices.Notices;

public class OddsWatch
{
    /**
     * Identifies the watched line: key.tk.number is the first team's game number, key.tk.name the
     * formatted game date, and key.type the line type.
     */
    public LineKey key;
    /**
     * Optional thresholds, where null means that side is not watched; spread1 belongs to the team
     * at key.tk.number and spread2 to the team at number+1.
     */
    public Float   spread1 = null,
                   spread2 = null,
                   overLimit = null,
                   underLimit = null;

    public OddsWatch(LineKey key)
    {
        this.key = key;
    }

    @Override
    public String toString()
    {
        // The two teams of a game sit at consecutive numbers, so the opponent is read at number+1.
        String t1 = Main.gridModel.schedule.getEventTeams().get(key.tk.number).getName();
        String t2 = Main.gridModel.schedule.getEventTeams().get(key.tk.number+1).getName();
        // Only positive values get a plus sign. For example, spread1 -3.5 and spread2 2.5 append "
        // T1 (-3.5) T2 (+2.5)"; a value of 0 prints as "(0.0)".
        return key.toString()+((spread1 == null) ? "" : " "+t1+" ("+((spread1 > 0) ? "+" : "")+spread1+")")
            +((spread2 == null) ? "" : " "+t2+" ("+((spread2 > 0) ? "+" : "")+spread2+")")
            +((overLimit == null) ? "" : " Over ("+overLimit+")")
            +((underLimit == null) ? "" : " Under ("+underLimit+")");
    }

    public static void checkTotalAlerts(int gameNumber, Line_Type lineType, int sportsbookId, float totalPoints)
    {
        Event_Team t1 = Main.gridModel.schedule.getEventTeams().get(gameNumber);
        // The game is unknown to the schedule, so there is no date with which to build the key.
        if(t1 == null) return;
        String gameDate = Utils.formatDate(t1.getEvent().getStartDate());
        LineKey key = new LineKey(gameDate, gameNumber, lineType);

        OddsWatch watch = Main.settings.oddsWatchEntries.get(key);
        if(watch == null) return;

        // Over fires when the posted total has fallen to or below the limit; e.g. overLimit 48.5
        // and total 47.5 alert. The spread is passed as 0 so that showAlert takes its total
        // layout, which it does only when totalPoints > 0.
        if(watch.overLimit != null && watch.overLimit >= totalPoints)  showAlert(gameNumber, sportsbookId, 0,  false, totalPoints, true,  key);
        // Under fires when the total has risen to or above the limit; e.g. underLimit 44 and total
        // 45 alert.
        if(watch.underLimit != null && watch.underLimit <= totalPoints) showAlert(gameNumber, sportsbookId, 0,  false, totalPoints, false,  key);
    }

    public static void checkWholeSpreadAlerts(int gameNumber, Line_Type lineType, int sportsbookId, int wholePoints1, int wholePoints2)
    {
        Event_Team t1 = Main.gridModel.schedule.getEventTeams().get(gameNumber);
        if(t1 == null) return;
        String gameDate = Utils.formatDate(t1.getEvent().getStartDate());
        LineKey key = new LineKey(gameDate, gameNumber, lineType);

        OddsWatch watch = Main.settings.oddsWatchEntries.get(key);
        if(watch == null) return;

        // wholePoints true makes showAlert print the spread without decimals. The second team's
        // alert is reported under gameNumber+1 so that its own name is shown.
        if(watch.spread1 != null && watch.spread1 <= wholePoints1) showAlert(gameNumber, sportsbookId, wholePoints1, true, 0, false, key);
        if(watch.spread2 != null && watch.spread2 <= wholePoints2) showAlert(gameNumber+1, sportsbookId, wholePoints2, true, 0, false, key);
    }

    public static void checkSpreadAlerts(int gameNumber, Line_Type lineType, int sportsbookId, float points1, float points2)
    {
        Event_Team t1 = Main.gridModel.schedule.getEventTeams().get(gameNumber);
        if(t1 == null) return;
        String gameDate = Utils.formatDate(t1.getEvent().getStartDate());
        LineKey key = new LineKey(gameDate, gameNumber, lineType);

        OddsWatch watch = Main.settings.oddsWatchEntries.get(key);
        if(watch == null) return;

        // Fires when the spread is at least the watched value; e.g. spread1 -3.0 with points1 -2.5
        // alerts, while points1 -3.5 does not.
        if(watch.spread1 != null && watch.spread1 <= points1) showAlert(gameNumber, sportsbookId, points1, false, 0, false, key);
        if(watch.spread2 != null && watch.spread2 <= points2) showAlert(gameNumber+1, sportsbookId, points2, false, 0, false, key);
    }

    public static void showAlert(int gameNumber, int sportsbookId, float pointspread, boolean wholePoints, float overUnder, boolean over, LineKey key)
    {
        Date now = ServerTime.currentDate();
        // The league comes from the event of the team row at gameNumber.
        String leagueAbbr = Main.gridModel.schedule.getLeagues().get(Main.gridModel.schedule.getEventTeams().get(gameNumber).getEvent().getLeagueId()).getAbbr();
        String lineString, gameString;
        // A positive overUnder selects the total layout, naming both teams and the over or under
        // side; otherwise a single team and its spread are shown.
        if(overUnder > 0)
        {
            gameString = Main.gridModel.schedule.getEventTeams().get(gameNumber).getName()+" at "+
                Main.gridModel.schedule.getEventTeams().get(gameNumber+1).getName()+"<br/>"+
                (over ? " OVER" : " UNDER");
            lineString = ""+overUnder;
        }
        else
        {
            gameString = Main.gridModel.schedule.getEventTeams().get(gameNumber).getName();
            String sign = "";
            if(pointspread > 0) sign = "+";
            // For example, 7.0 shows as "+7" here and as "+7.0" in the float branch.
            if(wholePoints) lineString = sign+(int)pointspread;
            else lineString = sign+(pointspread);
        }

        String html = "<html><head>"+Notices.getFrameText()+"</head><body>"+
            "<table border=\"0\" cellspacing=\"1\" cellpadding=\"2\" class=\"Lhead2\"><tr>"+
            "<td colspan='3' class='Ctitle' width='650'>Odds-Watch Alert</td></tr>"+
            "<tr><td colspan='3' class='Lhead1' width='650'>"+Utils.formatDateShort(now)+" "+Utils.formatTime12(now)+"</td></tr>"+
            "<tr><td class='Ldata' width='450'>"+leagueAbbr+": Game <b>"+gameNumber+" "+gameString+"</b></td>"+
            "<td class='Ldata' width='50'>"+lineString+"</td><td class='Ldata' width='150'>"+
            Main.gridModel.schedule.getSportsbooks().get(sportsbookId).getName()+"</td></tr></table></body></html>";

        Notices notice = new Notices("Odds-Watch Alert", "text/html", html);
        notice.setDimensions(700,200);
        // The key travels with each option so the chosen action knows which watch it concerns.
        notice.setFirstOption("Remove Watch", Notices.ConfigurableType.CANCEL_ODDS_WATCH, key);
        notice.setSecondOption("Edit Watch", Notices.ConfigurableType.EDIT_ODDS_WATCH, key);
        notice.setEnabledState(true);
        // The same HTML is also handed to the alerts panel of the sounds-and-alerts frame.
        SportFrame.setupSoundsAndAlertsFrame.other_panel.onOddsWatch(html);

        if(Main.testMode) System.out.println("Odds watch alert >>>\n"+html+"\n<<<");
    }

    /**
     * Removes all odds-watches not associated with the current master list
     */
    public static void removeResolvedWatches()
    {
        // clean unneeded watches
        TreeSet<LineKey> killlist = new TreeSet<LineKey>();
        // Keys are collected first and removed after the loop, because removing from the map while
        // iterating values() would throw ConcurrentModificationException.
        for(OddsWatch watch : Main.settings.oddsWatchEntries.values())
        {
            LineKey key = watch.key;
            Event event = Main.gridModel.schedule.getEvents().get(key.tk.number);
            // A watch goes when its game is gone or the game's current start date no longer
            // matches the date stored in the key.
            if(event == null || !key.tk.name.equals(Utils.formatDate(event.getStartDate()))) killlist.add(key);
        }
        for(LineKey key : killlist) Main.settings.oddsWatchEntries.remove(key);
        // Settings are saved even when nothing was removed.
        Main.settings.saveOddsWatch();
    }

    public static void removeWatch(Object o)
    {
        // Accepts only a LineKey; any other object throws ClassCastException.
        LineKey key = (LineKey)o;
        Main.settings.oddsWatchEntries.remove(key);
        Main.settings.saveOddsWatch();
    }

    public static void editWatch(Object o)
    {
        LineKey key = (LineKey)o;
        SportFrame.setupOddsWatchListFrame.loadWatches();
        SportFrame.setupOddsWatchListFrame.setVisible(true);
        // Games must be populated before game_number and the line type are set, because loadGame
        // reads both. The combo index uses the enum ordinal, so the combo items must follow
        // Line_Type's declaration order.
        SportFrame.setupOddsWatchFrame.populateGames();
        SportFrame.setupOddsWatchFrame.game_number = key.tk.number;
        SportFrame.setupOddsWatchFrame.getLineTypeComboBox().setSelectedIndex(key.type.ordinal());
        SportFrame.setupOddsWatchFrame.loadGame();
        SportFrame.setupOddsWatchFrame.setVisible(true);
    }
}
