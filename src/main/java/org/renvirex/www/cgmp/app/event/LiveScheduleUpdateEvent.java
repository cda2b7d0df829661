/*
 * Event for live schedule updates, carrying one message string set at construction.
 */
package org.renvirex.www.cgmp.app.event;

public class LiveScheduleUpdateEvent {
    private String message;

    public LiveScheduleUpdateEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
