/*
 * Edits the check state of tree nodes (sport, league, futures, expanded, live betting, region and
 * named rows) and stores the result as exclusion keys in a TreeSet taken from a filters map. A box
 * shows checked when neither its own key nor any broader key covering it is in the set.
 * getTreeCellEditorComponent must run first: it records the node's user object and primes the
 * checkbox. getCellEditorValue then reads the toggled box, adds or removes keys, and for broad
 * nodes clears the narrower league keys. Named rows call setAllSelected to exclude or restore
 * every sport at once.
 */
package galladex;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;

import drawtab.SportFrame;

import java.awt.Component;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.DefaultCellEditor;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;

import zentavan.Main;

public class LeagueTreeCheckBoxCellEditor extends DefaultCellEditor
{  protected Object cell_value;
   String league_type;
   TreeMap filter_leagues;
   /**
    * Exclusion keys, each a prefix plus an id, such as "S" + sport id or "L" + league id; a
    * present key means unchecked. The set is the object held in the filters map, so every edit
    * here is visible through that map.
    */
   TreeSet bold_league = null;
   JTree tree;

   public LeagueTreeCheckBoxCellEditor(String which_filter,
                                       TreeMap filters,JTree tree)
   {  super(new TreeCheckBox());
      this.tree = tree;
      // A missing entry for which_filter leaves bold_league null, and every box then opens
      // checked.
      bold_league = (TreeSet)filters.get(which_filter);
   }

   @Override
   public Component getTreeCellEditorComponent(JTree tree,Object value,boolean isSelected,
                                                boolean expanded,boolean leaf,int row)
   {
      // Every node is cast to DefaultMutableTreeNode; a node whose user object is null gets no
      // editor component.
      cell_value = ((DefaultMutableTreeNode)value).getUserObject();
      if (cell_value == null)
         return null;

      // super.getComponent returns the TreeCheckBox passed to the constructor, reset here for each
      // node.
      TreeCheckBox cb = (TreeCheckBox)super.getComponent();
      if (cell_value instanceof com.valrofen.data.Sport)
      {  Sport sport = (Sport)cell_value;
         cb.setText(sport.getName());
         // A sport is unchecked only by its own key; e.g. sport 3 is unchecked when "S3" is
         // present.
         cb.setSelected(bold_league == null ? true : !bold_league.contains("S" + sport.getId()));
      }
      else if (cell_value instanceof com.valrofen.data.League)
      {  League league = (League)cell_value;
         cb.setText(league.getName());
         // A league is unchecked by its "G" + id, its "L" + league id or its sport's "S" key. For
         // sport 5, a nonscreen league is also covered by "E5" or "R" + its region id, and a
         // screen league by "R6". For other sports, only nonscreen leagues are covered, by "E" +
         // sport id. Example: a sport-3 screen league with id 40 and league id 12 is checked
         // unless "G40", "L12" or "S3" is present.
         cb.setSelected(bold_league == null ? true : !(bold_league.contains("G" + league.getId()) ||
                         bold_league.contains("L" + league.getLeagueId()) ||
                         bold_league.contains("S" + league.getSportId()) ||
                       (league.getSportId() == 5 && ((league.isNonscreen() && (bold_league.contains("E" + league.getSportId()) ||
                                                                      bold_league.contains("R" + league.getRegionId())))
                                                      ||
                                                    (!league.isNonscreen() && bold_league.contains("R6")))) ||
                       (league.getSportId() != 5 &&
                          (league.isNonscreen() && bold_league.contains("E" + league.getSportId())))));
      }
      else if (cell_value instanceof com.valrofen.data.Futures)
      {  Futures futures = (Futures)cell_value;
         cb.setText(futures.getName());
         // "F0" unchecks every futures item, whatever its id.
         cb.setSelected(bold_league == null ? true :
                          !(bold_league.contains("F" + futures.getId()) ||
                            bold_league.contains("F0")));
      }
      else if (cell_value instanceof com.valrofen.data.Expanded)
      {  Expanded expanded_item = (Expanded)cell_value;
         cb.setText(expanded_item.getName());
         // The expanded id is also matched against sport keys, so "S" + the same id unchecks it;
         // the sport handler in getCellEditorValue toggles "E" + id together with "S" + id.
         cb.setSelected(bold_league == null ? true :
                          !(bold_league.contains("E" + expanded_item.getId()) ||
                            bold_league.contains("S" + expanded_item.getId())));
      }
      else if (cell_value instanceof com.valrofen.data.LiveBetting)
      {  LiveBetting live_betting = (LiveBetting)cell_value;
         cb.setText(live_betting.getName());
         cb.setSelected(bold_league == null ? true :
                          !(bold_league.contains("B" + live_betting.getId()) ||
                            bold_league.contains("B0")));
      }
      else if (cell_value instanceof Region)
      {  Region region_id = (Region)cell_value;
         cb.setText(region_id.getName());
         int id = region_id.getId();
         // Region 6 is covered only by "R6" and "S5"; any other region is also covered by "E5",
         // which matches the expanded handler skipping region 6.
         if (id == 6)
            cb.setSelected(bold_league == null ? true :
                           !(bold_league.contains("R" + id) ||
                             bold_league.contains("S5")));
         else
            cb.setSelected(bold_league == null ? true :
                           !(bold_league.contains("R" + id) ||
                             bold_league.contains("E5") || bold_league.contains("S5")));
      }
      else // String
      {  String special_feature = (String)cell_value;
         switch (special_feature)
         {
            case "Today":
               cb.setText(special_feature);
               // contains matches whole keys, so "S0T" and "S0T2" are independent entries.
               cb.setSelected(bold_league == null ? true : !bold_league.contains("S0T"));
               break;

            case "Tomorrow":
               cb.setText(special_feature);
               cb.setSelected(bold_league == null ? true : !bold_league.contains("S0T2"));
               break;

            case "All Sports":
               cb.setText(special_feature);
               cb.setSelected(bold_league == null ? true : !bold_league.contains("S0"));
               break;

            case "Halftimes":
               cb.setText(special_feature);
               cb.setSelected(bold_league == null ? true : !bold_league.contains("H0"));
               break;

            default:
               cb.setText(special_feature);
               // Unlisted names always open unchecked, though getCellEditorValue still stores "U-"
               // + name keys for them.
               cb.setSelected(false);
               break;
         }
      }
return cb;
   }

   // cell_value has actual user data object
   @Override
   public Object getCellEditorValue()
   {
      // The box now holds the state after the user's toggle: checked removes exclusion keys and
      // unchecked adds them.
      TreeCheckBox cb = (TreeCheckBox)super.getComponent();

      // The league snapshot is taken only when the main tabs report ready; otherwise only the
      // node's own key changes and the covered league and region keys are left untouched.
      boolean tabs_ready = SportFrame.mainTabs.isReady();

      League leagues[] = null;
      if (tabs_ready)
      {  leagues = new League[Main.gridModel.schedule.getLeagues().values().size()];
         Main.gridModel.schedule.getLeagues().values().toArray(leagues);
      }
      if (cell_value instanceof com.valrofen.data.Sport)
      {  Sport sport = (Sport)cell_value;
         int sport_id = sport.getId();
         // Checking a sport removes its "S" key, the "G" and "L" keys of all its leagues and its
         // "E" key. For sport 5 it also removes every region key, so the whole subtree reads
         // checked again.
         if (cb.isSelected())
         {  bold_league.remove("S" + sport_id);
            if (tabs_ready)
            {  // Remove all of particular sport's leagues and eventgroups from this league
               for (League league : leagues)
               {  if (league.getSportId() == sport_id)
                  {  bold_league.remove("G" + league.getId());
                     bold_league.remove("L" + league.getLeagueId());
                  }
               }
               bold_league.remove("E" + sport_id);
               if (sport_id == 5)
               {  Collection<Region> reg_vals = Main.gridModel.schedule.getRegions().values();
                  Iterator<Region> iter = reg_vals.iterator();
                  while (iter.hasNext())
                  {  Region regions = (Region)iter.next();
                     bold_league.remove("R" + regions.getId());
                  }
               }
            }
         }
         else
         {  bold_league.add("S" + sport_id);
            if (tabs_ready)
            {  // Clear the sport's own league entries, the sport entry now covers them
               for (League league : leagues)
               {  if (league.getSportId() == sport_id)
                  {  bold_league.remove("G" + league.getId());
                     bold_league.remove("L" + league.getLeagueId());
                  }
               }
               bold_league.add("E" + sport_id);
               if (sport_id == 5)
               {  Collection<Region> reg_vals = Main.gridModel.schedule.getRegions().values();
                  Iterator<Region> iter = reg_vals.iterator();
                  while (iter.hasNext())
                  {  Region regions = iter.next();
                     bold_league.add("R" + regions.getId());
                  }
               }
            }
         }
      }
      else if (cell_value instanceof com.valrofen.data.League)
      {  // User has selected or deselected a league.
         League league = (League)cell_value;
         // A league whose id equals its league id is keyed under "L", any other under "G".
         // Example: id 12 with league id 12 toggles "L12"; id 40 with league id 12 toggles "G40".
         if (league.getId() == league.getLeagueId())
         {  if (cb.isSelected())
               bold_league.remove("L" + league.getLeagueId());
            else
               bold_league.add("L" + league.getLeagueId());
         }
         else
         {  if (cb.isSelected()) {
               bold_league.remove("G" + league.getId());
            }
            else {
               bold_league.add("G" + league.getId());
            }
         }
      }
      else if (cell_value instanceof com.valrofen.data.Futures)
      {  Futures futures = (Futures)cell_value;
         // Toggles only this item's own key; "F0" is neither added nor removed here.
         if (cb.isSelected())
         {
            bold_league.remove("F" + futures.getId());
         }
         else
            bold_league.add("F" + futures.getId());
      }
      else if (cell_value instanceof com.valrofen.data.Expanded)
      {  Expanded expanded = (Expanded)cell_value;
         int expanded_id = expanded.getId();
         // Works like the sport handler, but only for nonscreen leagues whose sport id equals this
         // expanded id; the "S" key is left alone.
         if (cb.isSelected())
         {  bold_league.remove("E" + expanded.getId());
            if (tabs_ready)
            {  // Remove all of particular sport's nonscreen leagues from this league
              for (League league : leagues)
               {  if (league.getSportId() == expanded_id)
                  {  if (league.isNonscreen())
                     {  bold_league.remove("G" + league.getId());
                        bold_league.remove("L" + league.getLeagueId());
                     }
                  }
               }
               if (expanded_id == 5)
               {  Collection<Region> reg_vals = Main.gridModel.schedule.getRegions().values();
                  Iterator<Region> iter = reg_vals.iterator();
                  while (iter.hasNext())
                  {  Region regions = iter.next();
                     // Region 6 is skipped because its display check ignores "E5", so only its own
                     // key governs it.
                     if (regions.getId() != 6) {
                        bold_league.remove("R" + regions.getId());
                     }
                  }
               }
            }
         }
         else
         {  bold_league.add("E" + expanded.getId());
            // Unchecking adds "E" + id and clears the nonscreen leagues' own keys; for id 5, every
            // region except 6 also gets its "R" key.
            if (tabs_ready)
            {  // Clear the sport's own nonscreen league entries, the expanded entry now covers them
               for (League league : leagues)
               {  if (league.getSportId() == expanded_id)
                  {  if (league.isNonscreen())
                     {  bold_league.remove("G" + league.getId());
                        bold_league.remove("L" + league.getLeagueId());
                     }
                  }
               }
               if (expanded_id == 5)
               {  Collection<Region> reg_vals = Main.gridModel.schedule.getRegions().values();
                  Iterator<Region> iter = reg_vals.iterator();
                  while (iter.hasNext())
                  {  Region regions = iter.next();
                     if (regions.getId() != 6) {
                        bold_league.add("R" + regions.getId());
                     }
                  }
               }
            }
         }
      }
      else if (cell_value instanceof com.valrofen.data.LiveBetting)
      {  LiveBetting live_betting = (LiveBetting)cell_value;
         if (cb.isSelected())
         {
            // Toggles only this item's own key; "B0" is neither added nor removed here.
            bold_league.remove("B" + live_betting.getId());
         }
         else
         {
            bold_league.add("B" + live_betting.getId());
         }
      }
      else if (cell_value instanceof Region)
      {  Region region = (Region)cell_value;
         int region_id = region.getId();
         // In both directions, the "G" and "L" keys of every league with this region id are
         // cleared, whatever its sport.
         if (cb.isSelected())
         {  bold_league.remove("R" + region_id);
            if (tabs_ready)
            {  // Remove all of particular region's leagues and eventgroups from this league
               for (League league : leagues)
               {  if (league.getRegionId() == region_id)
                  {  bold_league.remove("G" + league.getId());
                     bold_league.remove("L" + league.getLeagueId());
                  }
               }
            }
         }
         else
         {  bold_league.add("R" + region_id);
            if (tabs_ready)
            {  // Clear the region's own league entries, the region entry now covers them
               for (League league : leagues)
               {  if (league.getRegionId() == region_id)
                  {  bold_league.remove("G" + league.getId());
                     bold_league.remove("L" + league.getLeagueId());
                  }
               }
            }
         }
      }
      else // String
      {  String special_feature = (String)cell_value;
         switch (special_feature)
         {
            // Each named row toggles its own key and then calls setAllSelected with the opposite
            // flag: unchecking excludes every sport, and checking restores them all.
            case "Today":
               if (cb.isSelected())
               {
                  bold_league.remove("S0T");
                  setAllSelected(false);
               }
               else
               {
                  bold_league.add("S0T");
                  setAllSelected(true);
               }
               break;

            case "Tomorrow":
               if (cb.isSelected())
               {
                  bold_league.remove("S0T2");
                  setAllSelected(false);
               }
               else
               {
                  bold_league.add("S0T2");
                  setAllSelected(true);
               }
               break;

            case "All Sports":
               if (cb.isSelected())
               {
                  bold_league.remove("S0");
                  setAllSelected(false);
               }
               else
               {
                  bold_league.add("S0");
                  setAllSelected(true);
               }
               break;

            case "Halftimes":
               if (cb.isSelected())
               {
                  bold_league.remove("H0");
                  setAllSelected(false);
               }
               else
               {
                  bold_league.add("H0");
                  setAllSelected(true);
               }
               break;

            default:
               if (cb.isSelected())
               {
                  // Unlisted names are stored under "U-" + the name.
                  bold_league.remove("U-" + special_feature);
                  setAllSelected(false);
               }
               else
               {
                  bold_league.add("U-" + special_feature);
                  setAllSelected(true);
               }
               break;
         }

      }
      // Repaints so that other rows whose keys changed as a side effect redraw with their new
      // state.
      tree.repaint();
      // Returns the same user object, so the edited node keeps its content.
      return cell_value;
   }

   /**
    * true adds exclusion keys (unchecking everything) and false removes them. Keys are added only
    * for leagues whose id equals their league id, and names starting with "Invalid" are skipped.
    */
   private void setAllSelected(boolean is_selected)
   {  int num_sports = Main.gridModel.schedule.getSports().values().size();
      // For each sport in the schedule, toggles "S" and collects the sport's leagues whose id
      // equals their league id into two name-sorted maps. It then toggles "L" keys for both maps
      // and, when a nonscreen league exists, the "E" key plus, for sport 5, every region key.
      Sport sports[] = new Sport[num_sports];
      Main.gridModel.schedule.getSports().values().toArray(sports);

      int num_leagues = Main.gridModel.schedule.getLeagues().values().size();
      League leagues[] = new League[num_leagues];
      Main.gridModel.schedule.getLeagues().values().toArray(leagues);

      for (int i = 0; i < num_sports; ++i)
      {  int sport_id = sports[i].getId();
         if (is_selected)
            bold_league.add("S" + sport_id);
         else
            bold_league.remove("S" + sport_id);
         TreeMap sport_leagues = new TreeMap();
         TreeMap sport_nonscreen_leagues = new TreeMap();
         for (int j = 0; j < num_leagues; ++j)
         {  League league = leagues[j];
            // Leagues whose names start with "Invalid" are never keyed, in either direction.
            if (league.getName().startsWith("Invalid"))
               continue;
            if (league.getSportId() != sport_id)
               continue;
            // When restoring, every "G" and "L" key of the sport's leagues is cleared, including
            // leagues whose id differs from their league id, which are never added back.
            if (!is_selected)
            {  bold_league.remove("G" + league.getId());
               bold_league.remove("L" + league.getLeagueId());
            }
            if (league.getId() != league.getLeagueId())
               continue;
            // Every sport-5 league counts as nonscreen here, so sport 5 changes "E5" and the
            // region keys whenever it has any qualifying league.
            if ((league.isNonscreen() || league.getSportId() == 5))
               sport_nonscreen_leagues.put(league.getName(),league);
            else
               sport_leagues.put(league.getName(),league);
         }
         Set<String> key_set = sport_leagues.keySet();
         Iterator<String> iter = key_set.iterator();
         while (iter.hasNext())
         {  League league = (League)sport_leagues.get((Object)iter.next());
            if (league.getId() == league.getLeagueId())
            {  if (is_selected)
               {
                  bold_league.add("L" + league.getLeagueId());
               }
               else
               {
                  bold_league.remove("L" + league.getLeagueId());
               }
            }
            else
            {  if (is_selected)
               {
                  bold_league.add("G" + league.getId());
               }
               else
               {
                  bold_league.remove("G" + league.getId());
               }
            }
         }
         // With no nonscreen league, the sport's "E" key is left as it was.
         if (sport_nonscreen_leagues.size() > 0)
         {  if (is_selected)
            {
               bold_league.add("E" + sport_id);
            }
            else
               bold_league.remove("E" + sport_id);
            if (sport_id == 5 && Main.gridModel.schedule.getRegions().size() > 0)
            {  TreeMap sorted_region = new TreeMap();
               Collection<Region> regions = Main.gridModel.schedule.getRegions().values();
               Iterator<Region> iter_r = regions.iterator();
               while (iter_r.hasNext())
               {  Region region = (Region)iter_r.next();
                  // Sorted by ordering value; two regions with the same ordering keep only the
                  // later one, so only that region's key is toggled.
                  sorted_region.put(region.getOrdering(),region);
               }
               Collection<Region> sorted_region2 = sorted_region.values();
               Iterator<Region> iter_r2 = sorted_region2.iterator();
               while (iter_r2.hasNext())
               {  Region region = (Region)iter_r2.next();
                  if (is_selected)
                     bold_league.add("R" + region.getId());
                  else
                     bold_league.remove("R" + region.getId());
               }

               Set<String> nonscreen_key_set = sport_nonscreen_leagues.keySet();
               Iterator<String> iter2 = nonscreen_key_set.iterator();
               while (iter2.hasNext())
               {  League league = (League)sport_nonscreen_leagues.get((Object)iter2.next());
                  if (league.getId() == league.getLeagueId())
                  {  if (is_selected)
                     {
                        bold_league.add("L" + league.getLeagueId());
                     }
                     else
                     {
                        bold_league.remove("L" + league.getLeagueId());
                     }
                  }
                  else
                  {  if (is_selected)
                     {
                        bold_league.add("G" + league.getId());
                     }
                     else
                     {
                        bold_league.remove("G" + league.getId());
                     }
                  }
               }
            }
            else
            {  Set<String> nonscreen_key_set = sport_nonscreen_leagues.keySet();
               Iterator<String> iter2 = nonscreen_key_set.iterator();
               while (iter2.hasNext())
               {  League league = (League)sport_nonscreen_leagues.get((Object)iter2.next());
                  if (league.getId() == league.getLeagueId())
                  {  if (is_selected)
                     {
                        bold_league.add("L" + league.getLeagueId());
                     }
                     else
                     {
                        bold_league.remove("L" + league.getLeagueId());
                     }
                  }
                  else
                  {  if (is_selected)
                     {
                        bold_league.add("G" + league.getId());
                     }
                     else
                     {
                        bold_league.remove("G" + league.getId());
                     }
                  }
               }
            }
         }
      }
   }
}
