/*
 * Applies incremental feed changes, received through the overridden XmlFeedParser methods, to the
 * in-memory schedule in Main.gridModel, and pushes each result to Main.gridState for display. For
 * lines, it compares each incoming latest line with the stored first line for the same sportsbook,
 * number and type. It sets a flash flag when the line is new or its prices moved, and shifts the
 * last-number and latest marks among the stored first, second and third lines. Scores get their
 * timestamps normalized, and events and props are merged field by field into the objects the
 * schedule already holds. Row flags are then updated and windows refreshed when an event's state
 * changed.
 */
package zentavan;

import com.valrofen.data.Event;
import com.valrofen.data.Event_Details;
import com.valrofen.data.Event_Line;
import com.valrofen.data.Event_Score;
import com.valrofen.data.Event_Stat;
import com.valrofen.data.Event_Team;
import com.valrofen.data.Event_Team_Line;
import com.valrofen.data.Event_Team_Score;
import com.valrofen.data.League;
import com.valrofen.data.Line_Type;
import com.valrofen.data.Prop;
import com.valrofen.data.Prop_Event_Item_Line;
import com.valrofen.data.Prop_Event_Line;
import com.valrofen.data.Prop_Item;
import com.valrofen.data.Prop_Item_Line;
import com.valrofen.data.Service;

import com.valrofen.util.Utils;
import com.valrofen.util.XmlFeedParser;

import drawtab.SportFrame;
import drawtab.grid.DisplayLines;
import drawtab.grid.GridRow;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.w3c.dom.Document;

public class ChangesScanner extends XmlFeedParser
  {

  /**
   * Adds no fields of its own; every piece of state the methods below touch lives in Main and the
   * frame classes.
   */
  public ChangesScanner(Document xdoc)
    {
    super(xdoc);
    }

  /**
   * Handles up to five kinds of line in one call: an array of team lines, an array of prop item
   * lines, and single event, prop event and prop item lines. Each array is read only up to its
   * count, and a null single line is skipped. Each kind gets its own flash flag and its own
   * gridState update, and all frames repaint once at the end, even when nothing was passed.
   */
  @Override
  public void applyLineChange(Event_Line line,
      int eventTeamLineCount, Event_Team_Line[] eventTeamLines,
      Prop_Event_Line propEventLine,
      int propEventItemLineCount, Prop_Event_Item_Line[] propEventItemLines,
      Prop_Item_Line pl)
    {
    // Starts false and is only set to true inside the team loop, so one new or changed line makes
    // the whole team batch flash.
    boolean flashAnimation = false;

    if (eventTeamLineCount > 0)
      {
      Event_Team_Line nlPrev1, nlPrev2;
      Event_Team_Line lastLine;
      for (int i = 0; i < eventTeamLineCount; i++)
        {
        if (eventTeamLines[i].getNumber() == 24509
            && eventTeamLines[i].isLatest()
            && eventTeamLines[i].getLineType() == Line_Type.GAME)
          {
          System.out.println("debug");
          }
        // Lines not flagged latest skip both pairing and comparison, but they are still passed to
        // updateTeamLines with the rest of the array.
        if(eventTeamLines[i].isLatest())
          {
          // Links side 0 with side 1, and side 2 with side 3, through other_side, each only when
          // the partner slot exists. With a count of 3, for example, only 0 and 1 are linked.
          if ((i == 0 && eventTeamLineCount >= 2 && eventTeamLines[i + 1] != null)
              || (i == 2 && eventTeamLineCount >= 4 && eventTeamLines[i + 1] != null))
            {
              //if this is available store references to one another
            eventTeamLines[i].other_side = eventTeamLines[i + 1];
            eventTeamLines[i + 1].other_side = eventTeamLines[i];
            }

          // Fetches the stored line at the head of this line's history, matched on sportsbook,
          // number, type and the moneyline and team-total flags; the fourth and last arguments are
          // false for team lines.
          lastLine = (Event_Team_Line) Main.gridModel.schedule.getLines().getFirstLine(
              eventTeamLines[i].getSportsbookId(),
              eventTeamLines[i].getNumber(),
              eventTeamLines[i].getLineType(),
              false,
              eventTeamLines[i].isML(),
              eventTeamLines[i].isTeamTotal(),
              false);
          // No stored line means the line is new, so it flashes but there is no history to shift.
          if (lastLine == null)
            {
            flashAnimation = true;
            }
          else if (lastLine.getPoints() != eventTeamLines[i].getPoints()
              || lastLine.getMoney() != eventTeamLines[i].getMoney()
              || lastLine.getUnderMoney() != eventTeamLines[i].getUnderMoney())
            {
              // Points, money or under money moved; a line equal on all three neither flashes nor
              // touches the history.
              flashAnimation = true;

              // The second and third stored lines are fetched with the same key so the marks can
              // be moved down the history.
              nlPrev1 = (Event_Team_Line) Main.gridModel.schedule.getLines().getSecondLine(
              eventTeamLines[i].getSportsbookId(),
              eventTeamLines[i].getNumber(),
              eventTeamLines[i].getLineType(),
              false,
              eventTeamLines[i].isML(),
              eventTeamLines[i].isTeamTotal(),
              false);

              nlPrev2 = (Event_Team_Line) Main.gridModel.schedule.getLines().getThirdLine(
              eventTeamLines[i].getSportsbookId(),
              eventTeamLines[i].getNumber(),
              eventTeamLines[i].getLineType(),
              false,
              eventTeamLines[i].isML(),
              eventTeamLines[i].isTeamTotal(),
              false);

              // With both older lines present, the last-number mark moves off the second line onto
              // the first, which also stops being latest. With only the second present, that line
              // takes the mark and loses latest. With neither, nothing is re-registered. Each
              // changed line is registered again so the store keeps its new flags.
              if (nlPrev1 != null)
                {
                if (nlPrev2 != null)
                  {
                  nlPrev1.setLastNumber(false);

                  Main.gridModel.schedule.getLines().registerEventTeamLine(nlPrev1);
                  lastLine.setLastNumber(true);
                  lastLine.setLatest(false);
                  Main.gridModel.schedule.getLines().registerEventTeamLine(lastLine);
                  }
                else
                  {
                    nlPrev1.setLastNumber(true);
                    nlPrev1.setLatest(false);
                    Main.gridModel.schedule.getLines().registerEventTeamLine(nlPrev1);
                  }
                }
              }
            }
          }

      // Called once per batch with the full array and count, after every line has been compared.
      Main.gridState.updateTeamLines(
          flashAnimation,
          eventTeamLineCount,
          eventTeamLines);
      }

    // Same comparison and history shift as for team lines, but looked up as prop lines and saved
    // with addPropEventItemLine instead of registerEventTeamLine.
    if (propEventItemLineCount > 0)
      {
      // A fresh flag, so a team-line change does not make the prop batch flash.
      flashAnimation = false;

      Prop_Event_Item_Line lastLine;
      for (int i = 0; i < propEventItemLineCount; i++)
        {
        if(propEventItemLines[i].isLatest())
          {
          // The same key as for team lines but with the last argument true, so both the lookup and
          // the cast are for prop item lines.
          lastLine = (Prop_Event_Item_Line) Main.gridModel.schedule.getLines().getFirstLine(
              propEventItemLines[i].getSportsbookId(),
              propEventItemLines[i].getNumber(),
              propEventItemLines[i].getLineType(),
              false,
              propEventItemLines[i].isML(),
              propEventItemLines[i].isTeamTotal(),
              true);
          if (lastLine == null)
            {
            flashAnimation = true;
            }
          else if (lastLine.getPoints() != propEventItemLines[i].getPoints()
              || lastLine.getMoney() != propEventItemLines[i].getMoney()
              || lastLine.getUnderMoney() != propEventItemLines[i].getUnderMoney())
            {
              flashAnimation = true;

              Prop_Event_Item_Line nlPrev1 =(Prop_Event_Item_Line)
                  Main.gridModel.schedule.getLines().getSecondLine(
                propEventItemLines[i].getSportsbookId(),
                propEventItemLines[i].getNumber(),
                propEventItemLines[i].getLineType(),
                false,
                propEventItemLines[i].isML(),
                propEventItemLines[i].isTeamTotal(),
                true);

              Prop_Event_Item_Line nlPrev2 =(Prop_Event_Item_Line)
                  Main.gridModel.schedule.getLines().getThirdLine(
                propEventItemLines[i].getSportsbookId(),
                propEventItemLines[i].getNumber(),
                propEventItemLines[i].getLineType(),
                false,
                propEventItemLines[i].isML(),
                propEventItemLines[i].isTeamTotal(),
                true);

              if (nlPrev1 != null)
                {
                if (nlPrev2 != null)
                  {
                  nlPrev1.setLastNumber(false);

                  Main.gridModel.schedule.getLines().addPropEventItemLine(nlPrev1);

                  lastLine.setLastNumber(true);
                  lastLine.setLatest(false);

                  Main.gridModel.schedule.getLines().addPropEventItemLine(lastLine);
                  }
                else
                  {
                    nlPrev1.setLastNumber(true);
                    nlPrev1.setLatest(false);

                    Main.gridModel.schedule.getLines().addPropEventItemLine(nlPrev1);
                  }

                }

              }
            }
          }

      // Prop item lines go to processLinePairs rather than updateTeamLines.
      Main.gridState.processLinePairs(
          flashAnimation,
          propEventItemLineCount,
          propEventItemLines);
      }


    // The single event line compares points, under money and over money instead of money, and
    // passes true as the fourth lookup argument with the moneyline and team-total flags false.
    if(line != null)
      {
      //(main line addition handling)
      if(line.getNumber() == 24509)
        {
        System.out.println("debug");
        }

      // Reset for each kind, so each gridState call receives only its own line's result.
      flashAnimation = false;
      if(line.isLatest())
        {
        Event_Line lastLine = (Event_Line) Main.gridModel.schedule.getLines().getFirstLine(
            line.getSportsbookId(),
            line.getNumber(),
            line.getLineType(),
            true,
            false,
            false,
            false);
        if (lastLine == null)
          {
          flashAnimation = true;
          }
        else if (lastLine.getPoints() != line.getPoints()
            || lastLine.getUnderMoney() != line.getUnderMoney()
            || lastLine.getOverMoney() != line.getOverMoney())
          {
            flashAnimation = true;

            Event_Line nlPrev1 = (Event_Line) Main.gridModel.schedule.getLines()
              .getSecondLine(line.getSportsbookId(),
              line.getNumber(),
              line.getLineType(),
              true,
              false,
              false,
              false);
            Event_Line nlPrev2 = (Event_Line) Main.gridModel.schedule.getLines()
              .getThirdLine(line.getSportsbookId(),
              line.getNumber(),
              line.getLineType(),
              true,
              false,
              false,
              false);
            if (nlPrev1 != null)
              {
              if (nlPrev2 != null)
                {
                nlPrev1.setLastNumber(false);

                Main.gridModel.schedule.getLines().addEventLine(nlPrev1);
                lastLine.setLastNumber(true);
                lastLine.setLatest(false);
                Main.gridModel.schedule.getLines().addEventLine(lastLine);
                }
              else
                {
                  nlPrev1.setLastNumber(true);
                  nlPrev1.setLatest(false);
                  Main.gridModel.schedule.getLines().addEventLine(nlPrev1);
                }
              }
            }
          }

      // Called even when the line is not latest, with flash false in that case.
      Main.gridState.updateEventLine(flashAnimation, line);
      }

    // Prop event lines follow the same rules as the event line, with the last lookup argument true
    // and addPropEventLine used for re-registration.
    if(propEventLine != null)
      {
      flashAnimation = false;
      if(propEventLine.isLatest())
        {
        Prop_Event_Line lastLine = (Prop_Event_Line) Main.gridModel.schedule.getLines().getFirstLine(
            propEventLine.getSportsbookId(),
            propEventLine.getNumber(),
            propEventLine.getLineType(),
            true,
            false,
            false,
            true);
        if (lastLine == null)
          {
          flashAnimation = true;
          }
        else if (lastLine.getPoints() != propEventLine.getPoints()
            || lastLine.getUnderMoney() != propEventLine.getUnderMoney()
            || lastLine.getOverMoney() != propEventLine.getOverMoney())
          {
            flashAnimation = true;

            Prop_Event_Line nlPrev1 = (Prop_Event_Line) Main.gridModel.schedule.getLines()
              .getSecondLine(propEventLine.getSportsbookId(),
              propEventLine.getNumber(),
              propEventLine.getLineType(),
              true,
              false,
              false,
              true);
            Prop_Event_Line nlPrev2 = (Prop_Event_Line) Main.gridModel.schedule.getLines()
              .getThirdLine(propEventLine.getSportsbookId(),
              propEventLine.getNumber(),
              propEventLine.getLineType(),
              true,
              false,
              false,
              true);
            if (nlPrev1 != null)
              {
              if (nlPrev2 != null)
                {
                nlPrev1.setLastNumber(false);

                Main.gridModel.schedule.getLines().addPropEventLine(nlPrev1);
                lastLine.setLastNumber(true);
                lastLine.setLatest(false);
                Main.gridModel.schedule.getLines().addPropEventLine(lastLine);
                }
              else
                {
                  nlPrev1.setLastNumber(true);
                  nlPrev1.setLatest(false);
                  Main.gridModel.schedule.getLines().addPropEventLine(nlPrev1);
                }
              }
            }
          }

      Main.gridState.updatePropLine(flashAnimation, propEventLine);
      }

    // Prop item line: compares points, money and under money like team lines, and uses only the
    // moneyline flag in the lookup. It is shown through the same updatePropLine call as the prop
    // event line.
    if(pl != null)
      {
      flashAnimation = false;
      if(pl.isLatest())
        {
        Prop_Item_Line lastLine = (Prop_Item_Line) Main.gridModel.schedule.getLines().getFirstLine(
            pl.getSportsbookId(),
            pl.getNumber(),
            pl.getLineType(),
            false,
            pl.isML(),
            false,
            false);
        if (lastLine == null)
          {
          flashAnimation = true;
          }
        else if (lastLine.getPoints() != pl.getPoints()
            || lastLine.getMoney() != pl.getMoney()
            || lastLine.getUnderMoney() != pl.getUnderMoney())
          {
            flashAnimation = true;

            Prop_Item_Line nlPrev1 = (Prop_Item_Line) Main.gridModel.schedule.getLines()
              .getSecondLine(pl.getSportsbookId(),
              pl.getNumber(),
              pl.getLineType(),
              false,
              pl.isML(),
              false,
              false);
            Prop_Item_Line nlPrev2 = (Prop_Item_Line) Main.gridModel.schedule.getLines()
              .getThirdLine(pl.getSportsbookId(),
              pl.getNumber(),
              pl.getLineType(),
              false,
              pl.isML(),
              false,
              false);
            if (nlPrev1 != null)
              {
              if (nlPrev2 != null)
                {
                nlPrev1.setLastNumber(false);

                Main.gridModel.schedule.getLines().addPropItemLine(nlPrev1);
                lastLine.setLastNumber(true);
                lastLine.setLatest(false);
                Main.gridModel.schedule.getLines().addPropItemLine(lastLine);
                }
              else
                {
                  nlPrev1.setLastNumber(true);
                  nlPrev1.setLatest(false);
                  Main.gridModel.schedule.getLines().addPropItemLine(nlPrev1);
                }
              }
            }
          }

      Main.gridState.updatePropLine(flashAnimation, pl);
      }


    // repaint all frames
    DisplayLines.repaintFrames();
    }

  /**
   * Normalizes the timestamps of the event score and of the first eventTeamScoreCount team scores
   * before display, giving all of them the same Date instance.
   */
  @Override
  public void applyScoreChange(
      Event_Score score,
      int eventTeamScoreCount,
      Event_Team_Score[] eventTeamScores)
    {
          // If the online service is in standard mode
          // set the event and team score timestamps to two minutes ago.
      if(Main.settings.service == Service.STANDARD)
        {
        // 1000 * 60 * 2 is 120000 ms, so with the server clock at 10:05:00 every timestamp becomes
        // 10:03:00, whatever the feed sent.
        Date timestamp = new Date(ServerTime.currentTimeMillis() - 1000 * 60 * 2);
        score.setTimeStamp(timestamp);
        for(int k=0; k<eventTeamScoreCount; k++)
          {
          eventTeamScores[k].setTimeStamp(timestamp);
          }
        }
      else
        {
        // Outside standard mode only future timestamps change: a score stamped 10:07 when the
        // server says 10:05 is pulled back to 10:05, while 10:03 is kept.
        if(score.getTimeStamp().compareTo(ServerTime.currentDate()) > 0)
          {
          // The log line appears only in test mode.
          if(Main.testMode) System.out.println("ChangesScanner.process_scores:  changing score timestamp from (" +
              Utils.formatDateTime(score.getTimeStamp()) + ") to (" + Utils.formatDateTime(ServerTime.currentDate()) + ")");
              Date timestamp = ServerTime.currentDate();
              score.setTimeStamp(timestamp);
              for(int k=0; k<eventTeamScoreCount; k++)
                {
                eventTeamScores[k].setTimeStamp(timestamp);
                }
          }
        }
      // The whole array goes to the display, not just the first eventTeamScoreCount entries.
      Main.gridState.displayScore(score, eventTeamScores);
    }

  /**
   * A null details record is ignored; any other is shown as is.
   */
  @Override
  public void applyEventDetails(Event_Details event_details)
    {
    if(event_details != null)
      {
      Main.gridState.displayDetails(event_details);
      }
    }
  /**
   * A null stat is ignored; any other is shown as is.
   */
  @Override
  public void applyEventStat(Event_Stat ev)
    {
    if (ev != null)
      {
      Main.gridState.displayStat(ev);
      }
    }

  /**
   * Merges a changed event into the event the schedule already holds under the same number; a null
   * or unknown event is only logged. The start-time test runs before the fields are copied,
   * because after the copy the stored and new times are equal.
   */
  @Override
  public void applyEvent(Event e)
    {
    boolean team_event_update = false;
        if(e == null)
          {
          System.out.println("ChangesScanner.process_events:  event is null");
          }
        else
          {
          // Looked up by event number; the incoming event object itself is never stored.
          Event old_e = (Event)Main.gridModel.schedule.getEvents().get((int)e.getNumber());
          if(old_e == null)
            {
            System.out.println("ChangesScanner.process_events:  event number " + e.getNumber() + " not found");
            }
          else
            {
            //if the new event has a new start time show a notice in the time change panel
            if(old_e.getStartTime().compareTo(e.getStartTime()) != 0)
              {
              team_event_update = true;

              // The notice is built only when the stored event was not TBA, is not a prop event
              // and has more than one team.
              if(old_e.isTBA() == false &&
                 old_e.getStartTime().compareTo(e.getStartTime()) != 0)
                {
                if(old_e.isForProp() == false &&
                    old_e.getEventTeams() != null &&
                    old_e.getEventTeams().size() > 1)
                  {
                  int event_number = old_e.getNumber();
                  // The two sides are read from the stored event's team map at keys event_number
                  // and event_number + 1.
                  String team1_name = ((Event_Team) old_e.getEventTeams().get((int)event_number)).getName();
                  String team2_name = ((Event_Team) old_e.getEventTeams().get((int)event_number+1)).getName();
                  // The format prints month/day and 12-hour time with am/pm, for example 03/07
                  // 07:05pm, for both the old and the new start.
                  String msg = "<br/>" + team1_name + " vs. " + team2_name +
                    "<br/><br/>" +
                    "Time change from <b>" + String.format("%1$tm/%1$td %1$tI:%1$tM%1$tp", old_e.getStartTime()) + "</b> to <b>" + String.format("%1$tm/%1$td %1$tI:%1$tM%1$tp", e.getStartTime()) + "</b>";
                  League league = (League) Main.gridModel.schedule.getLeagues().get(old_e
                  .getSubleagueId());
                  String league_name;
                  // Sport id 5 gets the Soccer label. Otherwise a subleague whose id differs from
                  // its league id is shown as "main (sub)": subleague 12 under league 3 becomes
                  // the name of league 3 followed by the name of 12 in parentheses. A main league
                  // is shown by its own name.
                  if(league.getSportId() == 5)
                    {
                    league_name = "Soccer (" + league.getName() + ")";
                    }
                  else
                    {
                    if(league.getId() == league.getLeagueId())
                      {
                      league_name = league.getName();
                      }
                    else
                      {
                      League main_league = (League)
                      Main.gridModel.schedule.getLeagues().get((int) league.getLeagueId());
                      league_name = main_league.getName() + " (" +
                          league.getName() + ")";
                      }
                    }
                  // The finished notice goes to the time change panel, keyed by event number.
                  String html = LinesServer.buildNoticeHtml(
                      league_name,
                      event_number, msg, 600);
                  SportFrame.setupSoundsAndAlertsFrame.
                    time_change_panel.checkSound(event_number, html);
                  }
                }
              }

          // Copying into old_e keeps the object the schedule holds, so rows and maps already
          // pointing at it see the new values.
          old_e.setOpenNumber(e.getOpenNumber());
          old_e.setStartDate(e.getStartDate());
          old_e.setStartTime(e.getStartTime());
          old_e.setScheduleDate(e.getScheduleDate());
          old_e.setScheduleTime(e.getScheduleTime());
          old_e.setLeagueId(e.getLeagueId());
          old_e.setSubleagueId(e.getSubleagueId());
          old_e.setCircled(e.isCircled());
          old_e.setStarted(e.isStarted());
          old_e.setNeutralLocation(e.isNeutralLocation());
          old_e.setInGame(e.isInGame());
          old_e.setSeriesPrice(e.isSeriesPrice());
          old_e.setAddedGame(e.isAddedGame());
          old_e.setExtraGame(e.isExtraGame());
          old_e.setTBA(e.isTBA());
          old_e.setDescription(e.getDescription());
          old_e.setSevenInnings(e.isSevenInnings());

          Event_Team old_et, new_et;
          Iterator<Event_Team> etsIter;
          // Only teams already in the schedule's event team map, looked up by team number, are
          // updated; teams unknown there are skipped.
          etsIter = e.getEventTeams().values().iterator();
          while(etsIter.hasNext())
            {
            new_et = etsIter.next();
            int key = new_et.getNumber();
            old_et = (Event_Team)Main.gridModel.schedule.getEventTeams()
            .get(key);
            if(old_et != null)
              {
              old_et.setOpenNumber(new_et.getOpenNumber());
              old_et.setName(new_et.getName());
              old_et.setNickname(new_et.getNickname());
              old_et.setAbbr(new_et.getAbbr());
              old_et.setRecord(new_et.getRecord());
              old_et.setRanking(new_et.getRanking());
              old_et.setCoversId(new_et.getCoversId());
              old_et.setPitcher(new_et.getPitcher());
              }
            }
          // These flags are read after the copy, so they carry the new event state.
          int rEvent = old_e.getNumber();
          boolean rInGame = old_e.isInGame();
          boolean rSeriesPrice = old_e.isSeriesPrice();
          boolean rAddedGame = old_e.isAddedGame();
          boolean rExtraGame = old_e.isExtraGame();
          boolean changed = false;
          // Walks a copy of the rows' values, so the loop runs over a fixed list.
          for (GridRow right : new ArrayList<GridRow>(Main.gridModel.store.getRows().values()))
            {
            // find the event id
            int lEvent = right.getEventId();
            // A row's event id is first tried as a prop number. When a prop matches, the row is
            // compared by that prop's parent event instead, so a row with id 700 whose prop
            // belongs to event 500 is updated when event 500 changes.
            Prop lProp = (Prop) Main.gridModel.schedule.getProps().get(lEvent);
            if (lProp != null)
              {
              // prop case, so get the parent event id
              lEvent = lProp.getEventNumber();
              }

            // now check the event id and update only rows that have changed.
            if (lEvent == rEvent)
              {
              // Each row flag mirrors one event flag: signaled from in-game, alerted from series
              // price, overlay from added game, and printed from extra game. The changed flag
              // records whether any row actually differed.
              if (right.isSignaledFlag() != rInGame)
                {
                right.setSignaledFlag(rInGame);
                changed = true;
                }
              if (right.isAlerted() != rSeriesPrice)
                {
                right.setAlerted(rSeriesPrice);
                changed = true;
                }
              if (right.isOverlay() != rAddedGame)
                {
                right.setOverlay(rAddedGame);
                changed = true;
                }
              if (right.isPrinted() != rExtraGame)
                {
                right.setPrinted(rExtraGame);
                changed = true;
                }
              }
            }
            
          // a prop event whose time changed also needs a refresh
          if  (old_e.isForProp() && team_event_update)
            {
            changed = true;
            }

          // The refresh runs only when a row flag changed or a prop event's start time changed.
          if (changed)
            {
            // refresh the tracker and repaint all windows
            Main.belbeRa.refresh();
            SportFrame.refreshWindows();
            }

          // The event is shown on every successful merge, whether or not anything changed.
          Main.gridState.displayEvent(old_e);
          }
        }
    }

  /**
   * Merges a changed prop into the stored prop with the same number. Only the description and the
   * listed fields of prop items already in the schedule are copied, and unknown items are skipped.
   * A null or unknown prop is only logged.
   */
  @Override
  public void applyProp(Prop p)
    {
    if(p == null)
      {
      System.out.println("ChangesScanner.process_events:  prop is null");
      }
    else
      {
      Prop old_p = (Prop)Main.gridModel.schedule.getProps().get((int)p.getNumber());
      if(old_p == null)
        {
        System.out.println("ChangesScanner.process_events:  prop number " + p.getNumber() + " not found");
        }
      else
        {
        old_p.setDescription(p.getDescription());

        Prop_Item old_pi, new_pi;
        Iterator<Prop_Item> pisIter;
        pisIter = p.getPropItems().values().iterator();
        while(pisIter.hasNext())
          {
          new_pi = pisIter.next();
          int key = new_pi.getNumber();
          old_pi = (Prop_Item)Main.gridModel.schedule.getPropItems().get(key);
          if(old_pi != null)
            {
            old_pi.setOpenNumber(new_pi.getOpenNumber());
            old_pi.setName(new_pi.getName());
            old_pi.setScore(new_pi.getScore());
            old_pi.setStatus(new_pi.getStatus());
            old_pi.setRecord(new_pi.getRecord());
            old_pi.setRanking(new_pi.getRanking());
            }
          }
        Main.gridState.displayProp(old_p);
        }
      }
    }

  /**
   * Archived lines are not merged into the schedule; they are only handed to the printer.
   */
  @Override
  public void applyArchivedLines(ArrayList archivedLines)
    {
    SchedulePrinter.printArchivedLines(archivedLines);
    }

  /**
   * The downlineChange flag is not read; every call resets and refreshes all windows.
   */
  @Override
  public void applyRefresh(boolean downlineChange)
    {
    SportFrame.resetAndRefreshWindows(true);
    }
  }
