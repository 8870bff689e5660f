/*
 * Password reset screen: the user enters a phone number, requests an SMS code, then submits the
 * code with a new password. initView must run before initData, which dereferences every view that
 * initView finds. The code button, the finish button and the back text all route to onClick, which
 * branches on view id. Keyboard resizes, scroll drags and countdown labels are handled by helper
 * classes that read the package-private resizeLayout, scrollView and codeButton fields. The reset
 * itself goes through RegisterRequest with type "1" and an MD5 of the password.
 */
package com.wd.view.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 忘记密码页面
 */
public class FindPasswordActivity extends BaseActivity {
	/**
	 * Package-private so FindPasswordScrollTask can read its height, and so it and
	 * FindPasswordTouchListener can reach scrollView.
	 */
	ResizeLayout resizeLayout;

	ScrollView scrollView;

	private EditText accountEdit = null;

	private EditText codeEdit = null;

	/**
	 * Package-private so FindPasswordCounterListener can rewrite its label as the countdown runs.
	 */
	CounterButton codeButton = null;

	private EditText passwordEdit = null;

	private Button finishButton = null;

	private TextView backView = null;

	// 手机号
	private String phone = "";

	// 验证码
	private String code = "";

	// 密码
	private String password = "";

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_user_find_password_layout;
	}

	@Override
	protected final void initView() {
		resizeLayout = (ResizeLayout) findViewById(R.id.activity_user_find_password_layout_resizeLayout);
		scrollView = (ScrollView) findViewById(R.id.activity_user_find_password_layout_scrollView);

		accountEdit = (EditText) findViewById(R.id.activity_user_find_password_layout_account_et);
		codeEdit = (EditText) findViewById(R.id.activity_user_find_password_layout_code_et);
		codeButton = (CounterButton) findViewById(R.id.activity_user_find_password_layout_code_btn);
		passwordEdit = (EditText) findViewById(R.id.activity_user_find_password_layout_password_et);
		finishButton = (Button) findViewById(R.id.activity_user_find_password_layout_finish_btn);
		backView = (TextView) findViewById(R.id.activity_user_find_password_layout_back_tv);
	}

	@Override
	protected final void initData() {
		resizeLayout.setOnResizeListener(new FindPasswordKeyboardListener(this));
		scrollView.setOnTouchListener(new FindPasswordTouchListener(this));
		
		// All three views share this activity's onClick, which tells them apart by id.
		codeButton.setOnClickListener(this);
		codeButton.setListener(new FindPasswordCounterListener(this));
		finishButton.setOnClickListener(this);
		
		backView.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.activity_user_find_password_layout_code_btn: {
			// This local shadows the phone field, so requesting a code never updates the stored
			// phone.
			String phone = accountEdit.getEditableText().toString();
			if (TextUtils.isEmpty(phone)) {
				CommonUtils.showToast("请输入手机号码", false);
				return;
			}
			
			// 判断手机号码合法
			Pattern pattern = Pattern.compile("^[1]\\d{10}$");
			// The phone must be exactly 11 digits starting with 1. For example, 13800000000
			// passes, while 1380000000 (10 digits) and 23800000000 fail.
			Matcher matcher = pattern.matcher(phone);
			if (!matcher.matches()) {
				CommonUtils.showToast("请输入正确的手机号码", false);
				return;
			}
			
			// The countdown starts before the request is issued. FindPasswordSmsCallback only
			// shows a toast on either outcome and never touches the timer.
			codeButton.start();
			// This uses type 1, where the registration page uses 0. The request object is not
			// kept.
			new SmsCodeRequest(this, 1, phone, new FindPasswordSmsCallback(this));
			break;
		}
		case R.id.activity_user_find_password_layout_finish_btn: {
			CommonUtils.hideKeyboard(this);
			
			// Unlike the code branch, these assign the fields.
			phone = accountEdit.getEditableText().toString();
			code = codeEdit.getEditableText().toString();
			password = passwordEdit.getEditableText().toString();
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
			// This runs only after the three empty checks and is just a length floor with no
			// regex. So 12 digits or non-digit text of 11 or more characters still get through.
			if(phone.length() < 11) {
				CommonUtils.showToast("手机号小于11位..是不是打漏啦？", false);
				return;
			}
			
			// Only the MD5 digest of the password reaches the request. The type "1" matches the
			// SMS type used above for this flow.
			new RegisterRequest(this, phone, CommonUtils.md5(password), code, "1", new FindPasswordResultCallback(this));
			break;
		}
		case R.id.activity_user_find_password_layout_back_tv: {
			// 隐藏软键盘
			CommonUtils.hideKeyboard(this);
			
			finish();
			break;
		}
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Guards against onDestroy running before initView has assigned the button.
		if(null != codeButton) {
			codeButton.reset();
		}
	}
}
