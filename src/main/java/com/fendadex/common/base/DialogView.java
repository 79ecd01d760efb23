/*
 * Contract for views that show toasts and a loading indicator and receive coded events with a
 * typed value.
 */
package com.fendadex.common.base;

public interface DialogView<T> {

    public void showToast(String value);

    public void showLoading(CharSequence... text);

    public void hideLoading(int...delayMillis);

    public void onEvent(int code, T value);

}
