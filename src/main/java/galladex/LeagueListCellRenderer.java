/*
 * Renders and fills a JList of schedule entries: sports, leagues, futures, expanded, live betting
 * and region objects, plus a few fixed strings such as Today and Tomorrow. populateList reads the
 * sports and leagues from Main.gridModel.schedule and lays them out as each sport followed by its
 * top-level leagues and their child leagues. It also installs a fresh renderer that shares the
 * caller's set of selected keys. Each entry has a string key, a one-letter type prefix plus its
 * id, which the renderer looks up in that set to mark a cell as checked. keyAt and labelAt read
 * the same key and the display name back from the list's model.
 */
package galladex;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.Sport;

import java.awt.Component;
import java.util.Iterator;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import zentavan.Globals;
import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.Globals.INCLUDE_FUTURES;
import zentavan.Globals.INCLUDE_SPORTS;
import zentavan.Globals.INCLUDE_TODAY;
import zentavan.Main;

public class LeagueListCellRenderer implements ListCellRenderer {
    /**
     * Passed to LeaguePanel for every object entry except sports; the no-argument constructor
     * leaves it true.
     */
    public boolean showLabels=true;
    /**
     * Keys of entries to show as checked, in the form keyAt builds (for example S4 or L12); null
     * marks nothing.
     */
    public TreeSet selectedKeys=null;

    /**
     * Builds a new LeaguePanel on every call rather than reusing one component. Its checked state
     * depends on whether the entry's key is in selectedKeys.
     */
    @Override
    public Component getListCellRendererComponent (JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
        if (value instanceof Sport) {
            Sport sport=(Sport) value;
            return new LeaguePanel(sport,isSelected,list,selectedKeys!=null&&selectedKeys.contains("S"+sport.getId()));
        }
        else if (value instanceof League) {
            League l=(League) value;
            return new LeaguePanel(l,isSelected,list,selectedKeys!=null&&selectedKeys.contains("L"+l.getId()),showLabels);
        }
        else if (value instanceof com.valrofen.data.Futures) {
            com.valrofen.data.Futures f=(com.valrofen.data.Futures) value;
            return new LeaguePanel(f,isSelected,list,selectedKeys!=null&&selectedKeys.contains("F"+f.getId()),showLabels);
        }
        else if (value instanceof Expanded) {
            Expanded e=(Expanded) value;
            return new LeaguePanel(e,isSelected,list,selectedKeys!=null&&selectedKeys.contains("E"+e.getId()),showLabels);
        }
        else if (value instanceof com.valrofen.data.LiveBetting) {
            com.valrofen.data.LiveBetting lb=(com.valrofen.data.LiveBetting) value;
            return new LeaguePanel(lb,isSelected,list,selectedKeys!=null&&selectedKeys.contains("B"+lb.getId()),showLabels);
        }
        else if (value instanceof com.valrofen.data.Region) {
            com.valrofen.data.Region r=(com.valrofen.data.Region) value;
            return new LeaguePanel(r,isSelected,list,selectedKeys!=null&&selectedKeys.contains("R"+r.getId()),showLabels);
        }
        else {
            // Any other value is cast to String, so an entry of another type throws
            // ClassCastException; a null value is treated as an empty string.
            String strValue=(String) value;
            if (strValue==null) strValue="";
            // Today maps to S0T, Tomorrow to S0T2 and Halftimes to H0; every other string, All
            // Sports included, is checked against S0.
            if (strValue.equals("Today"))
                return new LeaguePanel(strValue,isSelected,list,selectedKeys!=null&&selectedKeys.contains("S0T"));
            else if (strValue.equals("Tomorrow"))
                return new LeaguePanel(strValue,isSelected,list,selectedKeys!=null&&selectedKeys.contains("S0T2"));
            else if (strValue.equals("Halftimes"))
                return new LeaguePanel(strValue,isSelected,list,selectedKeys!=null&&selectedKeys.contains("H0"));                
            else return new LeaguePanel(strValue,isSelected,list,selectedKeys!=null&&selectedKeys.contains("S0"));
        }
    }
    
    public LeagueListCellRenderer() {
    }
    
    /**
     * Lets a caller turn off labels on the panels for leagues and the other non-sport entries.
     */
    public LeagueListCellRenderer(boolean showLabels) {
        super();
        this.showLabels=showLabels;
    }
    
    /**
     * Default list: every sport with its leagues, no Today, Tomorrow or All Sports rows, no
     * futures, checked against the global sports filter.
     */
    public static void populateList (JList list){
        populateList(list,INCLUDE_ALL_SPORTS.NO,INCLUDE_TODAY.NO,INCLUDE_SPORTS.YES,Globals.sportsFilter);
    }
    
    public static void populateList (JList list, INCLUDE_ALL_SPORTS includeALL, TreeSet selectedKeys){
        populateList(list,includeALL,INCLUDE_TODAY.NO,INCLUDE_SPORTS.YES, selectedKeys);
    }
    
    public static void populateList (JList list, INCLUDE_ALL_SPORTS includeALL, INCLUDE_TODAY includeTODAY,INCLUDE_SPORTS includeSports, TreeSet selectedKeys){
        populateList (list, includeALL, includeTODAY, includeSports, selectedKeys, INCLUDE_FUTURES.NO);
    }
    
    /**
     * Replaces both the list's renderer and its model. The caller's selectedKeys set is shared by
     * reference, so later changes to it show whenever cells are rendered again.
     */
    public static void populateList (JList list, INCLUDE_ALL_SPORTS includeALL, INCLUDE_TODAY includeTODAY, INCLUDE_SPORTS includeSports, TreeSet selectedKeys, INCLUDE_FUTURES includeFutures){
        LeagueListCellRenderer r=new LeagueListCellRenderer();
        r.selectedKeys=selectedKeys;
        list.setCellRenderer(r);
        // Copies the sports and leagues maps into arrays. Sports keep the order the map's values
        // iterate in, while leagues are reordered by name below.
        int size=Main.gridModel.schedule.getSports().values().size();
        Sport[] sports=new Sport[size];
        Main.gridModel.schedule.getSports().values().toArray(sports);
        int size2=Main.gridModel.schedule.getLeagues().values().size();
        League[] leagues=new League[size2];
        Main.gridModel.schedule.getLeagues().values().toArray(leagues);
        
        DefaultListModel model=new DefaultListModel();
        // Fixed rows go first: Today and Tomorrow, then All Sports.
        if (includeTODAY==INCLUDE_TODAY.YES) {
            model.addElement("Today");
            model.addElement("Tomorrow");
        }
        if (includeALL==INCLUDE_ALL_SPORTS.YES) model.addElement("All Sports");
        for (int i=0; i<size; i++) {
            int currentSportId=sports[i].getId();
            if (includeSports==INCLUDE_SPORTS.YES) model.addElement(sports[i]);
            // Top-level leagues are those whose id equals their leagueId, and names starting with
            // Invalid are left out. A TreeMap keyed by name sorts them alphabetically, so if two
            // leagues of one sport share a name, only the later one is kept.
            TreeMap sortedLeagues=new TreeMap();
            for (int j=0; j<size2; j++) {
                League l=leagues[j];
                if (l.getName().startsWith("Invalid")) continue;
                if (l.getSportId()==currentSportId && l.getId()==l.getLeagueId())
                    sortedLeagues.put(l.getName(),l);
            }
            Iterator iter=sortedLeagues.keySet().iterator();
            while (iter.hasNext()){
                String name=(String) iter.next();
                League l=(League) sortedLeagues.get(name);
                if (l.getName().startsWith("Invalid")) continue;
                
                model.addElement(l);
                ///////////////////////////////////////
                //for each league add all child leagues
                //////////////////////////////////////
                TreeMap subLeagues=new TreeMap();
                // Children of league l share its sport and have a leagueId equal to l's id,
                // excluding l itself. They follow their parent, also sorted and de-duplicated by
                // name. Example: parent id 7 with children B (id 9) and A (id 8) yields rows 7, A,
                // B.
                for (int k=0; k<size2; k++) {
                    if (leagues[k].getSportId()==currentSportId&&leagues[k].getId()!=l.getId()&&leagues[k].getLeagueId()==l.getId()){
                        subLeagues.put(leagues[k].getName(),leagues[k]);
                    }
                }
                Iterator subIter=subLeagues.keySet().iterator();
                while (subIter.hasNext()){
                    String subName=(String) subIter.next();
                    model.addElement(subLeagues.get(subName));
                }
            }
        }
        // Futures rows come last, after all sports, in Futures.VALUES order.
        if (includeFutures==INCLUDE_FUTURES.YES) {
            Futures[] futures=Futures.VALUES;
            for (int i=0; i<futures.length; i++)
              model.addElement(futures[i]);
        }
        list.setModel(model);
    }
    
    /**
     * Requires the list's model to be a DefaultListModel, as populateList installs, and index to
     * be in range. Builds the same keys the renderer checks: a League with id 12 gives L12, All
     * Sports gives S0, and an unknown string such as Foo gives U-Foo.
     */
    public static String keyAt(JList list, int index){
        DefaultListModel model=(DefaultListModel) list.getModel();
        Object obj=model.get(index);
        String key;
        
        if (obj instanceof com.valrofen.data.Sport) key="S"+((com.valrofen.data.Sport) obj).getId();
        else if (obj instanceof com.valrofen.data.League) key="L"+((com.valrofen.data.League) obj).getId();
        else if (obj instanceof com.valrofen.data.Futures) key="F"+((com.valrofen.data.Futures) obj).getId();
        else if (obj instanceof com.valrofen.data.Expanded) key="E"+((com.valrofen.data.Expanded) obj).getId();
        else if (obj instanceof com.valrofen.data.LiveBetting) key="B"+((com.valrofen.data.LiveBetting) obj).getId();
        else if (obj instanceof com.valrofen.data.Region) key="R"+((com.valrofen.data.Region) obj).getId();
        else { // plain string entries
            if (((String) obj).equals("Today"))
                key="S0T";
            else if (((String) obj).equals("Tomorrow"))
                key="S0T2";
            else if (((String) obj).equals("All Sports"))
                key="S0";
            else if (((String) obj).equals("Halftimes"))
                key="H0";            
            else
                key="U-"+(String) obj;
        }
        return key;
    }
    
    /**
     * Returns the object's name. For strings, Today and Tomorrow map to themselves and every other
     * string, Halftimes included, maps to All Sports. Same model precondition as keyAt.
     */
    public static String labelAt(JList list, int index){
        DefaultListModel model=(DefaultListModel) list.getModel();
        Object obj=model.get(index);
        String label;
        
        if (obj instanceof com.valrofen.data.Sport) label=((com.valrofen.data.Sport) obj).getName();
        else if (obj instanceof com.valrofen.data.League) label=((com.valrofen.data.League) obj).getName();
        else if (obj instanceof com.valrofen.data.Futures) label=((com.valrofen.data.Futures) obj).getName();
        else if (obj instanceof com.valrofen.data.Expanded) label=((com.valrofen.data.Expanded) obj).getName();
        else if (obj instanceof com.valrofen.data.LiveBetting) label=((com.valrofen.data.LiveBetting) obj).getName();
        else if (obj instanceof com.valrofen.data.Region) label=((com.valrofen.data.Region) obj).getName();
        else { // plain string entries
            if (((String) obj).equals("Today"))
                label="Today";
            else if (((String) obj).equals("Tomorrow"))
                label="Tomorrow";
            else
                label="All Sports";
        }
        return label;
    }
}
