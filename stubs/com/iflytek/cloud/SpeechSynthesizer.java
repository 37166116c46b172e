// stand-in (speech device): no speech engine exists here. Each startSpeaking logs the text and
// reports onSpeakBegin, then onCompleted (null error), on the main looper.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final String TAG = "SpeechSynthesizer";
    /** The init code for success. */
    public static final int SUCCESS = 0;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    /** Counts utterances, so that stopSpeaking drops the reports of the one being spoken. */
    private int utterance;
    private boolean destroyed;

    private SpeechSynthesizer() {
    }

    /** The init result goes to the listener on the main looper. */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        final SpeechSynthesizer synthesizer = new SpeechSynthesizer();
        if (listener != null) {
            synthesizer.handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(SUCCESS);
                }
            });
        }
        return synthesizer;
    }

    /** Key "params" with a null value clears every parameter. */
    public boolean setParameter(String key, String value) {
        if ("params".equals(key) && value == null) {
            params.clear();
        } else {
            params.put(key, value);
        }
        return true;
    }

    public int startSpeaking(final String text, final SynthesizerListener listener) {
        if (destroyed) {
            return -1;
        }
        final int current = ++utterance;
        Log.i(TAG, "speak [" + params.get("voice_name") + "]: " + text);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (current != utterance) {
                    return;
                }
                // Only begin and completion reach the listener here; the iFlytek engine also
                // reports buffer and speak progress between them.
                listener.onSpeakBegin();
                listener.onCompleted(null);
            }
        });
        return SUCCESS;
    }

    /** The utterance being spoken reports nothing more. */
    public void stopSpeaking() {
        utterance++;
    }

    public boolean destroy() {
        stopSpeaking();
        destroyed = true;
        return true;
    }
}
