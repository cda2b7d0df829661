/*
 * Shows a full-screen, swipeable guide before the main screen. initView builds two image lists.
 * One holds the built-in drawables from a resource array. The other holds images saved earlier,
 * matched by file name against a cached startup config JSON. The adapter gets the local list if
 * anything decoded, otherwise the built-in one. Page changes hide the indicator on the last page,
 * and the adapter's next and skip callbacks either advance the pager or open MainActivity and
 * finish this screen.
 */
package org.renvirex.www.cgmp.module.home;

import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.adapter.GuidePagerAdapter;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.widget.CircleIndicator;
import org.renvirex.www.cgmp.widget.ViewPagerScroller;

public class GuideActivity extends AppCompatActivity {

    private ViewPager mViewPager;
    private CircleIndicator mCircleIndicator;
    GuidePagerAdapter mGuidePagerAdapter;
    /**
     * Held open from initView until onDestroy recycles it.
     */
    private TypedArray mIcons;
    /**
     * Built-in guide images, one per entry of the guide_image array, in array order.
     */
    private List<Drawable> innerImgList = new ArrayList<>();
    /**
     * Images decoded from files under AppConfig.IMG_PATH; an entry is added only when its file
     * reads and decodes, so this can be shorter than the config's image list.
     */
    private List<Drawable> localImgList = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCG.i("GuideActivity entry");
        // The window is made full screen and the navigation bar hidden before the layout is
        // inflated.
        ScreenUtils.setFullScreen(this);
        BarUtils.setNavBarVisibility(this,false);
        setContentView(R.layout.activity_guide);
        initView();
    }

    private void initView() {
        mIcons = getResources().obtainTypedArray(R.array.guide_image);
        for (int i = 0; i < mIcons.length(); i++) {
            innerImgList.add(getResources().getDrawable(mIcons.getResourceId(i, 0)));
        }
        //加载本地json启动页配置
        String tempConfig = FileIOUtils.readFile2String(AppConfig.JSON_PATH + "startup_config.json");
        // A missing or empty config file leaves localImgList empty, so the built-in images are
        // shown.
        if(ObjectUtils.isNotEmpty(tempConfig)) {
            StartUpConfigBean startUpConfigBean = MyApplication.getGson().fromJson(tempConfig, StartUpConfigBean.class);
            // Only the first data entry's guide_pic is read; an empty data list stops the check
            // here, before get(0) is reached.
            if(ObjectUtils.isNotEmpty(startUpConfigBean) && ObjectUtils.isNotEmpty(startUpConfigBean.getData())
                    && startUpConfigBean.getData().get(0).getGuide_pic() != null) {
                List<StartUpConfigBean.DataBean.GuidePicBean.ImageBeanX> listTempImgGuide = startUpConfigBean.getData().get(0).getGuide_pic().getImage();
                //识别url -> 获取文件名 -> 匹配本地文件 loadImg
                for (int i = 0; i < listTempImgGuide.size(); i++) {
                    String imgLocalPath = BitmapUtils.getFileName(listTempImgGuide.get(i).getImage());
                    // The file name is joined to AppConfig.IMG_PATH; when nothing decodes, imgTemp
                    // is null and that image is skipped rather than leaving a blank page.
                    Drawable imgTemp = ImageUtils.bytes2Drawable(FileIOUtils.readFile2BytesByStream(AppConfig.IMG_PATH + imgLocalPath));
                    if(imgTemp != null) localImgList.add(imgTemp);
                }
            }
        }
        mCircleIndicator = findViewById(R.id.circle_indicator);
        mViewPager = findViewById(R.id.view_pager);
        //如果本地有缓存引导页,就显示,否则显示内置引导页
        if(ObjectUtils.isNotEmpty(localImgList)) {
            LogCG.i("load local guide");
            mGuidePagerAdapter = new GuidePagerAdapter(this, localImgList);
        }else {
            LogCG.i("load inner guide");
            mGuidePagerAdapter = new GuidePagerAdapter(this, innerImgList);
        }
        mViewPager.setAdapter(mGuidePagerAdapter);
        mCircleIndicator.setViewPager(mViewPager);
        ViewPagerScroller viewPagerScroller = new ViewPagerScroller(this);
        viewPagerScroller.setScrollDuration(800);
        viewPagerScroller.initViewPagerScroll(mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                LogCG.d("onPageSelected position %d", position);
                // Positions are zero-based, so with three pages the indicator hides at position 2
                // and reappears when the user swipes back to 1.
                if (position == mGuidePagerAdapter.getCount() - 1) { //最后一页
                    mCircleIndicator.setVisibility(View.INVISIBLE);
                } else {
                    mCircleIndicator.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mGuidePagerAdapter.setOnNextClickListener(new GuidePagerAdapter.OnNextClickListener() {
            @Override
            public void onClick() {
                // On the last page Next acts like Skip; on any earlier page it moves forward by
                // one, e.g. from position 0 to 1.
                if (mViewPager.getCurrentItem() == mGuidePagerAdapter.getCount() - 1) { //最后一页
                    Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                    GuideActivity.this.startActivity(intent);
                    // Finishing removes the guide from the back stack, so Back in MainActivity
                    // does not return here.
                    GuideActivity.this.finish();
                } else {
                    mViewPager.setCurrentItem(mViewPager.getCurrentItem() + 1);
                }
            }
        });
        mGuidePagerAdapter.setOnSkipClickListener(new GuidePagerAdapter.OnSkipClickListener() {
            @Override
            public void onClick() {
                Intent intent = new Intent(GuideActivity.this, MainActivity.class);
                GuideActivity.this.startActivity(intent);
                GuideActivity.this.finish();
            }
        });


    }

    @Override
    public void onBackPressed() { // 静默
    }

    @Override
    protected void onDestroy() {
        if (mIcons != null) {
            // The drawables were already resolved in initView, so recycling here does not affect
            // the pages already shown.
            mIcons.recycle();   //回收TypeArray
        }
        super.onDestroy();
        LogCG.i("GuideActivity exit");
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
