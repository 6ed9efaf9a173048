package com.telvavio.utils.picker;

/**
 * Area loading for the address picker; screens that show its progress implement the listener.
 */
public class InitAreaTask {

    public interface onLoadingAddressListener {
        void onLoading();

        void onLoadFinished();
    }
}
