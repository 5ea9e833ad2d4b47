/*
 * Response model wrapping a single string, kept in a private field.
 */
package com.solsarix.master.data;

import com.solsarix.master.net.data.BaseModel;

public class BaseStringDate extends BaseModel {

    public BaseStringDate(String date) {
        this.data = date;
    }

    private String data;

}
