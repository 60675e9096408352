// Stand-in for the Baidu TTS SDK (not served by any registry): told when a text starts and ends being spoken.
package com.baidu.tts.client;

public interface SpeechSynthesizerListener {
    void onSpeechStart(String text);

    void onSpeechFinish(String text);
}
