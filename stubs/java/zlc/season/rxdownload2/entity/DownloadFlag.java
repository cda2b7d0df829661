// Stand-in for zlc.season.rxdownload2 (not served by any registry): written from this app's callers.
package zlc.season.rxdownload2.entity;

/**
 * Record states; the numbers are the ones the app compares DownloadRecord.getFlag() with.
 */
public final class DownloadFlag {
    public static final int NORMAL = 9990;
    public static final int WAITING = 9991;
    public static final int STARTED = 9992;
    public static final int PAUSED = 9993;
    public static final int CANCELED = 9994;
    public static final int COMPLETED = 9995;
    public static final int FAILED = 9996;
    public static final int DELETED = 9999;
    /** Paused by pauseAllAuto (network or exit); only startAllAuto resumes these. */
    public static final int AUTO_PAUSED = 10000;

    private DownloadFlag() {
    }
}
