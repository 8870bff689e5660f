/*
 * Contact screen with two ViewPager pages: a feedback form and a page with a button that calls
 * customer service. initView inflates both pages, keeps the widgets it needs, and hands the pages
 * to ViewPagerAdapter in order. That order makes page 0 the feedback form and page 1 the number.
 * The two tab labels switch pages through onClick. Pager swipes go to ContactUsPageChangeListener,
 * which is given this activity. The submit and call buttons live inside the inflated pages, so
 * they are found through the page views, not the activity.
 */
package com.wd.view.space;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.umov.android.R;
import com.wd.api.user.FeedbackRequest;
import com.wd.common.util.CommonUtils;
import com.wd.view.space.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class ContactUsActivity extends TitleActivity {

    private EditText adviceInput;
    private Button submitButton;
    private Button callButton;
    private ViewPager contentPager;

    private ViewPagerAdapter pagerAdapter;
    /**
     * The list index of each view is its pager position, so the order of the add calls below fixes
     * which tab shows which page.
     */
    private ArrayList<View> pageViews = new ArrayList<View>();

    TextView feedbackTab;
    ImageView feedbackSelectIcon;
    ImageView feedbackUnselectIcon;

    TextView serviceNumberTab;
    ImageView numberSelectIcon;
    ImageView numberUnselectIcon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.user_activity_contact_us);
        setTitleText(getResources().getString(R.string.title_contact));

        showBackButton();
    }

    @Override
    public final void initView() {
        feedbackTab = (TextView) findViewById(R.id.feedback);
        serviceNumberTab = (TextView) findViewById(R.id.service_number);
        feedbackTab.setOnClickListener(this);
        serviceNumberTab.setOnClickListener(this);

        feedbackSelectIcon = (ImageView) findViewById(R.id.feedback_select);
        feedbackUnselectIcon = (ImageView) findViewById(R.id.feedback_unselect);
        numberSelectIcon = (ImageView) findViewById(R.id.number_select);
        numberUnselectIcon = (ImageView) findViewById(R.id.number_unselect);

        contentPager = (ViewPager) findViewById(R.id.page_view);
        LayoutInflater in = LayoutInflater.from(this);

        View pageFeedback = in.inflate(R.layout.activity_user_feedback, null);
        // The form's widgets are looked up in the inflated page, since they are not yet part of
        // the activity's own view tree.
        adviceInput = (EditText) pageFeedback.findViewById(R.id.advice);
        submitButton = (Button) pageFeedback.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
        pageViews.add(pageFeedback);
        View pageNumber = in.inflate(R.layout.customer_telephone, null);
        callButton = (Button) pageNumber.findViewById(R.id.call_phone_number);
        callButton.setOnClickListener(this);
        pageViews.add(pageNumber);

        pagerAdapter = new ViewPagerAdapter(pageViews);
        contentPager.setAdapter(pagerAdapter);
        // The page change listener gets this activity so it can react to swipes as well as tab
        // clicks.
        contentPager.setOnPageChangeListener(new ContactUsPageChangeListener(this));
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

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch(v.getId()) {
            case R.id.submit:

                // The text is sent as typed; an empty field still produces a FeedbackRequest.
                String advice = adviceInput.getText().toString();
                new FeedbackRequest(this, advice, new ContactUsSubmitCallback(this));
                break;
            case R.id.call_phone_number:
                Intent intent = new Intent();
                // ACTION_CALL places the call directly instead of opening the dialer, so the app
                // needs the CALL_PHONE permission for this to start.
                intent.setAction(Intent.ACTION_CALL);
                String customerNumber = "010-12345678";
                intent.setData(Uri.parse("tel:" + customerNumber));
                startActivity(intent);
                break;
            case R.id.feedback:
                // Page indexes follow the order the pages were added in initView: 0 is feedback, 1
                // is the phone page.
                contentPager.setCurrentItem(0);
                break;
            case R.id.service_number:
                // The keyboard is hidden only when moving to the phone page, away from the
                // feedback input that may hold focus.
                CommonUtils.hideKeyboard(this);
                contentPager.setCurrentItem(1);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
