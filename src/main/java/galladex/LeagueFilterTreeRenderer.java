/*
 * Builds Swing tree models of the schedule's sports, leagues, regions and extra categories, and
 * draws each node either as a labeled panel or as a checkbox according to a set of string filter
 * keys. buildFullTree and buildTree fill a labeled tree from the schedule held by Main.gridModel
 * and expand the branches holding filtered leagues. configureCheckboxTree and its show* wrappers
 * build a narrower editable checkbox tree for one named view, keeping that view's key set in the
 * caller's map. Both builders install a renderer instance whose filterKeys they set before the
 * model is installed. keyToLabel, toFilterKey and keyToSportId convert between node user objects
 * and the keys, each formed by a type prefix plus an id.
 */
package galladex;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;
import com.valrofen.util.Utils;

import drawtab.grid.ScheduleRegistry;

import java.awt.Color;
import java.awt.Component;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeCellRenderer;
import javax.swing.tree.TreePath;

import zentavan.Globals;
import zentavan.Main;

/**
 * Draws Sport, League, Futures, Expanded, LiveBetting and Region user objects, and plain String
 * nodes, from one DefaultMutableTreeNode tree. Any other user object type reaches the String cast
 * and throws ClassCastException.
 */
public class LeagueFilterTreeRenderer implements TreeCellRenderer {

	/**
	 * Chooses between checkbox rendering and labeled-panel rendering; the no-argument constructor
	 * keeps NO.
	 */
	private Globals.CHECKBOX checkBoxMode = Globals.CHECKBOX.NO;
	
	public LeagueFilterTreeRenderer() {}
	public LeagueFilterTreeRenderer(Globals.CHECKBOX _checkBoxMode) {
		checkBoxMode = _checkBoxMode;
	}
	
	
	/**
	 * Set by the static builders right after construction, and read on every render. In checkbox
	 * mode a key present here clears the matching box; in labeled mode a present key sets the
	 * panel's flag argument. Left null, checkboxes render checked and panels get false.
	 */
	TreeSet filterKeys = null;
	
	/**
	 * Shorthand for buildFullTree with Today/Tomorrow, futures, live betting, halftime and MyViews
	 * all turned off.
	 */
	public static void buildTree(JTree _lft, Globals.INCLUDE_ALL_SPORTS includeAllSports, TreeSet _filterKeys) {
		buildFullTree(_lft, includeAllSports, Globals.INCLUDE_TODAY.NO, _filterKeys, Globals.INCLUDE_FUTURES.NO, Globals.INCLUDE_LIVE_BETTING.NO, Globals.INCLUDE_HALFTIME.NO, Globals.INCLUDE_MYVIEWS.NO);
	}


	/**
	 * Renders one "All Sports" root holding a node per sport, then the optional extra categories,
	 * then installs the model and expands the paths of sport or group nodes that hold a league
	 * named in _filterKeys. Unlike the renderer, the league loops call contains on _filterKeys
	 * directly, so it must not be null whenever any league is present.
	 */
	public static void buildFullTree(JTree _the_tree, Globals.INCLUDE_ALL_SPORTS includeAllSports, Globals.INCLUDE_TODAY includeToday,
			TreeSet _filterKeys, Globals.INCLUDE_FUTURES includeFutures, Globals.INCLUDE_LIVE_BETTING includeLiveBetting,
			Globals.INCLUDE_HALFTIME includeHalftime, Globals.INCLUDE_MYVIEWS incMyViews) {

		// A new renderer is made on every rebuild, so the key set it reads is whatever the caller
		// passes here, shared by reference.
		LeagueFilterTreeRenderer ltr = new LeagueFilterTreeRenderer();
		ltr.filterKeys = _filterKeys;
		_the_tree.setCellRenderer(ltr);

		// build schedule mirror from gridmodel data
		ScheduleRegistry schedule = Main.gridModel;
		
		// Snapshots the sport and league maps into arrays; the array order is the iteration order
		// of the map values.
		int sportsSize = schedule.schedule.getSports().values().size();
		Sport sports[] = new Sport[sportsSize];
		schedule.schedule.getSports().values().toArray(sports);

		int leaguesSize = schedule.schedule.getLeagues().values().size();
		League leagues[] = new League[leaguesSize];
		schedule.schedule.getLeagues().values().toArray(leagues);
		
		
		// Collects TreePaths to expand once the model is installed; the same path may be added
		// more than once when several leagues under it match.
		ArrayList regularTreeNodes = new ArrayList();
		DefaultMutableTreeNode allSports = new DefaultMutableTreeNode("All Sports");
		if (includeToday==Globals.INCLUDE_TODAY.YES) {
			allSports.add(new DefaultMutableTreeNode("Today"));
			allSports.add(new DefaultMutableTreeNode("Tomorrow"));
		}
		
		// Each sport gets three name-sorted buckets: top-level grouped leagues, leagues shown flat
		// under the sport's Expanded node, and child leagues keyed by parent league id.
		for (int si = 0; si < sportsSize; si++) {
			int sportId = sports[si].getId();

			// make sport node
			DefaultMutableTreeNode sportTreeNode = new DefaultMutableTreeNode(sports[si]);
			allSports.add(sportTreeNode);

			// leagues lists
			TreeMap<String, League> leaguesWithGroupsTree = new TreeMap<>();
			// These maps are keyed by league name, so two leagues with the same name in one bucket
			// keep only the later one in array order.
			TreeMap<String, League> leaguesWithoutGroupsTree = new TreeMap<>();
			TreeMap<Integer, TreeMap<String, League>> childLeaguesTreesMap = new TreeMap<>();

			// Only sport 5 uses region nodes. The array has seven slots, so any region id used as
			// an index below must be in 0 to 6. Region 6 is attached straight under the sport
			// rather than under the Expanded node.
			DefaultMutableTreeNode[] regionNodes = null;
			if (sportId==5) {
				regionNodes = new DefaultMutableTreeNode[7];
				// region 6 node sits directly under the sport node
				regionNodes[6] = new DefaultMutableTreeNode(schedule.schedule.getRegions().get(6));
				sportTreeNode.add(regionNodes[6]);
			}
			
			// ---------------------------------------------------------
			// construct leagues lists
			// ---------------------------------------------------------
			if (sportId==5) {
				System.out.println("debug");
			}
			// Sorts every league of this sport into a bucket and skips those whose names start
			// with "Invalid".
			for (int l = 0; l < leaguesSize; l++) {
				League league = leagues[l];
				if (league.getName().startsWith("Invalid")) continue;
				if (league.getSportId()!=sportId) continue; // only leagues for this sport
				// A league whose id equals its own league id is top level; otherwise getLeagueId
				// names its parent. For sport 5 both kinds go to the flat bucket, so sport 5 never
				// has grouped league nodes.
				if (league.getId()==league.getLeagueId()) {
					if (league.isNonscreen() || sportId==5) { 
						leaguesWithoutGroupsTree.put(league.getName(), league);
					}
					else {
						leaguesWithGroupsTree.put(league.getName(), league);
					}
				}
				else {
					// register child leagues in their parent map
					if (league.getSportId()==5) leaguesWithoutGroupsTree.put(league.getName(), league);
					else {
						// Lazily creates the child map for a parent id; for example, children 41
						// and 42 of parent 40 both end up in the map under key 40.
						TreeMap tmap = childLeaguesTreesMap.get(league.getLeagueId());
						if (tmap==null) {
							tmap = new TreeMap();
							childLeaguesTreesMap.put(league.getLeagueId(), tmap); // create new map for this parent
						}
						tmap.put(league.getName(), league);
					}
				}
			}
	
			// ---------------------------------------------------------
			// leagues from lists construction
			// ---------------------------------------------------------
			// loop through grouped leagues
			for (String lgKey : leaguesWithGroupsTree.keySet()) 
			{
				// construct league node
				League league = leaguesWithGroupsTree.get(lgKey);
				DefaultMutableTreeNode lgTreeNode = new DefaultMutableTreeNode(league);
				
				sportTreeNode.add(lgTreeNode);
				// A match on either the league's own G key or its L key expands the sport node,
				// not the league node, so the league itself becomes visible.
				if (_filterKeys.contains("G"+league.getId()) ||
						_filterKeys.contains("L"+league.getLeagueId())) {
					regularTreeNodes.add(new TreePath(sportTreeNode.getPath()));
				}

				// check if there are corresponding child leagues and add them
				TreeMap childrenMap = childLeaguesTreesMap.get(league.getLeagueId());
				// Children whose parent id never occurs as a grouped top-level league are never
				// attached, so they do not appear.
				if (childrenMap!=null) {
					for (Object child : childrenMap.values()) {
						lgTreeNode.add(new DefaultMutableTreeNode((League)child));
					}
				}
			}
			
			// loop through non-grouped leagues
			if (leaguesWithoutGroupsTree.size()>0) {
				// The Expanded entry is looked up by sport id as an array index, so
				// Expanded.VALUES must have an entry for every sport id that reaches this point.
				DefaultMutableTreeNode restTreeNode = new DefaultMutableTreeNode(Expanded.VALUES[sportId]);
				sportTreeNode.add(restTreeNode);
				
				if (sportId==5) {
										
					if (schedule.schedule.getRegions().size()>0) { // if it initialized with regions
						// Regions are sorted by their ordering value, and any region with ordering
						// 0 or less is left out. Since the map is keyed by ordering, two regions
						// with the same ordering keep only the later one.
						TreeMap ordered_reg_tree = new TreeMap();
						for (Region reg : (Collection<Region>)schedule.schedule.getRegions().values()) {
							if (reg.getOrdering()>0) ordered_reg_tree.put(reg.getOrdering(), reg);
						}
						
						// sort regions by ordering tag and add them all to the expanded group
						for (Region reg : (Collection<Region>)ordered_reg_tree.values()) {
							// Each ordered region node is stored by region id, so leagues can be
							// attached to it in the next loop.
							regionNodes[reg.getId()] = new DefaultMutableTreeNode(reg);							
							restTreeNode.add(regionNodes[reg.getId()]);
						}
						
						// go through all leagues and split them into their regions
						for (String lgkey : leaguesWithoutGroupsTree.keySet()) // level 1
						{
							// construct league node
							League league = leaguesWithoutGroupsTree.get(lgkey);
							// Leagues with region id 0 get no node, yet a filter match on them
							// still expands the Expanded node.
							int regId = league.getRegionId();
							if (regId!=0) regionNodes[regId].add(new DefaultMutableTreeNode(league));
							
							if (_filterKeys.contains("G"+league.getId()) ||
									_filterKeys.contains("L"+league.getLeagueId())) {
								regularTreeNodes.add(new TreePath(restTreeNode.getPath()));
							}
						}
						
					} else {
						// With no regions loaded, sport 5 falls back to the same flat list that
						// every other sport uses.
						for (String lgkey : leaguesWithoutGroupsTree.keySet()) // level 1
						{
							// construct league node
							League league = leaguesWithoutGroupsTree.get(lgkey);
							restTreeNode.add(new DefaultMutableTreeNode(league));
							
							if (_filterKeys.contains("G"+league.getId()) ||
									_filterKeys.contains("L"+league.getLeagueId())) {
								
								regularTreeNodes.add(new TreePath(restTreeNode.getPath()));
							}
						}
					}
				}
				else
				{
					// For sports other than 5 every flat league goes directly under the Expanded
					// node, and a match expands that node.
					for (String lgkey : leaguesWithoutGroupsTree.keySet()) // level 1
					{
						// construct league node
						League league = leaguesWithoutGroupsTree.get(lgkey);
						restTreeNode.add(new DefaultMutableTreeNode(league));
						
						if (_filterKeys.contains("G"+league.getId()) ||
								_filterKeys.contains("L"+league.getLeagueId())) {
							
							regularTreeNodes.add(new TreePath(restTreeNode.getPath()));
						}
					}
				}
			}
		}

		{ // build more
			// The first Futures entry becomes the parent node and the rest its leaves; the loop
			// variable is an index into Futures.VALUES despite its name.
			if (includeFutures==Globals.INCLUDE_FUTURES.YES) {
				// add futures leafs
				DefaultMutableTreeNode sportTreeNode = new DefaultMutableTreeNode(Futures.VALUES[0]);
				allSports.add(sportTreeNode);
				for (int sportId=1; sportId<Futures.VALUES.length; sportId++) {
					// construct futures leaf
					DefaultMutableTreeNode lgTreeNode = new DefaultMutableTreeNode(Futures.VALUES[sportId]);
					sportTreeNode.add(lgTreeNode);
				}
			}

			// Same layout as futures: LiveBetting.all[0] is the parent and the remaining entries
			// its children.
			if (includeLiveBetting==Globals.INCLUDE_LIVE_BETTING.YES) {
				// add betting leafs
				DefaultMutableTreeNode liveBetting = new DefaultMutableTreeNode(LiveBetting.all[0]);
				allSports.add(liveBetting);
				for (int i=1; i<LiveBetting.all.length; i++) {
					DefaultMutableTreeNode allBetting = new DefaultMutableTreeNode(LiveBetting.all[i]);
					liveBetting.add(allBetting);
				}
			}
			
			if (includeHalftime==Globals.INCLUDE_HALFTIME.YES) {
				// add halftime leaf
				allSports.add(new DefaultMutableTreeNode("Halftimes"));
			}
			
			// add MyViews
			if (incMyViews==Globals.INCLUDE_MYVIEWS.YES) {
				DefaultMutableTreeNode myViews = new DefaultMutableTreeNode("MyViews");
				allSports.add(myViews);
				// One leaf per saved user view name, in the key order of userViewsByName.
				for (String viewName : (Set<String>)Main.settings.userViewsByName.keySet())
					myViews.add(new DefaultMutableTreeNode(viewName));
			}
			
		}

		// construct it
		_the_tree.setModel(new DefaultTreeModel(allSports));
		// Paths can only be expanded after setModel, because expandPath resolves them against the
		// installed model.
		for (TreePath v : (ArrayList<TreePath>)regularTreeNodes) {
			_the_tree.expandPath(v);
		}
	}

	/**
	 * Builds a new component on every call and never reuses one. The checks run in a fixed order
	 * by user object type, and anything else is treated as a String name.
	 */
	@Override
	public Component getTreeCellRendererComponent(JTree tree, Object value, boolean sel, boolean expanded, boolean leaf, int row, boolean hasFocus) {
		DefaultMutableTreeNode node = (DefaultMutableTreeNode) value;
		Object userObj = node.getUserObject();

		// A node with a null user object gets no component at all.
		if (userObj==null) return null;
		
		
		// In checkbox mode a box is checked unless a key that excludes it is present, so
		// filterKeys acts as a list of excluded items.
		if (checkBoxMode==Globals.CHECKBOX.YES) { 
			TreeCheckBox	tcb = null;
			tcb = new TreeCheckBox();
			tcb.setForeground(Color.BLACK);
			tcb.setBackground(Color.WHITE);
			if (userObj instanceof Sport) {
				Sport s = (Sport)userObj;
				tcb.setText(s.getName());
				// A sport is unchecked by its own S key only; the "S0" All Sports key is not
				// consulted here.
				tcb.setSelected(filterKeys==null || !filterKeys.contains("S"+s.getId()));
				return tcb;
			}
			if (userObj instanceof League) {
				League l = (League)userObj;
				tcb.setText(l.getName());
				// Checked when no G, L or S key names the league and its category is not excluded.
				// For sport 5, a nonscreen league is also cleared by "E5" or by the R key of its
				// own region, and any other league by "R6". For other sports only nonscreen
				// leagues are cleared by E plus the sport id. Example: a nonscreen league of sport
				// 3 with "E3" present renders unchecked.
				tcb.setSelected(filterKeys==null || 
						!(filterKeys.contains("G"+l.getId()) || filterKeys.contains("L"+l.getLeagueId())
							|| filterKeys.contains("S"+l.getSportId()))
					&& 
					( 
						(l.getSportId()==5 && (l.isNonscreen() && !filterKeys.contains("E"+l.getSportId()) && !filterKeys.contains("R"+l.getRegionId())
																|| !l.isNonscreen() && !filterKeys.contains("R6")))
						|| ( l.getSportId()!=5 && (l.isNonscreen() && !filterKeys.contains("E"+l.getSportId()) || !l.isNonscreen()) )
					));
				return tcb;
			}
			if (userObj instanceof Futures) {
				Futures f = (Futures)userObj;
				tcb.setText(f.getName());
				// "F0" works as a clear-all for every futures entry as well as the entry's own F
				// key.
				tcb.setSelected(filterKeys==null ||
						!filterKeys.contains("F"+f.getId()) && !filterKeys.contains("F0"));
				return tcb;
			}
			if (userObj instanceof Expanded) {
				Expanded ex = (Expanded)userObj;
				tcb.setText(ex.getName());
				// An Expanded entry is cleared by its E key or by the S key with the same id,
				// since its id is used as a sport id elsewhere in this class.
				tcb.setSelected(filterKeys==null || 
						!filterKeys.contains("E"+ex.getId()) && !filterKeys.contains("S"+ex.getId()));
				return tcb;
			}
			if (userObj instanceof LiveBetting) {
				LiveBetting lb = (LiveBetting)userObj;
				tcb.setText(lb.getName());
				tcb.setSelected(filterKeys==null ||
						!filterKeys.contains("B"+lb.getId()) && !filterKeys.contains("B0"));
				return tcb;
			}
			if (userObj instanceof Region) {
				Region r = (Region)userObj;
				tcb.setText(r.getName());
				int regId = r.getId();
				// Region 6 ignores "E5" because it sits directly under the sport node, outside the
				// Expanded group; the other regions are cleared by "E5". Both are cleared by "S5".
				if (regId==6)
					tcb.setSelected(filterKeys==null || 
							!filterKeys.contains("R"+regId) &&
							!filterKeys.contains("S5"));
				else
					tcb.setSelected(filterKeys==null || 
							!filterKeys.contains("R"+regId) &&
							!filterKeys.contains("E5") &&
							!filterKeys.contains("S5"));
				return tcb;
			}
			// The fixed labels have their own keys; these must match the strings that toFilterKey
			// maps.
			String name = (String)userObj;
			switch (name) {
			case "All Sports":
				tcb.setText(name);
				tcb.setSelected(filterKeys==null || !filterKeys.contains("S0"));
				return tcb;
			case "Today":
				tcb.setText(name);
				tcb.setSelected(filterKeys==null || !filterKeys.contains("S0T"));
				return tcb;
			case "Tomorrow":
				tcb.setText(name);
				tcb.setSelected(filterKeys==null || !filterKeys.contains("S0T2"));
				return tcb;
			case "Halftimes":
				tcb.setText(name);
				tcb.setSelected(filterKeys==null || !filterKeys.contains("H0"));
				return tcb;
			}
			// Any other string, such as a MyViews view name or a container label, uses the "U-"
			// prefix followed by the name.
			tcb.setText(name);
			tcb.setSelected(filterKeys==null || !filterKeys.contains("U-"+name));
			return tcb;
		}
		else // just labeled tree
		{ 
			// In labeled mode the boolean argument is true when the node's own key is present,
			// with no inheritance from parent keys.
			if (userObj instanceof Sport) {
				Sport s = (Sport)userObj;
				LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(s, sel, tree, 
						filterKeys!=null && filterKeys.contains("S"+s.getId()));
				return ltp;
			}
			if (userObj instanceof League) {
				League l = (League)userObj;
				// Top-level leagues are matched by their L key and child leagues by their G key,
				// the same split toFilterKey uses.
				if (l.getId()==l.getLeagueId()) {
					LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(l, sel, tree,
							filterKeys!=null && filterKeys.contains("L"+l.getLeagueId()));
					return ltp;
				} else {
					LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(l, sel, tree,
							filterKeys!=null && filterKeys.contains("G"+l.getId()));
					return ltp;
				}
			}
			if (userObj instanceof Futures) {
				Futures f = (Futures)userObj;
				LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(f, sel, tree,
						filterKeys!=null && filterKeys.contains("F"+f.getId()));
				return ltp;
			}
			if (userObj instanceof Expanded) {
				Expanded ex = (Expanded)userObj;
				LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(ex, sel, tree,
						filterKeys!=null && filterKeys.contains("E"+ex.getId()));
				return ltp;
			}
			if (userObj instanceof LiveBetting) {
				LiveBetting lb = (LiveBetting)userObj;
				LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(lb, sel, tree,
						filterKeys!=null && filterKeys.contains("B"+lb.getId()));
				return ltp;
			}
			if (userObj instanceof Region) {
				Region r = (Region)userObj;
				LeagueTreeItemPanel ltp = new LeagueTreeItemPanel(r, sel, tree,
						filterKeys!=null && filterKeys.contains("R"+r.getId()));
				return ltp;
			}
			// The same fixed labels as in checkbox mode, with their flags set when the key is
			// present.
			String name = (String)userObj;
			switch (name) {
				case "All Sports": {
					LeagueTreeItemPanel	ltp1 = new LeagueTreeItemPanel(name, sel, tree, 
							filterKeys!=null && filterKeys.contains("S0"));
					return ltp1;				
				}
				case "Today": {
					LeagueTreeItemPanel	ltp2 = new LeagueTreeItemPanel(name, sel, tree, 
							filterKeys!=null && filterKeys.contains("S0T"));
					return ltp2;
				}
				case "Tomorrow": {
					LeagueTreeItemPanel	ltp3 = new LeagueTreeItemPanel(name, sel, tree,
							filterKeys!=null && filterKeys.contains("S0T2"));
					return ltp3;
				}
				case "Halftimes": {
					LeagueTreeItemPanel	ltp4 = new LeagueTreeItemPanel(name, sel, tree,
							filterKeys!=null && filterKeys.contains("H0"));
					return ltp4;
				}
			}
			// Remaining strings fall back to the "U-" key.
			LeagueTreeItemPanel	ltp = new LeagueTreeItemPanel(name, sel, tree,
					filterKeys!=null && filterKeys.contains("U-"+name));
			return ltp;
		}
	}
	
	/**
	 * Installs a model whose only node is a hidden root, so the tree shows no rows.
	 */
	public static void showNoFilters(JTree _sports_tree) {
		DefaultMutableTreeNode root = new DefaultMutableTreeNode("No filters");		
		_sports_tree.setModel(new DefaultTreeModel(root));
		_sports_tree.setRootVisible(false);
		_sports_tree.setShowsRootHandles(true);
	}

	/**
	 * Each show* wrapper turns on exactly one selector of configureCheckboxTree and leaves the
	 * rest false or null.
	 */
	public static void showCheckboxTree(JTree _sports_tree, String _viewName, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, true, false, null, null, null, null, null, _viewFilters);
	}

	public static void showFuturesCheckboxTree(JTree _sports_tree, String _viewName, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, true, null, null, null, null, null, _viewFilters);
	}
	
	public static void showSportCheckboxTree(JTree _sports_tree, String _viewName, Sport _sport, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, false, _sport, null, null, null, null, _viewFilters);
	}
	
	public static void showLeagueCheckboxTree(JTree _sports_tree, String _viewName, League _league, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, false, null, _league, null, null, null, _viewFilters);
	}

	public static void showExpandedCheckboxTree(JTree _sports_tree, String _viewName, Expanded _expanded, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, false, null, null, _expanded, null, null, _viewFilters);
	}
	
	public static void showBettingCheckboxTree(JTree _sports_tree, String _viewName, LiveBetting _betting, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, false, null, null, null, _betting, null, _viewFilters);
	}
	
	public static void showRegionCheckboxTree(JTree _sports_tree, String _viewName, Region _region, TreeMap _viewFilters) {
		configureCheckboxTree(_sports_tree, _viewName, false, false, null, null, null, null, _region, _viewFilters);
	}
		
	/**
	 * Builds the editable checkbox tree for one view. Selectors are checked in order: futuresFlag,
	 * then sportsFlag or _sport, then _league, _expanded, _betting and _region, so only the first
	 * one set takes effect. After building, every row is expanded.
	 */
	public static void configureCheckboxTree(JTree _sports_tree, String _viewName, boolean sportsFlag, boolean futuresFlag,
			Sport _sport, League _league, Expanded _expanded, LiveBetting _betting, Region _region, TreeMap _viewFilters) {
		
		// Root visibility and handles are set before the early return, so a call with no selector
		// changes only these settings and leaves the current model in place.
		_sports_tree.setRootVisible(false);
		_sports_tree.setShowsRootHandles(true);

		// sportsFlag is true if we want all sports shown, otherwise we show 1 sport
		if (!sportsFlag && !futuresFlag && _sport==null && _league==null && _expanded==null && _betting==null && _region==null) return;

		// get the filter keys stored for this view
		LeagueFilterTreeRenderer ltr = new LeagueFilterTreeRenderer(Globals.CHECKBOX.YES);
		// The view's key set is created and stored in _viewFilters on first use, so later calls
		// for the same view name return the same TreeSet.
		TreeSet viewItem = (TreeSet)(_viewFilters.get(_viewName));
		if (viewItem==null) {
			viewItem = new TreeSet();
			_viewFilters.put(_viewName, viewItem); // create new treeset for this view
		}
		// The renderer holds the very TreeSet stored in _viewFilters, so changes to that set
		// appear on the next repaint without rebuilding.
		ltr.filterKeys = viewItem;
		_sports_tree.setCellRenderer(ltr);
		// The editor gets the view name, the whole map and the tree, and the tree is made editable
		// so its cells can be edited.
		_sports_tree.setCellEditor(new LeagueTreeCheckBoxCellEditor(_viewName, _viewFilters, _sports_tree));
		_sports_tree.setEditable(true);
		
		// build schedule mirror from gridmodel data
		ScheduleRegistry schedule = Main.gridModel;
		
		// These are the same array snapshots buildFullTree takes, here used to fill a hidden
		// "Root".
		int sportsSize = schedule.schedule.getSports().values().size();
		Sport sports[] = new Sport[sportsSize];
		schedule.schedule.getSports().values().toArray(sports);

		int leaguesSize = schedule.schedule.getLeagues().values().size();
		League leagues[] = new League[leaguesSize];
		schedule.schedule.getLeagues().values().toArray(leagues);

		DefaultMutableTreeNode root = new DefaultMutableTreeNode("Root");

		// ---------------------------------------------------------
		// tree content for the requested selection
		// ---------------------------------------------------------
		{
			// Futures mode lists every entry except index 0 directly under the root, with no
			// parent node.
			if (futuresFlag) {
				for (int f=1; f<Futures.VALUES.length; f++)
					root.add(new DefaultMutableTreeNode(Futures.VALUES[f]));
			}
			else {
			// The sport and league layout repeats buildFullTree but does no filter matching or
			// path expansion.
			if (sportsFlag || _sport!=null) {
				for (int si = 0; si < sportsSize; si++) {
					int sportId = sports[si].getId();
					
					// With _sport set, only that sport is kept; if its id is missing from the
					// schedule, the root stays empty.
					if (_sport!=null && sportId!=_sport.getId()) continue; // sport must match

					// make sport node
					DefaultMutableTreeNode sportTreeNode = root;
					// With a single sport there is no sport node; its leagues and the Expanded
					// node attach straight to the hidden root.
					if (sportsFlag) {
						sportTreeNode = new DefaultMutableTreeNode(sports[si]);
						root.add(sportTreeNode);
					}
	
					// leagues lists
					TreeMap<String, League> leaguesWithGroupsTree = new TreeMap<>();
					TreeMap<String, League> leaguesWithoutGroupsTree = new TreeMap<>();
					TreeMap<Integer, TreeMap<String, League>> childLeaguesTreesMap = new TreeMap<>();
	
					DefaultMutableTreeNode[] regionNodes = null;
					// As in buildFullTree, sport 5 gets the seven-slot region array, and region 6
					// goes under the sport node, which is the root when a single sport is shown.
					if (sportId==5) {
						regionNodes = new DefaultMutableTreeNode[7];
						// region 6 node sits directly under the sport node
						Region int_region = (Region) schedule.schedule.getRegions().get(6);
						regionNodes[6] = new DefaultMutableTreeNode(int_region);
						sportTreeNode.add(regionNodes[6]);
					}
					
					// construct leagues lists
					for (int l = 0; l < leaguesSize; l++) {
						League league = leagues[l];
						if (league.getName().startsWith("Invalid")) continue;
						
						if (league.getSportId()!=sportId) continue; // only leagues for this sport
						// Same bucketing rule as buildFullTree: top-level leagues go flat when
						// nonscreen or of sport 5, and sport 5 children go flat too.
						if (league.getId()==league.getLeagueId()) {
							if (league.isNonscreen() || sportId==5)
								leaguesWithoutGroupsTree.put(league.getName(), league);
							else 
								leaguesWithGroupsTree.put(league.getName(), league);
						}
						else {
							// register child leagues in their parent map
							if (league.getSportId()==5) leaguesWithoutGroupsTree.put(league.getName(), league);
							else {
								TreeMap tmap = childLeaguesTreesMap.get(league.getLeagueId());
								if (tmap==null) {
									tmap = new TreeMap();
									childLeaguesTreesMap.put(league.getLeagueId(), tmap); // create new map for this parent
								}
								tmap.put(league.getName(), league);
							}
						}
					}
	
					// ---------------------------------------------------------
					// leagues from lists construction
					// ---------------------------------------------------------
					// loop through grouped leagues
					for (String lgKey : leaguesWithGroupsTree.keySet()) // level 1
					{
						// construct league node
						League league = leaguesWithGroupsTree.get(lgKey);
						DefaultMutableTreeNode lgTreeNode = new DefaultMutableTreeNode(league);
						
						sportTreeNode.add(lgTreeNode);
						
						// add group's child leagues
						TreeMap childrenMap = childLeaguesTreesMap.get(league.getLeagueId());
						if (childrenMap!=null) {
							for (Object child : childrenMap.values()) {
								lgTreeNode.add(new DefaultMutableTreeNode((League)child));
							}
						}
					}
					
					// loop through non-grouped leagues
					if (leaguesWithoutGroupsTree.size()>0) {
						DefaultMutableTreeNode restTreeNode = new DefaultMutableTreeNode(Expanded.VALUES[sportId]);
						sportTreeNode.add(restTreeNode);
						
						// The region split needs regions to be loaded; without them sport 5 uses
						// the flat list below.
						if (sportId==5 && schedule.schedule.getRegions().size()>0) 
						{
							TreeMap ordered_reg_tree = new TreeMap();
							for (Region reg : (Collection<Region>)schedule.schedule.getRegions().values()) {
								if (reg.getOrdering()>0) ordered_reg_tree.put(reg.getOrdering(), reg);
							}
							
							// sort regions by ordering tag and add them all to the expanded group
							for (Region reg : (Collection<Region>)ordered_reg_tree.values()) {
								regionNodes[reg.getId()] = new DefaultMutableTreeNode(reg);
								restTreeNode.add(regionNodes[reg.getId()]);
							}
							
							// go through all leagues and split them into their regions
							for (String lgkey : leaguesWithoutGroupsTree.keySet()) // level 1
							{
								// construct league node
								League league = leaguesWithoutGroupsTree.get(lgkey);
								int regId = league.getRegionId();
								if (regId!=0) regionNodes[regId].add(new DefaultMutableTreeNode(league));
							}
						} else {
							for (String lgkey : leaguesWithoutGroupsTree.keySet()) // level 1
							{
								// construct league node
								League league = leaguesWithoutGroupsTree.get(lgkey);
								restTreeNode.add(new DefaultMutableTreeNode(league));							
							}
						}
					}
				}
			}
			else {
				// Lists the children whose parent id equals _league.getId(), excluding the league
				// itself, sorted by name directly under the root.
				if (_league!=null) {
					// child leagues of the given league
					TreeMap<String, League> childLeaguesTree = new TreeMap<>();
					for (int l = 0; l < leaguesSize; l++) {
						League league = leagues[l];
						if (league.getName().startsWith("Invalid")) continue;
						int parentId = league.getLeagueId();
						int id = league.getId();
						// The test id!=parentId keeps out the top-level league, whose parent id is
						// its own id.
						if (parentId==_league.getId() && id!=parentId) childLeaguesTree.put(league.getName(), league);
					}
					if (childLeaguesTree.size()>0) {
						for (String lgKey : childLeaguesTree.keySet()) {
							League league = childLeaguesTree.get(lgKey);
							root.add(new DefaultMutableTreeNode(league));
						}
					}
				}
				else if (_expanded!=null) {
					// Shows the nonscreen leagues of the sport whose id equals _expanded.getId(),
					// and includes child leagues as well as top-level ones.
					for (int si = 0; si < sportsSize; si++) {
						int sportId = sports[si].getId();
						if (sportId!=_expanded.getId()) continue; // sport must match

						// nonscreen leagues of this sport
						TreeMap<String, League> nonscreenTree = new TreeMap<>();
						DefaultMutableTreeNode[] regionNodes = new DefaultMutableTreeNode[7];
						for (int l = 0; l < leaguesSize; l++) {
							League league = leagues[l];
							if (league.getName().startsWith("Invalid")) continue;
							// Unlike the full layout, sport 5 screen leagues are not included
							// here, since only isNonscreen selects a league.
							if (league.getSportId()==sportId && league.isNonscreen())
								nonscreenTree.put(league.getName(), league);
						}
						if (nonscreenTree.size()>0) {
							// For sport 5 the ordered regions become top-level nodes; this array
							// starts empty, so only regions with a positive ordering get nodes.
							if (sportId==5 && schedule.schedule.getRegions().size()>0) {
								TreeMap ordered_reg_tree = new TreeMap();
								for (Region reg : (Collection<Region>)schedule.schedule.getRegions().values()) {
									if (reg.getOrdering()>0) ordered_reg_tree.put(reg.getOrdering(), reg);
								}
								
								// sort regions by ordering tag and add them all to the root
								for (Region reg : (Collection<Region>)ordered_reg_tree.values()) {
									regionNodes[reg.getId()] = new DefaultMutableTreeNode(reg);
									root.add(regionNodes[reg.getId()]);
								}
								
								// split leagues into their regions
								for (String lgkey : nonscreenTree.keySet()) {
									League league = nonscreenTree.get(lgkey);
									int regId = league.getRegionId();
									if (regId!=0) regionNodes[regId].add(new DefaultMutableTreeNode(league));
								}
							} else {
								for (String lgkey : nonscreenTree.keySet()) {
									League league = nonscreenTree.get(lgkey);
									root.add(new DefaultMutableTreeNode(league));
								}
							}
						}
					}
				}
				else if (_betting!=null) {
					// Betting mode lists every LiveBetting.all entry, including index 0, flat
					// under the root.
					for (LiveBetting betting : LiveBetting.all)
						root.add(new DefaultMutableTreeNode(betting));
				}
				else if (_region!=null) {
					// Region mode considers only sport 5 and lists its child leagues, those whose
					// id differs from their league id, whose region id equals _region.getId().
					for (int si = 0; si < sportsSize; si++) {
						int sportId = sports[si].getId();
						if (sportId!=5) continue;

						// child leagues of this sport, filtered by the given region below
						TreeMap<String, League> regionLeaguesTree = new TreeMap<>();
						for (int l = 0; l < leaguesSize; l++) {
							League league = leagues[l];
							if (league.getName().startsWith("Invalid")) continue;
							if (league.getSportId()==sportId && league.getId()!=league.getLeagueId()
									&& (league.isNonscreen() || league.getSportId()==5))
								regionLeaguesTree.put(league.getName(), league);
						}
						if (regionLeaguesTree.size()>0) {
							for (String lgkey : regionLeaguesTree.keySet()) {
								League league = regionLeaguesTree.get(lgkey);
								// Leagues are checked in name order, so the root's children come
								// out sorted by name.
								if (league.getRegionId()==_region.getId())
									root.add(new DefaultMutableTreeNode(league));
							}
						}
					}
				}
			}}
		}
		
		// construct it
		_sports_tree.setModel(new DefaultTreeModel(root));
		// expand all
	    for (int i = 0; i < _sports_tree.getRowCount(); i++) {
	    	// getRowCount is read again on every pass, and expanding a row adds its children as
	    	// new rows, so the loop also reaches and expands the nested levels.
	    	_sports_tree.expandRow(i);
	    }
	}

	/**
	 * Converts a key back into a display name. Exact keys are checked before the prefix tests, so
	 * "S0T" and "S0T2" are not read as a sport id. A key that matches nothing returns null.
	 */
	public static String keyToLabel(String _filterKey) {
		// check key type
		String labelString = null;
		// The S, G, L and R branches cast the schedule lookup without checking for null, so they
		// need the id to exist in the schedule. F and E index arrays directly, so their id must be
		// in range.
		if (_filterKey.equals("S0")) labelString = "All Sports";
		else if (_filterKey.equals("S0T")) labelString = "Today";
		else if (_filterKey.equals("S0T2")) labelString = "Tomorrow";
		else if (_filterKey.equals("H0")) labelString = "Halftimes";
		else if (_filterKey.startsWith("S")) labelString = ((Sport) Main.gridModel.schedule.getSports().get(Utils.parseIntSafe(_filterKey.substring(1)))).getName();
		else if (_filterKey.startsWith("G")) labelString = ((League) Main.gridModel.schedule.getLeagues().get(Utils.parseIntSafe(_filterKey.substring(1)))).getName();
		else if (_filterKey.startsWith("L")) labelString = ((League) Main.gridModel.schedule.getLeagues().get(Utils.parseIntSafe(_filterKey.substring(1)))).getName();
		else if (_filterKey.startsWith("F")) labelString = Futures.VALUES[Utils.parseIntSafe(_filterKey.substring(1))].getName();
		else if (_filterKey.startsWith("E")) labelString = Expanded.VALUES[Utils.parseIntSafe(_filterKey.substring(1))].getName();
		else if (_filterKey.startsWith("B")) labelString = LiveBetting.getById(Utils.parseIntSafe(_filterKey.substring(1))).getName();
		else if (_filterKey.startsWith("R")) labelString = ((Region) Main.gridModel.schedule.getRegions().get(Utils.parseIntSafe(_filterKey.substring(1)))).getName();
		else if (_filterKey.startsWith("U")) labelString = _filterKey.substring(2);
		// For "U-name" keys, substring(2) drops the prefix and its dash; for example "U-Evening"
		// gives "Evening".
		return labelString;
	}

	/**
	 * Inverse of keyToLabel. The keys it produces are the same ones the renderer checks, so the
	 * two must change together.
	 */
	public static String toFilterKey(Object userObj) {
		String keyString = null;
		if (userObj instanceof Sport) 
			keyString = "S"+((Sport)userObj).getId();
		else if (userObj instanceof League) {
			League l = (League)userObj;
			// A child league gets G plus its own id and a top-level league gets L plus its league
			// id. Example: child 41 of parent 40 gives "G41", while league 40 gives "L40".
			if (l.getId()!=l.getLeagueId())
				keyString = "G"+l.getId();
			else
				keyString = "L"+l.getLeagueId();
		}
		else if (userObj instanceof Futures)
	 		keyString = "F"+((Futures)userObj).getId();
		else if (userObj instanceof Expanded)
			keyString = "E"+((Expanded)userObj).getId();
		else if (userObj instanceof LiveBetting)
			keyString = "B"+((LiveBetting)userObj).getId();
		else if (userObj instanceof Region)
			keyString = "R"+((Region)userObj).getId();
		else if (((String)userObj).equals("Today"))
			keyString = "S0T";
		else if (((String)userObj).equals("Tomorrow"))
			keyString = "S0T2";
		else if (((String)userObj).equals("All Sports"))
			keyString = "S0";
		else if (((String)userObj).equals("Halftimes"))
			keyString = "H0";
		else
			keyString = "U-"+(String)userObj;
		// Strings that match no fixed label get "U-" plus the name, which keyToLabel strips back
		// off.
		return keyString;
	}

	/**
	 * Finds the sport a key belongs to; keys of any other prefix return 0.
	 */
	public static int keyToSportId(String keyString) {
		int sportId = 0;
		// "S0" maps to 0, other S keys parse the id that follows, and G or L keys look up the
		// league's sport, which must exist in the schedule.
		if (keyString.equals("S0")) sportId = 0;
		else if (keyString.startsWith("S")) sportId = Utils.parseIntSafe(keyString.substring(1));
		else if (keyString.startsWith("G") || keyString.startsWith("L") ) {
			int lgId = Utils.parseIntSafe(keyString.substring(1));
			sportId = ((League) Main.gridModel.schedule.getLeagues().get(lgId)).getSportId();
		}
		return sportId;
	}
}
