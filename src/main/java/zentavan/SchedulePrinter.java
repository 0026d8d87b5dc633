/*
 * Turns sports schedule rows and their line prices into a printable HTML table, writes it to a
 * file, then either opens the file in a browser or names it in a dialog. Three public entry points
 * feed rows into the same table. printGrid walks one panel's row spans. printSchedule walks the
 * grid store or a time-ordered bucket map. printArchivedLines rebuilds events from flat archived
 * records and hands each to process_game. Every entry point calls writeHeader first, which sets
 * the static columnCount that all colspans use; rows then bump the static rowCount, and
 * writeFooter embeds that count in a page-break script and closes the writer.
 */
package zentavan;

import com.valrofen.data.ArchivedLinesData;
import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Player;
import com.valrofen.data.Sport;
import com.valrofen.data.SportData;

import com.valrofen.util.BrowserLauncher;
import com.valrofen.util.FileUtils;
import com.valrofen.util.Utils;

import drawtab.SportFrame;
import drawtab.TabGamePosition;
import drawtab.RowPosition;
import drawtab.TabSlot;
import drawtab.TimeOrderOption;
import drawtab.grid.Display_Type;
import drawtab.grid.GridBuilder;
import drawtab.grid.GridRow;
import drawtab.grid.Justification;
import drawtab.grid.RowTypes;

import linehistory.ArchivedGame;
import linehistory.LineHistoryEntry;
import linehistory.LineHistoryRecord;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;

import javax.swing.JOptionPane;

import setup.SetupPrintFrame;

public class SchedulePrinter
  {
  /**
   * Output path used only by printArchivedLines. When null the page goes to print.html in the data
   * directory and opens in a browser; otherwise a dialog reports the path.
   */
  public static String outputFile;  
  /**
   * Static state shared by one print run, so overlapping runs would disturb each other. rowCount
   * counts the rows given an "tr<n>" id and is read by writeFooter. columnCount is the table width
   * in cells, colspans included, and is set by writeHeader. lastLeague holds the subleague id of
   * the last league heading written by process_game.
   */
  static int rowCount = 0,
             columnCount = 0,
             lastLeague = 0;

  static String getStyleSheet()
    {
    return 
      "@media print\n" +
      "  {\n" +
      "  thead {display: table-header-group;}\n" +
      "  }\n" +
      ".t1\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 11pt;\n" +
      "  text-align: center;\n" +
      "  font-weight: bold;\n" +
      "  padding-top: 3px;\n" +
      "  padding-bottom: 3px;\n" +
      "  }\n" +
      "\n" +
      ".top1\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #FFFFFF;\n" +
      "  font-size: 11pt;\n" +
      "  background-color: #000066;\n" +
      "  text-align: center;\n" +
      "  font-weight: bold;\n" +
      "  padding-top: 3px;\n" +
      "  padding-bottom: 3px;\n" +
      "  }\n" +
      "\n" +
      ".top2\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #ccccff;\n" +
      "  text-align: center;\n" +
      "  font-weight: normal;\n" +
      "  }\n" +
      "\n" +
      ".top3\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #FFFFFF;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #000066;\n" +
      "  text-align: center;\n" +
      "  font-weight: bold;\n" +
      "  padding-top: 3px;\n" +
      "  padding-bottom: 3px;\n" +
      "  }\n" +
      "\n" +
      ".printl\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #ffffff;\n" +
      "  text-align: left;\n" +
      "  padding-left: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printr\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #ffffff;\n" +
      "  text-align: right;\n" +
      "  padding-right: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printc\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #ffffff;\n" +
      "  text-align: center;\n" +
      "  padding-right: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printl2\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dddddd;\n" +
      "  text-align: left;\n" +
      "  padding-left: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printr2\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dddddd;\n" +
      "  text-align: right;\n" +
      "  padding-right: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printc2\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dddddd;\n" +
      "  text-align: center;\n" +
      "  padding-right: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printn\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #ffffff;\n" +
      "  text-align: left;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".printrn\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #454545;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #cecece;\n" +
      "  text-align: center;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".booksl\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dbdbdb;\n" +
      "  font-weight: bold;\n" +      
      "  text-align: left;\n" +
      "  padding-left: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".booksr\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dbdbdb;\n" +
      "  font-weight: bold;\n" +      
      "  text-align: right;\n" +
      "  padding-right: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n" +
      "\n" +
      ".booksc\n" +
      "  {\n" +
      "  font-family: verdana;\n" +
      "  color: #000000;\n" +
      "  font-size: 10pt;\n" +
      "  background-color: #dbdbdb;\n" +
      "  font-weight: bold;\n" +      
      "  text-align: center;\n" +
      "  padding-left: 5px;\n" +
      "  padding-top: 2px;\n" +
      "  padding-bottom: 2px;\n" +
      "  }\n";
    }

  /**
   * Writes one sport panel's rows in the sorted order of row_position.rowSpans. A row is kept if
   * it is a separator, if selected_date is "All dates", or if its end time formatted short equals
   * selected_date. print_file null means print.html in the data directory plus a browser launch;
   * otherwise a dialog confirms the file.
   */
  public static void printGrid(SportFrame sport_frame, String selected_date, Display_Type sport_type, boolean with_column_headers, int sport_order, TabGamePosition row_position, String print_file)
    {
    // Each printed column may expand to more than one cell; see writeHeader for the widths.
    int column_count = SetupPrintFrame.printedColumns.size();
    String output_directory = Utils.dataDirectory;
    String output_filename = (print_file == null) ? output_directory + "print.html" : print_file;
    FileUtils.ensureParentDirectory(output_filename);    
    TabSlot sport_panel;
    
    // Only the lookup by sport_order happens under sport_Panels_sync; the rows are read afterwards
    // without the lock.
    synchronized (sport_frame.sport_Panels_sync)
      {
      sport_panel = (TabSlot)sport_frame.sport_Panels.get(sport_order);
      }

    // Both setup check boxes are read once, before any row is written, so the whole page uses the
    // same choice.
    boolean show_separators = SportFrame.setupPrintFrame.getShowGameSeparatorsCheckBox().isSelected();
    boolean shade_alt_games = SportFrame.setupPrintFrame.getShadeAlternateGamesCheckBox().isSelected();

    try
      {
      BufferedWriter out = new BufferedWriter(new FileWriter(output_filename));
      // writeHeader passes the panel's group_id to getShortLabel for line-column headings. It also
      // sets columnCount, so it must run before any row that uses a colspan.
      writeHeader(out, sport_panel.group_id);

      // alt_colors and first_number carry the shading state between game rows. last_tr is the
      // previous row that passed the date filter, and separators consult it.
      boolean alt_colors = false;
      int first_number = 0;
      GridRow tr = null,
            last_tr = null;

      // Restarts the "tr<n>" numbering so the footer script sees ids 0 to rowCount-1.
      rowCount = 0;
      
      for (RowPosition rp : (TreeSet<RowPosition>)row_position.rowSpans)
        {
        tr = rp.row;
        RowTypes row_type = tr.getRowType();

        // Separators skip the date test so they stay in the row stream; whether a bar is drawn is
        // decided below.
        if ((row_type == RowTypes.SEPARATOR) ||
           (selected_date.equals("All dates")) ||
           (selected_date.equals(Utils.formatDateShort(tr.getEndTime()))))
          {
          // A row with no type writes nothing, but it still becomes last_tr.
          if (row_type != null)
            switch (row_type)
              {
              case SEPARATOR:
                // A bar is drawn only when separators are enabled and the previous kept row was a
                // game. Two separators in a row, or one right after a header, give no bar. The bar
                // spans columnCount cells.
                if (show_separators)
                  if ((last_tr != null) &&
                      (last_tr.getRowType() == RowTypes.GAME))
                    out.write("<tr height=\"3px\"><td bgcolor=\"black\" colspan=\"" + columnCount + "\"></td></tr>\n");

                break;

              case HEADER1:
              case HEADER2:
              case HEADER3:
              case PROP_HEADER:
                {
                // Resetting here makes shading start unshaded under every header.
                first_number = 0;
                alt_colors = false;
                String header_text = escapeHtml(tr.getLabel());

                // HEADER1 gets the dark top1 style and every other header kind the lighter top2.
                // Each header gets the next "tr<n>" id so the footer script may break a page
                // before it. A null justification writes no row at all.
                if (row_type == RowTypes.HEADER1)
                  {
                  if (tr.getJustification() != null)
                    switch (tr.getJustification())
                      {
                      case LEFT:
                        out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"left\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                        break;

                      case CENTER:
                        out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"center\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                        break;

                      case RIGHT:
                        out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"right\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                        break;
                      }
                  }
                else if (tr.getJustification() != null)
                  switch (tr.getJustification())
                    {
                    case LEFT:
                      out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"left\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                      break;
                                      
                    case CENTER:
                      out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"center\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                      break;

                    case RIGHT:
                      out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"right\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                      break;
                    }
                }

              break;

              case GAME:
                {
                // The event id groups a game's rows; the row whose game id equals the event id
                // opens the game.
                int local_number = tr.getEventId(),
                    rotation_number = tr.getGameId();

                // Shading flips only when the event id differs from the previous game row.
                // first_number is 0 after a header, so the first game there is not flipped. For
                // example, event ids 101, 101, 103, 103 give plain, plain, shaded, shaded.
                if (shade_alt_games)
                  if ((first_number != 0) &&
                      (first_number != local_number))
                    alt_colors = !alt_colors;

                first_number = local_number;

                // Only a game's opening row gets an id, so the footer script places page breaks
                // before headers and whole games, not between a game's rows.
                if (rotation_number == local_number)
                  out.write("<tr id=\"tr" + rowCount++ + "\">\n");
                else
                  out.write("<tr>\n");

                // "2" selects the grey class variants, such as printl2.
                String shade_indicator = (alt_colors) ? "2" : "";
                
                // For each configured column, the cells written here must add up to the width
                // writeHeader counted: four for index 0, two for index 7, one otherwise.
                for (int i = 0; i < column_count; i++)
                  {
                  FixedScrollData fsd = (FixedScrollData)SetupPrintFrame.printedColumns.get(i);
                  FixedScrollData.Type column_type = fsd.type;
                  int selected_column = fsd.index;
                  Justification justify = Justification.CENTER;
                  String trimmed_data = null;
                  
                  if (column_type == FixedScrollData.Type.STATIC)
                    {
                    if (selected_column == -1)
                      {
                      // the TV cell spans all rows of the game, so it is written on the first one only
                      if (rotation_number == local_number)
                        {
                        Event event = (Event)Main.gridModel.schedule.getEvents().get(local_number);  
                        // Details are keyed by event id times 100 plus 7; for example, event 501
                        // is looked up as 50107. With no details the cell is "&nbsp;", and each
                        // "|" in the text becomes a line break.
                        Event_Details details = (Event_Details)Main.gridModel.schedule.getEventDetails().get(local_number * 100 + 7);
                        
                        if (details != null)
                          trimmed_data = details.getText();

                        trimmed_data = formatCell(trimmed_data).replaceAll("\\|", "<br>");
                        
                        // The cell spans 2 rows, or 4 when the event's sport id is 5. The game's
                        // later rows write no cell for this column, which keeps the row widths
                        // equal.
                        int rowspan = 2;
                        
                        if (event != null)
                          if (event.getSportId() == 5)
                            rowspan = 4;

                        out.write("<td class=\"printl" + shade_indicator + "\" rowspan=\"" + rowspan + "\">" + trimmed_data + "</td>\n");
                        }                        
                      }                        
                    else 
                      {
                      // Non-negative indexes take their value and justification from the grid row.
                      // Index -2, the blank column, keeps null text and CENTER, which gives a
                      // centred "&nbsp;" cell.
                      if (selected_column >= 0)  
                        {                      
                        justify = GridRow.columnJustifications[selected_column];
                        trimmed_data = tr.getValue(sport_frame.frame_type_index, selected_column);
                        }

                      trimmed_data = formatCell(trimmed_data);
                      
                      // Index 6 is headed Team/Pitcher by writeHeader. When the row has notes, the
                      // main text becomes the escaped tooltip and the notes go in a second cell.
                      // "-L" is added for locked rows before the "Undecided" test, so
                      // "Undecided-L" also becomes plain "Undecided".
                      if (selected_column == 6)
                        {
                        String pitcher = tr.getNotes();

                        if (pitcher != null)
                          {
                          trimmed_data = escapeHtml(tr.getTooltip());

                          if (tr.isLocked())
                            pitcher = pitcher + "-L";
                          
                          if (pitcher.startsWith("Undecided"))
                            pitcher = "Undecided";
                          }

                        // Reversed rows, or rows with notes, use a nested one-row table. It holds
                        // the text cell (40 wide when notes follow), the notes cell, and, for
                        // reversed rows, a bordered "n" box on the right.
                        if ((tr.isReversed()) || (pitcher != null))
                          {
                          out.write("<td><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\n");
                          out.write("<tr>\n");
                          out.write("<td class=\"printl" + shade_indicator + "\"" + (pitcher != null ? " width=\"40\"" : "")  + ">" + trimmed_data + "</td>\n");

                          if (pitcher != null)
                            out.write("<td class=\"printl" + shade_indicator + "\">" + escapeHtml(pitcher) + "</td>\n");

                          if (tr.isReversed())
                            out.write("<td align=\"right\" width=\"10\"><table border=\"1\" cellspacing=\"0\" cellpadding=\"0\" width=\"10\"><tr><td class=\"printrn\">n</td></tr></table></td>\n");

                          out.write("</tr></table></td>\n");
                          }
                        else  
                          out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                        }
                      else if (selected_column == 0)
                        {
                        // Writes four centred cells from values 0 to 3, matching the colspan="4"
                        // heading and the extra 3 that writeHeader adds to columnCount.
                        for (int j = 0; j < 4; j++)
                          {
                          String field_text = tr.getValue(sport_frame.frame_type_index, 0 + j);
                          field_text = formatCell(field_text);
                            
                          out.write("<td class=\"printc" + shade_indicator + "\">" + field_text + "</td>\n");
                          }  
                        }                        
                      else if (selected_column == 4)
                        {
                        // The value is shown in red when the row reports a changed start.
                        if (tr.isStartChanged())
                          out.write("<td class=\"printc" + shade_indicator + "\"><font color=\"red\">" + trimmed_data + "</font></td>\n");
                        else
                          out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                        }
                      else if (selected_column == 7)
                        {
                        // Index 7 always fills two columns. For leagues accepted by
                        // Main.isSpecialSport, value 8 spans both. Otherwise value 7 goes
                        // right-aligned and value 8 left-aligned.
                        Event event = (Event)Main.gridModel.schedule.getEvents().get(local_number);
                        
                        if ((event != null) && (Main.isSpecialSport(event.getLeagueId())))
                          {
                          String field_text = tr.getValue(sport_frame.frame_type_index,8);
                          field_text = formatCell(field_text);

                          out.write("<td class=\"printl" + shade_indicator + "\" colspan=\"2\">" + field_text + "</td>\n");
                          }
                        else
                          {
                          String field_text = tr.getValue(sport_frame.frame_type_index,7);
                          field_text = formatCell(field_text);
                          
                          out.write("<td class=\"printr" + shade_indicator + "\">" + field_text + "</td>\n");

                          field_text = tr.getValue(sport_frame.frame_type_index,8);    
                          field_text = formatCell(field_text);

                          out.write("<td class=\"printl" + shade_indicator + "\">" + field_text + "</td>\n");
                          }
                        }
                      else if (justify == Justification.LEFT)
                        out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                      else if (justify == Justification.CENTER)
                        out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                      else if (justify == Justification.RIGHT)
                        out.write("<td class=\"printr" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                      }
                    }
                  else
                    {
                    // Line columns all use the justification in slot 12 of columnJustifications.
                    // Their text comes from the row's cellFor for this column, looked up through
                    // Main.sportFrame.
                    justify = GridRow.columnJustifications[12];
                    String field_text;

                    field_text = tr.cellFor(Main.sportFrame,fsd).text;
                    field_text = formatCell(field_text);
                    
                    switch (justify)
                      {
                      case LEFT:
                        out.write("<td class=\"printl" + shade_indicator + "\">" + field_text + "</td>\n");
                        break;
                      
                      case CENTER:
                        out.write("<td class=\"printc" + shade_indicator + "\">" + field_text + "</td>\n");
                        break;

                      case RIGHT:
                        out.write("<td class=\"printr" + shade_indicator + "\">" + field_text + "</td>\n");
                        break;
                      }
                    }                    
                  }

                // Closes the game row after every configured column has written its cells.
                out.write("</tr>\n");
                }
                
              break;
              }

          // Only rows that passed the date filter become last_tr, so the separator test looks at
          // what was actually printed.
          last_tr = tr;
          }
        }

      // Writes the script with the final rowCount and closes the writer; nothing may be written
      // after this.
      writeFooter(out);

      // A caller-given file is only reported. The default file is opened as a URL with its spaces
      // escaped.
      if (print_file != null)
        JOptionPane.showMessageDialog(null, "Print file created (" + print_file + ")");
      else
        BrowserLauncher.openURL(escapeSpaces(output_filename));
      }
    catch (IOException e)
      {
      // On an IOException the stack trace is printed and the page is neither opened nor reported.
      e.printStackTrace(); 
      }    
    }

  /**
   * Replaces each space with "%20". For example, "C:/My Data/print.html" becomes
   * "C:/My%20Data/print.html". Other characters pass unchanged.
   */
  private static String escapeSpaces(String input)
    {
      return input.replaceAll(" ", "%20");
    }

  /**
   * Escapes the four HTML-special characters; null stays null. "&" is replaced first so the
   * entities made by the later replacements are not escaped again. For example, "a<b" gives
   * "a&lt;b", whereas doing "&" last would give "a&amp;lt;b".
   */
  private static String escapeHtml(String s)
    {
    if (s == null)
      return null;

    return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
  
  /**
   * Writes the schedule held in the frame's grid store. In SPORT_TIME order, rows are read by key
   * from the "S0" sport's grid start up to its grid end. Any other order pulls rows from buckets
   * filled by TimeOrderOption. Rows are dropped by the five show flags and by selected_date, and
   * headers and games also by selected_leagues.
   */
  public static void printSchedule(SportFrame sport_frame, String selected_date, boolean with_column_headers, boolean start_separate_via, boolean showProps,
                                   boolean showInGame, boolean showSeriesPrices, boolean showAddedGames, boolean showExtraGames, Line_Type reduced_columns, 
                                   String print_file, ArrayList selected_leagues)
    {
    SportData schedule_data = sport_frame.schedule_data.sportData;
    int column_count = SetupPrintFrame.printedColumns.size();
    String output_directory = Utils.dataDirectory;
    String output_filename = (print_file == null) ? output_directory + "print.html" : print_file;
    FileUtils.ensureParentDirectory(output_filename);

    // Read once per run, as in printGrid.
    boolean show_separators = SportFrame.setupPrintFrame.getShowGameSeparatorsCheckBox().isSelected();
    boolean shade_alt_games = SportFrame.setupPrintFrame.getShadeAlternateGamesCheckBox().isSelected();

    try
      {
      BufferedWriter out = new BufferedWriter(new FileWriter(output_filename));
      // Line-column headings are labelled for panel index 0.
      writeHeader(out,0);

      String sport_id = "S0";
      // The "S0" sport supplies the half-open row range [gridStart, gridEnd) that bounds the main
      // loop.
      Sport sport = schedule_data.getOrCreateSport(sport_id);
      int lowest_row = sport.getGridStart();
      int highest_row = sport.getGridEnd();     
      Iterator i = null;
      
      TreeMap temp_map = new TreeMap();

      TimeOrderOption time_order = SportFrame.setupPrintFrame.getTimeOrder();
      
      // Outside SPORT_TIME the rows are first collected into temp_map by fillBuckets. They are
      // then drawn in the map's value order through time_order.nextRow, after map_iterator on the
      // option object is cleared.
      if (time_order != TimeOrderOption.SPORT_TIME)
        {
        TimeOrderOption.fillBuckets(sport_frame, temp_map, time_order, lowest_row, highest_row, 0, 0);

        i = temp_map.values().iterator();
        
        time_order.map_iterator = null;
        }

      boolean alt_colors = false;
      int first_number = 0;
      // last_header holds a game row set aside while a date header is written for it in TIME_ONLY
      // order.
      GridRow tr, 
              last_tr = null,
              last_header = null;
      
      TreeMap viewable_rows = sport_frame.schedule_data.store.getRows();
      rowCount = 0;
      // last_game_date is the formatted date of the last game that produced a date header.
      // Starting empty makes the first qualifying game produce one.
      String last_game_date = "";
      
      // In SPORT_TIME order k is the store key of the row. In the other orders k only counts
      // passes, and the loop ends early when nextRow returns null by setting k to highest_row.
      for (int k = lowest_row; k < highest_row; k++)
        {
        tr = null;
        
        // In TIME_ONLY a held game is returned on the pass right after its date header, and no new
        // row is pulled on that pass.
        if (time_order != TimeOrderOption.SPORT_TIME)
          if ((time_order == TimeOrderOption.TIME_ONLY) && (last_header != null))
            {
            tr = last_header;
            last_header = null;
            }
          else
            {
            tr = time_order.nextRow(i);

            if (tr == null)
              {
              k = highest_row;
              continue;
              }
            else if ((time_order == TimeOrderOption.TIME_ONLY) && (tr.getRowType() == RowTypes.HEADER1))
              continue;
            else if ((time_order == TimeOrderOption.TIME_ONLY) && (tr.getRowType() == RowTypes.GAME) && selected_leagues.contains(tr.getLeagueId()) && (!Utils.formatDate(tr.getStartTime()).equals(last_game_date)))
              {
              // a new date starts: emit a date header first and the game on the next pass
              last_header = tr;
              last_game_date = Utils.formatDate(tr.getStartTime());

              // The synthetic HEADER1 row takes the game's league, parent league and sport ids,
              // with the long date as its label. Its end time is set to the game's start, and that
              // end time is what the date filter below compares with selected_date.
              tr = new GridRow(Utils.formatLongDate(last_header.getStartTime()), RowTypes.getJustification(RowTypes.HEADER1), 
                               RowTypes.HEADER1, last_header.getLeagueId(),
                               last_header.getParentLeagueId(),last_header.getSportId());
              tr.setStartTime(last_header.getStartTime());
              tr.setEndTime(last_header.getStartTime());              
              }
           }

        else  // TimeOrderOption.SPORT_TIME
          tr = (GridRow)viewable_rows.get(k);

        // Every path above leaves tr set before this point; an exhausted iterator already skipped
        // to the loop test.
        RowTypes row_type = tr.getRowType();
        
        // Each show flag, when false, excludes rows with the matching row flag. showProps pairs
        // with isSelected, showInGame with isSignaledFlag, showSeriesPrices with isAlerted,
        // showAddedGames with isOverlay, and showExtraGames with isPrinted. The date test then
        // works as in printGrid.
        if (((showProps) || (!tr.isSelected())) &&
            ((showInGame) || (!tr.isSignaledFlag())) && 
            ((showSeriesPrices) || (!tr.isAlerted())) && 
            ((showAddedGames) || (!tr.isOverlay())) &&            
            ((showExtraGames) || (!tr.isPrinted())) &&
            ((row_type == RowTypes.SEPARATOR) || 
            (selected_date.equals("All dates")) ||
            (selected_date.equals(Utils.formatDateShort(tr.getEndTime())))))
          {
          switch (row_type)
            {
            // Same bar rule as printGrid; last_tr is only set for rows written below.
            case SEPARATOR:
              if (show_separators)
                if ((last_tr != null) &&
                    (last_tr.getRowType() == RowTypes.GAME))
                  out.write("<tr height=\"3px\"><td bgcolor=\"black\" colspan=\"" + columnCount + "\"></td></tr>\n");

              break;

            case HEADER1:
            case HEADER2:
            case HEADER3:
            case PROP_HEADER:
              {
              // Headers of leagues not in selected_leagues are skipped and do not become last_tr.
              // In SPORT_TIME order k is also bumped, so the next store key is passed over as
              // well.
              if (!selected_leagues.contains(tr.getLeagueId()))
                {
                if (time_order == TimeOrderOption.SPORT_TIME)
                  k++;
                
                continue;
                }

              // Shading restarts under each header.
              first_number = 0;
              alt_colors = false;
              String header_text = escapeHtml(tr.getLabel());
              
              // Unlike printGrid, the justification is switched on without a null test.
              if (row_type == RowTypes.HEADER1)
                switch (tr.getJustification())
                  {
                  case LEFT:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"left\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;

                  case CENTER:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"center\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;

                  case RIGHT:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"right\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;
                  }
              else
                switch (tr.getJustification())
                  {
                  case LEFT:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"left\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;
                                    
                  case CENTER:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"center\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;

                  case RIGHT:
                    out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top2\" align=\"right\" colspan=\"" + columnCount + "\">" + header_text + "</td></tr>\n");
                    break;
                  }

            break;
              }

            case GAME:
              {
              // Games of unselected leagues are skipped the same way as their headers, including
              // the extra k bump in SPORT_TIME order.
              if (!selected_leagues.contains(tr.getLeagueId()))
                {
                if (time_order == TimeOrderOption.SPORT_TIME)
                  k++;
                
                continue;
                }
              
              // From here the game row is built exactly as in printGrid: same ids, same shading
              // flip and same per-column cells.
              int local_number = tr.getEventId(),
                  rotation_number = tr.getGameId();

              // Event ids 101, 101, 103 give plain, plain, shaded.
              if (shade_alt_games)
                if ((first_number != 0) &&
                    (first_number != local_number))
                  alt_colors = !alt_colors;

              first_number = local_number;

              // Only the game's opening row gets an id for the page-break script.
              if (rotation_number == local_number)
                out.write("<tr id=\"tr" + rowCount++ + "\">\n");
              else
                out.write("<tr>\n");

              String shade_indicator = (alt_colors) ? "2" : "";
              
              for (int j = 0; j < column_count; j++)
                {
                FixedScrollData fsd = (FixedScrollData)SetupPrintFrame.printedColumns.get(j);
                FixedScrollData.Type column_type = fsd.type;
                int selected_column = fsd.index;
                Justification justify = Justification.CENTER;
                String trimmed_data = null;
                
                if (column_type == FixedScrollData.Type.STATIC)
                  {
                  if (selected_column == -1)
                    {
                    // the TV cell spans all rows of the game, so it is written on the first one only
                    if (rotation_number == local_number)
                      {
                      Event event = (Event)Main.gridModel.schedule.getEvents().get(local_number);  
                      // Same key as printGrid: event id times 100 plus 7.
                      Event_Details details = (Event_Details)Main.gridModel.schedule.getEventDetails().get(local_number * 100 + 7);
                      
                      if (details != null)
                        trimmed_data = details.getText();

                      trimmed_data = formatCell(trimmed_data).replaceAll("\\|", "<br>");
                      
                      // Spans 2 rows, or 4 for sport id 5, so later rows of the game skip this
                      // column.
                      int rowspan = 2;
                      
                      if (event != null)
                        if (event.getSportId() == 5)
                          rowspan = 4;

                      out.write("<td class=\"printl" + shade_indicator + "\" rowspan=\"" + rowspan + "\">" + trimmed_data + "</td>\n");
                      }                        
                    }                        
                  else 
                    {
                    // Index -2 falls through with null text and becomes a centred "&nbsp;".
                    if (selected_column >= 0)  
                      {                      
                      justify = GridRow.columnJustifications[selected_column];
                      trimmed_data = tr.getValue(sport_frame.frame_type_index, selected_column);
                      }

                    trimmed_data = formatCell(trimmed_data);
                    
                    // Notes replace nothing in the text until present; then the tooltip becomes
                    // the text and "Undecided-L" collapses to "Undecided".
                    if (selected_column == 6)
                      {
                      String pitcher = tr.getNotes();

                      if (pitcher != null)
                        {
                        trimmed_data = escapeHtml(tr.getTooltip());

                        if (tr.isLocked())
                          pitcher = pitcher + "-L";
                        
                        if (pitcher.startsWith("Undecided"))
                          pitcher = "Undecided";
                        }

                      if ((tr.isReversed()) || (pitcher != null))
                        {
                        out.write("<td><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\n");
                        out.write("<tr>\n");
                        out.write("<td class=\"printl" + shade_indicator + "\"" + (pitcher != null ? " width=\"40\"" : "")  + ">" + trimmed_data + "</td>\n");

                        if (pitcher != null)
                          out.write("<td class=\"printl" + shade_indicator + "\">" + escapeHtml(pitcher) + "</td>\n");

                        if (tr.isReversed())
                          out.write("<td align=\"right\" width=\"10\"><table border=\"1\" cellspacing=\"0\" cellpadding=\"0\" width=\"10\"><tr><td class=\"printrn\">n</td></tr></table></td>\n");

                        out.write("</tr></table></td>\n");
                        }
                      else  
                        out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                      }
                    else if (selected_column == 0)
                      {
                      // Four cells to match the colspan="4" heading.
                      for (int n = 0; n < 4; n++)
                        {
                        String field_text = tr.getValue(sport_frame.frame_type_index, 0 + n);
                        field_text = formatCell(field_text);
                          
                        out.write("<td class=\"printc" + shade_indicator + "\">" + field_text + "</td>\n");
                        }  
                      }                        
                    else if (selected_column == 4)
                      {
                      // Red when the row reports a changed start.
                      if (tr.isStartChanged())
                        out.write("<td class=\"printc" + shade_indicator + "\"><font color=\"red\">" + trimmed_data + "</font></td>\n");
                      else
                        out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                      }
                    else if (selected_column == 7)
                      {
                      // Two columns either way, matching the colspan="2" Score heading.
                      Event event = (Event)Main.gridModel.schedule.getEvents().get(local_number);
                      
                      if ((event != null) && (Main.isSpecialSport(event.getLeagueId())))
                        {
                        String field_text = tr.getValue(sport_frame.frame_type_index,8);
                        field_text = formatCell(field_text);

                        out.write("<td class=\"printl" + shade_indicator + "\" colspan=\"2\">" + field_text + "</td>\n");
                        }
                      else
                        {
                        String field_text = tr.getValue(sport_frame.frame_type_index,7);
                        field_text = formatCell(field_text);
                        
                        out.write("<td class=\"printr" + shade_indicator + "\">" + field_text + "</td>\n");

                        field_text = tr.getValue(sport_frame.frame_type_index,8);    
                        field_text = formatCell(field_text);

                        out.write("<td class=\"printl" + shade_indicator + "\">" + field_text + "</td>\n");
                        }
                      }
                    else if (justify == Justification.LEFT)
                      out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                    else if (justify == Justification.CENTER)
                      out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                    else if (justify == Justification.RIGHT)
                      out.write("<td class=\"printr" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                    }
                  }
                else
                  {
                  // Line columns use slot 12's justification, as in printGrid.
                  justify = GridRow.columnJustifications[12];
                  String field_text;

                  field_text = tr.cellFor(Main.sportFrame,fsd).text;
                  field_text = formatCell(field_text);
                  
                  switch (justify)
                    {
                    case LEFT:
                      out.write("<td class=\"printl" + shade_indicator + "\">" + field_text + "</td>\n");
                      break;
                    
                    case CENTER:
                      out.write("<td class=\"printc" + shade_indicator + "\">" + field_text + "</td>\n");
                      break;

                    case RIGHT:
                      out.write("<td class=\"printr" + shade_indicator + "\">" + field_text + "</td>\n");
                      break;
                    }
                  }                    
                }

              out.write("</tr>\n");
              }
              
            break;
            }

          // Becomes the previous row for the next separator test.
          last_tr = tr;
          }
        }

      // Must be the last write of the run because it closes the writer.
      writeFooter(out);

      if (print_file != null)
        JOptionPane.showMessageDialog(null, "Print file created (" + print_file + ")");
      else
        BrowserLauncher.openURL(escapeSpaces(output_filename));
      }
    catch (IOException e)
      {
      e.printStackTrace(); 
      }    
    }
  
  /**
   * Rebuilds events from flat archived line records and prints them. Consecutive records with the
   * same event number form one Event with its score, teams, team scores, game-level lines and team
   * lines. In SPORT_TIME order each finished event goes straight to process_game. Other orders
   * collect the events in a TreeMap and print them in key order afterwards.
   */
  public static void printArchivedLines(ArrayList lines)
    {
    String filename;
    
    try
      {
      // The static outputFile picks the target; null falls back to print.html in the data
      // directory.
      filename = outputFile;

      if (filename == null)
        filename = Utils.dataDirectory + "print.html";

      FileUtils.ensureParentDirectory(filename);

      BufferedWriter out = new BufferedWriter(new FileWriter(filename));
      writeHeader(out,0);

      // Clearing lastLeague makes process_game write a league heading before the first event.
      lastLeague = 0;
      rowCount = 0;
      int last_event = 0,
          vscore = 0,
          hscore = 0;

      String vs = "",
             hs = "";
      Event event = null;
      
      // teams holds the team numbers already created for the current event.
      TreeSet teams = new TreeSet();
      Event_Score score = null;

      boolean alt_colors = false;
      
      TimeOrderOption time_order = SportFrame.setupPrintFrame.getTimeOrder();      
      TreeMap iteams = null;
      TreeMap ilines = null;
      TreeMap tilines = null;
      TreeMap temp_map = new TreeMap();
      LineHistoryEntry le;
      ArchivedGame ag;
            
      boolean shade_alt_games = SportFrame.setupPrintFrame.getShadeAlternateGamesCheckBox().isSelected();
      
      // The records are expected grouped by event number; a group that reappears later in the list
      // builds a second, separate event.
      for (Iterator i = lines.iterator(); i.hasNext();)
        {
        ArchivedLinesData data = (ArchivedLinesData)i.next();
                
        // A change of event number closes the previous event: it is printed at once in SPORT_TIME
        // order, otherwise stored in temp_map for sorting.
        if (data.getEventNumber() != last_event)
          {
          if (last_event != 0)
            {
            if (time_order == TimeOrderOption.SPORT_TIME)
              {
              process_game(out, event, score, iteams, ilines, tilines, alt_colors, time_order);

              // Shading flips after every printed game.
              if (shade_alt_games)            
                alt_colors = !alt_colors;
              }
            else
              {
              // For TIME_SPORT the league and subleague ids go in lineId and lineNumber. Every
              // order then sets the start time and event number. temp_map orders events by
              // LineHistoryEntry's own comparison.
              le = new LineHistoryEntry();
              if (time_order == TimeOrderOption.TIME_SPORT)
                {
                le.lineId = event.getLeagueId(); 
                le.lineNumber = event.getSubleagueId();
                }
              le.timestamp = event.getStartTime();
              le.sequence = event.getNumber();

              temp_map.put(le,new ArchivedGame(event, score, iteams, ilines, tilines));
              }
            }

          last_event = data.getEventNumber();

          // A new Event is built for each event number; its schedule time is set equal to its
          // start time.
          event = new Event();
          event.setLeagueId(data.getLeagueId());
          event.setSubleagueId(data.getSubleagueId());
          event.setStartTime(data.getStartTime());
          event.setScheduleTime(data.getStartTime());
          event.setNumber(last_event);
          event.setForProp(data.isForProp());
          event.setInGame(data.isInGame());
          event.setSeriesPrice(data.isSeriesPrice());
          event.setAddedGame(data.isAddedGame());
          event.setExtraGame(data.isExtraGame());
          
          // Away and home scores and supplemental texts are held until the matching team records
          // arrive.
          vscore = data.getAwayScore();
          hscore = data.getHomeScore();
          vs = data.getAwaySupplemental();
          hs = data.getHomeSupplemental();
          
          score = new Event_Score();
          score.setTimer(data.getTimeRemaining());
          score.setStatus(data.getStatus());
          score.setFinalScore(data.isFinalScore());

          // iteams maps team number to team score. ilines holds game-level lines and tilines team
          // lines, both keyed by LineHistoryRecord.
          teams.clear();
          iteams = new TreeMap();
          ilines = new TreeMap();
          tilines = new TreeMap();
          }

        int lineNumber = data.getTeamNumber();
          
        // Team number 0 marks a game-level line. Its key uses the event number and flagOne false,
        // the same shape process_game builds for total lookups. A later record with an equal key
        // replaces the earlier line.
        if (lineNumber == 0)      // line
          {
          Event_Line line = new Event_Line();
          line.setSportsbookId(data.getSportsbookId());
          line.setLineType(data.getLineType());
          line.setOpener(data.isOpener());
          line.setDisplay(data.getDisplay());
          line.setPoints(data.getPoints());
          line.setOverMoney(data.getOverMoney());
          line.setUnderMoney(data.getUnderMoney());

          LineHistoryRecord lr = new LineHistoryRecord();
          lr.lineId = line.getSportsbookId();
          lr.lineNumber = last_event; 
          lr.lineType = line.getLineType();
          lr.flagOne = false;
          lr.flagTwo = line.isOpener();
          ilines.put(lr,line);
          }
        else                                // eventTeam line
          {
          // The first record of a team creates its Event_Team, with a Player only when a pitcher
          // name is present.
          if (!teams.contains(lineNumber))
            {
            Event_Team team = new Event_Team();            
            team.setNumber(lineNumber);
            team.setEvent(event);
            team.setEventNumber(last_event);
            team.setName(data.getTeamName());
            team.setAbbr(data.getTeamAbbr());            
           
            if (data.getPitcher() != null)
              {
              Player pitcher = new Player();                  
              pitcher.setDisplayName(data.getPitcher());
              pitcher.setLeftHanded(data.isLeftHanded());
              team.setPitcher(pitcher);    
              }
            
            event.getEventTeams().put(lineNumber,team);
            teams.add(team.getNumber());                        
            
            // Only the team numbered like the event and the one after it get scores. For event
            // 301, team 301 gets the away score and 302 the home score, while a team 303 gets
            // none.
            if ((lineNumber == last_event) || (lineNumber == last_event+1))
              {
              Event_Team_Score team_score = new Event_Team_Score();
              team_score.setEventNumber(last_event);
              team_score.setNumber(lineNumber);

              if (lineNumber == last_event)
                {
                team_score.setScore(vscore);
                team_score.setSupplemental(vs);
                }
              else
                {
                team_score.setScore(hscore);
                team_score.setSupplemental(hs);
                }  

              iteams.put(lineNumber,team_score);             
              }      
            }

          // Every team record also adds a team line keyed by sportsbook, team number, line type,
          // moneyline flag and opener flag. The money comes from the over-money field.
          Event_Team_Line line = new Event_Team_Line();
          line.setSportsbookId(data.getSportsbookId());
          line.setLineType(data.getLineType());
          line.setOpener(data.isOpener());
          line.setML(data.isML());
          line.setDisplay(data.getDisplay());
          line.setPoints(data.getPoints());
          line.setMoney(data.getOverMoney());
          line.setUnderMoney(data.getUnderMoney());

          LineHistoryRecord lr = new LineHistoryRecord();
          lr.lineId = line.getSportsbookId();
          lr.lineNumber = lineNumber; 
          lr.lineType = line.getLineType();
          lr.flagOne = line.isML();
          lr.flagTwo = line.isOpener();
          tilines.put(lr,line);
          }
        }          

      // The last event has no following change of number, so it is closed here. With an empty list
      // last_event stays 0, and only the header and footer are written.
      if (last_event != 0)
        if (time_order == TimeOrderOption.SPORT_TIME)
          process_game(out, event, score, iteams, ilines, tilines, alt_colors, time_order);
        else
          {
          le = new LineHistoryEntry();
          if (time_order == TimeOrderOption.TIME_SPORT)
            {
            le.lineId = event.getLeagueId(); 
            le.lineNumber = event.getSubleagueId();
            }          
          le.timestamp = event.getStartTime();
          le.sequence = event.getNumber();

          temp_map.put(le,new ArchivedGame(event, score, iteams, ilines, tilines));          
          }
 
      // Prints the stored events in temp_map's key order, flipping shading after each.
      if (time_order != TimeOrderOption.SPORT_TIME)
        for (Iterator i = temp_map.values().iterator(); i.hasNext();)
          {
          ag = (ArchivedGame)i.next();

          process_game(out, ag.event, ag.score, ag.teamScores, ag.lines, ag.teamLines, alt_colors, time_order);

          if (shade_alt_games)            
            alt_colors = !alt_colors;
          }
      
      // Closes the writer; the report or browser launch follows.
      writeFooter(out);

      if (outputFile != null)
        JOptionPane.showMessageDialog(null, "Print file created (" + outputFile + ")");
      else
        BrowserLauncher.openURL(escapeSpaces(filename));
      }
    catch (Exception e)
      {
      // Any exception is printed, and writeFooter may not have run.
      System.out.println("PrintSchedule.print_archived_lines:  " + e);
      e.printStackTrace();
      }
    }

/**
 * Writes one archived event as one table row per team, numbered upwards from the event number. An
 * event whose kind is hidden by the setup flags is skipped. A league heading is written when the
 * subleague changes, except in TIME_ONLY order. Static columns show team, pitcher, date, time,
 * score and numbers built from the event. Line columns look up the stored lines by a
 * LineHistoryRecord key and decide which team row shows the total and which shows a price.
 */
static void process_game(BufferedWriter out, Event event, Event_Score score, TreeMap iteams, TreeMap ilines, TreeMap tilines, boolean alt_colors, TimeOrderOption time_order)
  {
  try
    {
    // && binds tighter than ||, so each setup flag pairs only with its own event flag; any
    // matching pair skips the event.
    if ((!SetupPrintFrame.showProps) && (event.isForProp()) ||
        (!SetupPrintFrame.showInGame) && (event.isInGame()) ||
        (!SetupPrintFrame.showSeriesPrices) && (event.isSeriesPrice()) || 
        (!SetupPrintFrame.showAddedGame) && (event.isAddedGame()) ||
        (!SetupPrintFrame.showExtraGame) && (event.isExtraGame()))
      return;

    // Outside TIME_ONLY, a top1 row "long date - league name" is written whenever the subleague id
    // differs from the previous printed event's. The date comes from the first event of that run.
    if (time_order != TimeOrderOption.TIME_ONLY)
      if (event.getSubleagueId() != lastLeague)
        {
        lastLeague = event.getSubleagueId();
        String league_name = escapeHtml(((League)Main.gridModel.schedule.getLeagues().get(lastLeague)).getName()),
               date = Utils.formatLongDate(event.getStartTime());

        out.write("<tr id=\"tr" + rowCount++ + "\"><td class=\"top1\" align=\"center\" colspan=\"" + columnCount + "\">" + date + " - " + league_name + "</td></tr>\n");
        }

    // Team i is keyed first_number + i; event 301 with two teams writes rows for 301 and 302.
    // rotation_number is the open number, and column 10 shows it plus i.
    int first_number = event.getNumber(),
        rotation_number  = event.getOpenNumber();

    Map event_teams = event.getEventTeams();      
    int game_size = event_teams.size(),
        column_count = SetupPrintFrame.printedColumns.size();

    // "2" selects the grey class variants.
    String shade_indicator = (alt_colors) ? "2" : "";
    
    // The setup line type replaces GAME in line-column keys below.
    Line_Type line_type = SetupPrintFrame.lineType;
    
    League league = (League)Main.gridModel.schedule.getLeagues().get(event.getSubleagueId());
    int sport_id = league.getSportId();
    // ML and prop leagues flip the moneyline flag in the line lookups below.
    boolean is_alt_line_sport = (league.isMl() || league.isProp());                          
    
    int team_number;
    
    for (int i = 0; i < game_size; i++)
      {
      team_number = first_number + i;
      int rotation_number_plus_i = rotation_number + i;
      
      Event_Team team = (Event_Team)event_teams.get(team_number);

      // Only the first team row gets a "tr<n>" id for the page-break script.
      if (team_number == first_number)
        out.write("<tr id=\"tr" + rowCount++ + "\">\n");
      else
        out.write("<tr>\n");
      
      for (int j = 0; j < column_count; j++)
        {
        FixedScrollData fsd = (FixedScrollData)SetupPrintFrame.printedColumns.get(j);
        FixedScrollData.Type column_type = fsd.type;
        int selected_column = fsd.index;
        Justification justify = Justification.CENTER;
        String trimmed_data = null;     

        if (column_type == FixedScrollData.Type.STATIC)
          {
          if (selected_column == -1)
            {
            // Archived events carry no TV text, so this column is a blank cell spanning 2 rows, or
            // 4 for sport id 5, written on the first row only.
            if (team_number == first_number)
              {
              trimmed_data = null;
              trimmed_data = formatCell(trimmed_data);  
          
              int rowspan = 2;
        
              if (event.getSportId() == 5)
                rowspan = 4;

              out.write("<td class=\"printl" + shade_indicator + "\" rowspan=\"" + rowspan + "\">" + trimmed_data + "</td>\n");
              }  
            }  
          else 
            {
            if (selected_column >= 0)  
              justify = GridRow.columnJustifications[selected_column];

            // With a pitcher, the cell shows the team abbreviation plus the pitcher, with "-L" for
            // a left-handed pitcher and any "Undecided..." name collapsed. Without a pitcher it
            // shows the full team name. A neutral location adds the "n" box.
            if (selected_column == 6)
              {
              Player pitcher = team.getPitcher();
              String pstring = null,
                     tstring;

              if (pitcher != null)
                {
                pstring = escapeHtml(pitcher.getDisplayName());
                tstring = escapeHtml(team.getAbbr());

                if (pitcher.isLeftHanded())
                  pstring = pstring + "-L";

                if (pstring.startsWith("Undecided"))
                  pstring = "Undecided";
                }  
              else
                {
                tstring = escapeHtml(team.getName());
                }                  
                  
              if ((event.isNeutralLocation()) || (pstring != null))
                {
                out.write("<td><table width=\"100%\" cellspacing=\"0\" cellpadding=\"0\">\n");
                out.write("<tr>\n");
                out.write("<td class=\"printl" + shade_indicator + "\"" + (pstring != null ? " width=\"40\"" : "")  + ">" + tstring + "</td>\n");

                if (pstring != null)
                  out.write("<td class=\"printl" + shade_indicator + "\">" + pstring + "</td>\n");

                if (event.isNeutralLocation())
                  out.write("<td align=\"right\" width=\"10\"><table border=\"1\" cellspacing=\"0\" cellpadding=\"0\" width=\"10\"><tr><td class=\"printrn\">n</td></tr></table></td>\n");

                out.write("</tr></table></td>\n");
                }
              else
                out.write("<td class=\"printl" + shade_indicator + "\">" + tstring + "</td>\n");
              }
            else if (selected_column == 0)
              {
              // Archived records have nothing for index 0's four cells, so all four are "&nbsp;".
              for (int k = 0; k < 4; k++)
                {
                trimmed_data = null;
                trimmed_data = formatCell(trimmed_data);
                out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                }  
              }                        
            else if (selected_column == 4)
              {
              // first row shows the date, second row the time
              switch (i)
                {
                case 0:
                  // Row 0 shows the first five characters of the short date.
                  trimmed_data = Utils.formatDateShort(event.getStartTime()).substring(0,5);
                  break;
                  
                case 1:
                  // Row 1 keeps characters 0 to 4 and character 8 of the 12-hour time text, then
                  // drops one leading '0'.
                  String strDate = Utils.formatTime12(event.getStartTime());
                  trimmed_data = strDate.substring(0,5) + strDate.substring(8,9);
                  
                  if (trimmed_data.charAt(0) == '0')
                    trimmed_data = trimmed_data.substring(1);                    
                  
                  break;
                  
                default:
                  trimmed_data = null;
                  trimmed_data = formatCell(trimmed_data);
                  break;
                }

              // The cell turns red when start and schedule time differ; printArchivedLines sets
              // both from the same record value.
              if (event.getStartTime().compareTo(event.getScheduleTime()) != 0)                              
                out.write("<td class=\"printc" + shade_indicator + "\"><font color=\"red\">" + trimmed_data + "</font></td>\n");
              else
                out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");                  
              }
            else if (selected_column == 7)
              {
              // Two columns either way. Special-sport leagues show the team's supplemental text
              // across both. Otherwise the score is shown right-aligned, then the status, except
              // that row 0 shows the timer instead.
              if (Main.isSpecialSport(event.getLeagueId()))
                {
                trimmed_data = ((Event_Team_Score)iteams.get(team_number)).getSupplemental();
                trimmed_data = formatCell(trimmed_data);

                out.write("<td class=\"printl" + shade_indicator + "\" colspan=\"2\">" + trimmed_data + "</td>\n");
                }
              else
                {
                trimmed_data = ((Event_Team_Score)iteams.get(team_number)).getScore()+"";
                trimmed_data = formatCell(trimmed_data);

                out.write("<td class=\"printr" + shade_indicator + "\">" + trimmed_data + "</td>\n");

                trimmed_data = score.getStatus();                

                if (i == 0)
                  trimmed_data = score.getTimer();

                trimmed_data = formatCell(trimmed_data);

                out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
                }
              }
            else if (selected_column == 5)
              {   
              // Index 5 shows the team number, index 10 the open number plus the row offset, and
              // index 11 an empty cell.
              trimmed_data = team_number+"";  
              
              out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
              }              
            else if (selected_column == 10)
              {   
              trimmed_data = rotation_number_plus_i+"";  
              
              out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
              }              
            else if (selected_column == 11)
              {
              trimmed_data = "";
              
              out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
              }
            else if (justify == Justification.LEFT)
              out.write("<td class=\"printl" + shade_indicator + "\">" + trimmed_data + "</td>\n");
            else if (justify == Justification.CENTER)
              out.write("<td class=\"printc" + shade_indicator + "\">" + trimmed_data + "</td>\n");
            else if (justify == Justification.RIGHT)
              out.write("<td class=\"printr" + shade_indicator + "\">" + trimmed_data + "</td>\n");
            }
          }
        else
          {
          // All line columns use slot 12's justification.
          justify = GridRow.columnJustifications[12];
          String field_text = null;

          // The lookup key takes the sportsbook from the column index and the setup line type when
          // the column asks for GAME. The moneyline and opener flags come from the column or from
          // the global display settings.
          LineHistoryRecord lr = new LineHistoryRecord();
          lr.lineId = fsd.index;
          lr.lineType = (fsd.lineType == Line_Type.GAME) ? line_type : fsd.lineType;            
          lr.flagOne = (fsd.isMoneyline() || SetupPrintFrame.displayMl);
          lr.flagTwo = (fsd.opener || SetupPrintFrame.displayOpener);
          
          // alternate-line leagues look up the opposite kind of team line
          if (is_alt_line_sport)          
            lr.flagOne = !lr.flagOne;
          
          // Moneyline mode reads the team's own line, and a money value of 0 or -9999 leaves the
          // cell blank. Alt-line leagues show points plus full odds; others show the signed money,
          // so 130 becomes "+130" and -150 stays "-150".
          if ((fsd.isMoneyline()) || (SetupPrintFrame.displayMl))
            {
            lr.lineNumber = team_number;
            Event_Team_Line tl = (Event_Team_Line)tilines.get(lr);
            field_text = null;
              
            if (tl != null)  
              if (is_alt_line_sport)
                {
                if ((tl.getMoney() != 0) && (tl.getMoney() != -9999))
                  {
                  field_text = GridBuilder.formatLineFull(tl.getPoints(),true,true);
                  field_text = field_text + GridBuilder.formatOddsFull(tl.getMoney(),0,true);    
                  }                
                }
              else
                if ((tl.getMoney() != 0) && (tl.getMoney() != -9999))
                  field_text = formatSpread(tl.getMoney());              
            }
          else if (fsd.opener) 
            {
            // Opener columns go through the same steps as the path below; the opener choice is
            // already carried in lr.flagTwo.
            if (sport_id == 5)
              {
              // For sport id 5 the first three rows show each team's own line: its display text if
              // set, else the signed money unless it is -9999. Later rows show the game line's
              // odds.
              if (i < 3)
                {             
                lr.lineNumber = team_number;
                Event_Team_Line tl = (Event_Team_Line)tilines.get(lr);
                field_text = null;
              
                if (tl != null)
                  if (tl.getDisplay() != null)
                    field_text = escapeHtml(tl.getDisplay());
                  else if (tl.getMoney() != -9999)
                    field_text = formatSpread(tl.getMoney());                
                }
              else
                {
                // Game-level lines were stored with flagOne false, so the flag is cleared for this
                // lookup and restored afterwards.
                boolean orig_flag = lr.flagOne;
                lr.flagOne = false;
                lr.lineNumber = first_number;
                Event_Line line = (Event_Line)ilines.get(lr);

                if (line != null)
                  field_text = formatOdds(line.getPoints(), line.getOverMoney(), line.getUnderMoney());
                  
                lr.flagOne = orig_flag;
                }
              }
            else
              {
              // The game total is formatted first. Then the team lines of the first two team
              // numbers, named hteam and vteam, decide which row gets the total and which gets a
              // price.
              boolean orig_flag = lr.flagOne;
              lr.flagOne = false;
              lr.lineNumber = first_number;
              Event_Line line = (Event_Line)ilines.get(lr);
              field_text = null;
              
              if (line != null)
                field_text = formatOdds(line.getPoints(), line.getOverMoney(), line.getUnderMoney());
                
              lr.flagOne = orig_flag;

              lr.lineNumber = first_number;
              Event_Team_Line hteam = (Event_Team_Line)tilines.get(lr);
              lr.lineNumber = first_number + 1;
              Event_Team_Line vteam = (Event_Team_Line)tilines.get(lr);

              String vstring = null,
                     hstring = null;
                       
              // When either team line is missing, every row of the game shows the total, or
              // "&nbsp;" if there is none.
              if ((hteam != null) && (vteam != null))
                {              
                // Display text on hteam wins: row 0 shows hteam's text and row 1 vteam's.
                if (hteam.getDisplay() != null)
                  {
                  vstring = hteam.getDisplay();
                  hstring = vteam.getDisplay();          
                  }
                else if (lr.flagOne)
                  {
                  // The tests run in order. If hteam's money is 0, only row 1 shows the total. If
                  // hteam's money is lower, row 0 shows "hteam/vteam" and row 1 the total; for
                  // example, -150 and 130 give "-150/+130". Otherwise, if either money is -9999,
                  // only the total shows. Failing all of these, row 0 shows the total and row 1
                  // "vteam/hteam".
                  if (hteam.getMoney() == 0)
                    hstring = field_text;
                  else if (hteam.getMoney() < vteam.getMoney())
                    {
                    vstring = formatSpread(hteam.getMoney()) + "/" + formatSpread(vteam.getMoney());
                    hstring = field_text;
                    }
                  else if ((hteam.getMoney() == -9999) || (vteam.getMoney() == -9999))
                    hstring = field_text;
                  else
                    {
                    vstring = field_text;
                    hstring = formatSpread(vteam.getMoney()) + "/" + formatSpread(hteam.getMoney());                   
                    }
                  }
                else
                  {
                  // With no points and no money on hteam, only the total shows, on row 1. If
                  // hteam's points are lower, for example -3.5 against 3.5, row 0 shows hteam's
                  // line and odds and row 1 the total. If hteam's points or vteam's money is
                  // -9999, only the total shows. Otherwise row 0 shows the total and row 1 vteam's
                  // line and odds.
                  if ((hteam.getPoints() == 0) && (hteam.getMoney() == 0))
                    hstring = field_text;
                  else if (hteam.getPoints() < vteam.getPoints())
                    {
                    vstring = GridBuilder.formatLine(hteam.getPoints());
                    vstring = vstring + GridBuilder.formatOddsFull(hteam.getMoney(),0,true);
                    hstring = field_text;
                    }
                  else if ((hteam.getPoints() == -9999) || (vteam.getMoney() == -9999))
                    hstring = field_text;
                  else
                    {
                    vstring = field_text;
                    hstring = GridBuilder.formatLine(vteam.getPoints());
                    hstring = hstring + GridBuilder.formatOddsFull(vteam.getMoney(),0,true);
                    }
                  }
                
                // Row 0 takes vstring and every later row hstring. A null string escapes to null
                // and becomes "&nbsp;" below.
                if (i == 0)
                  field_text = escapeHtml(vstring);
                else
                  field_text = escapeHtml(hstring);
                }
              else
                field_text = formatCell(field_text);
              }
            }
          else if (sport_id == 5)
            {
            // Same sport-5 rule as the opener path: team lines on the first three rows, game odds
            // after.
            if (i < 3)
              {             
              lr.lineNumber = team_number;
              Event_Team_Line tl = (Event_Team_Line)tilines.get(lr);
              field_text = null;
              
              if (tl != null)
                if (tl.getDisplay() != null)
                  field_text = escapeHtml(tl.getDisplay());
                else if (tl.getMoney() != -9999)
                  field_text = formatSpread(tl.getMoney());                
              }
            else
              {
              // flagOne is cleared because game-level lines were stored with it false.
              boolean orig_flag = lr.flagOne;
              lr.flagOne = false;
              lr.lineNumber = first_number;
              Event_Line line = (Event_Line)ilines.get(lr);
              
              if (line != null)
                field_text = formatOdds(line.getPoints(), line.getOverMoney(), line.getUnderMoney());
                
              lr.flagOne = orig_flag;
              }
            }
          else
            {
            // Same total-versus-price split as the opener path above, keyed without the opener
            // flag unless the global setting sets it.
            boolean orig_flag = lr.flagOne;
            lr.flagOne = false;
            lr.lineNumber = first_number;
            Event_Line line = (Event_Line)ilines.get(lr);
            field_text = null;
              
            if (line != null)
              field_text = formatOdds(line.getPoints(), line.getOverMoney(), line.getUnderMoney());
                
            lr.flagOne = orig_flag;

            lr.lineNumber = first_number;
            Event_Team_Line hteam = (Event_Team_Line)tilines.get(lr);
            lr.lineNumber = first_number + 1;
            Event_Team_Line vteam = (Event_Team_Line)tilines.get(lr);

            String vstring = null,
                   hstring = null;
                       
            // Missing team lines leave every row showing the total.
            if ((hteam != null) && (vteam != null))
              {              
              if (hteam.getDisplay() != null)
                {
                vstring = hteam.getDisplay();
                hstring = vteam.getDisplay();          
                }
              else if (lr.flagOne)
                {
                // Money order decides placement: a lower hteam money puts both prices on row 0 and
                // the total on row 1, and 0 or -9999 leave only the total.
                if (hteam.getMoney() == 0)
                  hstring = field_text;
                else if (hteam.getMoney() < vteam.getMoney())
                  {
                  vstring = formatSpread(hteam.getMoney()) + "/" + formatSpread(vteam.getMoney());
                  hstring = field_text;
                  }
                else if ((hteam.getMoney() == -9999) || (vteam.getMoney() == -9999))
                  hstring = field_text;
                else
                  {
                  vstring = field_text;
                  hstring = formatSpread(vteam.getMoney()) + "/" + formatSpread(hteam.getMoney());                   
                  }
                }
              else
                {
                // Points order decides placement: lower hteam points put hteam's line on row 0 and
                // the total on row 1.
                if ((hteam.getPoints() == 0) && (hteam.getMoney() == 0))
                  hstring = field_text;
                else if (hteam.getPoints() < vteam.getPoints())
                  {
                  vstring = GridBuilder.formatLine(hteam.getPoints());
                  vstring = vstring + GridBuilder.formatOddsFull(hteam.getMoney(),0,true);
                  hstring = field_text;
                  }
                else if ((hteam.getPoints() == -9999) || (vteam.getMoney() == -9999))
                  hstring = field_text;
                else
                  {
                  vstring = field_text;
                  hstring = GridBuilder.formatLine(vteam.getPoints());
                  hstring = hstring + GridBuilder.formatOddsFull(vteam.getMoney(),0,true);
                  }
                }
                
              if (i == 0)
                field_text = escapeHtml(vstring);
              else
                field_text = escapeHtml(hstring);
              }
            else
              field_text = formatCell(field_text);
            }                    

          // Null or empty text becomes "&nbsp;", so every line cell has content.
          if ((field_text == null) || (field_text.length() == 0))
            field_text = formatCell(null);

          switch (justify)
            {
            case LEFT:
              out.write("<td class=\"printl" + shade_indicator + "\">" + field_text + "</td>\n");
              break;
                      
            case CENTER:
              out.write("<td class=\"printc" + shade_indicator + "\">" + field_text + "</td>\n");
              break;

            case RIGHT:
              out.write("<td class=\"printr" + shade_indicator + "\">" + field_text + "</td>\n");
              break;
            }          
          }                    
        }

        out.write("</tr>\n");
        }
      }
    catch (Exception e)
      {
      // An exception is printed and the remaining events still print, though this event's row may
      // be left partly written.
      System.out.println("PrintSchedule.process_game:  " + e);
      e.printStackTrace();
      }
    }  
    
  /**
   * Writes the document head, the CSS and the opening of the table with one heading cell per
   * printed column, all built in a StringBuilder and written at once. It recounts columnCount from
   * zero: one per column, four for static index 0 and two for index 7.
   */
  static void writeHeader(BufferedWriter out, int panelIndex) 
    {
    StringBuilder sb = new StringBuilder();
    
    try
      {
      sb.append("<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.0 Transitional//EN\">");
      sb.append("\n<head>");
      sb.append("\n  <title>Example Sports Schedule</title>");
      sb.append("\n<style type=\"text/css\">");
      sb.append("\n").append(getStyleSheet()).append("\n</style>");
      sb.append("\n</head>");
      sb.append("\n<body marginheight=\"0\" marginwidth=\"0\" leftmargin=\"0\" topmargin=\"0\" bgcolor=\"#FFFFFF\" text=\"#000000\" link=\"#0000FF\" vlink=\"#800080\" alink=\"#FF0000\">");
      sb.append("\n<center>");
      sb.append("\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"1\" bgcolor=\"#c2c2c2\">");
      
      // Putting the headings in a thead lets the print rule repeat them on every page.
      sb.append("<thead><tr>\n");

      int column_count = SetupPrintFrame.printedColumns.size();
      columnCount = 0;
        
      for (int i = 0; i < column_count; i++)
        {
        columnCount++;
        
        FixedScrollData fsd = (FixedScrollData)SetupPrintFrame.printedColumns.get(i);
        FixedScrollData.Type column_type = fsd.type;
        int selected_column = fsd.index;
        String column_label = fsd.getDisplayName();

        if (column_type == FixedScrollData.Type.STATIC)
          {
          switch (selected_column)
            {
            case 0:
              // Index 0 heads four cells, so 3 are added. For example, columns 0, 4, 6, 7 and one
              // line column give 4+1+1+2+1 = 9.
              columnCount = columnCount + 3;
              sb.append("  <td class=\"booksc\" width=\"150\" colspan=\"4\">").append(column_label).append("</td>\n");
              break;
           
            case 4:  // Time
              sb.append("  <td class=\"booksc\" width=\"50\">").append(column_label).append("</td>\n");
              break;

            case 9:
              sb.append("  <td class=\"booksc\" width=\"100\">").append(column_label).append("</td>\n");
              break;

            case 6:  // Team/Pitcher
              sb.append("  <td class=\"booksc\" width=\"150\">").append(column_label).append("</td>\n");
              break;

            case 7:  // Score
              // The Score heading covers the score and status cells, so one extra cell is counted.
              columnCount++;
              sb.append("  <td class=\"booksc\" width=\"100\" colspan=\"2\">").append(column_label).append("</td>\n");
              break;

            case -1:  // TV
              // TV and the fixed-number columns use fixed labels instead of the column's display
              // name.
              sb.append("  <td class=\"booksc\" width=\"100\">TV</td>\n");
              break;

            case -2:  // blank column
              sb.append( "  <td class=\"booksc\" width=\"100\">&nbsp;</td>\n");
              break;

            case 5:  // Gm#
              sb.append("  <td class=\"booksc\" width=\"50\">Gm#</td>\n");
              break;
           
            case 10:  // ORN
              sb.append("  <td class=\"booksc\" width=\"50\">ORN</td>\n");
              break;
           
            case 11:  // IPscore
              sb.append("  <td class=\"booksc\" width=\"50\">IPscore</td>\n");
              break;            
            }
          }
        else              // Line
          {
          // Line columns take a short label for the given panel index and the right-aligned booksr
          // style.
          column_label = fsd.getShortLabel(panelIndex);
          sb.append("  <td class=\"booksr\" width=\"100\">").append(column_label).append("</td>\n");
          }
        }      

      sb.append("</tr></thead><tbody>\n");
      out.write(sb.toString());
      }
    catch (Exception e)
      {
      // If building or writing fails, the error is printed and no header reaches the file.
      System.out.println("PrintSchedule.initialize_output:  " + e);
      e.printStackTrace(); 
      }
    }
    
  /**
   * Closes the table and appends a script that inserts page breaks and then opens the browser's
   * print dialog. The script checks rows tr0 to tr(rowCount-1) in order. The first row whose
   * bottom passes page_max gets a break before it, and page_max grows by one page height. With a
   * height of 1000, a row ending at 1030 starts page two and the limit becomes 2000.
   */
  static void writeFooter(BufferedWriter out) 
    {
    try
      {
      // The page height comes from the print setup frame at the time the footer is written.
      int ph = SportFrame.setupPrintFrame.getPageHeight();
      
      out.write("</tbody>\n</table>\n</center>\n<script language=\"JavaScript\">\nmax_tr=" + rowCount + ";\npage_height=" + ph + ";\npage_max=page_height;\nfor (i=0; i < max_tr; i++)\n  if ((document.getElementById(\"tr\"+i).offsetTop + document.getElementById(\"tr\"+i).clientHeight) > page_max)\n    {\n    document.getElementById(\"tr\"+i).style.pageBreakBefore='always';\n    page_max += page_height;\n    }\nwindow.print();\n</script>\n</body>\n</html>\n");
      // Closing flushes the buffered page; any write after this fails.
      out.close();
      }
    catch (Exception e)
      {
      System.out.println("PrintSchedule.finalize_output:  " + e);
      e.printStackTrace(); 
      }
    }
   
  /**
   * Prepares text for a table cell. Null, empty or blank text gives "&nbsp;" so the cell is not
   * empty. Other text is trimmed and escaped.
   */
  static String formatCell(String s)
    {
    String result;
    
    if (s == null)
      result = "&nbsp;";
    else
      {
      s = s.trim();
      
      if (s.length() > 0)
        result = escapeHtml(s);
      else
        result = "&nbsp;";
      
      // The ½ character becomes "&frac12;" after escaping, so " 3½ " gives "3&frac12;".
      result = result.replaceAll("\u00bd","&frac12;");
      }
    
    return result;
    }
  
  /**
   * Formats a total with its price side. A line of 0 gives "". Otherwise the text is
   * GridBuilder.formatLine(line), followed by "o" plus formatOdds(team1, team2) when team1 is
   * lower, or "u" plus formatOdds(team2, team1) when team2 is lower.
   */
  static String formatOdds(float line, int team1_line, int team2_line)
    {
    String line_string = "";

    if (line != 0)
      {    
      line_string = GridBuilder.formatLine(line);

      if (team1_line == team2_line)
        {
        // Equal prices add a suffix only when above -9999 and not -110, so -110 on both sides
        // shows the line alone.
        if ((team1_line > -9999) && (team1_line != -110))
          line_string = line_string + "o" + GridBuilder.formatOdds(team1_line, team2_line);
        }  
      else if (team1_line < team2_line)
        line_string = line_string + "o" + GridBuilder.formatOdds(team1_line, team2_line);
      else if (team2_line < team1_line)
        line_string = line_string + "u" + GridBuilder.formatOdds( team2_line, team1_line);
      }
    
    return line_string;
    }

  /**
   * Signs a price for display: -150 gives "-150", 130 gives "+130" and 0 gives "".
   */
  static String formatSpread(int spread)
    {
    String spread_string;
    
    if (spread < 0)    
      spread_string = spread + "";
    else if (spread == 0)    
      spread_string = "";
    else
      spread_string = "+" + spread;
    
    return spread_string;
    }
  }
