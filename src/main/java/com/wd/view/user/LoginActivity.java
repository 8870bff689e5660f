/*
 * Login screen: the user types a phone number and password and taps login, or jumps to
 * registration or password reset. Every clickable view, including both inputs, routes to onClick,
 * which branches on view id. A valid login sends the phone and an MD5 of the password through
 * LoginRequest, and LoginCallback then opens the main screen. Keyboard resizes and scroll drags go
 * to LoginKeyboardListener and LoginTouchListener, which read the package-private resizeLayout and
 * scrollView fields.
 */
package com.wd.view.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseActivity;
import com.wd.common.view.ResizeLayout;
import com.wd.user.request.LoginRequest;

public class LoginActivity extends BaseActivity {

	/**
	 * Holds the input tapped last. It is reset to null at the start of every click, so any other
	 * click clears it.
	 */
	View focusedView;

	ResizeLayout resizeLayout;

	ScrollView scrollView;

	private EditText accountEdit = null;

	private EditText passwordEdit = null;

	private TextView registerView = null;

	private TextView findPasswordView = null;

	private Button loginButton = null;

	@Override
	protected final int getLayoutId() {
		return R.layout.new_login_layout;
	}

	@Override
	protected final void initView() {
		accountEdit = (EditText) findViewById(R.id.login_activity_layout_input_account);
		passwordEdit = (EditText) findViewById(R.id.login_activity_layout_input_password);
		registerView = (TextView) findViewById(R.id.login_activity_layout_fast_register);
		findPasswordView = (TextView) findViewById(R.id.login_activity_layout_find_passwrod);
		loginButton = (Button) findViewById(R.id.login_activity_layout_login_btn);
		resizeLayout = (ResizeLayout) findViewById(R.id.login_activity_resizeLayout);
		scrollView = (ScrollView) findViewById(R.id.login_activity_scrollView);
	}

	@Override
	protected final void initData() {

		registerView.setOnClickListener(this);
		findPasswordView.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		// Click listeners on the two inputs make taps on them reach onClick and set focusedView.
		accountEdit.setOnClickListener(this);
		passwordEdit.setOnClickListener(this);
		resizeLayout.setOnResizeListener(new LoginKeyboardListener(this));
		scrollView.setOnTouchListener(new LoginTouchListener(this));
	}

	@Override
	public void onBackPressed() {
		finish();
	}

	@Override
	public void onClick(View v) {
		focusedView = null;
		switch (v.getId()) {
		case R.id.login_activity_layout_input_account:
			focusedView = accountEdit;
			break;
		case R.id.login_activity_layout_input_password:
			focusedView = passwordEdit;
			break;
		case R.id.login_activity_layout_find_passwrod:
			CommonUtils.hideKeyboard(this);
			openActivity(FindPasswordActivity.class, false);
			break;
		case R.id.login_activity_layout_login_btn: {
			CommonUtils.hideKeyboard(this);
			String account = accountEdit.getText().toString();
			// The phone is saved under "Telephone" before any validation, so even an empty or
			// malformed entry overwrites the stored value.
			AppPrefs.putString("Telephone", account);
			String password = passwordEdit.getText().toString();
			if (TextUtils.isEmpty(account)) {
				CommonUtils.showToast("请输入手机号码", false);
				// This uses break rather than return, but nothing follows the switch, so the
				// effect is the same.
				break;
			}
			if (TextUtils.isEmpty(password)) {
				CommonUtils.showToast("请输入密码", false);
				break;
			}
			// The format check runs after the empty checks, so an empty account gets the more
			// specific prompt first.
			if (!CommonUtils.isPhoneNumber(account)) {
				CommonUtils.showToast("请输入正确的手机号码", false);
				break;
			}

			// The callback keeps the account so it can store it again after a successful login.
			new LoginRequest(this, account, CommonUtils.md5(password), new LoginCallback(this, account));
			break;
		}
		case R.id.login_activity_layout_fast_register:
			// 隐藏软键盘
			CommonUtils.hideKeyboard(this);
			openActivity(RegisterActivity.class, false);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}
}
