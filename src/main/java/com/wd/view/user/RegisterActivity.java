/*
 * Registration screen with phone, SMS code, password and a protocol checkbox. The code button
 * checks the phone with CommonUtils.isPhoneNumber, starts the countdown and sends SmsCodeRequest
 * with type 0. The register button rechecks every field and the checkbox, then sends
 * RegisterRequest with type "0" and an MD5 of the password. Helper classes for keyboard resizes,
 * touches, countdown labels and request results reach the package-private resizeLayout, scrollView
 * and codeButton fields. initView must run before initData, which dereferences every view it
 * found.
 */
package com.wd.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.CounterButton;
import com.wd.common.view.ResizeLayout;
import com.wd.user.request.RegisterRequest;
import com.wd.user.request.SmsCodeRequest;

// 注册页面
public class RegisterActivity extends BaseActivity {
	/**
	 * Package-private so RegisterScrollTask can read its height.
	 */
	ResizeLayout resizeLayout;

	ScrollView scrollView;

	private EditText phoneEdit = null;

	private EditText codeEdit = null;

	/**
	 * Package-private so RegisterCounterListener can set its label.
	 */
	CounterButton codeButton = null;

	private EditText passwordEdit = null;

	private CheckBox protocolCheckBox = null;

	private TextView protocolView = null;

	private Button registerButton = null;

	private TextView backView = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.new_user_register_layout;
	}

	@Override
	protected final void initView() {
		resizeLayout = (ResizeLayout) findViewById(R.id.activity_user_register_layout_resizeLayout);
		scrollView = (ScrollView) findViewById(R.id.activity_user_register_layout_scrollView);

		phoneEdit = (EditText) findViewById(R.id.activity_user_register_layout_phoneNumber_et);
		codeEdit = (EditText) findViewById(R.id.activity_user_register_layout_code_et);
		codeButton = (CounterButton) findViewById(R.id.activity_user_register_layout_code_btn);
		passwordEdit = (EditText) findViewById(R.id.activity_user_register_layout_password_et);
		protocolCheckBox = (CheckBox) findViewById(R.id.activity_user_register_layout_protocol_cb);
		protocolView = (TextView) findViewById(R.id.activity_user_register_layout_protocol_tv);
		registerButton = (Button) findViewById(R.id.activity_user_register_layout_register_btn);
		backView = (TextView) findViewById(R.id.activity_user_register_layout_back_tv);
	}

	@Override
	protected final void initData() {

		resizeLayout.setOnResizeListener(new RegisterKeyboardListener(this));
		scrollView.setOnTouchListener(new RegisterTouchListener(this));

		codeButton.setOnClickListener(this);
		codeButton.setListener(new RegisterCounterListener(this));
		// onClick has no case for the checkbox or protocol text ids, so their clicks fall through
		// the switch. The box still toggles on its own.
		protocolCheckBox.setOnClickListener(this);
		protocolView.setOnClickListener(this);
		registerButton.setOnClickListener(this);
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_user_register_layout_code_btn: {
			String phone = phoneEdit.getEditableText().toString();
			if (TextUtils.isEmpty(phone)) {
				CommonUtils.showToast("请输入手机号码", false);
				return;
			}

			// 判断手机号码合法
			if (!CommonUtils.isPhoneNumber(phone)) {
				CommonUtils.showToast("请输入正确的手机号码", false);
				return;
			}

			// The countdown starts before the request is issued. RegisterSmsCallback only shows a
			// toast and leaves the timer running.
			codeButton.start();
			// This uses type 0, where the password reset page uses 1.
			new SmsCodeRequest(this, 0, phone, new RegisterSmsCallback(this));
			break;
		}
		case R.id.activity_user_register_layout_register_btn: {
			// 隐藏软键盘
			CommonUtils.hideKeyboard(this);

			// 获取输入
			String phone = phoneEdit.getText().toString();
			String code = codeEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			// The checkbox is read here but checked last, so field errors are reported before the
			// agreement prompt.
			boolean agree = protocolCheckBox.isChecked();

			// 判断是否输入正确
			if (TextUtils.isEmpty(phone)) {
				CommonUtils.showToast("请输入手机号码", false);
				return;
			}
			if (TextUtils.isEmpty(code)) {
				CommonUtils.showToast("请输入验证码", false);
				return;
			}
			if (TextUtils.isEmpty(password)) {
				CommonUtils.showToast("请输入密码", false);
				return;
			}

			// 判断手机号码合法
			if (!CommonUtils.isPhoneNumber(phone)) {
				CommonUtils.showToast("请输入正确的手机号码", false);
				return;
			}

			// 判断是否同意了注册协议
			if (!agree) {
				CommonUtils.showToast("请同意ExampleApp用户协议！", false);
				return;
			}

			// Only the MD5 digest of the password is passed. On success, RegisterCallback just
			// closes the page without a toast.
			new RegisterRequest(this, phone, CommonUtils.md5(password), code, "0", new RegisterCallback(this));
			break;
		}
		case R.id.activity_user_register_layout_back_tv:
			// 隐藏软键盘
			CommonUtils.hideKeyboard(this);

			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
