/*
 * Shows a list of sportsbook names from a map whose keys are names and whose values are
 * FixedScrollData. Choosing an entry with Go, a double-click or Enter passes the matching data to
 * the owning SportFrame's selectSportsbook and closes the window. Names fill the list model and
 * their data fills a separate list in the same order, so a selected row index finds its data.
 * showFrame builds the window by handing an opener to the event queue.
 */
package zentavan;

import drawtab.SportFrame;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeMap;

import javax.swing.DefaultListModel;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.LayoutStyle;
import javax.swing.WindowConstants;
import javax.swing.event.ListSelectionEvent;

public class ScrollSportsbooksFrame extends JFrame
{
   SportFrame   sport_frame;
   /**
    * Kept in step with the list model: element i holds the data for row i, because both are filled
    * in one pass over the keys.
    */
   ArrayList    list = new ArrayList();
   /**
    * Keys must be Strings and values FixedScrollData, or the casts in populateList fail. Because
    * this is a TreeMap, rows appear in sorted key order, e.g. keys "B","A" show as A then B.
    */
   TreeMap      sportsbooks;

   public ScrollSportsbooksFrame(Point point, SportFrame frame, TreeMap sportsbooks)
   {
      sport_frame = frame;
      this.sportsbooks = sportsbooks;

      initComponents();
      populateList();
      setLocation(point);
   }

   private void populateList()
   {
      DefaultListModel model = new DefaultListModel();

      for (String name : (Set<String>) sportsbooks.keySet())
      {
         FixedScrollData data = (FixedScrollData) sportsbooks.get(name);
         model.addElement(name);

         list.add(data);
      }

      sportsbooks_List.setModel(model);
   }

   private void selectSportsbook()
   {
      // Is -1 when no row is selected, which the guard below handles.
      int index = sportsbooks_List.getSelectedIndex();

      if (Main.testMode)
      {
         System.out.println("Selected " + (String) sportsbooks_List.getSelectedValue());
      }

      // nothing selected
      if (index < 0) return;

      // The row index doubles as the index into list because both were filled in the same order.
      sport_frame.selectSportsbook((FixedScrollData) list.get(index));
      closeWindow();
   }

   private void closeWindow()
   {
      this.dispose();
   }

   private void initComponents()
   {
      jScrollPane1 = new JScrollPane();
      sportsbooks_List = new JList();
      cancel_Button = new JButton();
      go_Button = new JButton();

      setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
      setTitle("Scroll sportsbooks");

      // Double-clicks and Enter presses on the list each lead to selection, alongside the Go
      // button.
      sportsbooks_List.addMouseListener(new ScrollSportsbooksMouseAdapter(this));
      sportsbooks_List.addListSelectionListener(new ScrollSportsbooksSelectionListener(this));
      sportsbooks_List.addKeyListener(new ScrollSportsbooksKeyAdapter(this));
      jScrollPane1.setViewportView(sportsbooks_List);

      cancel_Button.setText("Cancel");
      cancel_Button.addActionListener(new ScrollSportsbooksCancelAction(this));

      go_Button.setText("Go");
      go_Button.addActionListener(new ScrollSportsbooksGoAction(this));

      GroupLayout layout = new GroupLayout(getContentPane());
      getContentPane().setLayout(layout);
      // The list fills the width, and the growable 89-pixel gap spreads Go and Cancel to opposite
      // ends.
      layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 0, Short.MAX_VALUE)
                  .addGroup(layout.createSequentialGroup()
                        .addComponent(go_Button)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 89, Short.MAX_VALUE)
                        .addComponent(cancel_Button))
      );
      // The list takes a default height of 234 and absorbs extra height above the buttons.
      layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                  .addGroup(layout.createSequentialGroup()
                        .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 234, Short.MAX_VALUE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                              .addComponent(cancel_Button)
                              .addComponent(go_Button)))
      );

      pack();
   }

   /**
    * Only logs in test mode; changing the selection does not choose a sportsbook.
    */
   void onListSelection(ListSelectionEvent evt)
   {
      if (Main.testMode)
      {
         System.out.println("Selected " + (String) sportsbooks_List.getSelectedValue());
      }

   }

   void onGo(ActionEvent evt)
   {
      selectSportsbook();
   }

   final void onCancel(ActionEvent evt)
   {
      closeWindow();
   }

   void onMouseClick(MouseEvent evt)
   {
      // A single click just selects a row; only a double-click commits it.
      if (evt.getClickCount() == 2)
      {
         selectSportsbook();
      }
   }

   void onKeyPressed(KeyEvent evt)
   {
      if (Main.testMode) System.out.println("key pressed " + (int) evt.getKeyChar());

      // Enter arrives as the '\n' key character.
      if (evt.getKeyChar() == '\n') selectSportsbook();
   }

   private javax.swing.JButton cancel_Button;
   private javax.swing.JButton go_Button;
   private javax.swing.JScrollPane jScrollPane1;
   private JList sportsbooks_List;

   public static void showFrame(Point point, SportFrame frame, TreeMap sportsbools)
   {
      EventQueue.invokeLater(new ScrollSportsbooksOpener(point, frame, sportsbools));
   }
}
