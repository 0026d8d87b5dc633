/*
 * Shows connection and feed statistics in one reusable window. showFrame creates the window on
 * first use, fills it through updateStats and shows it; closing, by button or title bar, disposes
 * it and clears current, so the next showFrame builds a new one. The labels read shared static
 * state: serverInfo here, ServerInput.bytesRead, the LinesServer dates and the grid model's
 * schedule. updateStats fills every row and repacks, while refreshScheduleLabels and
 * refreshAllLinesLabel update only the schedule and batch rows.
 */
package zentavan;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.text.NumberFormat;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import com.valrofen.util.Utils;

/**
 * The server statistics window: the server connected to, the login and schedule times, the
 * progress of the line batches, the bytes received and the memory in use. There is a single
 * window, reached through showFrame; LinesServer refreshes it through current while it is open.
 */
public class ServerStatsFrame extends javax.swing.JFrame {
    /**
     * While null, updateStats shows NOT Connected and an empty login time.
     */
    public static ServerInfo serverInfo = null;
    /**
     * The open window, or null when none is open, so callers must check it before refreshing
     * through it.
     */
    public static ServerStatsFrame current = null;

    private JLabel server_Label = new JLabel();
    private JLabel login_Label = new JLabel();
    private JLabel bytes_Label = new JLabel();
    private JLabel memory_Label = new JLabel();
    private JLabel schedule_time_Label = new JLabel();
    private JLabel schedule_received_Label = new JLabel();
    private JLabel schedule_with_lines_Label = new JLabel();
    private JLabel all_lines_received_Label = new JLabel();

    public static void showFrame() {
        // Reuses the open window if there is one and refreshes its labels on every call, so
        // showing it again brings the figures up to date.
        if (current == null) {
            current = new ServerStatsFrame();
        }
        current.updateStats();
        current.setVisible(true);
    }

    public ServerStatsFrame() {
        super("Server Statistics");
        // The default close is disabled so that closing is left to the listener, which ends in
        // closeFrame where current is cleared.
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        addWindowListener(new ServerStatsWindowAdapter(this));

        // Zero rows lets the grid hold any number of lines; with two columns, each addRow call
        // fills one line, title then value.
        JPanel labels = new JPanel(new GridLayout(0, 2, 8, 2));
        addRow(labels, "Server:", server_Label);
        addRow(labels, "Logged in at:", login_Label);
        addRow(labels, "Bytes received:", bytes_Label);
        addRow(labels, "Memory used:", memory_Label);
        addRow(labels, "Schedule time:", schedule_time_Label);
        addRow(labels, "Schedule received at:", schedule_received_Label);
        addRow(labels, "Schedule with lines:", schedule_with_lines_Label);
        addRow(labels, "All lines received:", all_lines_received_Label);

        JPanel buttons = new JPanel(new FlowLayout());
        addButton(buttons, "Refresh", new ServerStatsRefreshAction(this));
        addButton(buttons, "Reset", new ServerStatsResetAction(this));
        addButton(buttons, "Clean Memory", new ServerStatsCleanMemoryAction(this));
        addButton(buttons, "Close", new ServerStatsCloseAction(this));

        getContentPane().add(labels, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        pack();
        // Centred over the sport window; if Main.sportFrame is null, Swing centres it on the
        // screen.
        setLocationRelativeTo(Main.sportFrame);
    }

    private void addRow(JPanel panel, String title, JLabel value) {
        JLabel label = new JLabel(title);
        label.setFont(UiFonts.plainFont());
        value.setFont(UiFonts.plainFont());
        panel.add(label);
        panel.add(value);
    }

    private void addButton(JPanel panel, String text, java.awt.event.ActionListener listener) {
        JButton button = new JButton(text);
        button.setFont(UiFonts.plainFont());
        button.addActionListener(listener);
        panel.add(button);
    }

    public void updateStats() {
        if (serverInfo == null) {
            server_Label.setText("NOT Connected");
            login_Label.setText("");
        } else {
            // Host feed1, port 9000 and type 2 give feed1:9000 (2); type 0 gives just feed1:9000.
            server_Label.setText(serverInfo.serverName + ":" + serverInfo.port
                    + (serverInfo.type != 0 ? " (" + serverInfo.type + ")" : ""));
            login_Label.setText(Utils.formatDateTime12(serverInfo.loginTime));
        }
        // Uses the default locale's grouping, so 1234567 reads as 1,234,567 in an English locale.
        bytes_Label.setText(NumberFormat.getInstance().format(ServerInput.bytesRead));
        Runtime runtime = Runtime.getRuntime();
        // Heap the JVM has claimed minus its free part, which is the memory objects currently
        // take, in the same number format.
        memory_Label.setText(NumberFormat.getInstance().format(runtime.totalMemory() - runtime.freeMemory()));
        // Right after a connect the sportsbooks are not known yet, so the batch progress is left
        // to refreshScheduleLabels and refreshAllLinesLabel, which LinesServer calls later.
        setScheduleTimes();
        // Repacked so the window widens to fit the longest value just set.
        pack();
    }

    public void refreshScheduleLabels() {
        // Unlike updateStats this does not repack, so a longer text is shown within the current
        // window size.
        setScheduleTimes();
        refreshAllLinesLabel();
    }

    private void setScheduleTimes() {
        // Without a grid model the schedule time is blank; the two LinesServer dates go to
        // formatDateTime12 as they are.
        schedule_time_Label.setText(Main.gridModel == null ? "" : Utils.formatDateTime12(Main.gridModel.schedule.getTimeStamp()));
        schedule_received_Label.setText(Utils.formatDateTime12(LinesServer.scheduleReceivedDate));
        schedule_with_lines_Label.setText(Utils.formatDateTime12(LinesServer.scheduleDate));
        // The all-lines row is only overwritten once changesSentDate is set; until then it keeps
        // what refreshAllLinesLabel last wrote.
        if (LinesServer.changesSentDate != null) {
            all_lines_received_Label.setText(Utils.formatDateTime12(LinesServer.changesSentDate));
        }
    }

    public void refreshAllLinesLabel() {
        // Once all lines are in, the finish time is shown; before that, the progress text of the
        // running lines server. With neither, the label keeps its old text.
        if (LinesServer.changesSentDate != null) {
            all_lines_received_Label.setText(Utils.formatDateTime12(LinesServer.changesSentDate));
        } else if (Main.linesServer != null) {
            all_lines_received_Label.setText(Main.linesServer.getProgressText());
        }
    }

    void onCloseClicked(ActionEvent e) {
        closeFrame();
    }

    void onResetClicked(ActionEvent e) {
        // Resets the shared static counter that every window reads, not a copy held by this
        // window.
        ServerInput.bytesRead = 0L;
        updateStats();
    }

    void onRefreshClicked(ActionEvent e) {
        updateStats();
    }

    void onCleanMemoryClicked(ActionEvent e) {
        // Refreshes after the logging call so the memory row shows the figure as it stands after
        // it.
        Main.logMemoryUsage();
        updateStats();
    }

    void onWindowClosing(WindowEvent e) {
        closeFrame();
    }

    private void closeFrame() {
        // Cleared before disposing so that the next showFrame builds a new window instead of
        // reusing this one.
        current = null;
        dispose();
    }
}
