// Stands in for the Alipay SDK's PayTask (billing): there is no payment here, so every payment answers unpaid,
// resultStatus "6001" (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    // Set only by tests (src/test/java): makes payV2 answer paid, resultStatus "9000". The app never sets it.
    public static volatile boolean paidForTests;

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", paidForTests ? "9000" : "6001");
        result.put("result", "");
        result.put("memo", paidForTests ? "" : "用户取消");
        return result;
    }
}
