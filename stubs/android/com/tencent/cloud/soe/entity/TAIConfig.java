// Stand-in for the Tencent SOE oral-evaluation SDK (com.tencent.cloud.soe), which is not served:
// the evaluation settings and their builder, with the setters that the app calls.
package com.tencent.cloud.soe.entity;

import com.tencent.cloud.soe.audio.data.TAIDataSource;

import java.util.HashMap;
import java.util.Map;

public class TAIConfig {
    private final Map<String, Object> apiParams;
    private final boolean enableVAD;
    private final int vadInterval;
    private final int vadDBThreshold;
    private final boolean stopOnVadDetected;
    private final TAIDataSource dataSource;

    private TAIConfig(Builder b) {
        apiParams = b.apiParams;
        enableVAD = b.enableVAD;
        vadInterval = b.vadInterval;
        vadDBThreshold = b.vadDBThreshold;
        stopOnVadDetected = b.stopOnVadDetected;
        dataSource = b.dataSource;
    }

    public Map<String, Object> getApiParams() { return apiParams; }
    public boolean isEnableVAD() { return enableVAD; }
    public int getVadInterval() { return vadInterval; }
    public int getVadDBThreshold() { return vadDBThreshold; }
    public boolean isStopOnVadDetected() { return stopOnVadDetected; }
    public TAIDataSource getDataSource() { return dataSource; }

    public static class Builder {
        private Map<String, Object> apiParams = new HashMap<>();
        private boolean enableVAD;
        private int vadInterval = 3000;
        private int vadDBThreshold = 20;
        private boolean stopOnVadDetected;
        private TAIDataSource dataSource;

        // the credentials: no service is reached, so none is kept
        public Builder appID(int appID) { return this; }
        public Builder secretID(String secretID) { return this; }
        public Builder secretKey(String secretKey) { return this; }
        public Builder token(String token) { return this; }
        public Builder apiParams(Map<String, Object> apiParams) { this.apiParams = apiParams; return this; }
        public Builder enableVAD(boolean enableVAD) { this.enableVAD = enableVAD; return this; }
        public Builder vadInterval(int vadInterval) { this.vadInterval = vadInterval; return this; }
        public Builder vadDBThreshold(int vadDBThreshold) { this.vadDBThreshold = vadDBThreshold; return this; }
        public Builder stopOnVadDetected(boolean stop) { this.stopOnVadDetected = stop; return this; }
        public Builder dataSource(TAIDataSource dataSource) { this.dataSource = dataSource; return this; }

        public TAIConfig build() {
            return new TAIConfig(this);
        }
    }
}
