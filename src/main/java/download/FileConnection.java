package download;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens an HTTP connection for a file download and
 * exposes its input stream and content length.
 */
public class FileConnection {
  private HttpURLConnection httpConnection;
  private InputStream stream;

  private String fileName;
  private int contentLength;
  
  public void connect(String url) throws IOException {
    URL dataOrigin = new URL(url);
    httpConnection = (HttpURLConnection) dataOrigin.openConnection();

    // always check HTTP response code first
    int responseCode = httpConnection.getResponseCode();
    if (responseCode == HttpURLConnection.HTTP_OK) {
      String disposition = httpConnection.getHeaderField("Content-Disposition");
      String contentType = httpConnection.getContentType();
      contentLength = httpConnection.getContentLength();

      if (disposition != null) {
        // extracts file name from header field
        int index = disposition.indexOf("filename=");
        if (index > 0) {
          String name = disposition.substring(index + 9);
          fileName = (name.length() > 1 && name.startsWith("\"") && name.endsWith("\""))
                  ? name.substring(1, name.length() - 1) : name;
        }
      } else {
        // extracts file name from URL
        fileName = url.substring(url.lastIndexOf("/") + 1,
                url.length());
      }

      System.out.println("Content-Type = " + contentType);
      System.out.println("Content-Disposition = " + disposition);
      System.out.println("Content-Length = " + contentLength);
      System.out.println("fileName = " + fileName);

      // opens input stream from the HTTP connection
      stream = httpConnection.getInputStream();
    } else {
      throw new IOException("No file to download. Server replied HTTP code: " + responseCode);
    }
  }

  public void close() throws IOException {
    // Disconnect connection
    if (stream != null) {
      stream.close();
    }
    httpConnection.disconnect();
  }

  public int getContentLength() {
    return contentLength;
  }

  public InputStream getStream() {
    return stream;
  }
  
}
