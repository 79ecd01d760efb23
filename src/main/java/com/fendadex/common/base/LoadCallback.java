/*
 * Callback pair that signals when a load starts and when it finishes.
 */
package com.fendadex.common.base;

public interface LoadCallback<T> {

    void onLoadStart();
    void onLoadFinish();


}
