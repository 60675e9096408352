// Stand-in for the Baidu TTS SDK (not served by any registry): synthesis engine modes.
package com.baidu.tts.client;

public enum TtsMode {
    ONLINE
}
