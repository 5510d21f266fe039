// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served.
// It has no evaluation service: it records through the config's TAIDataSource, reports volume,
// audio data and VAD silence as the SDK does, and when evaluation stops it hands the TAIListener a
// result in the SDK's JSON shape ({code, message, voice_id, result: {SuggestedScore, PronAccuracy,
// PronFluency, PronCompletion, Words: [{Word, ReferenceWord, PronAccuracy, MatchTag, PhoneInfos}]},
// final}) for the reference text it was given. Each word is scored from the samples the data
// source received: the voiced span of the recording is shared out evenly among the words, and a
// word's accuracy is the share of its 20 ms frames louder than the VAD threshold (silence scores 0).
package com.tencent.cloud.soe;

import com.tencent.cloud.soe.audio.data.TAIDataSource;
import com.tencent.cloud.soe.entity.ClientException;
import com.tencent.cloud.soe.entity.OralEvaluationRequest;
import com.tencent.cloud.soe.entity.TAIConfig;
import com.tencent.cloud.soe.listener.OralEvaluationStateListener;
import com.tencent.cloud.soe.listener.TAIListener;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class TAIOralController {
    private static final int FRAME = TAIDataSource.SAMPLE_RATE / 50; // 20 ms
    private static final int FRAME_MS = 20;

    private final TAIConfig config;
    private Thread worker;
    private volatile boolean stopRequested;
    private volatile boolean cancelRequested;

    public TAIOralController(TAIConfig config) {
        this.config = config;
    }

    public synchronized void startOralEvaluation(TAIListener listener,
                                                 OralEvaluationStateListener stateListener) {
        if (worker != null && worker.isAlive()) return;
        stopRequested = false;
        cancelRequested = false;
        final OralEvaluationRequest request = new OralEvaluationRequest(UUID.randomUUID().toString());
        worker = new Thread(() -> run(request, listener, stateListener), "TAIOralController");
        worker.start();
    }

    public void stopOralEvaluation() {
        stopRequested = true;
    }

    public void cancelOralEvaluation() {
        cancelRequested = true;
    }

    public void release() {
        cancelRequested = true;
        worker = null;
    }

    private void run(OralEvaluationRequest request, TAIListener listener,
                     OralEvaluationStateListener stateListener) {
        TAIDataSource source = config.getDataSource();
        if (source == null || !source.start()) {
            listener.onError(request, new ClientException(-1, "录音启动失败"), null, null);
            return;
        }
        stateListener.onStartRecord(request);
        int threshold = config.getVadDBThreshold();
        List<Float> frameDb = new ArrayList<>();
        short[] buffer = new short[FRAME];
        long started = System.currentTimeMillis();
        long samples = 0;
        long lastVoiceFrame = 0;
        boolean vadReported = false;
        while (!stopRequested && !cancelRequested) {
            int n = source.read(buffer);
            if (n > 0) {
                stateListener.onAudioData(buffer, n);
                float db = volumeDb(buffer, n);
                listener.onVolumeDb(db);
                frameDb.add(db);
                samples += n;
                if (db >= threshold) lastVoiceFrame = frameDb.size();
                long silentMs = (frameDb.size() - lastVoiceFrame) * FRAME_MS;
                if (config.isEnableVAD() && !vadReported && silentMs >= config.getVadInterval()) {
                    vadReported = true;
                    listener.onVad();
                    if (config.isStopOnVadDetected()) break;
                }
            }
            // Keeps recording at the pace of real time where the recorder returns at once.
            long aheadMs = samples * 1000 / TAIDataSource.SAMPLE_RATE - (System.currentTimeMillis() - started);
            if (aheadMs > 0 || n <= 0) {
                try {
                    Thread.sleep(Math.max(aheadMs, FRAME_MS));
                } catch (InterruptedException e) {
                    break;
                }
            }
        }
        source.stop();
        stateListener.onStopRecord(request);
        if (cancelRequested) return;
        try {
            listener.onFinish(result(request, frameDb, threshold).toString());
        } catch (JSONException e) {
            listener.onError(request, new ClientException(-2, e.getMessage()), null, null);
        }
    }

    private static float volumeDb(short[] buffer, int n) {
        double sum = 0;
        for (int i = 0; i < n; i++) sum += (double) buffer[i] * buffer[i];
        return (float) (10 * Math.log10(Math.max(1.0, sum / n)));
    }

    private JSONObject result(OralEvaluationRequest request, List<Float> frameDb, int threshold)
            throws JSONException {
        String refText = String.valueOf(config.getApiParams().get("ref_text"));
        String[] words = refText.replaceAll("\\{::cmd\\{[^}]*\\}\\}", " ").trim().split("\\s+");
        int first = -1, last = -1;
        for (int i = 0; i < frameDb.size(); i++) {
            if (frameDb.get(i) >= threshold) {
                if (first < 0) first = i;
                last = i;
            }
        }
        JSONArray wordArray = new JSONArray();
        double accuracySum = 0;
        int voicedWords = 0;
        int count = 0;
        int span = first < 0 ? 0 : last - first + 1;
        for (int w = 0; w < words.length; w++) {
            String word = words[w].replaceAll("[^A-Za-z'-]", "");
            if (word.isEmpty()) continue;
            int from = first + span * w / words.length;
            int to = first + span * (w + 1) / words.length;
            double accuracy = voicedShare(frameDb, from, to, threshold);
            // Each phone entry here is one letter of the word, timed by an even split of the
            // word's frames. The SDK's PhoneInfos instead list the phonemes found by its
            // evaluation service.
            JSONArray phones = new JSONArray();
            int letters = word.length();
            for (int p = 0; p < letters; p++) {
                int pFrom = from + (to - from) * p / letters;
                int pTo = from + (to - from) * (p + 1) / letters;
                double phoneAccuracy = voicedShare(frameDb, pFrom, pTo, threshold);
                String letter = word.substring(p, p + 1);
                phones.put(new JSONObject()
                        .put("Phone", letter.toLowerCase())
                        .put("PronAccuracy", phoneAccuracy)
                        .put("ReferenceLetter", letter)
                        .put("MemBeginTime", Math.max(pFrom, 0) * FRAME_MS)
                        .put("MemEndTime", Math.max(pTo, 0) * FRAME_MS)
                        .put("DetectedStress", false)
                        .put("Stress", false)
                        .put("MatchTag", phoneAccuracy > 0 ? 0 : 2));
            }
            wordArray.put(new JSONObject()
                    .put("Word", word)
                    .put("ReferenceWord", word)
                    .put("PronAccuracy", accuracy)
                    .put("MatchTag", accuracy > 0 ? 0 : 2)
                    .put("PhoneInfos", phones));
            accuracySum += accuracy;
            if (accuracy > 0) voicedWords++;
            count++;
        }
        double accuracy = count == 0 ? 0 : accuracySum / count;
        double completion = count == 0 ? 0 : (double) voicedWords / count;
        double fluency = voicedShare(frameDb, first, last + 1, threshold) / 100.0;
        JSONObject sentence = new JSONObject()
                .put("SuggestedScore", accuracy * completion)
                .put("PronAccuracy", accuracy)
                .put("PronFluency", fluency)
                .put("PronCompletion", completion)
                .put("Words", wordArray);
        return new JSONObject()
                .put("code", 0)
                .put("message", "success")
                .put("voice_id", request.voiceId)
                .put("result", sentence)
                .put("final", 1);
    }

    /** Share (0-100) of frames in [from, to) at or above the threshold; 0 for no frames. */
    private static double voicedShare(List<Float> frameDb, int from, int to, int threshold) {
        if (from < 0 || to <= from) return 0;
        int voiced = 0;
        for (int i = from; i < to && i < frameDb.size(); i++) {
            if (frameDb.get(i) >= threshold) voiced++;
        }
        // The result is rounded to one decimal place. For example, 2 voiced frames out of 3 gives
        // round(666.67) = 667, then 66.7.
        return Math.round(1000.0 * voiced / (to - from)) / 10.0;
    }
}
