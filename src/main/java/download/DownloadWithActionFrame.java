/*
 * Shows a small Swing window with a status label and a progress bar while a file is downloaded on
 * a background thread, then either launches the file or simply leaves it on disk, depending on the
 * chosen action. The static show method builds the frame on the event thread, fills in its fields,
 * makes it visible and starts a thread whose run method dispatches on the action. Download
 * progress arrives through the listener callbacks and status text through setStatus, and each
 * posts its change to the event thread. Both paths end by clearing the shared activeFrame
 * reference if it still points at this frame, and then disposing the window.
 */
package download;

import com.valrofen.util.DownloadProgressListener;
import com.valrofen.util.FileDownloader;
import com.valrofen.util.Utils;

import java.awt.EventQueue;
import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.PosixFilePermissions;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

import zentavan.UiFonts;

/** Two-step download that may fail.
 * Downloads a file from a server to disk, then performs an action on
 * that file (RUN or COPY).
 */
public class DownloadWithActionFrame
  extends javax.swing.JFrame
  implements DownloadProgressListener, Runnable {
  
  /**
   * Holds the most recently shown frame; a finishing frame clears it only when it still refers to
   * itself, so a newer frame opened in the meantime stays recorded.
   */
  static DownloadWithActionFrame activeFrame = null;
  
  /**
   * These fields are filled in by show on the event thread before the worker thread is started,
   * and run reads them on that thread.
   */
  String server_file;
  String output_filename;
  String run_filename;
  String description;
  DownloadAction download_action;
  
  public DownloadWithActionFrame() {
    buildUi();
  }
  
  /**
   * Runs on the thread started by show rather than the event thread, so the blocking download and
   * the sleep below do not freeze the window.
   */
  public void run() {
    switch (download_action) {
      case RUN:
        downloadAndRun();
        break;
      case COPY:
        downloadOnly();
        break;
      default:
        break;
    }
  }
  
  /**
   * An existing output file is reused instead of being downloaded again, and in that case the bar
   * is shown full at 100 of 100.
   */
  private void downloadAndRun() {
    File file = new File(output_filename);
    if (file.exists()) {
      setTotal(100);
      setProgress(100);
    }
    else {
      setStatus("Downloading " + output_filename);
      try {
        FileDownloader.download(server_file, output_filename, this);
        // Only on macOS is the run file, which may differ from the downloaded output file, given
        // mode rwxr-xr-x: read, write and execute for the owner, and read and execute for everyone
        // else.
        if (Utils.osNameUpper.contains("MAC")) {
          // Set MacOS file permissions to execute.
          Files.setPosixFilePermissions(Paths.get(run_filename),
            PosixFilePermissions.fromString("rwxr-xr-x"));
        }
      }
      catch (Exception e) {
        // The failure is only logged here; the file.exists() check below is what reports it to the
        // user when nothing was written.
        System.out.println("Unable to download " + description + " (" + e + ")");
        e.printStackTrace();
      }
    }
    
    boolean ran = false;
    // This check covers both the reused file and a fresh download.
    if (file.exists()) {
      setStatus("Running " + run_filename);
      try {
        // Windows executes the file directly and macOS hands it to the open command; on any other
        // system nothing is launched, yet ran still becomes true.
        if (Utils.osNameUpper.contains("WIN")) {
          Runtime.getRuntime().exec(new String[]{run_filename});
        }
        else if (Utils.osNameUpper.contains("MAC")) {
          System.out.println("Running (" + run_filename + ")");
          Runtime.getRuntime().exec(new String[]{"open", run_filename});
        }
        ran = true;
      }
      catch (IOException ioe) {
        System.out.println("Unable to run " + description + " (" + ioe + ")");
        ioe.printStackTrace();
        showError("Unable to run " + description);
      }
    }
    else {
      showError("Unable to download " + description);
    }
    // The pause leaves the Running status visible before the window closes; on failure it is
    // skipped because showError has already blocked until the dialog was dismissed.
    if (ran) {
      // Pause for two seconds before closing the frame.
      try {
        Thread.sleep(2000);
      }
      catch (InterruptedException ie) {
      }	
    }
    if (activeFrame == this) {
      activeFrame = null;
    }
    dispose();	
  }
  
  /**
   * Unlike downloadAndRun, this method never checks for an existing file, and it reports a
   * download failure directly from the caught exception.
   */
  private void downloadOnly() {
    setStatus("Downloading " + output_filename);
    try {
      FileDownloader.download(server_file, output_filename, this);
    }
    catch (Exception e) {
      System.out.println("Unable to download (" + output_filename + "(" + e + ")");
      e.printStackTrace();
      showError("Unable to download " + description);
    }
    if (activeFrame == this) {
      activeFrame = null;
    }
    dispose();
  }
  
  @Override
  public void setTotal(int total) {
    // The value is reset to 0 before the new maximum is applied so the bar starts empty; for
    // example, setTotal(100) followed by setProgress(100) fills it completely.
    SwingUtilities.invokeLater(() -> {
      download_ProgressBar.setValue(0);
      download_ProgressBar.setMaximum(total);
    });
  }

  @Override
  public void setProgress(int progress) {
    SwingUtilities.invokeLater(() -> {
      download_ProgressBar.setValue(progress);
    });
  }
  
  public void setStatus(String status) {
    SwingUtilities.invokeLater(() -> {
      downloading_Label.setText(status);
    });
  }
  
  /**
   * invokeAndWait blocks the calling worker thread until the modal dialog is dismissed, so dispose
   * runs only afterwards; it must be called off the event thread, as both download paths are.
   */
  private void showError(String message) {
    try {
      SwingUtilities.invokeAndWait(() -> {
        JOptionPane.showMessageDialog(this, message);
      });
    }
    catch (InterruptedException | InvocationTargetException e) {
      e.printStackTrace();
    }
  }
  
  private JProgressBar download_ProgressBar;
  private JLabel downloading_Label;
  
  private void buildUi() {
    downloading_Label = new JLabel();
    
    download_ProgressBar = new JProgressBar();
    
    // Closing the window disposes it without stopping the worker thread, which still finishes its
    // path and calls dispose itself.
    setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
    setTitle("Download file");

    downloading_Label.setFont(UiFonts.plainFont());
    downloading_Label.setText("Downloading");

    javax.swing.GroupLayout layout = new javax.swing.GroupLayout(getContentPane());
    getContentPane().setLayout(layout);
    // The label and the bar stretch horizontally, and the bar prefers a width of 472 pixels.
    layout.setHorizontalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(downloading_Label, GroupLayout.DEFAULT_SIZE, 
						          GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(download_ProgressBar, GroupLayout.DEFAULT_SIZE, 
						          472, Short.MAX_VALUE))
                .addContainerGap()));
    // The bar has a fixed height of 29 pixels and sits 18 pixels below the label.
    layout.setVerticalGroup(
      layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(downloading_Label)
                .addGap(18, 18, 18)
                .addComponent(download_ProgressBar, GroupLayout.PREFERRED_SIZE, 
						      29, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)));

    pack();
  }
  
  public static void show(String description,
                          DownloadAction action,
                          String serverFile,
                          String outputFilename,
                          String runFilename) {
    // Construction is posted to the event thread, so show may be called from any thread.
    EventQueue.invokeLater(() -> {
      // Create and display the form
      // Each download gets its own frame.
      DownloadWithActionFrame frame = new DownloadWithActionFrame();
      activeFrame = frame;
      frame.description = description;
      frame.download_action = action;
      frame.server_file = serverFile;
      frame.output_filename = outputFilename;
      frame.run_filename = runFilename;
      // The nested invokeLater queues the setVisible call ahead of the thread start, so the window
      // is requested before the download begins.
      SwingUtilities.invokeLater(() -> {
        frame.setVisible(true);
        new Thread(frame).start();
      });
    });
  }
  
}
