/*
 * Callback contract for a tagged request: one success result, one list result, or an error.
 */
package com.telvavio.http;

import java.util.List;

public interface MyCallBack {
    void onSuccess(int note, Object object);
    void onSuccessList(int note, List list);
    void onFail(int note, String error);
}
