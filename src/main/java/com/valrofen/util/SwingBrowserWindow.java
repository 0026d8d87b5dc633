/*
 * Shows a Swing frame that hosts a JavaFX WebView under a bar with a caption and Close, Refresh,
 * Previous and Next buttons, above a status line and a progress bar. showWindow keeps one shared
 * instance: the first call builds it on the Swing thread through run(), and later calls overwrite
 * its fields and load the new page into the same frame. Engine creation and page loads run on the
 * JavaFX thread through Platform.runLater, and the engine listeners pass their results back to
 * Swing through SwingUtilities.invokeLater. Refresh, Previous and Next queue text requests on
 * Main.linesServer, built from the selection string, and then hide the window; ESC and Close also
 * only hide it.
 */
package com.valrofen.util;

import drawtab.grid.GridRow;
import drawtab.grid.RowTypes;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.TreeMap;

import javafx.application.Platform;
import javafx.beans.value.ObservableValue;
import javafx.scene.Scene;
import javafx.scene.web.WebEvent;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import zentavan.Main;
import zentavan.UiFonts;

/**
 * Browser window embedding a JavaFX web view.
 */
public class SwingBrowserWindow implements WindowListener, Runnable {
    /**
     * Created in buildLayout on the Swing thread; its scene is attached later, on the JavaFX
     * thread, in createEngine.
     */
    private javafx.embed.swing.JFXPanel browserPanel;
    /**
     * Assigned inside a Platform.runLater task in createEngine, so it stays null until that task
     * runs; loadUrl works only because its own task is queued after that one.
     */
    private javafx.scene.web.WebEngine engine;
    private final JFrame frame = new JFrame();
    private final JPanel contentPanel = new JPanel(new BorderLayout());
    private final JLabel statusLabel = new JLabel();
    private final JLabel titleLabel = new JLabel("");
    private final JButton closeButton = new JButton("Close");
    private final JButton refreshButton = new JButton("Refresh");
    private final JButton nextButton = new JButton("Next");
    private final JButton previousButton = new JButton("Previous");
    private final JButton goButton = new JButton("Go");
    private final JTextField urlField = new JTextField();
    private final JProgressBar progressBar = new JProgressBar();
    private String caption;
    private String windowTitle;
    private String url;
    /**
     * Either "TIP" or a "gameId,wagerId" style pair; refresh, previous and next choose their
     * request from this format.
     */
    private String selection;
    /**
     * Zero here and in height makes run() fall back to a 1024 by 600 frame.
     */
    private int width;
    private int height;
    /**
     * The window reused by showWindow; windows made by openWindow are not stored here, so each of
     * those is a separate frame.
     */
    private static SwingBrowserWindow instance;

    /**
     * Class constructor.
     *
     * @param windowTitleParm Parameter.
     * @param captionParm Parameter.
     * @param urlParm Parameter.
     * @param selectionParm Parameter.
     * @param widthParm Parameter.
     * @param heightParm Parameter.
     */
    public SwingBrowserWindow(String windowTitleParm, String captionParm, String urlParm, String selectionParm, int widthParm, int heightParm) {
        // Only records the settings; layout, engine creation and the first page load wait until
        // run() executes on the Swing thread.
        this.windowTitle = windowTitleParm;
        this.caption = captionParm;
        this.url = urlParm;
        this.selection = selectionParm;
        this.width = widthParm;
        this.height = heightParm;
        System.out.println("SwingBrowser (" + windowTitleParm + ")(" + urlParm + ")");
    }

    /**
     * Open window.
     *
     * @param windowTitle Parameter.
     * @param url Parameter.
     * @param mode Parameter.
     */
    public static void openWindow(String windowTitle, String url, int mode) {
        // Passes zero sizes, so run() opens a 1024 by 600 frame with an empty caption and
        // selection.
        SwingUtilities.invokeLater(new SwingBrowserWindow(windowTitle, "", url, "", 0, 0));
    }

    /**
     * Show the shared window, or reuse it for a new page.
     *
     * @param windowTitle Parameter.
     * @param caption Parameter.
     * @param url Parameter.
     * @param wagerId Parameter.
     * @param selection Parameter.
     * @param width Parameter.
     * @param height Parameter.
     */
    public static void showWindow(String windowTitle, String caption, String url, int wagerId, String selection, int width, int height) {
        // First call: the instance is created and run() is scheduled on the Swing event thread.
        if (instance == null) {
            instance = new SwingBrowserWindow(windowTitle, caption, url, selection, width, height);
            SwingUtilities.invokeLater(instance);
        } else {
            // Reuse path: width and height are stored but only run() applies them, so the existing
            // frame keeps its current size.
            instance.windowTitle = windowTitle;
            instance.caption = caption;
            instance.url = url;
            instance.selection = selection;
            instance.width = width;
            instance.height = height;
            System.out.println("SwingBrowser (" + windowTitle + ")(" + url + ")");
            instance.titleLabel.setText(caption);
            // loadUrl also makes the frame visible again after an earlier hideWindow.
            instance.loadUrl(url);
        }
    }

    /**
     * Add escape-key listeners recursively.
     *
     * @param components Components.
     */
    void addKeyListeners(Component[] components) {
        // Recurses into containers so every nested component, not just the top level, gets the
        // listener and ESC works whichever one has focus.
        for (Component component : components) {
            component.addKeyListener(new EscapeKeyListener(this));
            if (component instanceof Container) {
                addKeyListeners(((Container) component).getComponents());
            }
        }
    }

    /**
     * Close on ESC only.
     *
     * @param event Key event.
     */
    void handleKey(KeyEvent event) {
        // All other keys are ignored; ESC hides rather than disposes, so showWindow can reuse the
        // frame.
        if (event.getKeyCode() == KeyEvent.VK_ESCAPE) {
            hideWindow();
        }
    }

    /**
     * From the Runnable interface.
     */
    @Override
    public void run() {
        // Example: width 0 and height 800 give a 1024 by 800 frame.
        frame.setPreferredSize(new Dimension(width == 0 ? 1024 : width, height == 0 ? 600 : height));
        // The close box does nothing on its own; windowClosing below disposes the frame instead.
        frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        frame.addWindowListener(this);
        // Must come before loadUrl, because buildLayout queues the JavaFX task that assigns
        // engine, and tasks run in the order they were posted.
        buildLayout();
        if (Main.testMode) {
            System.out.println("SwingBrowser.run:  OS (" + Utils.osNameUpper + ")");
        }
        // The icon is set only when the OS name contains "WIN".
        if (Utils.osNameUpper.contains("WIN")) {
            if (Main.testMode) {
                System.out.println("SwingBrowser.run:  before set_icon");
            }
            Main.setWindowIconWithFlag(frame, true);
        }   // end if Windows OS
        if (Main.testMode) {
            System.out.println("SwingBrowser.run:  after set_icon");
        }
        frame.setTitle(windowTitle);
        loadUrl(url);
        frame.pack();
        frame.setVisible(true);
        // Attached last so the listeners reach the whole component tree built by buildLayout and
        // realized by pack.
        addKeyListeners(frame.getRootPane().getComponents());
    }

    /**
     * Load URL.
     *
     * @param urlToUse URL.
     */
    public void loadUrl(final String urlToUse) {
        // The whole body runs on the JavaFX thread, where WebEngine must be used.
        Platform.runLater(() -> {
            String tmp = toUrl(urlToUse);
            if (tmp == null) {
                tmp = toUrl("http://" + urlToUse);
            }
            engine.load(tmp);
            // Visibility is switched back on the Swing thread because the frame is a Swing
            // component.
            SwingUtilities.invokeLater(() -> frame.setVisible(true));
        });
    }

    /**
     * From String input, convert to URL.
     *
     * @param url String.
     * @return URL, or null if malformed.
     */
    private static String toUrl(String url) {
        try {
            // Throws MalformedURLException when the protocol is missing or unknown, which this
            // turns into null.
            return new URL(url).toExternalForm();
        } catch (MalformedURLException mue1) {
            return null;
        }
    }

    /**
     * Build main UI.
     */
    private void buildLayout() {
        // Constructing a JFXPanel starts the JavaFX runtime, which the Platform.runLater calls in
        // createEngine and loadUrl need.
        browserPanel = new javafx.embed.swing.JFXPanel();
        createEngine();
        ActionListener goEventListener = (ActionEvent actionEvent) -> {
            loadUrl(urlField.getText());
        };
        ActionListener closeEventListener = (ActionEvent actionEvent) -> {
            hideWindow();
        };
        ActionListener refreshEventListener = (ActionEvent actionEvent) -> {
            refresh();
        };
        ActionListener previousEventListener = (ActionEvent actionEvent) -> {
            previous();
        };
        ActionListener nextEventListener = (ActionEvent actionEvent) -> {
            next();
        };
        // The URL field and Go button stay hidden and disabled, though the location listener still
        // writes each new address into the field.
        goButton.setEnabled(false);
        urlField.setEnabled(false);
        goButton.setVisible(false);
        urlField.setVisible(false);
        closeButton.addActionListener(closeEventListener);
        refreshButton.addActionListener(refreshEventListener);
        previousButton.addActionListener(previousEventListener);
        nextButton.addActionListener(nextEventListener);
        titleLabel.setFont(UiFonts.plainFont());
        titleLabel.setText(caption);
        progressBar.setPreferredSize(new Dimension(150, 18));
        // Paints the value as text on the bar, fed from the load worker's workDone in
        // createEngine.
        progressBar.setStringPainted(true);
        // FlowLayout keeps insertion order, so these adds fix the left-to-right order of the bar.
        JPanel navigationPanel = new JPanel(new FlowLayout());
        navigationPanel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        navigationPanel.add(urlField);
        navigationPanel.add(goButton);
        navigationPanel.add(titleLabel);
        navigationPanel.add(closeButton);
        navigationPanel.add(refreshButton);
        navigationPanel.add(previousButton);
        navigationPanel.add(nextButton);
        JPanel statusPanel = new JPanel(new BorderLayout(5, 0));
        statusPanel.setBorder(BorderFactory.createEmptyBorder(3, 5, 3, 5));
        statusPanel.add(statusLabel, BorderLayout.CENTER);
        statusPanel.add(progressBar, BorderLayout.EAST);
        // The navigation bar goes on top, the browser fills the center and the status line sits at
        // the bottom.
        contentPanel.add(navigationPanel, BorderLayout.NORTH);
        contentPanel.add(browserPanel, BorderLayout.CENTER);
        contentPanel.add(statusPanel, BorderLayout.SOUTH);
        frame.getContentPane().add(contentPanel);
    }

    /**
     * Create the web engine and attach its listeners.
     */
    private void createEngine() {
        // Runs on the JavaFX thread, where the WebView must be created; all listeners are attached
        // before any load because loadUrl's task is queued later.
        Platform.runLater(() -> {
            javafx.scene.web.WebView webView = new javafx.scene.web.WebView();
            engine = webView.getEngine();
            // Each page title replaces the frame title that run() set from windowTitle.
            engine.titleProperty().addListener((ObservableValue<? extends String> property, String oldValue, String newValue) -> {
                SwingUtilities.invokeLater(() -> {
                    frame.setTitle(newValue);
                });
            });
            engine.setOnStatusChanged((final WebEvent<String> webEvent) -> {
                SwingUtilities.invokeLater(() -> {
                    statusLabel.setText(webEvent.getData());
                });
            });
            // Writes each new location into the hidden URL field on the Swing thread.
            engine.locationProperty().addListener((ObservableValue<? extends String> property, String oldValue, final String newValue) -> {
                SwingUtilities.invokeLater(() -> {
                    urlField.setText(newValue);
                });
            });
            // intValue truncates the worker's fractional progress before it reaches the Swing bar.
            engine.getLoadWorker().workDoneProperty().addListener((ObservableValue<? extends Number> property, Number oldValue, final Number newValue) -> {
                SwingUtilities.invokeLater(() -> {
                    progressBar.setValue(newValue.intValue());
                });
            });
            // Fires whenever the worker's exception changes, but shows the dialog only when the
            // load state is FAILED; a null exception gives the generic text after the location.
            engine.getLoadWorker().exceptionProperty().addListener((property, oldValue, newValue) -> {
                if (engine.getLoadWorker().getState() == javafx.concurrent.Worker.State.FAILED) {
                    SwingUtilities.invokeLater(() -> {
                        JOptionPane.showMessageDialog(
                                contentPanel,
                                (newValue != null) ? engine.getLocation() + "\n" + newValue.getMessage() : engine.getLocation() + "\nUnexpected error.",
                                "Loading error...",
                                JOptionPane.ERROR_MESSAGE);
                    });
                }
            });
            // The scene is attached last, after every listener is in place.
            browserPanel.setScene(new Scene(webView));
        });
    }

    /**
     * Hide window.
     */
    private void hideWindow() {
        // Hides only, keeping the frame and engine for the next showWindow call.
        frame.setVisible(false);
    }

    /**
     * Request fresh details or injuries for the selection.
     */
    private void refresh() {
        // Without a server connection only a dialog is shown. Example: selection "123,7" queues
        // "GET_DETAILS\n123,7\n"; a selection without a comma queues GET_INJURIES instead.
        if (Main.linesServer != null) {
            if (selection.contains(",")) {
                String str = "GET_DETAILS\n" + selection + "\n";
                if (Main.testMode) {
                    System.out.println("SwingBrowser.refresh:  (" + str + ")");
                }
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            } else {
                String str = "GET_INJURIES\n" + selection + "\n";
                if (Main.testMode) {
                    System.out.println("SwingBrowser.refresh:  (" + str + ")");
                }
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            }
        } else {
            JOptionPane.showMessageDialog(frame, "You cannot get details information because you are not connected to the server.");
        }
        // Hidden whether or not a request was queued.
        hideWindow();
    }

    /**
     * Navigate to the previous game.
     */
    private void previous() {
        Integer key;
        int row_id = 0;
        TreeMap<Integer,GridRow> grid_rows;
        GridRow row = null;
        // A "TIP" selection asks the server for the previous tip instead of walking the grid.
        if (!selection.equals("TIP")) {
            int ind = selection.indexOf(',');
            if (ind < 0) {
                JOptionPane.showMessageDialog(frame, "No previous game available");
                return;
            }
            // The text before the comma is parsed with parseIntSafe, so a bad number becomes 0
            // before the lookup.
            int game_id = Utils.parseIntSafe(selection.substring(0, ind));
            String wager_id_string = selection.substring(ind + 1);
            // The value found for the game id is used as the starting key into the sorted map from
            // getRows().
            key = (Integer) Main.gridModel.store.getEventRows().get(game_id);
            grid_rows = Main.gridModel.store.getRows();
            // Steps back one key at a time; row_id changes only on GAME rows, so the loop stops at
            // the first GAME row with an odd id, at a missing key, or once key drops below 0.
            // Example: start at 10, key 9 is a GAME row with id 6 so it continues, key 8 has id 5
            // so it stops and requests 5.
            do {
                key = key - 1;
                row = grid_rows.get(key);
                if (row != null && row.getRowType() == RowTypes.GAME) { // data row
                    row_id = row.getRowId();
                }
            }
            while (key >= 0 && row != null && row_id % 2 == 0);
            // A missing key ends the walk with row null, which is reported as no previous game.
            if (row == null) {
                JOptionPane.showMessageDialog(frame, "No previous game available");
                return;
            }
            if (Main.linesServer != null) {
                // Sends the found row's id with the original wager part after the comma.
                String str = "GET_DETAILS\n" + row.getRowId() + "," + wager_id_string + "\n";
                if (Main.testMode) {
                    System.out.println("SwingBrowser.previous:  (" + str + ")");
                }
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            } else {
                JOptionPane.showMessageDialog(frame, "You cannot get details information because you are not connected to the server.");
            }
            hideWindow();
        } else {
            String str = "GET_PREVIOUS_TIP\n";
            if (Main.linesServer != null) {
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            } else {
                JOptionPane.showMessageDialog(frame, "You cannot get details information because you are not connected to the server.");
            }
            hideWindow();
        }
    }

    /**
     * Navigate to the next game.
     */
    private void next() {
        Integer key;
        int row_id = 0;
        TreeMap<Integer,GridRow> grid_rows;
        GridRow row = null;
        if (!selection.equals("TIP")) {
            int ind = selection.indexOf(',');
            if (ind < 0) {
                JOptionPane.showMessageDialog(frame, "No next game available");
                return;
            }
            int game_id = Utils.parseIntSafe(selection.substring(0, ind));
            String wager_id_string = selection.substring(ind + 1);
            key = (Integer) Main.gridModel.store.getEventRows().get(game_id);
            grid_rows = Main.gridModel.store.getRows();
            do {
                // Walks forward with no lower bound; only a missing key or an odd GAME row ends
                // it. Example: start at 10, key 11 is not a GAME row so row_id stays 0 and it
                // continues, key 12 is a GAME row with id 9 so it sends "GET_DETAILS\n9,<wager
                // part>\n".
                key = key + 1;
                row = grid_rows.get(key);
                if (row != null && row.getRowType() == RowTypes.GAME) {
                    row_id = row.getRowId();
                }
            }
            while (row != null && row_id % 2 == 0); // stop at a game row with an odd id

            if (row == null) {
                JOptionPane.showMessageDialog(frame, "No next game available");
                return;
            }
            if (Main.linesServer != null) {
                String str = "GET_DETAILS\n" + row.getRowId() + "," + wager_id_string + "\n";
                if (Main.testMode) {
                    System.out.println("SwingBrowser.next:  (" + str + ")");
                }
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            } else {
                JOptionPane.showMessageDialog(frame, "You cannot get details information because you are not connected to the server.");
            }
            hideWindow();
        } else {
            // A "TIP" selection asks the server for the next tip with no grid walk.
            String str = "GET_NEXT_TIP\n";
            if (Main.linesServer != null) {
                Main.linesServer.queueMessage(str, zentavan.LinesServer.States.NORMAL);
            } else {
                JOptionPane.showMessageDialog(frame, "You cannot get details information because you are not connected to the server.");
            }
            hideWindow();
        }
    }

    /**
     * Only windowClosing acts; the other window events are empty.
     */
    @Override
    public void windowOpened(WindowEvent e1) {
    }

    @Override
    public void windowClosing(WindowEvent e1) {
        // Because of DO_NOTHING_ON_CLOSE this is the only effect of the close box; any exception
        // from dispose is swallowed.
        try {
            frame.dispose();
        } catch (Exception e2) {
        }
    }

    @Override
    public void windowClosed(WindowEvent e1) {
    }

    @Override
    public void windowIconified(WindowEvent e1) {
    }

    @Override
    public void windowDeiconified(WindowEvent e1) {
    }

    @Override
    public void windowActivated(WindowEvent e1) {
    }

    @Override
    public void windowDeactivated(WindowEvent e1) {
    }
}
