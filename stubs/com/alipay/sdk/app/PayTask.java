// Stand-in for the Alipay SDK's PayTask, written for this project so it runs without the SDK.
// It is a billing service, so nothing reaches the network: every payment answers "6001"
// (not paid) unless a test has chosen another status with setResultStatus.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static final String UNPAID = "6001";
    private static final String PAID = "9000";

    private static volatile String resultStatus = UNPAID;

    public PayTask(Activity activity) {
    }

    /**
     * Test-only: sets the status every later payV2 call answers with. The default is "6001"
     * (payment not made).
     */
    public static void setResultStatus(String status) {
        resultStatus = status;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", status);
        if (PAID.equals(status)) {
            result.put("result", orderInfo == null ? "" : orderInfo);
            result.put("memo", "支付成功 (payment succeeded)");
        } else if (UNPAID.equals(status)) {
            result.put("result", "");
            result.put("memo", "用户取消支付 (payment cancelled, not paid)");
        } else {
            result.put("result", "");
            result.put("memo", "支付未完成 (payment not completed, status " + status + ")");
        }
        return result;
    }
}
