// Stand-in for the Baidu TTS SDK's SpeechSynthesizer. auth() is the SDK's licence check and always
// refuses: there is no licence here, and it stays in force. As in the SDK, speak() speaks only through
// the engine that initTts() set up, handing the text on to Android's TextToSpeech. The app calls
// initTts() only after a successful auth(), so here speak() speaks nothing: it returns an error and
// logs the refused text under the tag SpeechSynthesizer.
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.baidu.tts.auth.AuthInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SpeechSynthesizer {
    public static final String PARAM_SPEAKER = "spk";
    public static final String SPEAKER_FEMALE = "0";
    /** What speak() returns when no engine was set up by initTts(). */
    private static final int ERROR_NOT_INITIALIZED = -2;
    private static final String TAG = "SpeechSynthesizer";
    private static SpeechSynthesizer instance;

    private final Map<String, String> params = new HashMap<String, String>();
    private final List<String> pending = new ArrayList<String>();
    private Context context;
    private TextToSpeech tts;
    private String appId;
    private String apiKey;

    private SpeechSynthesizer() {
    }

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    public synchronized void setContext(Context context) {
        Context app = context.getApplicationContext();
        if (app != this.context) {
            // An engine bound on another context is not reused.
            tts = null;
            pending.clear();
        }
        this.context = app;
    }

    public int setAppId(String appId) {
        this.appId = appId;
        return 0;
    }

    public int setApiKey(String apiKey, String secretKey) {
        this.apiKey = apiKey;
        return 0;
    }

    /** The licence check: always refused. */
    public AuthInfo auth(TtsMode mode) {
        return new AuthInfo(false, "licence check refused for app id " + appId + " and key " + apiKey);
    }

    public int setParam(String key, String value) {
        params.put(key, value);
        return 0;
    }

    /** Sets up the engine that speak() uses; -1 when no context was set. */
    public synchronized int initTts(TtsMode mode) {
        if (context == null) {
            return -1;
        }
        if (tts == null) {
            tts = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    synchronized (SpeechSynthesizer.this) {
                        if (status == TextToSpeech.SUCCESS) {
                            tts.setLanguage(Locale.CHINA);
                            for (String text : pending) {
                                tts.speak(text, TextToSpeech.QUEUE_ADD, null, text);
                            }
                        }
                        pending.clear();
                    }
                }
            });
        }
        return 0;
    }

    /** Returns 0 when the text was handed on, ERROR_NOT_INITIALIZED when initTts() set up no engine. */
    public synchronized int speak(String text) {
        if (tts == null) {
            Log.w(TAG, "not spoken, no engine set up by initTts (licence refused): " + text);
            return ERROR_NOT_INITIALIZED;
        }
        // Before the engine is bound, speak fails; the text then waits for onInit.
        if (tts.speak(text, TextToSpeech.QUEUE_ADD, null, text) != TextToSpeech.SUCCESS) {
            pending.add(text);
        }
        return 0;
    }
}
