/*
 * Contract for setup parts that can be notified of changes and stopped.
 */
package setup;

public interface SetupStartStop {

    public void notifyChanged();

    public void stop();
}
