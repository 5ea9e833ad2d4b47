/*
 * Update check response: the base model's code plus an info block with new version, update type,
 * notes and download URL.
 */
package com.solsarix.master.data;

import com.solsarix.master.net.data.BaseModel;

import java.io.Serializable;

public class UpdateData extends BaseModel {

    public InfoBean info;

    public static class InfoBean implements Serializable {

        public String newVersion;
        public String updateType;
        public String updateInfo;
        public String downloadUrl;
    }
}
