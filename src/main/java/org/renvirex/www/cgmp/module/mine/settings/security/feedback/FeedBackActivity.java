/*
 * Feedback form screen where the user enters a title, content and contact, and can optionally
 * attach one cropped picture. Picking a picture opens the image picker. The result is loaded as a
 * bitmap, shown in the preview, compressed and kept as Base64 in base64Image. Pressing the save
 * button disables it and validates the fields. On a validation failure the button is enabled again
 * at once; otherwise the presenter, injected in initInjector, gets the data and enables the button
 * again when the request finishes.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.feedback;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.EncodeUtils;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.imnjh.imagepicker.SImagePicker;

import java.util.ArrayList;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.di.components.DaggerFeedBackComponent;
import org.renvirex.www.cgmp.di.modules.FeedBackModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class FeedBackActivity extends BaseActivity<IFeedBackContract.IPresenter> {
    /**
     * Passed to forResult and checked again in onActivityResult, so both must use this same value.
     */
    public static final int REQUEST_CODE_AVATAR = 100;
    @BindView(R.id.afb_et_title)
    EditText etTitle;
    @BindView(R.id.afb_et_content)
    EditText etContent;
    @BindView(R.id.afb_iv_photo)
    ImageView ivImg;
    @BindView(R.id.afb_iv_del)
    ImageView ivDelImg;
    @BindView(R.id.afb_et_contact)
    EditText etContact;
    @BindView(R.id.btn_OK)
    Button btnSave;
    /**
     * Empty until a picture is picked, and reset to empty by the delete icon; saveQueation always
     * puts the JPEG data-URI header in front of it.
     */
    String base64Image = "";
    /**
     * Crop output path, rebuilt on every photo click so each pick writes to a new file.
     */
    String mPhotoPath;

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, FeedBackActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ibBack.setVisibility(View.VISIBLE); toolbarTitle.setText("問題與反饋"); toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.default_statusbar);

        // Starts with the save button usable; disBtn and enBtn toggle it during a submission.
        enBtn();
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @Override
    protected void initInjector() {
        DaggerFeedBackComponent.builder()
                .applicationComponent(getAppComponent())
                .feedBackModule(new FeedBackModule(this))
                .build()
                .inject(this);

    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_feed_back;
    }

    @OnClick({R.id.afb_iv_photo, R.id.btn_OK,R.id.afb_iv_del})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.afb_iv_photo:
                // The target folder must exist before the picker can write the cropped file; if it
                // can't be created, only a toast is shown and the picker never opens.
                if (FileUtils.createOrExistsDir(AppConfig.IMG_PATH)) {
                    // File name is the current time in milliseconds plus ".jpeg" under IMG_PATH,
                    // so repeated picks don't overwrite each other.
                    mPhotoPath = AppConfig.IMG_PATH + System.currentTimeMillis() + ".jpeg";
                    // One picture only, without the camera option, cropped into mPhotoPath; the
                    // result comes back under REQUEST_CODE_AVATAR.
                    SImagePicker.from(this)
                            .pickMode(1)
                            .cropFilePath(mPhotoPath)
                            .maxCount(1)
                            .showCamera(false)
                            .forResult(REQUEST_CODE_AVATAR);
                } else {
                    ToastUtils.showShort("創建路徑失敗");
                }
                break;
            case R.id.btn_OK:
                // Disabled before validating so a second tap can't send the form twice;
                // saveQueation or the presenter callbacks enable it again.
                disBtn();
                saveQueation();
                break;
            case R.id.afb_iv_del:
                // Restores the placeholder and clears the encoded data, so a later submit carries
                // no picture bytes.
                this.ivImg.setImageResource(R.drawable.img_upload_question);
                ivDelImg.setVisibility(View.INVISIBLE);
                base64Image = "";
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and other request codes are ignored, so the current picture stays.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_AVATAR) {
            ArrayList<String> path = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            // Loading, compressing or encoding can fail; any exception leaves base64Image as it
            // was and shows a failure toast.
            try {
                Bitmap cutImg = ImageUtils.getBitmap(path.get(0));
                ivImg.setImageBitmap(cutImg);
                ivDelImg.setVisibility(View.VISIBLE);
                // Compresses toward a maximum of 50*1024 = 51,200 bytes before encoding, which
                // keeps the request body small.
                base64Image = EncodeUtils.base64Encode2String(ImageUtils.compressByQuality(cutImg, 50*1024L));
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("圖片上傳失敗");
            }
        }
    }

    private void saveQueation() {
        // Title and content are trimmed, so input made only of spaces counts as empty; contact is
        // not trimmed.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String imgHead = "data:image/jpeg;base64,";
        String img = imgHead + base64Image;
        String contact = etContact.getText().toString();
        // The literal "ok" means every check passed; any other value is the message to show.
        String val = valInput(title, content, contact);
        if (!val.equals("ok")) {
            ToastShort(val);
            enBtn();
        } else {
            // The button stays disabled here until the presenter gets a response or an error.
            mPresenter.submitFeedback(title, content, img, contact);
        }
    }

    /**
     * Checks title, content and contact in that order and returns the first failure; with both
     * title and content empty, only the title message is returned.
     */
    private String valInput(String title, String content, String contact) {
        if (title.equals("")) {
            return "請您填寫標題";
        } else if (content.equals("")) {
            return "請您填寫内容";
        } else if (contact.equals("")) {
            return "請您填寫聯係方式";
        }
        return "ok";
    }

    public void enBtn() {
        // Both flags are set so the button looks and acts the same way.
        btnSave.setEnabled(true);
        btnSave.setClickable(true);
    }

    public void disBtn() {
        btnSave.setEnabled(false);
        btnSave.setClickable(false);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
