/*
 * A background thread that, every half second, writes the current 12-hour time into each sport
 * frame whose frame_type_index is 0, until asked to stop. One shared instance is started and
 * stopped through the static methods.
 */
package zentavan;

import com.valrofen.util.Utils;

import drawtab.SportFrame;

import java.util.ArrayList;
import java.util.Date;

public class ClockThread extends Thread
  {
  public static ClockThread instance = null;

  /**
   * Volatile so that a stop set from another thread is seen by the loop.
   */
  public volatile boolean stopRequested = false;

  @Override
  public void run()
    {
    System.out.println("Clock started");
    while(stopRequested == false)
      {
      String clockText = Utils.formatTime12(new Date());
      for(SportFrame sf: (ArrayList<SportFrame>) Main.sportFrames)
        {
        if(sf.frame_type_index == 0)
          {
          sf.setClockText(clockText);
          }
        }
      try
        {
        // An interrupt only ends this sleep early; the loop still stops only on stopRequested.
        sleep(500);
        }
      catch(Exception e)
        {}
      }
    System.out.println("Clock stopped");
    }

  public static void startClock()
    {
    if(instance == null)
      {
      instance = new ClockThread();
      instance.start();
      }
    }

  public static void stopClock()
    {
    if(instance != null)
      {
      instance.stopRequested = true;
      instance = null;
      }
    }
  }
