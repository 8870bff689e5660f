/*
 * Screen for editing the nickname. onCreate builds the titled layout with a back button and a save
 * text. initView fills the edit box from the "name" intent extra and hooks up the clear icon and
 * UsernameTextWatcher. Saving checks the length and sends a ModifyUserInfoRequest whose success
 * RenameCallback handles.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;
import com.wd.api.user.ModifyUserInfoRequest;

public class TurnUsernameActivity extends TitleActivity{

	EditText nameEdit;
	/**
	 * Created along with the activity, before initView registers it on nameEdit; setting the
	 * initial name there fires it once.
	 */
	TextWatcher nameWatcher=new UsernameTextWatcher(this);
	ImageView deleteButton;
	@Override
	public final void initView() {
		nameEdit=(EditText) findViewById(R.id.edit_name);
		deleteButton=(ImageView) findViewById(R.id.delete);
		deleteButton.setOnClickListener(this);
		nameEdit.addTextChangedListener(nameWatcher);
		Intent intent=getIntent();
		String name=intent.getStringExtra("name");
		nameEdit.setText(name);
	}

	@Override
	public final void initData() {
		
	}

	@Override
	public final void onLeftClick() {
		finish();
	}

	@Override
	public final void onRightClick() {
		String name=nameEdit.getText().toString();
		// Accepted names have 2 to 5 characters: "" is rejected as empty, "a" as too short and
		// "abcdef" as too long, while "abc" is sent.
		if(name.isEmpty()&&name.equals("")){
			CommonUtils.showToast("昵称不能为空", false);
		}else if(name.length()>5){
			CommonUtils.showToast("昵称最多五个字", false);
		}else if(name.length()<=1){
			CommonUtils.showToast("昵称最少两个字", false);
		}else{
			// Only the nickname argument is filled; on success RenameCallback reopens the account
			// screen and closes this one.
			new ModifyUserInfoRequest(this, 0, name, null, null, null, null, new RenameCallback(this,name));
		}
		
	}
	
	@Override
	public void finish() {
		super.finish();
		
	}
	
	@Override
	public void onClick(View v) {
		// super handles the title-bar ids first; the delete icon then empties the box, and the
		// watcher hides the icon in response.
		super.onClick(v);
		switch(v.getId()){
		case R.id.delete:
			nameEdit.setText("");
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentLayout must come before the title, back-button and right-text calls, since it
		// creates those views.
		setContentLayout(R.layout.user_turn_username);
		setTitleText(R.string.change_username);
		showBackButton();
		setRightText(getResources().getString(R.string.save));
	}
	
	

}
