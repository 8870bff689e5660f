/*
 * Screen for changing the account's phone number. The user types a new number, asks for an SMS
 * code for it, and then submits the number with the code. initView binds the two inputs and two
 * buttons and sends their clicks to onClick. onClick checks the number before either request is
 * built, so a blank or malformed number never leaves the screen. The countdown on the code button
 * is started in the same branch that sends the SMS request.
 */
package com.wd.view.space;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.umov.android.R;
import com.wd.user.request.SmsCodeRequest;
import com.wd.api.user.ModifyUserInfoRequest;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.CounterButton;

public class ChangeTelephoneActivity extends TitleActivity{

    private EditText newNumberInput;
    private EditText authCodeInput;
    CounterButton getCodeButton;
    private Button changeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.binding_phone_number);
        setTitleText(getResources().getString(R.string.change_phone_number));

        showBackButton();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void initView() {
        newNumberInput = (EditText)findViewById(R.id.new_number);

        authCodeInput = (EditText)findViewById(R.id.auth_code);
        getCodeButton = (CounterButton) findViewById(R.id.get_code);
        changeButton = (Button) findViewById(R.id.change);

        newNumberInput.setOnClickListener(this);

        authCodeInput.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        changeButton.setOnClickListener(this);
        getCodeButton.setOnClickListener(this);
        // A listener holding this activity is attached for the button's countdown.
        // getCodeButton.start() in onClick begins that countdown.
        getCodeButton.setListener(new ChangeTelephoneCountdownListener(this));
    }

    @Override
    public final void initData() {

    }

    @Override
    public final void onLeftClick() {
        // The title bar's left button closes the screen and sends nothing.
        finish();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.get_code:

                // A blank field skips this test and reaches the emptiness check below, so it gets
                // the "please enter a phone number" toast instead of the "enter a correct number"
                // one.
                if (!newNumberInput.getEditableText().toString().isEmpty() && !CommonUtils.isPhoneNumber(newNumberInput.getEditableText().toString())) {
                    CommonUtils.showToast("请输入正确的手机号码", false);
                    break;
                }
                String phoneNumber = newNumberInput.getEditableText().toString();
                if (TextUtils.isEmpty(phoneNumber)){
                    CommonUtils.showToast("请输入手机号码", false);
                    break;
                }
                if (!CommonUtils.isPhoneNumber(phoneNumber)){
                    CommonUtils.showToast("请输入正确的手机号码", false);
                    break;
                }
                // The countdown starts once the number passes both checks, before the request is
                // built and whatever its outcome.
                getCodeButton.start();
                // The request object is not kept, so its outcome reaches this screen only through
                // SendCodeResultCallback.
                new SmsCodeRequest(this, 2, phoneNumber, new SendCodeResultCallback(this));
                break;

            case R.id.change: {
                String phone = newNumberInput.getEditableText().toString();
                String authCode = authCodeInput.getEditableText().toString();
                // Only the phone number is checked: an empty or malformed number stops here with a
                // toast, while the auth code is passed on as typed, even when empty.
                if (!CommonUtils.isPhoneNumber(phone)){
                    CommonUtils.showToast("请输入正确的手机号码", false);
                    break;
                }
                // The stored old phone, the auth code and the new phone carry values here. The
                // argument order has to match ModifyUserInfoRequest's constructor.
                new ModifyUserInfoRequest(this, 2, "","",AppPrefs.getString("Telephone"), authCode, phone, new ChangeTelephoneResultCallback(this));
            }
            break;
            default:
                break;

        }
    }
}
