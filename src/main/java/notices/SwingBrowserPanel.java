/*
 * Embeds a JavaFX WebView in a Swing panel so a URL notice can sit inside a scroll pane. The
 * constructor fixes the scene size from the scroll pane and queues browser creation on the FX
 * thread. loadUrl queues its load after that task; FX tasks run in the order posted, so the engine
 * exists by the time the load runs.
 */
package notices;

import java.awt.Dimension;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;

import javafx.application.Platform;
import javafx.embed.swing.JFXPanel;
import javafx.scene.Scene;
import javafx.scene.web.WebEngine;
import javafx.scene.web.WebView;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Scrollable;

import zentavan.Main;
import com.valrofen.util.Utils;

public class SwingBrowserPanel extends JPanel implements Scrollable {

	private final JFXPanel jfxPanel;
	private final String url;
	private final int notice_width, notice_height;
	private final JFrame frame;
	private WebEngine engine;
	private Scene scene;

	public SwingBrowserPanel(JFrame p_frame, JScrollPane p_scroll, String p_url) {
		frame = p_frame;
		url = p_url.trim();
		// 20 pixels are taken off each dimension of the scroll pane's size at construction; a
		// later resize needs a new panel.
		notice_width = p_scroll.getWidth() - 20;
		notice_height = p_scroll.getHeight() - 20;

		if (Main.testMode) {
			System.out.println("SwingBrowserPanel (" + url + ") screen-size (" + Utils.screenSize.width + ")(" + Utils.screenSize.height + ")");
		}

		jfxPanel = new JFXPanel();
		initBrowser();
		add(jfxPanel);
	}

	public void loadUrl(final String url) {
		Platform.runLater(() -> {
			String tmp = toUrl(url);

			if (tmp == null) {
				tmp = toUrl("http://" + url);
			}

			engine.load(tmp);
		});
	}

	private static String toUrl(String p_url) {
		try {
			return new URL(p_url).toExternalForm();
		} catch (MalformedURLException exception) {
			return null;
		}
	}

	private void initBrowser() {
		Platform.runLater(() -> {
			WebView view = new WebView();
			engine = view.getEngine();
			scene = new Scene(view, notice_width, notice_height);
			jfxPanel.setScene(scene);
		});
	}

	@Override
	public Dimension getPreferredScrollableViewportSize() {
		return frame.getPreferredSize();
	}

	@Override
	public int getScrollableUnitIncrement(Rectangle visibleRect, int orientation, int direction) {
		// Scrolling moves in fixed 16-pixel steps for both line and block scrolling.
		return 16;
	}

	@Override
	public int getScrollableBlockIncrement(Rectangle visibleRect, int orientation, int direction) {
		return 16;
	}

	@Override
	public boolean getScrollableTracksViewportWidth() {
		// The panel does not track the viewport's size, so the scroll pane scrolls whenever the
		// panel is larger than the view.
		return false;
	}

	@Override
	public boolean getScrollableTracksViewportHeight() {
		return false;
	}
}
