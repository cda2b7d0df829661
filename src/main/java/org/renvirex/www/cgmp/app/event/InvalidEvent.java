/*
 * Event that carries one message string, set once in the constructor.
 */
package org.renvirex.www.cgmp.app.event;

public class InvalidEvent {
    private String message;

    public InvalidEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
