/*
 * Runs on the suppression Timer's thread at expiry. While holding
 * MiddleAlertQueue.suppressionLock, it deletes the game's entry from the spread map for
 * POINTSPREAD and MONEYLINE, or from the total map for TOTAL.
 */
package middle;

import java.util.TimerTask;

public class SuppressionExpiryTask extends TimerTask {
    MiddleAlertSuppression   alert;
    final MiddleAlertSuppression owner;
    
/**
 * Constructor
 */
public SuppressionExpiryTask( MiddleAlertSuppression owner, MiddleAlertSuppression alert )
{
    super();

    this.owner = owner;
    this.alert = alert;
}


public void run() {
    synchronized(MiddleAlertQueue.suppressionLock) {
        switch(alert.alertType) {
            case POINTSPREAD:
            case MONEYLINE:
                MiddleAlertQueue.expiringSpreadAlerts.remove(alert.gameNumber);
                break;
            case TOTAL:
                MiddleAlertQueue.expiringTotalAlerts.remove(alert.gameNumber);
        }
    }
}
    
}
