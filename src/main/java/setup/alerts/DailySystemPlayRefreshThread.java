/*
 * Does one refresh pass on its own thread: updates the sport frame's plays, then reloads the daily
 * system plays.
 */
package setup.alerts;

import zentavan.Main;
import zentavan.PlayType;

class DailySystemPlayRefreshThread extends Thread {

    final DailySystemPlayRefreshTask refreshTask;

    DailySystemPlayRefreshThread(DailySystemPlayRefreshTask adsprt) {
        refreshTask = adsprt;
    }

    @Override
    public void run() {
        // With no frame open the play refresh is skipped, but the daily reload below still runs.
        if (Main.sportFrame != null) {
            Main.sportFrame.refreshPlays(true, true, true, null, null, PlayType.ALL_PLAYS, true, true);
        }

        DailySystemPlayPanel.reloadDailyPlays();
    }
}
