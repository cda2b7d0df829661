/*
 * Event with an integer code for video playback: load completed, play completed, resumed with no
 * network, or started on cellular data. VideoPlayEventType lists no values, so any int is
 * accepted.
 */
package org.renvirex.www.cgmp.app.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class VideoPlayEvent {
    public static final int LOAD_COMPLETED_EVENT = 601;
    public static final int PLAY_COMPLETED_EVENT = 602;
    public static final int ON_RESUME_WITHOUT_NET_EVENT = 603;
    public static final int ON_START_WITH_CELLULAR_EVENT = 604;

    public int eventType;

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface VideoPlayEventType{

    }

    public VideoPlayEvent(@VideoPlayEventType int type) {
        eventType = type;
    }
}
