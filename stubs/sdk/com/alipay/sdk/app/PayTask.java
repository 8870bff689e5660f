package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay mobile payment SDK's PayTask (com.alipay.sdk.app.PayTask), which is not in
 * the app's sources. The real one opens Alipay's payment sheet for a signed order string and answers
 * "resultStatus={...};memo={...};result={...}" (9000 = paid). This one never pays: every order is
 * answered as failed (4000), so no order is ever taken as paid on the device.
 */
public class PayTask {

    public PayTask(Activity activity) {
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        return "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
    }
}
