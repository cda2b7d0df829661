/*
 * Event with a type code; @IntDef lets lint flag constructor arguments other than
 * LOAD_AVATAR_EVENT (401).
 */
package org.renvirex.www.cgmp.app.event;

import androidx.annotation.IntDef;

public class ProfileEvent {
    public static final int LOAD_AVATAR_EVENT = 401;

    public int eventType;

    public ProfileEvent(@ProfileEventType int type) {
        eventType = type;
    }
    @IntDef(value = {
            LOAD_AVATAR_EVENT
    })
    public @interface ProfileEventType{
    }
}
