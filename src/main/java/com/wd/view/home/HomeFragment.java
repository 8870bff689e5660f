/*
 * Builds the home page. initView wires the city and refresh controls. initData and the refresh
 * button start a HomeInfoTask, whose HomeDataCallback passes the result to showHomeData.
 * showHomeData fills the movie gallery, the ad pager, the new-movie list and the cinema list,
 * giving each section's adapter and click listener the same list so that a tapped position indexes
 * both. Selecting a gallery item updates selectedIndex and the blurred top background, and
 * onResume refreshes the city label.
 */
package com.wd.view.home;

import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.model.Advertisement;
import com.wd.model.Cinema;
import com.wd.model.CityInfo;
import com.wd.model.HomeData;
import com.wd.model.Movie;
import com.wd.model.MovieItem;
import com.wd.common.util.CommonUtils;
import com.wd.common.view.BaseFragment;
import com.wd.common.view.MyPagerGalleryView;
import com.wd.loader.movie.HomeInfoTask;
import com.wd.view.ActivityNavigator;
import com.wd.view.MainActivity;
import com.wd.view.movie.CinemaListAdapter;

import java.util.List;

/**
 * 首页 Fragment
 * 
 */
public final class HomeFragment extends BaseFragment {
	/**
	 * Read by CinemaMoreClickListener to switch tabs.
	 */
	public MainActivity mainActivity;

	/**
	 * 按所有子项高度与分隔线高度之和设置ListView的高度
	 */
	static void setListViewHeight(ListView listView, BaseAdapter adapter) {
		// Each row is built without a recycled view and measured with 0, which is an UNSPECIFIED
		// spec, so it reports its natural height. For example, three 60px rows with 1px dividers
		// give 180 + 1*2 = 182.
		int totalHeight = 0;
		for (int i = 0; i < adapter.getCount(); i++) {
			View listItem = adapter.getView(i, null, listView);
			listItem.measure(0, 0);
			totalHeight += listItem.getMeasuredHeight();
		}

		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Math.max keeps the divider count at zero for an empty adapter instead of -1.
		params.height = totalHeight
				+ (listView.getDividerHeight() * Math.max(adapter.getCount() - 1, 0));
		listView.setLayoutParams(params);
	}

	/**
	 * 将首页数据填充到画廊、广告、新片列表和影院列表
	 */
	static void showHomeData(HomeFragment fragment, HomeData homeData) {
		List<Movie> movies = homeData.getMovieList();
		final LinearLayout topLayout = (LinearLayout) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_ll);
		final TextView movieTitleTextView = (TextView) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_tv_movie_name);
		final TextView movieScoreTextView = (TextView) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_tv_movie_score);

		// A new adapter is created on every load, which resets the cached per-position views and
		// the selected position.
		final GalleryAdapter adapter = new GalleryAdapter(fragment.activity, movies);
		final GalleryFlow gf = (GalleryFlow) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_gallery);
		gf.setAdapter(adapter);

		// Starts on the second poster, which matches GalleryAdapter's starting selectedPosition of
		// 1. With a single movie it starts on that one.
		gf.setSelection(movies.size() > 1 ? 1 : 0);
		gf.setSpacing(CommonUtils.dpToPx(10.0F));

		gf.setOnItemClickListener(new HomeMovieItemClickListener(fragment,
				movies));
		gf.setOnItemSelectedListener(new HomeGallerySelectListener(fragment,
				movies, movieTitleTextView, movieScoreTextView, adapter,
				topLayout));

		((Button) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_btn_buy))
				.setOnClickListener(new TicketClickListener(fragment, movies));

		((LinearLayout) fragment.rootView
				.findViewById(R.id.activity_main_home_layout_ll_hot))
				.setOnClickListener(new HotMoviesClickListener(fragment));

		((LinearLayout) fragment.rootView
				.findViewById(R.id.activity_main_home_layout_ll_will))
				.setOnClickListener(new LaterMoviesClickListener(fragment));

		List<Advertisement> ads = homeData.getAdvertisements();
		// The ad pager is set up only when ads are present. With none, init and setPageListener
		// are not called.
		if ((ads != null) && (ads.size() > 0)) {
			String[] urls = new String[ads.size()];
			for (int i = 0; i < ads.size(); i++) {

				Advertisement ad = ads.get(i);
				urls[i] = ad.getImageUrl();

			}
			MyPagerGalleryView advertisementTableView = (MyPagerGalleryView) fragment.rootView
					.findViewById(R.id.activity_main_home_fragment_layout_gallery);
			LinearLayout dotContainer = (LinearLayout) fragment.rootView
					.findViewById(R.id.activity_main_home_fragment_layout_ll);
			advertisementTableView.init(fragment.getActivity(), urls, dotContainer);
			advertisementTableView.setPageListener(new ItemClickListener(fragment,
					ads));
		}

		List<MovieItem> items = homeData.getMovieItems();

		((Button) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_btn_movie))
				.setOnClickListener(new MovieMoreClickListener(fragment));

		ListView movieListView = (ListView) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_lv_movie);
		movieListView.setSelector(R.drawable.selector_events_bg);
		movieListView.setDivider(new ColorDrawable(0xffe3e3e3));
		movieListView.setDividerHeight(CommonUtils.dpToPx(1.0F));

		movieListView.setOnItemClickListener(new MovieItemClickListener(
				fragment, items));

		// The adapter and MovieItemClickListener get the same items list, so list positions line
		// up.
		NewListAdapter movieAdapter = new NewListAdapter(
				items);
		movieListView.setAdapter(movieAdapter);
		// The list height is set to cover every row at once.
		setListViewHeight(movieListView, movieAdapter);

		List<Cinema> cinemas = homeData.getCinemaList();

		((Button) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_btn_cinema))
				.setOnClickListener(new CinemaMoreClickListener(fragment));
		ListView cinemaListView = (ListView) fragment.rootView
				.findViewById(R.id.activity_main_home_fragment_lv_cinema);
		cinemaListView.setSelector(R.drawable.selector_events_bg);
		cinemaListView.setDivider(new ColorDrawable(0xffe3e3e3));
		cinemaListView.setDividerHeight(CommonUtils.dpToPx(1.0F));

		cinemaListView.setOnItemClickListener(new CinemaItemClickListener(
				fragment, cinemas));

		CinemaListAdapter cinemaAdapter = new CinemaListAdapter(
				cinemas, true);
		cinemaListView.setAdapter(cinemaAdapter);
		setListViewHeight(cinemaListView, cinemaAdapter);
	}

	final void loadHomeData() {
		// Each call starts a new task, and its callback rebuilds every section, so a refresh
		// replaces the adapters rather than appending to them.
		new HomeInfoTask(activity, new HomeDataCallback(this));
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_main_home_fragment_layout;
	}

	/**
	 * Blurs at radius 25, the largest value ScriptIntrinsicBlur accepts, into a new ARGB_8888
	 * bitmap of the same size. The input bitmap is recycled, so callers must not use it
	 * afterwards. A RenderScript context is created and destroyed on every call.
	 */
	public final Bitmap blurBitmap(Bitmap bitmap) {
		Bitmap outBitmap = Bitmap.createBitmap(bitmap.getWidth(),
				bitmap.getHeight(), Bitmap.Config.ARGB_8888);
		RenderScript rs = RenderScript.create(getActivity());
		ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(rs,
				Element.U8_4(rs));
		Allocation allIn = Allocation.createFromBitmap(rs, bitmap);
		Allocation allOut = Allocation.createFromBitmap(rs, outBitmap);
		blurScript.setRadius(25f);
		blurScript.setInput(allIn);
		blurScript.forEach(allOut);
		allOut.copyTo(outBitmap);
		bitmap.recycle();
		rs.destroy();
		return outBitmap;
	}

	@Override
	protected final void initView() {
		((LinearLayout) rootView
				.findViewById(R.id.activity_main_home_fragment_city_ll))
				.setOnClickListener(new CityButtonClickListener(this));

		((ImageButton) rootView.findViewById(R.id.activity_main_home_fragment_flush))
				.setOnClickListener(new RefreshClickListener(this));
	}

	@Override
	protected final void initData() {
		loadHomeData();
	}

	@Override
	public final void onPause() {
		super.onPause();
		// Paired with the call in onResume so the analytics library can track time spent on this
		// page.
		com.umeng.analytics.MobclickAgent.onPause(getActivity());
	}

	@Override
	public final void onResume() {
		super.onResume();

		com.umeng.analytics.MobclickAgent.onResume(getActivity());

		// The label is refreshed on every resume, including when the user returns from the city
		// list.
		CityInfo info = ActivityNavigator
				.createCityInfo();
		TextView tv = (TextView) rootView
				.findViewById(R.id.activity_main_home_fragment_city_tv);
		tv.setText(info.getName());
	}

	/**
	 * Gallery position selected last, written by HomeGallerySelectListener.
	 */
	int selectedIndex = 0;
}
