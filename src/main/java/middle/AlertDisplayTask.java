/*
 * Shows one queued alert in the notices frame held by MiddleAlertQueue.frame.
 * MiddleAlertQueue.display posts this task to the Swing event thread, and it holds queueLock so
 * the queue count cannot change while the frame is updated.
 */
package middle;

class AlertDisplayTask implements Runnable{
    final MiddleAlertQueue alert;
    
    AlertDisplayTask(MiddleAlertQueue alert) {
        this.alert = alert;
    }
    
    public void run() {
            synchronized(MiddleAlertQueue.queueLock) {
                int size = MiddleAlertQueue.queue.size();
                // The size includes this alert, so with three entries queued the title reads "(3)
                // Middle Alert".
                if(size > 1) {
                    MiddleAlertQueue.frame.showAlert("("+size+") "+alert.title, alert.contentType, alert.text, alert.gameNumber, alert.alertType);
                } else {
                    MiddleAlertQueue.frame.showAlert(alert.title, alert.contentType, alert.text, alert.gameNumber, alert.alertType);
                }
                MiddleAlertQueue.frame.setSize(alert.width, alert.height);
                MiddleAlertQueue.frame.setVisible(true);
            }
    }
}
