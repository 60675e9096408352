package com.qn.ncp.qsy.utils.TTS;

import android.os.Handler;
import android.os.Message;

import com.baidu.tts.client.SpeechSynthesizerListener;

/** Passes synthesizer events to the UI handler as Messages whose obj is a text line. */
public class UiMessageListener implements SpeechSynthesizerListener {
    private final Handler mainHandler;

    public UiMessageListener(Handler mainHandler) {
        this.mainHandler = mainHandler;
    }

    @Override
    public void onSpeechStart(String text) {
        send("speech start: " + text);
    }

    @Override
    public void onSpeechFinish(String text) {
        send("speech finish: " + text);
    }

    private void send(String s) {
        if (mainHandler != null) {
            mainHandler.sendMessage(Message.obtain(mainHandler, 0, s));
        }
    }
}
