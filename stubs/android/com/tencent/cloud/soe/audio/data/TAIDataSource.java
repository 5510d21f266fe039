// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// the audio source of an evaluation. Built with true, it records the microphone itself through
// AudioRecord, 16 kHz mono 16-bit PCM (the app's voice_format 0, engine "16k_en").
package com.tencent.cloud.soe.audio.data;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

public class TAIDataSource {
    public static final int SAMPLE_RATE = 16000;

    private final boolean useRecorder;
    private AudioRecord audioRecord;

    public TAIDataSource(boolean useRecorder) {
        this.useRecorder = useRecorder;
    }

    /** Opens the source; false when the recorder can't be started. */
    @SuppressLint("MissingPermission")
    public boolean start() {
        if (!useRecorder) return true;
        int minSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, AudioFormat.CHANNEL_IN_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, SAMPLE_RATE,
                    AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT,
                    Math.max(minSize, SAMPLE_RATE));
            if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
                stop();
                return false;
            }
            audioRecord.startRecording();
            return true;
        } catch (RuntimeException e) {
            stop();
            return false;
        }
    }

    /** Reads up to buffer.length samples; 0 when there is nothing to read. */
    public int read(short[] buffer) {
        if (audioRecord == null) return 0;
        int n = audioRecord.read(buffer, 0, buffer.length);
        return Math.max(n, 0);
    }

    public void stop() {
        if (audioRecord == null) return;
        try {
            audioRecord.stop();
        } catch (RuntimeException ignored) {
        }
        audioRecord.release();
        audioRecord = null;
    }
}
