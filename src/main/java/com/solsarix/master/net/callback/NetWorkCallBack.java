/*
 * Result callback: onSuccess gets an untyped result, onError a failure.
 */
package com.solsarix.master.net.callback;

import com.solsarix.master.net.data.ErrorConnectModel;

public interface NetWorkCallBack {

    void onSuccess(Object data);

    void onError(ErrorConnectModel error);
}
