/*
 * Paints one tree node as a plain panel that holds a single payload: a string, sport, league,
 * futures, expanded, live betting or region item. Each constructor stores one payload along with
 * the selection flag, the owning tree and the bold flag. paintComponent draws the first non-null
 * payload's name without indentation, using a fixed blue fill with white text when selected and
 * the tree's foreground otherwise. getPreferredSize reports a fixed 150-pixel width.
 */
package galladex;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JPanel;
import javax.swing.JTree;

import zentavan.UiFonts;

/** Renderer for cells in tree.
  */
class LeagueTreeItemPanel extends JPanel {
   /**
    * Shared by all instances; RGB 51,153,255 fills selected rows instead of the tree's own
    * selection color.
    */
   static Color selectionColor = new Color(51,153,255);
   String string;
   Sport sport;
   League league;
   Futures futures;
   Expanded expanded;
   LiveBetting live_betting;
   Region region;
   boolean is_selected;
   boolean bold;
   /**
    * Supplies the foreground color for unselected rows, so it must be non-null before painting.
    */
   JTree tree;

   /**
    * Payload fields not assigned here stay null, so paintComponent reaches its final branch and
    * draws s.
    */
   public LeagueTreeItemPanel(String s,boolean is_selected,JTree tree,boolean bold)
   {  string = s;
      sport = null; league = null;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(Sport sport,boolean is_selected,JTree tree,boolean bold)
   {  this.string = null;
      this.sport = sport; league = null;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(League league,boolean is_selected,JTree tree,boolean bold)
   {  string = null;
      sport = null;
      this.league = league;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(Futures futures,boolean is_selected,JTree tree,boolean bold)
   {  string = null;
      sport = null;
      this.futures = futures;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(Expanded expanded,boolean is_selected,JTree tree,boolean bold)
   {  string = null;
      sport = null;
      this.expanded = expanded;
      live_betting = null;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(LiveBetting live_betting,boolean is_selected,JTree tree,boolean bold)
   {  string = null;
      sport = null;
      expanded = null;
      this.live_betting = live_betting;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   public LeagueTreeItemPanel(Region region,boolean is_selected,JTree tree,boolean bold)
   {  string = null;
      sport = null;
      live_betting = null;
      this.region = region;
      this.is_selected = is_selected; this.bold = bold;
      this.tree = tree;
   }

   @Override
   public void paintComponent(Graphics g)
   {  // Draw selection background if item is selected.
      if (is_selected) {
         g.setColor(selectionColor);
         // Stops one pixel above the bottom edge, so stacked selected rows keep a one-pixel
         // unfilled row.
         g.fillRect(0,0,getWidth(),getHeight() - 1);
         g.setColor(Color.WHITE);
      }
      else
         g.setColor(tree.getForeground());
      Font cell_font = UiFonts.plainFont();
      if (bold)
         cell_font = new Font(cell_font.getFamily(), cell_font.getStyle() + 1, cell_font.getSize());
      g.setFont(cell_font);
      String fontName = cell_font.getFamily();

      // Measure font in pixels, so we can calculate location of text.
      FontMetrics fonts = g.getFontMetrics(cell_font);
      int textWidth = fonts.stringWidth(fontName);
      // The ascent is the baseline y, placing glyph tops at the top edge; x = 1 leaves a one-pixel
      // left margin.
      int textHeight = fonts.getAscent();

      int lineHeight = fonts.getHeight();
      // Checked in the order sport, league, futures, expanded, live betting, region, then string;
      // no item is ever indented.
      if (sport != null)
         g.drawString(sport.getName(),1,textHeight);
      else if (league != null)
         g.drawString(league.getName(),1,textHeight);
      else if (futures != null)
         g.drawString(futures.getName(),1,textHeight);
      else if (expanded != null)
         g.drawString(expanded.getName(),1,textHeight);
      else if (live_betting != null)
         g.drawString(live_betting.getName(),1,textHeight);
      else if (region != null)
         g.drawString(region.getName(),1,textHeight);
      else
         g.drawString(string,1,textHeight);
   }

   @Override
   public Dimension getPreferredSize()
   {  Font cell_font = getFont();
      String fontName = cell_font.getFamily();
      FontMetrics fonts = getFontMetrics(cell_font);
      int textHeight = fonts.getHeight();

      // Width is fixed at 150 pixels whatever the text length; height is the line height of the
      // component's own font, which can differ from UiFonts.plainFont used for painting.
      return new Dimension(150,textHeight);
   }
}
