/*
 * Holds shared alert state and the parsers that turn saved strings into it. Saved values are
 * '&'-separated entries, each either a bare id or an id, '=' and comma-separated '1'/'0' flags
 * with an optional audio file; parseIdSet, parseSavedLeagues and parseLeagueSettings clear and
 * refill a caller's set or map, while parseSettings reads one value. parseSavedLeagues and
 * parseLeagueSettings also add each id they keep to bold_league, which no method here clears.
 * AlertsPanel reports edits through setDataChanged; describeListItem builds the key for a league
 * list entry, and stripHtmlStyles rewrites HTML attributes.
 */
package setup.alerts;

import com.valrofen.data.League;
import com.valrofen.data.Sport;

import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;

public class AlertsTab extends JPanel {

    /**
     * Set through setDataChanged; only an explicit setDataChanged(false) lowers it again.
     */
    public boolean data_changed = false;
    /**
     * Grows across calls, since the parsers add to it but never clear it.
     */
    public TreeSet bold_league = new TreeSet();
    public TreeSet saved_leagues_enabled = new TreeSet();

    // fills the set with the '&'-separated ids
    public static void parseIdSet(TreeSet list, String str) {
        String ts_strs[];

        // Clearing first means null or empty input leaves an empty set; "7&12&7" gives {"12","7"},
        // duplicates collapsing and strings sorting lexically.
        list.clear();
        if ((str == null) || (str.length() <= 0)) {
            return;
        }
        ts_strs = str.split("&");
        for (String ts_str : ts_strs) {
            list.add(ts_str);
        }
    }

    // entries are "id=play,default[,file]" joined by '&'; only enabled ids are kept
    void parseSavedLeagues(TreeMap list, String str, TreeSet enabled_leagues) {
        String ss1[];
        String ss2[];
        AlertSettings settings;

        list.clear();
        if ((str == null) || (str.length() <= 0)) {
            return;
        }

        ss1 = str.split("&");
        for (int j = 0, length$ = ss1.length; j < length$; ++j) {
            // An entry without '=' gives -1 here and substring throws
            // StringIndexOutOfBoundsException; an entry with fewer than two comma fields throws
            // ArrayIndexOutOfBoundsException at ss2[1].
            int t = ss1[j].indexOf('=');
            String id = ss1[j].substring(0, t);
            TreeSet enabled_leagues1 = enabled_leagues;
            // For "12=1,0,beep.wav&15=0,1" with only 12 enabled, 15 is skipped and 12 gets
            // playAlert true, useDefaultSound false and audioFile beep.wav; popup and email are
            // not set here.
            if (!enabled_leagues1.contains(id)) {
                continue;
            }
            bold_league.add(id);
            ss1[j] = ss1[j].substring(t + 1);
            ss2 = ss1[j].split(",");
            settings = new AlertSettings();
            settings.playAlert = ss2[0].equals("1");
            settings.useDefaultSound = ss2[1].equals("1");
            if (ss2.length > 2) {
                settings.audioFile = ss2[2];
            } else {
                settings.audioFile = "";
            }
            list.put(id, settings);
        }
    }

    // entries are "id=popup,play[,default[,file]]" joined by '&'
    void parseLeagueSettings(TreeMap list, String str) {
        String ss1[];
        String ss2[];
        AlertSettings settings;

        list.clear();
        if ((str == null) || (str.length() <= 0)) {
            return;
        }
        ss1 = str.split("&");

        for (int j = 0, length$ = ss1.length; j < length$; ++j) {
            int t = ss1[j].indexOf('=');
            String id = ss1[j].substring(0, t);
            bold_league.add(id);
            ss1[j] = ss1[j].substring(t + 1);
            ss2 = ss1[j].split(",");
            settings = new AlertSettings();
            // Popup comes first here, unlike in parseSavedLeagues: "4=1,0" gives popup true,
            // playAlert false, useDefaultSound true and an empty audioFile.
            settings.popup = ss2[0].equals("1");
            settings.playAlert = ss2[1].equals("1");
            if (ss2.length > 2) {
                settings.useDefaultSound = ss2[2].equals("1");
            } else {
                settings.useDefaultSound = true;
            }
            if (ss2.length > 3) {
                settings.audioFile = ss2[3];
            } else {
                settings.audioFile = "";
            }
            list.put(id, settings);
        }
    }

    // format is "popup,play[,default[,file[,email]]]"
    static AlertSettings parseSettings(String str) {
        AlertSettings settings = new AlertSettings();
        String parts[];
        if ((str == null) || (str.length() <= 0)) {
            settings.popup = false;
            settings.playAlert = false;
            settings.useDefaultSound = true;
            settings.audioFile = "";
            settings.email = false;
        } else {
            // String.split drops trailing empty strings, so "1,0,," yields two parts and the later
            // fields take their fallbacks; a single field such as "1" throws at parts[1].
            parts = str.split(",");
            settings.popup = (parts[0].equals("1"));
            settings.playAlert = (parts[1].equals("1"));
            if (parts.length > 2) {
                settings.useDefaultSound = (parts[2].equals("1"));
            } else {
                settings.useDefaultSound = true;
            }
            if (parts.length > 3) {
                settings.audioFile = parts[3];
            } else {
                settings.audioFile = "";
            }
            if (parts.length > 4) {
                // Example: "0,1,0,alarm.wav,1" gives popup false, playAlert true, custom file
                // alarm.wav and email true.
                settings.email = (parts[4].equals("1"));
            } else {
                settings.email = false;
            }
        }
        return settings;
    }

    /**
     * Sets email true for each id in enabledList, creating an entry for ids not yet in the map;
     * the map is not cleared, so other entries and fields are kept.
     */
    void markLeaguesEnabled(TreeMap lines, String enabledList) {
        String enabledArray[];
        AlertSettings settings;

        if ((enabledList == null) || (enabledList.length() <= 0)) {
            return;
        }
        enabledArray = enabledList.split("&");
        for (String enabledArray1 : enabledArray) {
            settings = (AlertSettings) lines.get(enabledArray1);
            if (settings == null) {
                settings = new AlertSettings();
            }
            settings.email = true;
            lines.put(enabledArray1, settings);
        }
    }

    // key for a list entry: S<sport>, L<league>, G<group>, S0 for all sports, SV otherwise
    public static String describeListItem(int i, JList leagues_JList) {
        DefaultListModel items_model;
        Object obj;
        String res;
        League league;

        // Works only if the list uses a DefaultListModel and every entry is a Sport, a League or a
        // String; anything else fails a cast.
        items_model = (DefaultListModel) leagues_JList.getModel();
        obj = items_model.get(i);
        if (obj instanceof Sport) {
            res = "S" + ((Sport) obj).getId();
        } else if (obj instanceof League) {
            league = (League) obj;
            // When getId() and getLeagueId() compare equal with ==, the key is L plus the league
            // id; otherwise it is G plus the League's own id.
            if (league.getId() == league.getLeagueId()) {
                res = "L" + league.getLeagueId();
            } else {
                res = "G" + league.getId();
            }
        } else {
            String asp_sport = (String) obj;

            if (asp_sport.equals("All Sports")) {
                res = "S0";
            } else {
                res = "SV";
            }
        }
        return res;
    }

    public void setDataChanged(boolean changed) {
        data_changed = changed;
    }

    public void notifyChanged() {
    }

    public void playTestSound(String file) {
    }

    // drops stylesheet links and classes, turns backgrounds into table borders
    static String stripHtmlStyles(String prev_html) {
        // Matching is case-sensitive, so BGCOLOR or CLASS in upper case pass through; <td
        // class="x" bgcolor="#eee"> becomes <td  border="1">.
        String new_html = prev_html.replaceAll("<link[^>]*>", "");
        new_html = new_html.replaceAll("class=\"[^\"]*\"", "");
        new_html = new_html.replaceAll("class='[^']*'", "");
        new_html = new_html.replaceAll("bgcolor=\"[^\"]*\"", "border=\"1\"");
        new_html = new_html.replaceAll("bgcolor='[^']*'", "border=\"1\"");
        // Runs after the bgcolor steps, so an element that had both bgcolor and border="0" ends up
        // with two border="1" attributes.
        new_html = new_html.replaceAll("border=\"0\"", "border=\"1\"");
        new_html = new_html.replaceAll("border='0'", "border=\"1\"");
        return new_html;
    }
}
