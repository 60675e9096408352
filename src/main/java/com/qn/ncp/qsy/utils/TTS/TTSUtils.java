/*
 * Wraps one speech synthesizer behind a lazily created shared instance. inittts must run first: it
 * obtains the engine, registers a listener built on mainHandler, applies credentials and voice
 * parameters, starts the engine in online mode, and then tells the callback whether startup
 * succeeded. speak and stop act on that engine afterwards. Each SDK call's non-zero result code is
 * only logged.
 */
package com.qn.ncp.qsy.utils.TTS;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;

public class TTSUtils {
    private SpeechSynthesizer mSpeechSynthesizer;
    /**
     * Passed to initTts and never reassigned, so the engine always starts online.
     */
    private TtsMode ttsMode = TtsMode.ONLINE;
    private static TTSUtils instance = null;

    public static TTSUtils getHandle() {
        if (instance == null) {
            instance = new TTSUtils();
        }
        return instance;
    }

    private TTSUtils() {
        // The engine stays null until inittts runs; speak and stop test for this.
        mSpeechSynthesizer = null;
    }

    /**
     * A non-zero code counts as failure, but it is only logged and nothing is thrown.
     */
    private void checkResult(int result, String method) {
        if (result != 0) {
            Log.d("qn", "error code result method  " + method +"错误码文档:http://yuyin.baidu.com/docs/tts/122 ");
        }
    }

    /**
     * The no-argument Handler binds to the looper of the thread whose first getHandle call builds
     * this instance.
     */
    protected Handler mainHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.obj != null) {
                Log.d("qntts", msg.obj.toString());
            }
        }

    };

    /**
     * Only initTts's result reaches the callback; setAppId or setApiKey failures are logged but do
     * not change the reported value.
     */
    public void inittts(Context ctx, TtsInitFinishCallback initCallback) {
        SpeechSynthesizerListener listener = new UiMessageListener(mainHandler);
        mSpeechSynthesizer = SpeechSynthesizer.getInstance();

        mSpeechSynthesizer.setContext(ctx);
        mSpeechSynthesizer.setSpeechSynthesizerListener(listener);
        // 语音开发者平台注册应用得到的 App ID
        int result = mSpeechSynthesizer.setAppId("YOUR_APP_ID");
        checkResult(result, "setAppId");
        // 语音开发者平台注册应用得到的 apikey 和 secretkey
        result = mSpeechSynthesizer.setApiKey("YOUR_API_KEY",
                "YOUR_SECRET_KEY");
        checkResult(result, "setApiKey");

        // 发音人（在线引擎）
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
        // 设置合成的音量
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "9");
        // 设置合成的语速
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "6");
        // 设置合成的语调
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
        mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_HIGH_SPEED_SYNTHESIZE);
        // Playback uses the ring stream, so its loudness follows the ringer volume.
        mSpeechSynthesizer.setAudioStreamType(AudioManager.STREAM_RING);

        result = mSpeechSynthesizer.initTts(ttsMode);
        checkResult(result, "initTts");

        // The callback is optional; on a null callback the result is simply dropped.
        if (initCallback != null)
            initCallback.onRequestComplete(result == 0);
    }

    public void speak(String text) {
        // The guard only proves inittts was called, not that initTts returned 0.
        if (mSpeechSynthesizer == null) {
            Log.d("wgzf", "[ERROR], 初始化失败");
        } else {
            int result = mSpeechSynthesizer.speak(text);
            Log.d("qn", "合成并播放 按钮已经点击");
            checkResult(result, "speak");
        }
    }

    public void stop() {
        Log.d("qn", "停止合成引擎 按钮已经点击");
        if (mSpeechSynthesizer == null) {
            return;
        }
        int result = mSpeechSynthesizer.stop();
        checkResult(result, "stop");
    }

}
