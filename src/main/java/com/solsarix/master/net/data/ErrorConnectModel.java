/*
 * Error result with a code and message; the second constructor copies both from another model.
 */
package com.solsarix.master.net.data;

public class ErrorConnectModel extends BaseModel {

    public ErrorConnectModel(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorConnectModel(BaseModel model) {
        this(model.getCode(), model.getMessage());
    }
}
