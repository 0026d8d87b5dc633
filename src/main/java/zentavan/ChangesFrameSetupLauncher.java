/*
 * Task that, when run, creates a new ChangesFrameSetup window and makes it visible.
 */
package zentavan;

final class ChangesFrameSetupLauncher implements Runnable
{
  @Override
  public void run()
  {
    new ChangesFrameSetup().setVisible(true);
  }
}
