package app.billing;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import util.SpeechController;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    @Override
    public final void onInit(int status) {
        // The status argument is not checked; any init callback marks the engine ready.
        SpeechController.ttsReady = true;
        // speak a request that came in before the engine was ready
        if (SpeechController.pendingSpeak) {
            SpeechController.speak();
        }
    }

    public TtsInitListener(Context context) {
    }
}
