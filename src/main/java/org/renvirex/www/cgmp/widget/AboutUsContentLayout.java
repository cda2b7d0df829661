/*
 * Builds a white, vertically centred panel showing one about-us entry from the start-up
 * configuration: title, subtitle, website text, a QR code image and a logo image. The constructor
 * inflates the child layout and binds its views before filling them, because the fill step writes
 * straight into the bound fields. Each image is read from the local image directory when a file of
 * the derived name already exists there. Otherwise it is downloaded, shown on the main thread, and
 * then written to that directory on an IO thread, so later panels load it from disk.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.StartUpConfigBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;

public class AboutUsContentLayout extends LinearLayout {

    @BindView(R.id.iv_content_qrcode)
    ImageView mIvContentQrcode;
    @BindView(R.id.tv_content_title)
    TextView mTvContentTitle;
    @BindView(R.id.tv_content_subtitle)
    TextView mTvContentSubtitle;
    @BindView(R.id.iv_content_logo)
    ImageView mIvContentLogo;
    @BindView(R.id.tv_content_website)
    TextView mTvContentWebsite;
    private Context mContext;
    /**
     * These hold the subscriptions of the two image downloads while they run; each is set in
     * onSubscribe and reset to null when its stream completes.
     */
    private Disposable mLogoDisposable, mQrCodeDisposable;

    public AboutUsContentLayout(Context context, AttributeSet attrs, StartUpConfigBean.DataBean.AboutBean.ContentBean content) {
        super(context, attrs);
        this.mContext = context;
        setOrientation(VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        setGravity(Gravity.CENTER);
        init();
        assignView(content);
    }

    private void assignView(StartUpConfigBean.DataBean.AboutBean.ContentBean content) {

        mTvContentTitle.setText(content.getTitle());
        mTvContentSubtitle.setText(content.getSub_title());
        mTvContentWebsite.setText(content.getWebsite());
        // The local file is AppConfig.IMG_PATH plus the name BitmapUtils derives from the QR code
        // address; whether that file exists decides between disk and network.
        final String qrCode = BitmapUtils.getFileName(content.getQr_code());
        if (FileUtils.isFileExists(AppConfig.IMG_PATH + qrCode)) {
            LogCG.i("load local %s", AppConfig.IMG_PATH + qrCode);
            mIvContentQrcode.setImageBitmap(ImageUtils.getBitmap(AppConfig.IMG_PATH + qrCode));
        } else {
            LogCG.i("load network %s", content.getQr_code());
            // The bitmap is first handed to the main thread to be set on the view, then moved to
            // an IO thread so the disk write in onNext runs off the main thread.
            BitmapUtils.getBitmapWithoutCache(MyApplication.getAppContext(), content.getQr_code())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            mIvContentQrcode.setImageBitmap(bitmap);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            mQrCodeDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            // The format follows the file name only: a name ending in lowercase
                            // .png is saved as PNG, and anything else, for example qr.jpg or
                            // QR.PNG, as JPEG.
                            if (qrCode.endsWith(".png")) {
                                ImageUtils.save(bitmap, AppConfig.IMG_PATH + qrCode, Bitmap.CompressFormat.PNG);
                            } else {
                                ImageUtils.save(bitmap, AppConfig.IMG_PATH + qrCode, Bitmap.CompressFormat.JPEG);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // On a failed download the error is only logged: the QR code view
                            // keeps whatever image it had, nothing is cached, and the next panel
                            // tries the network again.
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            // Once the single bitmap has been shown and saved, the subscription is
                            // released and the field reset, so it no longer points at a finished
                            // stream.
                            if (mQrCodeDisposable != null) {
                                mQrCodeDisposable.dispose();
                            }
                            mQrCodeDisposable = null;
                        }
                    });
        }

        // The logo follows the same disk-or-network path as the QR code, with its own cached file
        // and subscription field.
        final String logo = BitmapUtils.getFileName(content.getLogo());
        if (FileUtils.isFileExists(AppConfig.IMG_PATH + logo)) {
            LogCG.i("load local %s", AppConfig.IMG_PATH + logo);
            mIvContentLogo.setImageBitmap(ImageUtils.getBitmap(AppConfig.IMG_PATH + logo));
        } else {
            LogCG.i("load network %s", content.getLogo());
            BitmapUtils.getBitmapWithoutCache(MyApplication.getAppContext(), content.getLogo())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnNext(new Consumer<Bitmap>() {
                        @Override
                        public void accept(@NonNull Bitmap bitmap) throws Exception {
                            mIvContentLogo.setImageBitmap(bitmap);
                        }
                    })
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Bitmap>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            mLogoDisposable = d;
                        }

                        @Override
                        public void onNext(@NonNull Bitmap bitmap) {
                            // The extension rule matches the QR code: only a lowercase .png suffix
                            // gives PNG output.
                            if (logo.endsWith(".png")) {
                                ImageUtils.save(bitmap, AppConfig.IMG_PATH + logo, Bitmap.CompressFormat.PNG);
                            } else {
                                ImageUtils.save(bitmap, AppConfig.IMG_PATH + logo, Bitmap.CompressFormat.JPEG);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            e.printStackTrace();
                            LogCG.e(e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                            if (mLogoDisposable != null) {
                                mLogoDisposable.dispose();
                            }
                            mLogoDisposable = null;
                        }
                    });
        }
    }

    private void init() {
        // Existing children are removed first, so calling init again does not stack a second copy
        // of the inflated layout inside this panel.
        removeAllViews();
        inflate(mContext, R.layout.layout_about_us_content, this);
        // Binding must come after inflation because it looks the views up by id inside this
        // layout.
        ButterKnife.bind(this);
    }

}
