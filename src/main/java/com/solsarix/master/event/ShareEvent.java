/*
 * Event-bus message that adds a JsData payload to the base integer type.
 */
package com.solsarix.master.event;

import com.solsarix.master.data.JsData;

public class ShareEvent extends BaseEvent{

    public ShareEvent(int type, JsData data) {
        super(type);
        this.data = data;
    }

    public JsData data;
}
