// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// the request that the listeners are handed, one per evaluation.
package com.tencent.cloud.soe.entity;

public class OralEvaluationRequest {
    public final String voiceId;

    public OralEvaluationRequest(String voiceId) {
        this.voiceId = voiceId;
    }

    @Override
    public String toString() {
        return "OralEvaluationRequest{voiceId=" + voiceId + "}";
    }
}
