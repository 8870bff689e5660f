/*
 * Builds the personal-settings tab: a header with the user's name and avatar, a set of rows that
 * open other screens, and a log-off row. initView finds the views and reads userId from AppPrefs.
 * initData wires every view to onClick and fills the name and avatar from AppPrefs. Both methods
 * run again on every onResume and onPause, so the header follows logins and logouts made on other
 * screens. LogoutCallback uses the package-visible view fields to apply the logged-out look.
 */
package com.wd.view.space;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.umov.android.R;
import com.wd.common.util.AppPrefs;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseFragment;
import com.wd.common.view.CircleImageView;
import com.wd.user.request.LogoutRequest;
import com.wd.view.ActivityNavigator;
import com.wd.view.space.image.ImageDownloader;

public final class MySettingFragment extends BaseFragment implements
		View.OnClickListener {

	/**
	 * Package-visible header views shared with LogoutCallback and HeadImageLoadListener: photo and
	 * nameText show the user, logoutPhoto and logoutText the logged-out state.
	 */
	CircleImageView photo;
	TextView nameText;
	TextView logoutText;
	CircleImageView logoutPhoto;

	private RelativeLayout followLayout, wantToSeeLayout, movieTicketLayout,
			filmReviewLayout, settingLayout, contactLayout;
	/**
	 * Made visible when a user id is stored; initView checks its visibility to decide whether the
	 * logged-out look still has to be applied.
	 */
	RelativeLayout logOffLayout;
	/**
	 * Cached by each initView call; onClick reads this copy, so a change in AppPrefs takes effect
	 * only after the next initView.
	 */
	private String userId;
	/**
	 * Downloader for the avatar; download returns a local path when one is available and also
	 * takes a listener.
	 */
	private ImageDownloader imageLoader = new ImageDownloader();

	@Override
	protected final int getLayoutId() {
		return R.layout.new_my_setting;
	}

	@Override
	protected final void initView() {
		// A null or empty userId means logged out; a header still showing the user then takes the
		// logged-out look, and the guarded entries open login instead.
		this.userId = AppPrefs.getString("userId");
		photo = (CircleImageView) rootView.findViewById(R.id.my_photo);
		logoutPhoto = (CircleImageView) rootView
				.findViewById(R.id.photo_log_out);
		nameText = (TextView) rootView.findViewById(R.id.my_name);
		logoutText = (TextView) rootView.findViewById(R.id.outlog);
		followLayout = (RelativeLayout) rootView
				.findViewById(R.id.follow_activity);
		wantToSeeLayout = (RelativeLayout) rootView
				.findViewById(R.id.want_to_see);
		movieTicketLayout = (RelativeLayout) rootView
				.findViewById(R.id.movie_ticket);
		filmReviewLayout = (RelativeLayout) rootView
				.findViewById(R.id.film_review);
		settingLayout = (RelativeLayout) rootView.findViewById(R.id.my_setting);
		contactLayout = (RelativeLayout) rootView.findViewById(R.id.contact_us);
		logOffLayout = (RelativeLayout) rootView.findViewById(R.id.log_off);
		if(!(this.userId==null||this.userId.length()<=0)){
			logOffLayout.setVisibility(View.VISIBLE);
		} else if (logOffLayout.getVisibility() == View.VISIBLE) {
			// Reuses LogoutCallback's success path. That path calls initView again, but
			// logOffLayout is INVISIBLE by then, so the second pass stops here and the recursion
			// ends after one round.
			new LogoutCallback(this).onSuccess(null);
		}
	}

	@Override
	protected final void initData() {
		// Every clickable view routes to this fragment's onClick, which dispatches on the view id.
		photo.setOnClickListener(this);
		logoutPhoto.setOnClickListener(this);
		logoutText.setOnClickListener(this);
		followLayout.setOnClickListener(this);
		wantToSeeLayout.setOnClickListener(this);
		filmReviewLayout.setOnClickListener(this);
		movieTicketLayout.setOnClickListener(this);
		settingLayout.setOnClickListener(this);
		contactLayout.setOnClickListener(this);
		logOffLayout.setOnClickListener(this);

		// An empty stored nickname keeps whatever text the view already shows; equals is called on
		// the returned value, so it must not be null.
		if (!AppPrefs.getString("nickname").equals("")) {
			nameText.setText(AppPrefs.getString("nickname"));
		}
		final String headUrl = CommonUtils.resolveUrl(AppPrefs
				.getString("headurl"));
		// Same pattern as ModifyInfoCallback: a path returned at once is decoded and shown now,
		// and HeadImageLoadListener is handed to the downloader to show the image from the path it
		// reports.
		if (!(headUrl==null||"".equals(headUrl))) {
			final String imagePath = this.imageLoader.download(headUrl, new HeadImageLoadListener(this));
			if (imagePath != null) {
				final Bitmap bitmap = BitmapFactory.decodeFile(imagePath);
				if (bitmap != null) {
					photo.setImageBitmap(bitmap);
				}
			}
		}

	}

	@Override
	public final void onClick(View v) {
		// Entries that need an account test the cached userId: when logged in they open their
		// screen, when logged out they open login. The setting and contact rows open in either
		// state.
		switch (v.getId()) {
		case R.id.my_photo:
			if (!(this.userId==null||this.userId.length()<=0))
				startActivity(new Intent(activity,
						AccountSettingActivity.class));
			else
				ActivityNavigator.startLoginActivity(activity);
			break;
		// Both logged-out header views go straight to login.
		case R.id.outlog:
		case R.id.photo_log_out:
			ActivityNavigator.startLoginActivity(activity);
			break;
		case R.id.follow_activity:
			if (!(this.userId==null||this.userId.length()<=0))
				startActivity(new Intent(activity, ConcernActivity.class));
			else
				ActivityNavigator.startLoginActivity(activity);
			break;
		case R.id.want_to_see:
			if (!(this.userId==null||this.userId.length()<=0))
				startActivity(new Intent(activity, MovieWantToSeeActivity.class));
			else
				ActivityNavigator.startLoginActivity(activity);
			break;
		case R.id.movie_ticket:
			if (!(this.userId==null||this.userId.length()<=0))
				startActivity(new Intent(activity, MyTicketsActivity.class));
			else
				ActivityNavigator.startLoginActivity(activity);
			break;
		case R.id.film_review:
			if (!(this.userId==null||this.userId.length()<=0))
				startActivity(new Intent(activity, MyReviewList.class));
			else
				ActivityNavigator.startLoginActivity(activity);
			break;
		case R.id.my_setting:
			startActivity(new Intent(activity, SettingActivity.class));
			break;
		case R.id.contact_us:
			startActivity(new Intent(activity, ContactUsActivity.class));
			break;
		case R.id.log_off:
			// The request object is not stored; its result reaches the fragment only through
			// LogoutCallback.
			new LogoutRequest(activity, new LogoutCallback(this));
			break;
		default:
			break;
		}
	}

	@Override
	public final void onPause() {
		// initData runs before initView here, so it works on the views found by the previous
		// initView, and userId is read again afterwards.
		super.onPause();
		this.initData();
		this.initView();
		// Pause and resume are paired with the MobclickAgent calls.
		MobclickAgent.onPause(getActivity());
	}

	@Override
	public final void onResume() {
		super.onResume();
		// Same order as onPause, so the header and userId are refreshed each time the tab comes
		// back.
		this.initData();
		this.initView();
		MobclickAgent.onResume(getActivity());
	}

}
