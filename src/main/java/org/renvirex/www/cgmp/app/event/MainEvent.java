/*
 * Event with a type code; @IntDef lets lint flag constructor arguments other than
 * LOAD_USERINFODATA_EVENT (101).
 */
package org.renvirex.www.cgmp.app.event;

import androidx.annotation.IntDef;

public class MainEvent {
    public static final int LOAD_USERINFODATA_EVENT = 101;


    public int eventType;

    public MainEvent(@MainEventType int type) {
        eventType = type;
    }
    @IntDef(value = {
            LOAD_USERINFODATA_EVENT
    })
    public @interface MainEventType{
    }
}
