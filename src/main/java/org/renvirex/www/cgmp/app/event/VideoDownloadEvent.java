/*
 * Event for download state changes: a type code for started, completed or paused, plus the int
 * position given by whoever posts it. The source-retained marker annotation lists no values, so
 * any int is accepted as the type.
 */
package org.renvirex.www.cgmp.app.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VideoDownloadEvent {

    public static final int DOWNLOAD_STARTED_EVENT = 501;
    public static final int DOWNLOAD_COMPLETED_EVENT = 502;
    public static final int DOWNLOAD_PAUSE_EVENT = 503;

    public int eventType;
    public int position;

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoDownloadEventType{

    }

    public VideoDownloadEvent(@VideoDownloadEventType int type, int position) {
        eventType = type;
        this.position = position;
    }

}
