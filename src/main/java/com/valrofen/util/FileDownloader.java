package com.valrofen.util;

import download.FileConnection;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Downloads a file over HTTP into a local file, reporting the progress.
 */
public class FileDownloader {

    public static void download(String url, String filename, DownloadProgressListener listener) throws IOException {
        FileConnection connection = new FileConnection();
        connection.connect(url);
        try (InputStream in = connection.getStream(); FileOutputStream out = new FileOutputStream(filename)) {
            // The size is the Content-Length, -1 when the server sends none.
            listener.setTotal(connection.getContentLength());
            byte[] buffer = new byte[4096];
            int done = 0;
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                listener.setProgress(done);
            }
        } finally {
            connection.close();
        }
    }
}
