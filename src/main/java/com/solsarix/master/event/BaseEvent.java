/*
 * Event-bus message carrying only an integer type for subscribers to check.
 */
package com.solsarix.master.event;

public class BaseEvent {
    public BaseEvent(int type) {
        this.type = type;
    }

    public int type;
}
