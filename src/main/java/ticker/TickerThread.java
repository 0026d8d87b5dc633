package ticker;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.swing.JLabel;
import javax.swing.SwingUtilities;
import javax.xml.XMLConstants;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NodeList;

import zentavan.Main;

/**
 * The news ticker of the main window: reads the item titles of the RSS feeds in feedUrls (sent
 * by the server as <TickerURLs>) and scrolls them through a label, one character per step, with
 * the ticker colours and speed of the user settings, until stopRequested is set.
 */
public class TickerThread extends Thread {
    public static ArrayList feedUrls = new ArrayList();
    static volatile int feedsVersion = 0;

    public volatile boolean stopRequested = false;
    JLabel label;
    int loadedVersion = -1;
    String text = "";

    public TickerThread(JLabel label) {
        this.label = label;
        setDaemon(true);
    }

    /**
     * Called when a new feed list has arrived: each running ticker reloads its headlines before
     * the next step.
     */
    public static void rebuildFeeds() {
        ++feedsVersion;
    }

    String loadHeadlines() {
        StringBuilder sb = new StringBuilder();
        ArrayList urls;
        synchronized (feedUrls) {
            urls = new ArrayList(feedUrls);
        }
        for (Object u : urls) {
            try {
                URLConnection connection = new URL((String) u).openConnection();
                connection.setConnectTimeout(5000);
                connection.setReadTimeout(10000);
                try (InputStream in = connection.getInputStream()) {
                    DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
                    factory.setFeature(XMLConstants.FEATURE_SECURE_PROCESSING, true);
                    factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
                    factory.setXIncludeAware(false);
                    Document document = factory.newDocumentBuilder().parse(in);
                    NodeList items = document.getElementsByTagName("item");
                    for (int i = 0; i < items.getLength(); ++i) {
                        NodeList titles = ((org.w3c.dom.Element) items.item(i)).getElementsByTagName("title");
                        if (titles.getLength() > 0) {
                            sb.append(titles.item(0).getTextContent().trim()).append("   ***   ");
                        }
                    }
                }
            } catch (Exception e) {
                System.out.println("TickerThread.loadHeadlines:  " + u + " (" + e + ")");
            }
        }
        return sb.toString();
    }

    @Override
    public void run() {
        int position = 0;
        while (!stopRequested) {
            if (loadedVersion != feedsVersion) {
                loadedVersion = feedsVersion;
                text = loadHeadlines();
                position = 0;
            }
            if (text.length() > 0) {
                final String shown = text.substring(position) + text.substring(0, position);
                position = (position + 1) % text.length();
                SwingUtilities.invokeLater(() -> {
                    label.setForeground(Main.settings.tickerForeground);
                    label.setBackground(Main.settings.tickerBackground);
                    label.setText(shown);
                });
            }
            try {
                // tickerSpeed is stored as 40 minus the dialog value, so a larger value is slower.
                Thread.sleep(Math.max(1, Main.settings.tickerSpeed) * 10L);
            } catch (InterruptedException e) {
                break;
            }
        }
    }
}
