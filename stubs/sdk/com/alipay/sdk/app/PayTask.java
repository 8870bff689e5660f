package com.alipay.sdk.app;

import android.app.Activity;

/**
 * Stand-in for the Alipay mobile payment SDK's PayTask (com.alipay.sdk.app.PayTask), which is not in
 * the app's sources. The real one opens Alipay's payment sheet for a signed order string and answers
 * "resultStatus={...};memo={...};result={...}" (9000 = paid). This one never pays by itself: every
 * order is answered as failed (4000), so no order is taken as paid on the device. Only a test's own
 * call to {@link #setPaid(boolean)} makes it answer paid; as with the real Alipay, the app's server
 * learns of a payment only through its notify URL, which Alipay's servers (there, the test) call.
 */
public class PayTask {

    private static final String UNPAID = "resultStatus={4000};memo={支付宝不可用，订单未支付};result={}";
    private static final String PAID = "resultStatus={9000};memo={};result={}";

    private static volatile boolean paid = false;
    private static volatile String lastOrderInfo = null;

    public PayTask(Activity activity) {
    }

    /** For tests only (nothing in the app calls it): the following payments answer paid or unpaid. */
    public static void setPaid(boolean value) {
        paid = value;
    }

    /** The order string of the last payment, as Alipay received it; null before any. */
    public static String getLastOrderInfo() {
        return lastOrderInfo;
    }

    /**
     * isShowPayLoading is ignored here; the real PayTask shows a loading indicator when true.
     */
    public String pay(String orderInfo, boolean isShowPayLoading) {
        lastOrderInfo = orderInfo;
        return paid ? PAID : UNPAID;
    }
}
