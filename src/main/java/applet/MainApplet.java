/*
 * Starts the application from a browser applet. init copies the host and port parameters into jnlp
 * system properties and then calls Main.main. The applet area itself shows a cyan label with the
 * app and Java versions.
 */
package applet;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Label;

import zentavan.Main;

import settings.Settings;

public class MainApplet extends Applet {
    
    private Label version;
    String java_version;

    public MainApplet(){
        super();
        setBackground(new Color(0,255,255));
        java_version = System.getProperty("java.version");
        version = new Label("DBS4 "+Settings.appVersion+" using Java "+java_version);
        this.add(version);
    }

    @Override
    public void init(){
        // Each parameter must be present, since System.setProperty throws on a null value.
        System.setProperty("jnlp.host", this.getParameter("host"));
        System.setProperty("jnlp.port", this.getParameter("port"));
        System.setProperty("jnlp.port2", this.getParameter("port2"));
        Main.main(null);
    }

    @Override
    public void paint(Graphics g) {
        // Each repaint sets the background colour and the label text again.
        setBackground(new Color(0,255,255));
        version.setText("DBS4 "+Settings.appVersion+" using Java "+java_version);
    }

}
