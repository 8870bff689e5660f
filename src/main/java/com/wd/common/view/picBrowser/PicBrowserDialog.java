/*
 * Full-screen dialog that pages through a copy of the given image paths. It opens with an
 * animation that grows the content from the anchor view's on-screen bounds to the full screen. A
 * tap on an image slides the top bar (and in mode 1 the bottom bar) in or out. Visibility and
 * barsHidden change only in onAnimationStart, and PageChangeListener and TapToggleListener read
 * and drive that shared state. Clicks handle back, deleting the current page, toggling its
 * selection up to maxSelect, and done. The constructor sets mode to 0 before the switch that
 * configures the buttons.
 */
package com.wd.common.view.picBrowser;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.common.util.CommonUtils;

import java.util.ArrayList;
import java.util.Locale;

public final class PicBrowserDialog extends Dialog implements View.OnClickListener, Animation.AnimationListener {

    protected View contentView;
    private int layoutRes = R.layout.food_upload_image_popupwindow;
    protected int screenWidth;
    protected int screenHeight;
    /**
     * Duration in milliseconds of the enter animation.
     */
    private long animDuration = 200L;
    private Context context;
    TextView sizeText;
    View topBar;
    View bottomBar;
    private TextView doneButton;
    private ImageView deleteButton;
    View selectButton;
    private ViewPager viewPager;
    /**
     * Upper bound on selectedPaths in pick mode. The constructor sets it to 0, so while it stays 0
     * every attempt to select shows the limit toast.
     */
    private int maxSelect;
    private SelectionListener selectionListener;
    TranslateAnimation topOutAnimation;
    Animation bottomOutAnimation;
    TranslateAnimation topInAnimation;
    Animation bottomInAnimation;
    /**
     * The dialog's own shallow copy of the caller's list, so deletes never touch the caller's
     * list. The adapter shares this same list.
     */
    ArrayList<String> paths;
    private PicPagerAdapter adapter;
    ArrayList<String> selectedPaths;
    int mode;//0 show;1 show&pick;2 show&delete.
    /**
     * True while the bars are hidden. Only onAnimationStart changes it.
     */
    boolean barsHidden = false;
    private AnimationSet enterAnimation;
    /**
     * First page shown. The constructor also uses it for the initial select state and counter.
     */
    private int startIndex = 0;
    protected int statusBarHeight;

    public PicBrowserDialog(Activity context, View anchorView, ArrayList<String> allPaths) {
        super(context, R.style.dialog_full_title);
        // The top of the visible display frame is taken as the status bar height. It converts
        // window coordinates into dialog content coordinates.
        Rect frame = new Rect();
        (context.getWindow().getDecorView()).getWindowVisibleDisplayFrame(frame);
        this.statusBarHeight = frame.top;
        this.screenHeight = CommonUtils.getScreenHeight();
        this.screenWidth = CommonUtils.getScreenWidth();
        this.contentView = LayoutInflater.from(context).inflate(this.layoutRes, null, false);
        setContentView(contentView);
        AnimationSet animationSet = new AnimationSet(false);
        int[] anchorLocation = new int[2];
        anchorView.getLocationInWindow(anchorLocation);
        float fromX = anchorLocation[0];
        // Example: an anchor at window y 300 with a 50 px status bar starts the translation at y
        // 250.
        float fromY = anchorLocation[1] - this.statusBarHeight;
        // The starting scale is the anchor's share of the usable screen: a 540 px wide anchor on a
        // 1080 px screen gives fromScaleX 0.5.
        float fromScaleY = (float) anchorView.getHeight() / (float) (this.screenHeight - this.statusBarHeight);
        float fromScaleX = (float) anchorView.getWidth() / (float) this.screenWidth;
        TranslateAnimation translateAnimation = new TranslateAnimation(fromX, 0.0F, fromY, 0.0F);
        // The scale pivots on the view's top-left corner (relative 0, 0). Combined with the
        // translation, the corner moves from the anchor's position to 0, 0 while the size grows to
        // full.
        animationSet.addAnimation(new ScaleAnimation(fromScaleX, 1.0F, fromScaleY, 1.0F, Animation.RELATIVE_TO_SELF, 0.0F, Animation.RELATIVE_TO_SELF, 0.0F));
        animationSet.addAnimation(translateAnimation);
        // The set's duration applies to both child animations. With false, each child keeps its
        // own interpolator.
        animationSet.setDuration(this.animDuration);
        animationSet.setAnimationListener(new BarAnimationListener(this));
        enterAnimation = animationSet;
        this.paths = (ArrayList<String>) allPaths.clone();
        this.context = context;
        mode = 0;
        selectedPaths = new ArrayList<>();
        startIndex = 0;
        maxSelect = 0;
        this.selectionListener = null;
        this.viewPager = this.findViewById(R.id.food_showuploadfood_imageview);
        this.topBar = this.findViewById(R.id.food_showuploadfood_top_layout);
        this.sizeText = this.findViewById(R.id.food_showuploadfood_size_textview);
        this.bottomBar = this.findViewById(R.id.food_showuploadfood_bottom_layout);
        this.deleteButton = this.findViewById(R.id.food_showuploadfood_delete_imageview);
        this.doneButton = this.findViewById(R.id.food_showuploadfood_done_textview);
        this.selectButton = this.findViewById(R.id.food_showuploadfood_select_imageview);
        View backButton = this.findViewById(R.id.food_showuploadfood_goback_imageview);
        this.doneButton.setOnClickListener(this);
        this.deleteButton.setOnClickListener(this);
        this.selectButton.setOnClickListener(this);
        backButton.setOnClickListener(this);
        // These results are cast to TranslateAnimation, so the top resources must define translate
        // animations or the casts throw.
        this.topInAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.top_in_2_out_animation);
        this.topOutAnimation = (TranslateAnimation) AnimationUtils.loadAnimation(this.context, R.anim.top_out_2_in_animation);
        this.bottomInAnimation = AnimationUtils.loadAnimation(this.context, R.anim.bottom_in_2_out_animation);
        this.bottomOutAnimation = AnimationUtils.loadAnimation(this.context, R.anim.bottom_out_2_in_animation);
        // All four animations share this dialog as listener, so onAnimationStart tells them apart
        // by identity.
        this.topInAnimation.setAnimationListener(this);
        this.topOutAnimation.setAnimationListener(this);
        this.bottomOutAnimation.setAnimationListener(this);
        this.bottomInAnimation.setAnimationListener(this);
        this.viewPager.setOnPageChangeListener(new PageChangeListener(this));
        switch (this.mode) {
            case 0:
                this.selectButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.GONE);
                this.bottomBar.setVisibility(View.GONE);
                break;
            case 1:
                this.deleteButton.setVisibility(View.GONE);
                this.selectButton.setVisibility(View.VISIBLE);
                // The label's %d is filled with the current number of selected paths.
                this.doneButton.setText(String.format("完成(%d)", this.selectedPaths.size()));
                break;
            case 2:
                this.selectButton.setVisibility(View.GONE);
                this.deleteButton.setVisibility(View.VISIBLE);
                this.bottomBar.setVisibility(View.GONE);
                break;
            default:
                break;
        }
        this.adapter = new PicPagerAdapter(this.context, this.paths, new TapToggleListener(this));
        this.viewPager.setAdapter(this.adapter);
        this.viewPager.setCurrentItem(startIndex);
        // allPaths must not be empty, since get(startIndex) with index 0 throws on an empty list.
        // The button and counter are set here for the first page, as PageChangeListener does for
        // later selections.
        this.selectButton.setSelected(selectedPaths.contains(this.paths.get(startIndex)));
        this.sizeText.setText(new StringBuilder(String.valueOf(startIndex + 1)).append("/").append(this.paths.size()).toString());
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        // The bars are made visible when an out animation starts and hidden when an in animation
        // starts, and the flag then tracks the state: an out animation clears barsHidden and an in
        // animation sets it.
        if (topOutAnimation.equals(animation) || bottomOutAnimation.equals(animation)) {
            // The bottom bar follows only in mode 1. In modes 0 and 2 the constructor leaves it
            // GONE.
            topBar.setVisibility(View.VISIBLE);
            if (mode == 1) {
                bottomBar.setVisibility(View.VISIBLE);
            }
        } else {
            topBar.setVisibility(View.GONE);
            if (mode == 1) {
                bottomBar.setVisibility(View.GONE);
            }
        }
        // Only the top animations change the flag. The bottom animations are always started
        // alongside them.
        if (topOutAnimation.equals(animation)) {
            this.barsHidden = false;
        } else if (topInAnimation.equals(animation)) {
            this.barsHidden = true;
        }
    }

    @Override
    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.food_showuploadfood_goback_imageview:
                onBackPressed();
                break;
            case R.id.food_showuploadfood_delete_imageview:
                // Removes the current page's path from the list and from any selection.
                int deleteIndex = this.viewPager.getCurrentItem();
                String path = this.paths.remove(deleteIndex);
                this.selectedPaths.remove(path);
                // The dialog closes as soon as no images remain in the list.
                if (this.paths.size() == 0) {
                    onBackPressed();
                    break;
                }
                // The adapter already holds this same list. Passing it again and notifying makes
                // the pager pick up the smaller count.
                this.adapter.setPaths(this.paths);
                this.adapter.notifyDataSetChanged();
                // Deleting the last page moves to the new last page: deleting index 4 of 5 leaves
                // 4 paths, so the index becomes 3 and the counter shows "4/4".
                if (deleteIndex >= this.paths.size()) {
                    deleteIndex = this.paths.size() - 1;
                }
                this.viewPager.setCurrentItem(deleteIndex);
                this.sizeText.setText(new StringBuilder(String.valueOf(deleteIndex + 1)).append("/").append(this.paths.size()).toString());
                break;
            case R.id.food_showuploadfood_select_imageview:
                int selectIndex = this.viewPager.getCurrentItem();
                String picPath = this.paths.get(selectIndex);
                // Deselecting is always allowed. Selecting works only below maxSelect; otherwise a
                // toast appears and the break skips the label update.
                if (this.selectedPaths.contains(picPath)) {
                    this.selectedPaths.remove(picPath);
                    selectButton.setSelected(false);
                } else if (this.selectedPaths.size() < this.maxSelect) {
                    this.selectedPaths.add(picPath);
                    this.selectButton.setSelected(true);
                } else {
                    // The limit message is formatted with the default locale and shows maxSelect.
                    CommonUtils.showToast(String.format(Locale.getDefault(), "最多只能选%d张呢。", this.maxSelect), false);
                    break;
                }
                this.doneButton.setText(String.format("完成(%d)", this.selectedPaths.size()));
                break;
            case R.id.food_showuploadfood_done_textview:
                onBackPressed();
                break;
            default:
                break;
        }
    }

    @Override
    public final void show() {
        // The enter animation starts only after super.show(), once the content view is in the
        // shown window.
        super.show();
        this.contentView.startAnimation(this.enterAnimation);
    }
}
