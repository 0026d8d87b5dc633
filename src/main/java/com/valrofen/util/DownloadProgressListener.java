package com.valrofen.util;

/**
 * Receives the size of a download and the number of bytes received so far.
 */
public interface DownloadProgressListener {

    void setTotal(int total);

    void setProgress(int progress);
}
