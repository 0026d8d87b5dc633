package applet;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Does an applet host's part for MainApplet: gives it the parameters host, port and port2 through
 * an AppletStub, then calls init. Arguments: [host [port [port2]]], by default localhost 4451 1111.
 */
public class MainAppletExample {

    public static void main(String[] args) {
        Map<String, String> parameters = new HashMap<>();
        parameters.put("host", args.length > 0 ? args[0] : "localhost");
        parameters.put("port", args.length > 1 ? args[1] : "4451");
        parameters.put("port2", args.length > 2 ? args[2] : "1111");

        MainApplet applet = new MainApplet();
        applet.setStub(new AppletStub() {
            @Override
            public boolean isActive() {
                return true;
            }

            @Override
            public URL getDocumentBase() {
                return null;
            }

            @Override
            public URL getCodeBase() {
                return null;
            }

            @Override
            public String getParameter(String name) {
                return parameters.get(name);
            }

            @Override
            public AppletContext getAppletContext() {
                return null;
            }

            @Override
            public void appletResize(int width, int height) {
            }
        });
        applet.init();
    }
}
