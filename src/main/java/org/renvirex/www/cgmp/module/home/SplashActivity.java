/*
 * Shows a full-screen splash for three seconds, then opens MainActivity and finishes. The image is
 * the first startup picture named in the cached startup_config.json, loaded as a local bitmap. An
 * empty file, an empty list, a parse failure or a null bitmap all fall back to the bundled
 * drawable. The delayed runnable reaches the activity only through a reference it checks, and
 * onDestroy removes it so the jump does not fire after the splash is gone.
 */
package org.renvirex.www.cgmp.module.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ScreenUtils;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.my.MyWeakReference;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class SplashActivity extends AppCompatActivity {

    @BindView(R.id.iv_splash)
    ImageView mIvSplash;
    @BindView(R.id.rl_splash)
    RelativeLayout mRlSplash;

    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogCG.i("SplashActivity entry");
        // 全屏显示
        ScreenUtils.setFullScreen(this);
        BarUtils.setNavBarVisibility(this, false);
        // 设置布局
        setContentView(R.layout.activity_splash);
        // Binding must follow setContentView, because it looks the views up in the layout just
        // set.
        ButterKnife.bind(this);
        // 图片加载
        Bitmap bitmap = null;
        // Any exception in the lookup chain, such as an empty list or a missing field, is caught,
        // which leaves bitmap null and selects the bundled image.
        try {
            String jsonString = FileIOUtils.readFile2String(AppConfig.JSON_PATH + "startup_config.json");
            if (ObjectUtils.isNotEmpty(jsonString)) {
                String imageUrl = MyApplication.getGson()
                        .fromJson(jsonString, StartUpConfigBean.class)
                        .getData()
                        .get(0)
                        .getStartup_pic()
                        .getImage()
                        .get(0)
                        .getImage();
                bitmap = BitmapUtils.getLocalBitmap(imageUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (bitmap == null) {
            LogCG.i("inner splash");
            mIvSplash.setImageResource(R.drawable.splash);
        } else {
            LogCG.i("local splash");
            mIvSplash.setImageBitmap(bitmap);
        }
        // 3秒后跳转至主界面，关闭当前activity
        mHandler.postDelayed(new SplashRunnable(SplashActivity.this), 3000);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Passing null removes every pending callback, including the delayed jump to MainActivity.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        LogCG.i("SplashActivity exit");
    }

    // 创建一个跳转至主activity的runnable
    private static class SplashRunnable extends MyWeakReference<SplashActivity> implements Runnable {

        SplashRunnable(SplashActivity activity) {
            super(activity);
        }

        @Override
        public void run() {
            SplashActivity activity = mReference.get();
            if (activity != null) {
                // The reference is cleared before MainActivity starts, so a second run would do
                // nothing.
                mReference.clear();
                Intent intent = new Intent(activity, MainActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }
        }
    }
}
