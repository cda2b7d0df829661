/*
 * Event holding an integer code for live playback: playback completed, resumed with no network, or
 * started on cellular data. LiveEventType is a source-retained marker with no listed values, so it
 * places no limit on which ints are passed.
 */
package org.renvirex.www.cgmp.app.event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

public class LiveEvent {
    public static final int LIVE_PLAY_COMPLETED_EVENT = 701;
    public static final int LIVE_ON_RESUME_WITHOUT_NET_EVENT = 702;
    public static final int LIVE_ON_START_WITH_CELLULAR_EVENT = 703;

    public int eventType;

    @Target(ElementType.PARAMETER)
    @Retention(RetentionPolicy.SOURCE)
    public @interface LiveEventType {
    }

    public LiveEvent(@LiveEventType int type) {
        eventType = type;
    }
}
