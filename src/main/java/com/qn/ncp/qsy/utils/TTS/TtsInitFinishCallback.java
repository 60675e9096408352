/*
 * Reports to inittts callers whether initTts returned 0.
 */
package com.qn.ncp.qsy.utils.TTS;

public interface TtsInitFinishCallback {
    void onRequestComplete(boolean ret);

}
