/*
 * Each timer run spawns a new refresh thread, so run returns immediately.
 */
package setup.alerts;

import java.util.TimerTask;

class DailySystemPlayRefreshTask extends TimerTask {

    @Override
    public void run() {
        new DailySystemPlayRefreshThread(this).start();
    }
}
