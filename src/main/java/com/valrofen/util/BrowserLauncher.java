package com.valrofen.util;

import java.awt.Desktop;
import java.io.File;
import java.net.URI;

/**
 * Opens a web address or a local file in the system browser.
 */
public class BrowserLauncher {

    /**
     * When set (the print option "use old method"), the browser is started through the operating
     * system's own command instead of java.awt.Desktop.
     */
    public static boolean useOldMethod = false;

    /**
     * @param url An address with a scheme (http:, file:, mailto: ...) or a file path, whose spaces
     *            may be written as %20.
     */
    public static void openURL(String url) {
        try {
            if (!useOldMethod && Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
                Desktop.getDesktop().browse(toUri(url));
                return;
            }
            String os = System.getProperty("os.name").toUpperCase();
            if (os.contains("WIN")) {
                Runtime.getRuntime().exec(new String[] {"rundll32", "url.dll,FileProtocolHandler", url});
            } else if (os.contains("MAC")) {
                Runtime.getRuntime().exec(new String[] {"open", url});
            } else {
                Runtime.getRuntime().exec(new String[] {"xdg-open", url});
            }
        } catch (Exception e) {
            System.out.println("BrowserLauncher: cannot open " + url + " (" + e + ")");
        }
    }

    static URI toUri(String url) {
        // A scheme has two letters or more, so "C:\..." is taken as a path.
        if (url.matches("[a-zA-Z][a-zA-Z0-9+.-]+:.*")) {
            return URI.create(url.replace(" ", "%20"));
        }
        return new File(url.replace("%20", " ")).toURI();
    }
}
