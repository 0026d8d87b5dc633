/*
 * Shows the schedule as a tree of sports, leagues and fixed entries inside a titled scroll pane,
 * and ties its selection to a SetupStartStop frame. loadTree records the frame, has
 * LeagueFilterTreeRenderer build the tree with every optional section turned on, and selects the
 * first row. Selection changes call the frame's notifyChanged, and a double-click on a row stores
 * that path and calls the frame's stop. The static objectForKey and keyForObject convert between
 * tree objects and prefixed string keys.
 */
package galladex;

import com.valrofen.data.Expanded;

import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.TreePath;

import zentavan.Globals.INCLUDE_ALL_SPORTS;
import zentavan.Globals.INCLUDE_FUTURES;
import zentavan.Globals.INCLUDE_HALFTIME;
import zentavan.Globals.INCLUDE_LIVE_BETTING;
import zentavan.Globals.INCLUDE_MYVIEWS;
import zentavan.Globals.INCLUDE_TODAY;
import zentavan.Main;

import setup.SetupStartStop;

public class LeaguesTreePanel extends javax.swing.JPanel {
    /**
     * Set handed to buildFullTree when the tree is built.
     */
    public TreeSet bold_league=new TreeSet();
    /**
     * Set to the clicked row's path on a double-click.
     */
    public TreePath current_path=null;
    public String current_league_type=null;
    SetupStartStop setup_frame=null;
    
    /** Creates new form LeaguesTreePanel */
    public LeaguesTreePanel() {
        initComponents();
    }
    
    /**
     * Stores the frame before building the tree and selecting row 0, so the selection that follows
     * can notify it. Before loadTree the frame is null and both event handlers skip it.
     */
    public void loadTree(SetupStartStop frame){
        setup_frame=frame;
        LeagueFilterTreeRenderer.buildFullTree(league_Tree, INCLUDE_ALL_SPORTS.YES, INCLUDE_TODAY.YES, bold_league, INCLUDE_FUTURES.YES, INCLUDE_LIVE_BETTING.YES, INCLUDE_HALFTIME.YES, INCLUDE_MYVIEWS.YES);
        current_league_type=null;
        league_Tree.setExpandsSelectedPaths(true);
        league_Tree.setSelectionRow(0);
    }
    
    public void clearTreeSelection(){
        league_Tree.clearSelection();
    }
    
    /**
     * key must be non-null and non-empty, since the id is parsed from everything after the first
     * letter before any check. Exact keys are tested before prefixes, so S0T, S0T2 and S0 are not
     * read as sport ids. U keys drop two characters: U-Foo gives Foo. F and E use the id as an
     * array index, so it must lie within VALUES.
     */
    public static Object objectForKey (String key){
      int id=com.valrofen.util.Utils.parseIntSafe (key.substring(1));
        
      if (key.equals("S0T")) return "Today";
      else if (key.equals("S0T2")) return "Tomorrow";
      else if (key.equals("H0")) return "Halftimes";
      else if (key.equals("S0")) return "All Sports";
      else if (key.startsWith("U")) return key.substring(2);
      else if (key.startsWith("S")) return Main.gridModel.schedule.getSports().get(id);
      else if (key.startsWith("G")) return Main.gridModel.schedule.getLeagues().get(id);                  
      else if (key.startsWith("L")) return Main.gridModel.schedule.getLeagues().get(id);      
      else if (key.startsWith("F")) return com.valrofen.data.Futures.VALUES[id];
      else if (key.startsWith("E")) return Expanded.VALUES[id];
      else if (key.startsWith("B")) return com.valrofen.data.LiveBetting.getById(id);                        
      else if (key.startsWith("R")) return Main.gridModel.schedule.getRegions().get(id);                    
      else return null;
    }
    
    /**
     * Inverse of objectForKey. A league whose id equals its leagueId is top-level and gets L plus
     * that id. Any other league gets G plus its own id, so id 9 under parent 7 gives G9. Unknown
     * strings become U- plus the text, and other types give null.
     */
    public static String keyForObject (Object obj){
        String key;
        
        if (obj instanceof com.valrofen.data.Sport) key="S"+((com.valrofen.data.Sport) obj).getId();
        else if (obj instanceof com.valrofen.data.League) { 
            com.valrofen.data.League l = (com.valrofen.data.League) obj;
            
            if (l.getId()==l.getLeagueId())
                key="L"+l.getLeagueId();
            else
                key="G"+l.getId();
        } else if (obj instanceof com.valrofen.data.Futures)
            key="F"+((com.valrofen.data.Futures) obj).getId();
        else if (obj instanceof com.valrofen.data.Expanded)
            key="E"+((com.valrofen.data.Expanded) obj).getId();
        else if (obj instanceof com.valrofen.data.LiveBetting)
            key="B"+((com.valrofen.data.LiveBetting) obj).getId();
        else if (obj instanceof com.valrofen.data.Region)
            key="R"+((com.valrofen.data.Region) obj).getId();   
        else if (obj instanceof String){
            if (((String)obj).equals("Today"))
                key="S0T";
            else if (((String)obj).equals("Tomorrow"))
                key="S0T2";
            else if (((String)obj).equals("All Sports"))
                key="S0";
            else if (((String)obj).equals("Halftimes"))
                key="H0";            
            else
                key="U-"+(String) obj;
        } else
            key=null;
        return key;
    }

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
          jScrollPane2 = new javax.swing.JScrollPane();

          league_Tree = new javax.swing.JTree();

          jScrollPane2.setBorder(javax.swing.BorderFactory.createTitledBorder(null, "Sports", javax.swing.border.TitledBorder.DEFAULT_JUSTIFICATION, javax.swing.border.TitledBorder.DEFAULT_POSITION, zentavan.UiFonts.plainFont()));

          league_Tree.setFont(zentavan.UiFonts.plainFont());

          // Starts with a model holding only a node labelled root.
          javax.swing.tree.DefaultMutableTreeNode treeNode1 = new javax.swing.tree.DefaultMutableTreeNode("root");
          league_Tree.setModel(new javax.swing.tree.DefaultTreeModel(treeNode1));

          league_Tree.addMouseListener(new galladex.LeaguesTreeMouseAdapter(this));
          league_Tree.addTreeSelectionListener(new galladex.LeaguesTreeSelectionListener(this));

          jScrollPane2.setViewportView(league_Tree);

          // The scroll pane fills the panel at a preferred 179 by 325 pixels and can grow without
          // limit in both directions.
          javax.swing.GroupLayout layout = new javax.swing.GroupLayout(this);
          this.setLayout(layout);
          layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 179, Short.MAX_VALUE)
          );
          layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
              .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 325, Short.MAX_VALUE)
          );
        }

    /**
     * Forwards a selection change to the setup frame once loadTree has set it.
     */
    void onTreeSelectionChanged(javax.swing.event.TreeSelectionEvent evt) {
        if (setup_frame!=null) setup_frame.notifyChanged();
    }

    void onTreeMousePressed(java.awt.event.MouseEvent evt) {
        // Acts only on a double-click over an actual row; getRowForLocation returns -1 for empty
        // space.
        if (league_Tree.getRowForLocation(evt.getX(),evt.getY()) != -1 && evt.getClickCount() == 2) {
            current_path = league_Tree.getPathForLocation(evt.getX(), evt.getY());
            if (Main.testMode) System.out.println ("LeaguesTreePanel.league_TreeMousePressed:  Current path ("+current_path+")");        	
            if (setup_frame!=null) setup_frame.stop();
        }
    }
    
    public JTree getLeagueTree() {
        return league_Tree;
    }
    
      private javax.swing.JTree league_Tree;
      private javax.swing.JScrollPane jScrollPane2;
    
}
