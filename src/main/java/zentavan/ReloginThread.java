/*
 * Restarts the lines server connection on a background thread. The first run, while the static
 * lastLoginTime is still null, restarts at once. Later runs close the login dialog and count down
 * thirty seconds on the sport frame's connection labels, then restart unless stopRequested was
 * set. The constructor clears stopRequested, so creating a new thread cancels an earlier stop
 * request.
 */
package zentavan;

import drawtab.SportFrame;

import java.awt.Color;
import java.util.Date;

public class ReloginThread extends Thread {

   public static Date    lastLoginTime = null;
   public static volatile boolean stopRequested = false;
   
   public ReloginThread() {
      stopRequested=false;
   }   
   
   private void relogin() {
      lastLoginTime=new Date();
      System.out.println("Attempting to re-login now");
      if (Main.sportFrame!=null) {
         SportFrame.setConnectionLabels(Color.RED, Color.WHITE, "Rl");
      }
      Main.restartLinesServer();
   }   
   
   public void run() {
      if (lastLoginTime==null) {
         relogin();
      } else { 
         LinesServer.closeLoginDialog();
         System.out.println("Will attempt to re-login in 30 seconds");
         for (int i=0; i<30; i++) {
            // Checked once per loop pass, so a stop request takes effect within about one second.
            if (stopRequested) break;
            if (Main.sportFrame!=null) {
               SportFrame.setConnectionLabels(Color.RED, Color.WHITE, (30-i)+"");
            }
            try {
               sleep(1000);
            } catch(InterruptedException e) {
               e.printStackTrace();
            }
         }
         if (!stopRequested) {
            relogin();
         }
      }
      // Clears Main.workspace only if it still refers to this thread, so a newer thread stored
      // there is kept.
      if (Main.workspace==this) {
         Main.workspace=null;
      }
   }

}
