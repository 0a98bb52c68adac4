/*
 * Shows a full-screen, four-page swipe guide with a row of indicator dots, then sends the user on
 * to the login or main screen. initView inflates the pages into mList, which both the inner
 * adapter and onPageSelected read, and registers the activity as the page listener. Each page
 * change updates the dots and, on the last page, swaps the dot row for the enter button. Tapping
 * that button runs click, which picks the next screen by whether a stored app token exists and
 * finishes this activity.
 */
package com.quavitec.motohud.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.quavitec.base.BaseActivity;
import com.quavitec.motohud.R;
import com.quavitec.motohud.helper.InfoDataHelper;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    @BindView(R.id.vp_guide)
    ViewPager mViewPager;
    @BindView(R.id.iv_open_1)
    ImageView mImageViewOne;
    @BindView(R.id.iv_open_2)
    ImageView mImageViewTwo;
    @BindView(R.id.iv_open_3)
    ImageView mImageViewThree;
    @BindView(R.id.btn_open_enter)
    Button mButtonEnter;

    private int curponsition;
    private List<View> mList;
    private ArrayList<ImageView> ivs;

    @BindView(R.id.ly_open)
    LinearLayout linearLayout;

    @Override
    protected int getContentLayoutId() {
        // requestWindowFeature has to run before any content view is installed, otherwise Android
        // throws, so the window is set up here together with supplying the layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        return R.layout.activity_guide;
    }

    @Override
    protected void initView() {
        super.initView();
        ivs = new ArrayList<ImageView>();
        ivs.add(this.findViewById(R.id.iv_open_1));
        ivs.add(this.findViewById(R.id.iv_open_2));
        ivs.add(this.findViewById(R.id.iv_open_3));

        // The page listener is added only after setCurrentItem(0), so onPageSelected never runs
        // for the first page and its dot is selected by hand here.
        ivs.get(0).setSelected(true);
        mList = new ArrayList<>();
        mList.add(View.inflate(this,R.layout.guide_page01,null));
        mList.add(View.inflate(this,R.layout.guide_page02,null));
        mList.add(View.inflate(this,R.layout.guide_page03,null));
        mList.add(View.inflate(this,R.layout.guide_page04,null));
        MyPageAdapter adapter = new MyPageAdapter();
        mViewPager.setAdapter(adapter);
        mViewPager.setCurrentItem(0,false);
        mViewPager.addOnPageChangeListener(this);

        // The first-open flag is stored through InfoDataHelper as soon as the guide is built,
        // before the user reaches the last page.
        InfoDataHelper.getInstance(this).saveFirstOpen(true);
    }

    /**
     * With a non-empty token (TextUtils.isEmpty also treats null as empty) it opens Main2Activity,
     * otherwise LoginActivity; both paths finish this activity so Back does not return to the
     * guide.
     */
    public void click(View view) {
       init();
    }

    /**
     * Serves the pre-inflated views from mList directly: the view itself is the page key, so
     * isViewFromObject is an identity check, and a removed page stays in the list and is re-added
     * when the pager needs it again.
     */
    private class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            container.addView(mList.get(position));
            return mList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(mList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        curponsition = position;
        // There are three dots but four pages: pages 0 to 2 select the matching dot, while on page
        // 3 no index matches and every dot is cleared, which is not visible because the row is
        // hidden below.
        for (int i = 0; i < ivs.size(); i++) {
            ImageView imageView = ivs.get(i);
            if (i == position) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
        // With four pages the last index is 3, so only page 3 shows the enter button and hides the
        // dot row; going back to any earlier page restores them.
        if (position == mList.size() -1){
            mButtonEnter.setVisibility(View.VISIBLE);
            linearLayout.setVisibility(View.GONE);
        }else{
            mButtonEnter.setVisibility(View.GONE);
            linearLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void init() {
        String token = InfoDataHelper.getInstance(this).getAppToken();
        if (!TextUtils.isEmpty(token)){
            startMainPage();
        }else{
            startLoginPage();
        }
    }

    private void startLoginPage() {
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    private void startMainPage() {
        startActivity(new Intent(this,Main2Activity.class));
        finish();
    }
}
