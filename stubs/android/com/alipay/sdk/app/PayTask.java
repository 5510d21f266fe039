// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app, served as alipaysdk-android). Under Robolectric there
// is neither the Alipay app nor its web cashier, so no payment can be made: payV2 answers as the SDK does when the
// user leaves the cashier without paying (resultStatus 6001). Only the members the app calls.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public PayTask(Activity activity) {
    }

    /** orderInfo is the signed order string from the server; isShowPayLoading has no effect here. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        if (orderInfo == null || orderInfo.isEmpty()) {
            result.put("resultStatus", "4001");
            result.put("memo", "参数错误");
        } else {
            result.put("resultStatus", "6001");
            result.put("memo", "用户中途取消");
        }
        result.put("result", "");
        return result;
    }
}
