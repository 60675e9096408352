// Stand-in for the CCB pay SDK (not served by any registry): hands a code and message to the listener when run (on the UI thread).
package com.ccb.ccbnetpay.util;

public class SyncMessageReminder implements Runnable {
    public interface OnSyncMessageReceivedListener {
        void receivedMessage(int code, String msg);
    }

    private final int code;
    private final String msg;
    private final OnSyncMessageReceivedListener listener;

    public SyncMessageReminder(int code, String msg, OnSyncMessageReceivedListener listener) {
        this.code = code;
        this.msg = msg;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (listener != null) listener.receivedMessage(code, msg);
    }
}
