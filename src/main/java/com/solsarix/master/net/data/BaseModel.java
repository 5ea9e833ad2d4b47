/*
 * Code and message that only subclasses or same-package code can set.
 */
package com.solsarix.master.net.data;

public class BaseModel {

    protected int code;
    protected String message;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
