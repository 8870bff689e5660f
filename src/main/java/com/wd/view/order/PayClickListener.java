/*
 * Starts payment from the Pay button. It checks the trimmed phone text, then sends the number with
 * the activity's orderId through OrderPhone, whose callback OrderPhoneCallback continues on to the
 * Alipay request.
 */
package com.wd.view.order;

import android.view.View;
import android.widget.EditText;

import com.wd.common.util.CommonUtils;
import com.wd.model.OrderInfo;
import com.wd.order.OrderPhone;

/**
 * Pay button: stores the phone number that receives the ticket on the order, then pays it.
 */
final class PayClickListener implements View.OnClickListener {

    final OrderDetailsActivity activity;
    private final EditText phoneEdit;
    private final OrderInfo order;

    PayClickListener(OrderDetailsActivity activity, EditText phoneEdit, OrderInfo order) {
        this.activity = activity;
        this.phoneEdit = phoneEdit;
        this.order = order;
    }

    @Override
    public final void onClick(View v) {
        // Trimming keeps surrounding spaces from failing the phone check. An invalid number stops
        // here with a toast, and no request is sent.
        String phone = phoneEdit.getText().toString().trim();
        if (!CommonUtils.isPhoneNumber(phone)) {
            CommonUtils.showToast("请输入正确的手机号码", false);
            return;
        }
        new OrderPhone(activity, activity.orderId, phone, new OrderPhoneCallback(activity, order));
    }
}
