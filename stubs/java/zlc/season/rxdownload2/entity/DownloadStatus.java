// Stand-in for zlc.season.rxdownload2 (not served by any registry): written from this app's callers.
package zlc.season.rxdownload2.entity;

/**
 * Progress of one download in bytes. totalSize is 0 while the size is unknown.
 */
public class DownloadStatus {
    private final boolean chunked;
    private final long downloadSize;
    private final long totalSize;

    public DownloadStatus(boolean chunked, long downloadSize, long totalSize) {
        this.chunked = chunked;
        this.downloadSize = downloadSize;
        this.totalSize = totalSize;
    }

    public boolean isChunked() {
        return chunked;
    }

    public long getDownloadSize() {
        return downloadSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
