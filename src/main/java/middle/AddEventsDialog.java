/*
 * Dialog that shows the schedule's sports and leagues as a tree on the left and, when a node is
 * picked, lists the matching events on the right for multi-selection. A tree selection turns the
 * picked node into a short code in current_league_type, and updateEventList reads that code to
 * filter the events of Main.gridModel.schedule into a fresh list model. Save copies the numbers of
 * the selected events into the static selectedEventIds, while Cancel or closing the window leaves
 * it null. Callers open the dialog modally and read selectedEventIds once setVisible returns, so
 * that static field is the only way the result gets back to them.
 */
package middle;

import com.valrofen.data.Event;
import com.valrofen.data.League;
import com.valrofen.data.Schedule;
import com.valrofen.data.Sport;
import com.valrofen.util.Utils;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import galladex.LeagueFilterTreeRenderer;
import zentavan.Globals;
import zentavan.Main;
import setup.EventCellRenderer;

/**
 * Dialog to select one or more events from all known events.
 * 
 * A panel shows all sports and leagues (select them from the left panel) and all events for that league or sport.
 *
 */
public class AddEventsDialog extends javax.swing.JDialog {

    /**
     * Result handed back through a static field: null means nothing was saved, and a set, which
     * may be empty, holds event numbers. Because it is static, every instance shares it, so the
     * constructor resets it and a caller must read it before opening another dialog.
     */
    public static TreeSet selectedEventIds;
    TreePath current_path = null;
    /**
     * Filter code for the selected tree node: a letter followed by an id, e.g. "S3" for sport 3,
     * "L12" for a league, "G40" for a subleague, or "S0" for all events. It stays null until the
     * first selection.
     */
    String current_league_type = null;

    public AddEventsDialog(java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        initComponents();
        // Cleared here so that a result left by an earlier dialog is not seen, and so that a
        // window closed without Save reports null, just like Cancel.
        AddEventsDialog.selectedEventIds = null;

        events_List.setCellRenderer(new EventCellRenderer());
        populateLeagueTree();
    }

    /**
     * The event list stays empty after construction, because updateEventList runs only from the
     * tree selection handler.
     */
    private void populateLeagueTree() {
        // Using the static filter-tree method in LeagueFilterTreeRenderer, this populates
        // the passed-in tree with current SPORTS nodes and subtypes.
        LeagueFilterTreeRenderer.buildTree(league_Tree, Globals.INCLUDE_ALL_SPORTS.YES, new TreeSet());
    }

    /**
     * Right panel in view event window. Based on selection (sport, region, league, etc.)
     * make a list of events and then put them in the events_List component.
     */
    private void updateEventList() {
        // Each branch except "S0" walks every event and looks up the event's subleague id in the
        // schedule's league map. It then compares one field of that League with the id parsed from
        // the code, and it keeps only events that are not soon, suspended or closed.
        Schedule s = Main.gridModel.schedule;
        // A TreeMap keyed by event number, so the filtered branches list events in ascending
        // number order. The "S0" branch instead replaces it with the schedule's own map, which
        // lists every event with no soon, suspended or closed filter, in that map's iteration
        // order.
        Map events = new TreeMap();

        // Build event list based on which type of node was selected
        if(current_league_type.equals("S0")) {
            // All sports selected. All events.
            events = s.getEvents();
        }
        else if(current_league_type.startsWith("S")) {
            // A sport is selected. All events within that sport.
            int sportId = Utils.parseIntSafe(current_league_type.substring(1));
            // The code's letter picks the League field that is matched: S compares getSportId, E
            // compares the sport and also requires isNonscreen, R compares getRegionId, G compares
            // getId and L compares getLeagueId. The digits after the letter go through
            // Utils.parseIntSafe.
            Collection evs = s.getEvents().values();
            Event e;
            for(Iterator i = evs.iterator(); i.hasNext();) {
                e = (Event) i.next();
                int league = e.getSubleagueId();
                // For example, with code "S3", an event is added under its number when the League
                // for its subleague reports sport 3 and the event is not soon, suspended or
                // closed.
                if(((League) Main.gridModel.schedule.getLeagues().get(league)).getSportId() == sportId) {
                    // not soon, not suspended, not closed
                    if(!e.isSoon() && !e.isSuspended() && !e.isClosed())
                        events.put(e.getNumber(), e);
                }
            }
        }
        else if(current_league_type.startsWith("E")) {
            // Exhibition leagues in a sport.
            int sportId = Utils.parseIntSafe(current_league_type.substring(1));
            Collection evs = s.getEvents().values();
            Event e;
            for(Iterator i = evs.iterator(); i.hasNext();) {
                e = (Event) i.next();
                int league = e.getSubleagueId();
                if(((League) Main.gridModel.schedule.getLeagues().get(league)).getSportId() == sportId) {
                    // Exhibition branch: the sport match is the same as for "S", but an event also
                    // needs isNonscreen to be true.
                    if(e.isNonscreen()) {
                        // not soon, not suspended, not closed
                        if(!e.isSoon() && !e.isSuspended() && !e.isClosed())
                            events.put(e.getNumber(), e);
                    }
                }
            }
        }
        else if(current_league_type.startsWith("R")) {
            // A region is selected. All events in that region.
            int regionId = Utils.parseIntSafe(current_league_type.substring(1));
            Collection evs = s.getEvents().values();
            Event e;
            for(Iterator i = evs.iterator(); i.hasNext();) {
                e = (Event) i.next();
                int league = e.getSubleagueId();
                // Region branch: the League found for the event is matched on its region id
                // instead of its sport.
                if(((League) Main.gridModel.schedule.getLeagues().get(league)).getRegionId() == regionId) {
                    // not soon, not suspended, not closed
                    if(!e.isSoon() && !e.isSuspended() && !e.isClosed())
                        events.put(e.getNumber(), e);
                }
            }
        }
        else if(current_league_type.startsWith("G")) {
            // A subleague is selected. All events in that subleague.
            int subleagueId = Utils.parseIntSafe(current_league_type.substring(1));
            Collection evs = s.getEvents().values();
            Event e;
            for(Iterator i = evs.iterator(); i.hasNext();) {
                e = (Event) i.next();
                int league = e.getSubleagueId();
                // Compares the id of the League found for the event's subleague with the selected
                // subleague id, so only events filed under that one subleague are kept.
                if(((League) Main.gridModel.schedule.getLeagues().get(league)).getId() == subleagueId) {
                    // not soon, not suspended, not closed
                    if(!e.isSoon() && !e.isSuspended() && !e.isClosed())
                        events.put(e.getNumber(), e);
                }
            }
        }
        else if(current_league_type.startsWith("L")) {
            // A league is selected. All events in that league.
            int leagueId = Utils.parseIntSafe(current_league_type.substring(1));
            Collection evs = s.getEvents().values();
            Event e;
            for(Iterator i = evs.iterator(); i.hasNext();) {
                e = (Event) i.next();
                int league = e.getSubleagueId();
                // Matching on getLeagueId keeps events from every League entry that reports the
                // selected league id. That includes entries other than the selected node itself,
                // whose own id equals that league id.
                if(((League) Main.gridModel.schedule.getLeagues().get(league)).getLeagueId() == leagueId) {
                    // not soon, not suspended, not closed
                    if(!e.isSoon() && !e.isSuspended() && !e.isClosed())
                        events.put(e.getNumber(), e);
                }
            }
        }

        // Update the events_List with the events we found.
        if(events != null) {
            // events is null only if s.getEvents() returned null in the "S0" branch, because the
            // other branches keep the TreeMap. The list holds the Event objects themselves, which
            // EventCellRenderer draws and onSave casts back.
            javax.swing.DefaultListModel list = new javax.swing.DefaultListModel();
            Iterator i = events.values().iterator();
            while(i.hasNext()) {
                list.addElement(i.next());
            }
            // A new model replaces the old one on every selection change, and JList.setModel
            // clears the selection, so picks made in the previous list are dropped.
            events_List.setModel(list);
        }

    }

    /**
     * Creates the components and lays them out with GroupLayout.
     */
    private void initComponents() {

        jLabel1 = new javax.swing.JLabel();
        jScrollPane2 = new javax.swing.JScrollPane();
        events_List = new javax.swing.JList();
        jLabel2 = new javax.swing.JLabel();
        cancel_Button = new javax.swing.JButton();
        save_Button = new javax.swing.JButton();
        jScrollPane3 = new javax.swing.JScrollPane();
        league_Tree = new javax.swing.JTree();

        // Closing through the title bar only disposes the dialog and leaves selectedEventIds null,
        // so the caller treats it as a cancel.
        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Add events");

        jLabel1.setText("Sports:");

        jScrollPane2.setViewportView(events_List);

        jLabel2.setText("Events:");

        cancel_Button.setText("Cancel");
        cancel_Button.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onCancel(evt);
            }
        });

        save_Button.setText("Save");
        save_Button.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                onSave(evt);
            }
        });

        // Every selection change calls onLeagueSelected, including one that empties the selection,
        // which that handler ignores.
        league_Tree.addTreeSelectionListener(new javax.swing.event.TreeSelectionListener() {

            public void valueChanged(javax.swing.event.TreeSelectionEvent evt) {
                onLeagueSelected(evt);
            }
        });

        jScrollPane3.setViewportView(league_Tree);

        javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // Across the dialog, the tree's scroll pane keeps a 180-pixel preferred width, and the
        // event list's pane takes the rest. Save and Cancel sit right-aligned below the list, 18
        // pixels apart.
        layout.setHorizontalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jLabel1)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 180, javax.swing.GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane2, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                        .addContainerGap())
                    .addGroup(layout.createSequentialGroup()
                        .addGap(0, 54, Short.MAX_VALUE)
                        .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.TRAILING)
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(save_Button)
                                .addGap(18, 18, 18)
                                .addComponent(cancel_Button)
                                .addContainerGap())
                            .addGroup(layout.createSequentialGroup()
                                .addComponent(jLabel2)
                                .addGap(143, 143, 143))))))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
            .addGroup(javax.swing.GroupLayout.Alignment.TRAILING, layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel1)
                    .addComponent(jLabel2))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane3, javax.swing.GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                    .addComponent(jScrollPane2, javax.swing.GroupLayout.DEFAULT_SIZE, 248, Short.MAX_VALUE))
                .addPreferredGap(javax.swing.LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(javax.swing.GroupLayout.Alignment.BASELINE)
                    .addComponent(cancel_Button)
                    .addComponent(save_Button))
                .addContainerGap())
        );

        pack();
    }

    void onCancel(java.awt.event.ActionEvent evt) {
        // Set to null explicitly so that Cancel reports no result even if something was stored
        // after construction.
        AddEventsDialog.selectedEventIds = null;
        dispose();
    }

    void onLeagueSelected(javax.swing.event.TreeSelectionEvent evt) {
        // Both the selection path and the last selected node are checked, so a cleared selection
        // keeps the previous code and list unchanged.
        TreePath current = league_Tree.getSelectionPath();
        if (current == null) {
            return;
        }
        DefaultMutableTreeNode current_node = (DefaultMutableTreeNode) (league_Tree.getLastSelectedPathComponent());
        if (current_node == null) {
            return;
        }
        current_path = current;
        Object o = current_node.getUserObject();
        // A Sport payload gives "S" plus its id. A League whose own id equals its league id gives
        // "L" plus the league id, and any other League gives "G" plus its own id. Any other
        // payload gives "S0", which lists all events.
        if (o instanceof Sport) {
            current_league_type = "S" + ((Sport) o).getId();
        } else if (o instanceof League) {
            League l = (League) o;
            if (l.getId() == l.getLeagueId()) {
                current_league_type = "L" + l.getLeagueId();
            } else {
                current_league_type = "G" + l.getId();
            }
        } else {
            current_league_type = "S0";
        }
        if (Main.testMode) {
            System.out.println("Current league type " + current_league_type);
        }
        updateEventList();
    }

    // Stores the numbers of the selected events for the caller.
    final void onSave(java.awt.event.ActionEvent evt) {
        // Indices from getSelectedIndices refer to the current model, which updateEventList filled
        // with Event objects, so each index maps straight to an Event. With nothing selected, the
        // loop does nothing and an empty set is stored, which the caller sees as a save of nothing
        // rather than a cancel.
        javax.swing.ListModel lm = events_List.getModel();
        int[] indicies = events_List.getSelectedIndices();
        int i, len = indicies.length;
        // A new set is built on every save, so no earlier result is merged in. The TreeSet drops
        // repeated numbers and keeps them sorted.
        AddEventsDialog.selectedEventIds = new TreeSet(); // caller uses this
        for (i = 0; i < len; i++) {
            Event ev = (Event) lm.getElementAt(indicies[i]);
            AddEventsDialog.selectedEventIds.add(ev.getNumber());
        }
        // When the dialog is modal, disposing it lets the caller's setVisible call return, and the
        // caller then reads selectedEventIds.
        dispose();
    }
    private javax.swing.JButton cancel_Button;
    private javax.swing.JList events_List;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JScrollPane jScrollPane2;
    private javax.swing.JScrollPane jScrollPane3;
    private javax.swing.JTree league_Tree;
    private javax.swing.JButton save_Button;
}
