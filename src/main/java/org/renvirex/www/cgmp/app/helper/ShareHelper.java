/*
 * Shares a web page entry described by a ShareEntity to WeChat, QQ or Weibo. The WeChat and Weibo
 * paths first check that the client app is present, then load the entry's image on an IO thread
 * through getBitmapByte and hand the bitmap to a private sender on the main thread; the QQ path
 * passes the image URL straight to the SDK instead. The QQ and Weibo paths cast the given Context
 * to Activity, so callers there must pass an Activity. No state is kept between calls; each share
 * builds fresh SDK objects.
 */
package org.renvirex.www.cgmp.app.helper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.sina.weibo.sdk.WbSdk;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.share.WbShareHandler;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.utils.BitmapUtils;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.app.utils.LoginUtils;
import org.renvirex.www.cgmp.entity.ShareEntity;

public class ShareHelper {
    // 微信缩略图的最大字节数 (32KB)
    private static final long WX_BITMAP_MAX_BYTE = 1024 * 32;

    /**
     * 分享到微信
     */
    public static void goShareWebToWx(Context context, ShareEntity shareEntity, short flag) {
        // 判断 版本实现引导用户安装
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppConfig.WEIXIN_APP_ID);
        // The install check runs before any image work, so no download starts when WeChat is
        // missing; shareToWX repeats the check with its own API instance once the bitmap arrives.
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort("請先安裝最新版微信");
            return;
        }
        // The Glide load inside getBitmapByte blocks until the image is ready, which is why it is
        // subscribed on the IO scheduler; the bitmap is delivered on the main thread, where
        // shareToWX builds and sends the request.
        getBitmapByte(context, shareEntity.getShareBitmapUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        LogCG.d("bitmap heigth %d", bitmap.getHeight());
                        shareToWX(context, shareEntity, flag, bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Failures are only logged; the user sees no toast on this path.
                        LogCG.e("error %s", throwable.getMessage());
                    }
                });
     }

    /**
     * Builds the WeChat web page request (thumbnail bytes, scene, page URL, title, description)
     * and sends it through the SDK. flag 1 picks the chat session scene and 2 the timeline; any
     * other value leaves req.scene as the Req constructor set it.
     */
    private static void shareToWX(Context context, ShareEntity shareEntity, short flag, Bitmap bm) {
        IWXAPI iwxapi = WXAPIFactory.createWXAPI(context, AppConfig.WEIXIN_APP_ID);
        if (!iwxapi.isWXAppInstalled()) {
            ToastUtils.showShort("請先安裝最新版微信");
            return;
        }

        WXMediaMessage msg = new WXMediaMessage();

        // The byte cap is WX_BITMAP_MAX_BYTE, 32 * 1024 = 32768 bytes.
        byte[] bitmapByte = BitmapUtils.compressByMaxSize(bm, WX_BITMAP_MAX_BYTE, false);
        // ObjectUtils.isEmpty is true for a null and for a zero-length array; either case falls
        // back to the share_s drawable encoded as PNG at quality 100.
        if (ObjectUtils.isEmpty(bitmapByte)) {
            bitmapByte = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(R.drawable.share_s), Bitmap.CompressFormat.PNG, 100);
        }
        // 图片的信息，这里把Bitmap转换为byte数组形式的数据
        msg.thumbData = bitmapByte;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // 1: 好友会话, 2: 朋友圈
        if (flag == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (flag == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }

        // 初始化一个WXWebpageObject对象，填写url
        WXWebpageObject webpageObject = new WXWebpageObject();
        webpageObject.webpageUrl = shareEntity.getShareUrl();
        msg.mediaObject = webpageObject;

        // 分享信息配置
        msg.title = shareEntity.getTitle();
        msg.description = shareEntity.getDesc();

        // Each send gets a fresh transaction string from buildTransaction, so separate requests
        // carry distinct ids down to millisecond resolution.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        iwxapi.sendReq(req);
    }


    /**
     * 分享到QQ
     */
    public static void goShareTextToQQ(Context context, ShareEntity shareEntity) {
        // Client presence is checked through LoginUtils, and no bitmap is loaded on this path,
        // because the image reaches QQ as the imageUrl string below.
        if (!LoginUtils.isQQClientAvailable()) {
            ToastUtils.showShort("請先安裝最新版QQ");
            return;
        }
        Tencent mTencent = Tencent.createInstance("QQ_APP_ID_PLACEHOLDER", context);
        // The share stops here only when the session is valid and has no open id; an invalid
        // session falls through to shareToQQ.
        if (mTencent.isSessionValid()) {
            if (mTencent.getOpenId() == null) {
                ToastUtils.showShort("您还未安装QQ");
                return;
            }
        }
        final Bundle params = new Bundle();
        // req_type 1 and the keys after it make up the bundle handed to the QQ SDK; the image goes
        // in as its URL string, not as a bitmap.
        params.putInt("req_type", 1);
        params.putString("title", shareEntity.getTitle());
        params.putString("summary", shareEntity.getDesc());
        params.putString("targetUrl", shareEntity.getShareUrl());
        params.putString("imageUrl", shareEntity.getShareBitmapUrl());
        params.putString("appName", AppConfig.APP_NAME);
        // The cast requires context to be an Activity; any other Context throws ClassCastException
        // before the share starts. ShareListener reports the outcome.
        mTencent.shareToQQ((Activity) context, params, new ShareListener());
    }

    /**
     * Maps each QQ SDK outcome to a short toast; neither the response object nor the UiError
     * details are inspected.
     */
    private static class ShareListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            ToastUtils.showShort("分享成功");
        }

        @Override
        public void onError(UiError e) {
            ToastUtils.showShort("分享失敗");
        }

        @Override
        public void onCancel() {
            ToastUtils.showShort("分享取消");
        }
    }

    /**
     * 分享到微博
     */
    public static void getShareWebToWeiBo(Context context, ShareEntity shareEntity) {
        // Same flow as the WeChat path: check the client, load the bitmap off the main thread,
        // then share it on the main thread.
        if (!LoginUtils.isWeiboClientAvailable()) {
            ToastUtils.showShort("請先安裝最新版微博");
            return;
        }
        getBitmapByte(context, shareEntity.getShareBitmapUrl())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        shareToWeiBo(context, shareEntity, bitmap);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // Errors are logged only, with no user-facing message.
                        LogCG.e("error %s", throwable.getMessage());
                    }
                });
    }

    /**
     * Installs the Weibo SDK with the app key, redirect address and permission scopes on every
     * call, then registers a share handler bound to the given Activity before the message is
     * built.
     */
    private static void shareToWeiBo(Context context, ShareEntity shareEntity, Bitmap bitmap) {
        WbSdk.install(context, new AuthInfo(context, "WEIBO_APP_KEY_PLACEHOLDER",
                "https://api.weibo.com/oauth2/default.html",
                "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write"));
        WbShareHandler shareHandler = new WbShareHandler((Activity) context);
        shareHandler.registerApp();
        shareHandler.setProgressColor(0xff33b5e5);

        WeiboMultiMessage message = new WeiboMultiMessage();
        TextObject textObject = new TextObject();
        if (shareEntity.getShareUrl() != null) {
            // With a URL, the text is the description, a "#" and the URL; for example, desc "Hi"
            // and url "x" give "Hi#x". Without a URL, only the description is sent.
            textObject.text = shareEntity.getDesc() + "#" + shareEntity.getShareUrl();
        } else {
            textObject.text = shareEntity.getDesc();
        }
        textObject.title = shareEntity.getTitle();
        textObject.actionUrl = shareEntity.getShareUrl();

        ImageObject imageObject = new ImageObject();
        // This bitmap comes from getBitmapByte, so it is either the Glide result requested at 200
        // by 200 or the share_s fallback.
        imageObject.setImageObject(bitmap);

        message.textObject = textObject;
        message.imageObject = imageObject;

        shareHandler.shareMessage(message, false);
    }


    /**
     * 计算缩放大小
     */
    private static int calculateInSampleSize(Bitmap bitmap, int width, int height) {
        // 源图片的高度和宽度
        final int outHeight = bitmap.getHeight();
        final int outWidth = bitmap.getWidth();
        // A bitmap already within both bounds keeps the factor 1.
        int inSampleSize = 1;

        // Scales only when either side exceeds its target. For example, an 800 wide, 600 high
        // bitmap against 200 by 200 gives heightRatio round(3.0) = 3 and widthRatio round(4.0) =
        // 4, and the smaller value, 3, is returned.
        if (outHeight > height || outWidth > width) {
            // 计算出实际宽高和目标宽高的比率
            final int heightRatio = Math.round((float) outHeight / (float) height);
            final int widthRatio = Math.round((float) outWidth / (float) width);
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * A null type yields only the millisecond digits; otherwise the type is prefixed, for example
     * "webpage" followed by the current millisecond count.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * Wraps a blocking Glide load in an Observable that emits one Bitmap per subscription. Nothing
     * runs until a caller subscribes, and the caller must choose a background scheduler because
     * get() waits for the download.
     */
    private static Observable<Bitmap> getBitmapByte(Context context, String url) {
        return Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Bitmap> emitter) throws Exception {
                LogCG.d("url %s", url);
                Bitmap bitmap = null;
                try {
                    // The memory cache is skipped while every form is kept on disk, and the image
                    // is requested at 200 by 200; any exception from the load is caught and leaves
                    // bitmap null.
                    bitmap = Glide.with(context)
                            .load(url)
                            .asBitmap()
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(200, 200)
                            .get();
                } catch (Exception e) {
                    e.printStackTrace();
                    LogCG.e("error %s", e.getMessage());
                }
                if (bitmap != null) {
                    LogCG.d("bitmap width %d height %d", bitmap.getWidth(), bitmap.getHeight());
                } else {
                    // A missing image falls back to the bundled share_s drawable, so callers still
                    // receive a bitmap when the URL fails to load.
                    bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_s);
                    LogCG.d("bitmap null");
                }
                // RxJava 2 turns a null item into onError, so a null from decodeResource reaches
                // the callers' error consumers rather than their bitmap consumers.
                emitter.onNext(bitmap);
            }
        });
    }
}
