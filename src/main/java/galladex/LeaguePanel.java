/*
 * Paints one list cell as a plain panel that holds a single payload: a string, sport, league,
 * futures, expanded, live betting or region item. Each constructor stores one payload along with
 * the selection flag, the owning list and the bold flag. paintComponent then draws the name of the
 * first non-null payload, in the list's selection or foreground colors and in a bold variant of
 * the shared plain font when asked. League-like items with a nonzero id get a three-space indent
 * when indent_leagues is set.
 */
package galladex;

import com.valrofen.data.Expanded;
import com.valrofen.data.Futures;
import com.valrofen.data.League;
import com.valrofen.data.LiveBetting;
import com.valrofen.data.Region;
import com.valrofen.data.Sport;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import javax.swing.JList;
import javax.swing.JPanel;

import zentavan.UiFonts;

/** Renderer for cells in list.
  */
class LeaguePanel extends JPanel {
   String string;
   Sport sport;
   League league;
   Futures futures;
   Expanded expanded;
   LiveBetting live_betting;
   Region region;
   boolean is_selected;
   /**
    * Defaults to true; only the String and Sport constructors leave it at that default, and
    * paintComponent never indents those two kinds anyway.
    */
   boolean indent_leagues = true;
   boolean bold;
   /**
    * Source of the selection and foreground colors, dereferenced on every paint, so it must be
    * non-null before the cell is drawn.
    */
   JList list;

   /**
    * Only the string is set; the other payload fields stay null, so paintComponent falls through
    * to its last branch and draws s.
    */
   public LeaguePanel(String s,boolean is_selected,JList list,boolean bold)
   {  string = s;
      sport = null; league = null;
      live_betting = null;
      this.is_selected = is_selected; this.bold = bold;
      this.list = list;
   }

   public LeaguePanel(Sport sport,boolean is_selected,JList list,boolean bold)
   {  this.string = null;
      this.sport = sport; league = null;
      live_betting = null;
      futures = null;
      this.is_selected = is_selected; this.bold = bold;
      this.list = list;
   }

   /**
    * indent_leagues decides whether a league with a nonzero id is drawn with a three-space prefix.
    */
   public LeaguePanel(League league,boolean is_selected,JList list,boolean bold,
                       boolean indent_leagues)
   {  string = null;
      sport = null;
      this.league = league;
      live_betting = null;
      futures = null;
      this.is_selected = is_selected; this.bold = bold;
      this.indent_leagues = indent_leagues;
      this.list = list;
   }

   public LeaguePanel(Futures futures,boolean is_selected,JList list,boolean bold,
                       boolean indent_leagues)
   {  string = null;
      sport = null; league = null;
      live_betting = null;
      this.futures = futures;
      this.is_selected = is_selected; this.bold = bold;
      this.indent_leagues = indent_leagues;
      this.list = list;
   }

   public LeaguePanel(Expanded expanded,boolean is_selected,JList list,boolean bold,
                       boolean indent_leagues)
   {  string = null;
      sport = null; league = null;
      this.expanded = expanded;
      live_betting = null;
      this.is_selected = is_selected; this.bold = bold;
      this.indent_leagues = indent_leagues;
      this.list = list;
   }

   public LeaguePanel(LiveBetting live_betting,boolean is_selected,JList list,boolean bold,
                       boolean indent_leagues)
   {  string = null;
      sport = null; league = null;
      expanded = null;
      this.live_betting = live_betting;
      this.is_selected = is_selected; this.bold = bold;
      this.indent_leagues = indent_leagues;
      this.list = list;
   }

   public LeaguePanel(Region region,boolean is_selected,JList list,boolean bold,
                       boolean indent_leagues)
   {  string = null;
      sport = null; league = null;
      live_betting = null;
      this.region = region;
      this.is_selected = is_selected; this.bold = bold;
      this.indent_leagues = indent_leagues;
      this.list = list;
   }

   @Override
   public void paintComponent(Graphics g)
   {  // Draw selection background if item is selected.
      if (is_selected) {
         g.setColor(list.getSelectionBackground());
         // Stops one pixel short of the full height, so adjacent selected cells keep a one-pixel
         // unfilled row between them.
         g.fillRect(0,0,getWidth(),getHeight() - 1);
         g.setColor(list.getSelectionForeground());
      }
      else
         g.setColor(list.getForeground());
      Font cell_font = UiFonts.plainFont();
      if (bold)
         cell_font = new Font(cell_font.getFamily(), cell_font.getStyle() + 1, cell_font.getSize());
      g.setFont(cell_font);
      String fontName = cell_font.getFamily();

      // Measure font in pixels, so we can calculate location of text.
      FontMetrics fonts = g.getFontMetrics(cell_font);
      int textWidth = fonts.stringWidth(fontName);
      // The ascent is used as the baseline y, so the tops of the tallest glyphs touch the top
      // edge; x = 1 leaves a one-pixel left margin.
      int textHeight = fonts.getAscent();

      int lineHeight = fonts.getHeight();
      // The first non-null payload wins, in the order sport, league, futures, expanded, live
      // betting, region, and finally the string; sport names and strings are never indented.
      if (sport != null)
         g.drawString(sport.getName(),1,textHeight);
      else if (league != null)
         g.drawString((indent_leagues ? "   " : "") + league.getName(),1,textHeight);
      else if (futures != null)
      {  if (futures.getId() == 0)
            g.drawString(futures.getName(),1,textHeight);
         else
            g.drawString((indent_leagues ? "   " : "") + futures.getName(),1,textHeight);
      }
      else if (expanded != null)
      {  if (expanded.getId() == 0)
            g.drawString(expanded.getName(),1,textHeight);
         else
            g.drawString((indent_leagues ? "   " : "") + expanded.getName(),1,textHeight);
      }
      else if (live_betting != null)
      {  if (live_betting.getId() == 0)
            g.drawString(live_betting.getName(),1,textHeight);
         else
            g.drawString((indent_leagues ? "   " : "") + live_betting.getName(),1,textHeight);
      }
      else if (region != null)
      {  if (region.getId() == 0)
            g.drawString(region.getName(),1,textHeight);
         else
            g.drawString((indent_leagues ? "   " : "") + region.getName(),1,textHeight);
      }
      else
         g.drawString(string,1,textHeight);
   }

   @Override
   public Dimension getPreferredSize()
   {  Font cell_font = getFont();
      String fontName = cell_font.getFamily();

      // Measure font in pixels, so we can calculate location of text.
      FontMetrics fonts = getFontMetrics(cell_font);
      int textWidth = fonts.stringWidth(fontName);
      int textHeight = fonts.getHeight();

      // Width is the pixel width of the font family name, not the item text; height is the font's
      // full line height (ascent + descent + leading).
      return new Dimension(textWidth,textHeight);
   }
}
