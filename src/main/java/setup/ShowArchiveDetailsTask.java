/*
 * Creates a new archive details frame, stores it in SportFrame's static field, then shows it.
 */
package setup;

import drawtab.SportFrame;

final class ShowArchiveDetailsTask implements Runnable {

    @Override
    public void run() {
        SportFrame.archiveDetailsFrame = new ArchiveDetailsFrame();
        SportFrame.archiveDetailsFrame.setVisible(true);
    }
}
