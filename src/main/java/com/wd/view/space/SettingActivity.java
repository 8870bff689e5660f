/*
 * Settings screen that shows the app version, checks for a new version and opens an about page.
 * initData fills the version text from CommonUtils.getAppVersion, so initView must have bound
 * versionText first. A click on the check row sends a VersionCheckRequest, whose result goes to
 * VersionCheckCallback. The about row opens AboutUsactivity.
 */
package com.wd.view.space;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.socialize.b.e;
import com.umeng.socialize.b.f;
import com.umov.android.R;
import com.wd.api.system.VersionCheckRequest;
import com.wd.common.util.CommonUtils;

public class SettingActivity extends TitleActivity {

    private TextView versionText;
    private RelativeLayout checkVersionLayout;
    private RelativeLayout aboutUsLayout;
    final f shareConfig = e.a("com.umeng.share");

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.user_setting);
        setTitleText(getResources().getString(R.string.setting));

        showBackButton();
    }

    @Override
    public final void initView() {
        versionText = (TextView) findViewById(R.id.version);

        checkVersionLayout = (RelativeLayout) findViewById(R.id.check_version);
        // Both rows send their clicks to this activity's onClick, which tells them apart by view
        // id.
        checkVersionLayout.setOnClickListener(this);
        aboutUsLayout = (RelativeLayout) findViewById(R.id.about_us);
        aboutUsLayout.setOnClickListener(this);

    }

    @Override
    public final void initData() {
        versionText.setText(CommonUtils.getAppVersion());
    }

    @Override
    public final void onLeftClick() {
        finish();
    }

    @Override
    public final void onRightClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.check_version:
                new VersionCheckRequest(this, new VersionCheckCallback(this));
                // The toast appears as soon as the request is issued, before any result has come
                // back.
                CommonUtils.showToast("准备更新", false);
                break;

            case R.id.about_us:
                Intent intent = new Intent(this, AboutUsactivity.class);
                this.startActivity(intent);
                break;
            default:
                break;
        }

    }

}
