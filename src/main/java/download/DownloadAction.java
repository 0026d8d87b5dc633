/*
 * Picks what DownloadWithActionFrame does after downloading: RUN launches the file, COPY only
 * saves it.
 */
package download;

public enum DownloadAction {RUN, COPY};
