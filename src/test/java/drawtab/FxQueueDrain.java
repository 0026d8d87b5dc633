package drawtab;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javafx.application.Platform;

import org.junit.jupiter.api.extension.AfterAllCallback;
import org.junit.jupiter.api.extension.ExtensionContext;

/**
 * After each test class, waits until the JavaFX thread has run what was queued on it (the notice
 * windows build their web views there), so that the test JVM does not exit while WebKit starts a
 * page. Registered for every test class through META-INF/services and junit-platform.properties.
 */
public class FxQueueDrain implements AfterAllCallback {

    @Override
    public void afterAll(ExtensionContext context) throws Exception {
        CountDownLatch done = new CountDownLatch(1);
        try {
            Platform.runLater(done::countDown);
        } catch (IllegalStateException e) {
            return; // the toolkit never started
        }
        done.await(20, TimeUnit.SECONDS);
    }
}
