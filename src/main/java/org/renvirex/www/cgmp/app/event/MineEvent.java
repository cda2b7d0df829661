/*
 * Event with a type code; @IntDef lets lint flag constructor arguments other than LOAD_DATA_EVENT
 * (201) and CLOSE_BAR (202).
 */
package org.renvirex.www.cgmp.app.event;

import androidx.annotation.IntDef;

public class MineEvent {
    public static final int LOAD_DATA_EVENT = 201;
    public static final int CLOSE_BAR = 202;

    public int eventType;

    public MineEvent(@MineEventType int type) {
        eventType = type;
    }
    @IntDef(value = {
            LOAD_DATA_EVENT,
            CLOSE_BAR
    })
    public @interface MineEventType{
    }
}
