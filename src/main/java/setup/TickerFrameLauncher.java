package setup;

/**
 * Opens a new {@link SetupTickerFrame}.
 */
final class TickerFrameLauncher implements Runnable {
    /** Shows the ticker setup frame */
    @Override
    public void run() {
        // Each run builds a fresh frame, so repeated runs open separate windows.
        new SetupTickerFrame().setVisible(true);
    }
}
