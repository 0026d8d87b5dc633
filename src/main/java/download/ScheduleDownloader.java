/*
 * Fetches a gzip-compressed, Java-serialized Schedule over HTTP inside a SwingWorker, buffers the
 * whole body in memory while reporting percentage progress, then decompresses and deserializes it
 * and hands it to the DateFrame. doInBackground runs downloadSchedule on a worker thread, and done
 * shows a success message on the event thread only if loading finished and the worker was not
 * cancelled. closeStreams can be called from another thread to request cancellation; the read loop
 * checks the flag between chunks, and releaseStreams closes the streams both then and after each
 * attempt.
 */
package download;

import com.valrofen.data.Schedule;

import dateframe.DateFrame;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputFilter;
import java.io.ObjectInputStream;
import java.util.zip.GZIPInputStream;

import javax.swing.JOptionPane;
import javax.swing.SwingWorker;

/**
 * Downloads and Deserializes a schedule object
 */
public class ScheduleDownloader extends SwingWorker {

  private String url;
  private DateFrame dateFrame;
  ByteArrayOutputStream byteBuffer = null;
  InputStream inputStream = null;
  GZIPInputStream gzipStream = null;
  ObjectInputStream objectStream = null;
  FileConnection connection = null;
  private boolean cancelled = false;
  private boolean loaded = false;
  
  /**
   * The third argument is accepted but never stored.
   */
  public ScheduleDownloader(DateFrame dateFrame, String url, String ignore) {
    this.dateFrame = dateFrame;
    this.url = url;
  }

  protected Void downloadSchedule() throws ClassNotFoundException {
    try {
      // Download file
      connection = new FileConnection();
      connection.connect(url);
      InputStream stream = connection.getStream();
      byte[] buffer = new byte[4096];
      int bytesRead = -1;
      long bytesReadTotal = 0;
      int progress = 0;

      Integer fileSize = connection.getContentLength();
      // HttpURLConnection reports a length of -1 when it is unknown; the buffer is pre-sized only
      // when the length is positive, and progress is then never reported.
      byteBuffer = fileSize > 0 ? new ByteArrayOutputStream(fileSize)
              : new ByteArrayOutputStream();

      // Read the file until EOF
      while ((bytesRead = stream.read(buffer)) != -1) {
        // The flag is checked only after each read returns, so a blocked read delays cancellation;
        // the finally block still releases the streams.
        if (cancelled) {
          return null;
        }
        byteBuffer.write(buffer, 0, bytesRead);
        bytesReadTotal += bytesRead;
        if (fileSize > 0) {
          // The product is formed as a long before dividing: 2048 bytes read of 8192 gives 204800
          // / 8192 = 25 percent.
          setProgress((int) ((bytesReadTotal * 100) / fileSize));
        }
      }
      
      // Create input streams
      inputStream = new ByteArrayInputStream(byteBuffer.toByteArray());
      gzipStream = new GZIPInputStream(inputStream);
      objectStream = new ObjectInputStream(gzipStream);
      // Only the schedule's own data classes and the JDK's value and collection classes are read.
      objectStream.setObjectInputFilter(ObjectInputFilter.Config.createFilter(
              "com.valrofen.**;java.lang.**;java.util.**;java.math.*;!*"));

      // Read object.
      Schedule archivedSchedule = (Schedule) objectStream.readObject();
      // This runs on the worker thread, not the event thread.
      dateFrame.setSchedule(archivedSchedule);
      loaded = true;

    } catch (IOException ex) {
      // Non-200 responses from FileConnection, bad gzip data and classes rejected by the filter
      // all arrive here as IOExceptions, while ClassNotFoundException propagates out of
      // doInBackground.
      JOptionPane.showMessageDialog(dateFrame, "Error downloading file: "
              + ex.getMessage(), "Error", JOptionPane.ERROR_MESSAGE);
      ex.printStackTrace();
      // Reset progres bar
      setProgress(0);
      dateFrame.resetDisplay();
    } finally {
      releaseStreams();
    }
    return null;
  }

  public void closeStreams() {
    // The flag is set before cancel(true) so the read loop stops even if the interrupt does not
    // break out of a read.
    cancelled = true;
    cancel(true);
    releaseStreams();
  }

  private void releaseStreams() {
    try {
      
      if (connection != null) {
        connection.close();
      }
      if (objectStream != null) {
        objectStream.close();
      }
      if (inputStream != null) {
        inputStream.close();
      }
      if (gzipStream != null) {
        gzipStream.close();
      }
      if (byteBuffer != null) {
        byteBuffer.close();
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

  }

  @Override
  protected void done() {
    // loaded becomes true only after setSchedule succeeds, and isCancelled is true after
    // closeStreams, so a cancelled download shows no message.
    if (loaded && !isCancelled()) {
      JOptionPane.showMessageDialog(dateFrame,
              "Archived schedule has been downloaded successfully!",
              "Message", JOptionPane.INFORMATION_MESSAGE);
    }
  }

  @Override
  protected Object doInBackground() throws ClassNotFoundException {
    return downloadSchedule();
  }
}
