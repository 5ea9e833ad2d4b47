/*
 * Patch-info response: BaseModel's code and message plus an address.
 */
package com.solsarix.master.data;

import com.solsarix.master.net.data.BaseModel;

public class DownloadData extends BaseModel {

    //补丁包 german.zip 的地址
    public String downloadUrl;
}
