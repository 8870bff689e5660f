package com.wd.view.order;

import android.os.AsyncTask;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.net.DataCallback;
import com.wd.view.order.crypto.RsaSigner;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Builds the Alipay order string from the server's payment order, signs it with the merchant key
 * and hands it to Alipay.
 */
final class PaymentCallback implements DataCallback {

    // The merchant's partner id, seller account and PKCS#8 RSA private key (Base64) are not part of
    // the app's sources; they are settings that ship empty. Without a key the order string is sent
    // unsigned and Alipay refuses it.
    static final String PARTNER = "";
    static final String SELLER = "";
    static String RSA_PRIVATE = "";

    final OrderDetailsActivity activity;
    private final OrderInfo order;

    PaymentCallback(OrderDetailsActivity activity, OrderInfo order) {
        this.activity = activity;
        this.order = order;
    }

    /**
     * payment supplies the payment order id and notify url. Subject, body and fee come from the
     * displayed order. Each value is wrapped in double quotes, and the signature covers exactly
     * this string.
     */
    private String getOrderInfo(OrderInfo payment) {
        StringBuilder builder = new StringBuilder();
        builder.append("partner=\"").append(PARTNER).append("\"");
        builder.append("&seller_id=\"").append(SELLER).append("\"");
        builder.append("&out_trade_no=\"").append(payment.getPayOrderId()).append("\"");
        builder.append("&subject=\"").append(order.getMovieName()).append("\"");
        builder.append("&body=\"").append(order.getCinemaName()).append(" ").append(order.getSeats()).append("\"");
        builder.append("&total_fee=\"").append(order.getTotalPrice()).append("\"");
        builder.append("&notify_url=\"").append(payment.getNotifyUrl()).append("\"");
        builder.append("&service=\"mobile.securitypay.pay\"");
        builder.append("&payment_type=\"1\"");
        builder.append("&_input_charset=\"utf-8\"");
        // it_b_pay is the time limit to pay, here 15 minutes.
        builder.append("&it_b_pay=\"15m\"");
        return builder.toString();
    }

    @Override
    public final void onSuccess(Object data) {
        // A null payment order does nothing, with no toast.
        if (data == null) {
            return;
        }
        String orderInfo = getOrderInfo((OrderInfo) data);
        String sign = RSA_PRIVATE.length() > 0 ? RsaSigner.sign(orderInfo, RSA_PRIVATE) : "";
        try {
            // Only the signature is URL-encoded; orderInfo goes as signed. UTF-8 is always
            // supported, so the catch does not run.
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        // sign and sign_type are appended after the signed part and are not covered by the
        // signature.
        String payInfo = orderInfo + "&sign=\"" + sign + "\"&sign_type=\"RSA\"";
        // Alipay must not be called on the UI thread.
        new AlipayTask(activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, payInfo);
    }

    @Override
    public final void onError(Object data) {
        CommonUtils.showToast(String.valueOf(data), false);
    }
}
