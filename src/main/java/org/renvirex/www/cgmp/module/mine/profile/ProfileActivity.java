/*
 * Shows and edits the user's profile. User info is loaded through the presenter when the views are
 * set up, on every resume and on avatar events, and showData writes it into the bound views. Row
 * clicks only work while the network is connected. A click opens a separate editing activity, a
 * date or address picker whose result is shown at once and sent to the presenter, an image picker
 * whose cropped result arrives in onActivityResult, or a logout dialog. Logout clears
 * presenter-held user data, local favorites and play state before the activity finishes.
 */
package org.renvirex.www.cgmp.module.mine.profile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.TimeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.NormalDialog;
import com.imnjh.imagepicker.SImagePicker;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdateMobileAndEmailParameterBean;
import org.renvirex.www.cgmp.app.config.AppConfig;
import org.renvirex.www.cgmp.app.event.ProfileEvent;
import org.renvirex.www.cgmp.app.utils.AddressPickTask;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.FavoriteDaoHelper;
import org.renvirex.www.cgmp.db.dao.RadioPlayHistoryDaoHelper;
import org.renvirex.www.cgmp.db.dao.VideoPlayDetailInfoDaoHelper;
import org.renvirex.www.cgmp.di.components.DaggerProfileComponent;
import org.renvirex.www.cgmp.di.modules.ProfileModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.email.UpdateEmailActivity;
import org.renvirex.www.cgmp.module.mine.profile.gender.GenderActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;
import org.renvirex.www.cgmp.module.mine.profile.nickname.UpdateNickNameActivity;
import org.renvirex.www.cgmp.module.mine.register.ProfileHelper;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProfileActivity extends BaseActivity<IProfileContract.IPresenter> {
    @BindView(R.id.my_user_id_val)
    TextView tvID;
    @BindView(R.id.tv_phone_num_val)
    TextView tvPhone;
    @BindView(R.id.tv_nick_name_val)
    TextView tvNickName;
    @BindView(R.id.tv_email_val)
    TextView tvEmail;
    @BindView(R.id.tv_birthday_val)
    TextView tvBrithday;
    @BindView(R.id.tv_gender_val)
    TextView tvSex;
    @BindView(R.id.tv_location_val)
    TextView tvLocation;
    @BindView(R.id.relative_quit)
    RelativeLayout relativeQuit;
    @BindView(R.id.avatar)
    CircleImageView civHead;


    /**
     * Built once in initPickerView. Before each show, chooseBirthday presets it from the birthday
     * text currently displayed.
     */
    private TimePickerView mTimePickerView;//生日
    /**
     * Extra key that onActivityResult uses to read the list of picked image paths.
     */
    public static final String EXTRA_RESULT_SELECTION = "EXTRA_RESULT_SELECTION";//头像裁剪Flag
    /**
     * Request code that onActivityResult matches to recognize the avatar picker's result among
     * other results.
     */
    public static final int REQUEST_CODE_AVATAR = 100;//头像
    /**
     * Crop output path, set on each avatar click. It always uses the same file name under
     * AppConfig.PHOTO_PATH, so each new pick overwrites the previous crop.
     */
    String mPhotoPath;

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, ProfileActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initInjector() {
        // Builds the component from the application component and a ProfileModule holding this
        // activity, then injects into this activity.
        DaggerProfileComponent.builder().
                applicationComponent(getAppComponent()).
                profileModule(new ProfileModule(this)).build().
                inject(this);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_profile;
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        String barTitle = getResources().getString(R.string.profile);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(barTitle);
        toolbarTitle.setVisibility(View.VISIBLE);
        // Registered here so that onEvent receives ProfileEvent posts from the moment the views
        // exist.
        mEventBus.register(this);
        mPresenter.showData();
        initPickerView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen returns to the foreground, such as after the phone,
        // nickname, email or gender activities close. Those screens do not report back directly.
        mPresenter.showData();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
        // Delegates to the presenter's base getData, passing the refresh flag through unchanged.
        mPresenter.getData(isRefresh);
    }

    /**
     * Delivered on the main thread, so showData can touch views. Only LOAD_AVATAR_EVENT triggers a
     * reload; other event types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ProfileEvent event) {
        //如果修改成功,重新请求数据
        if (event.eventType == ProfileEvent.LOAD_AVATAR_EVENT) {
            mPresenter.showData();
        }
    }

    /**
     * 生日
     */
    private void initPickerView() {
        // The six type flags enable only the first three fields, giving a date-only picker that
        // matches the yyyy-MM-dd format. A selection updates the text first, so the new value
        // shows before the presenter's request completes.
        mTimePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                // For example, a date of 5 March 1990 becomes "1990-03-05". chooseBirthday parses
                // this same pattern back.
                String birthDay = TimeUtils.date2String(date, new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA));
                tvBrithday.setText(birthDay);
                mPresenter.updateBirthday(birthDay);
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setLabel("", "", "", "", "", "")
                .setSubmitText("確定")
                .build();
    }


    @OnClick({R.id.my_user_head, R.id.phone_num, R.id.nick_name, R.id.email, R.id.birthday, R.id.gender,
            R.id.location, R.id.relative_quit})
    public void onViewClicked(View view) {
        // Checked before the switch, so every row is blocked while offline, the logout row
        // included.
        if (!NetworkUtils.isConnected()) {
            ToastShort("請鏈接網絡");
            return;
        }
        switch (view.getId()) {
            case R.id.my_user_head:
                // The directory must exist before it is given to the picker as the crop target; if
                // creation fails, no picker opens.
                if (FileUtils.createOrExistsDir(AppConfig.PHOTO_PATH)) {
                    mPhotoPath = AppConfig.PHOTO_PATH + "avatar.jpg";
                    // The picker returns through onActivityResult with REQUEST_CODE_AVATAR. The
                    // crop file keeps one name, so later loads of it skip Glide's caches.
                    SImagePicker.from(this)
                            .pickMode(2)
                            .cropFilePath(mPhotoPath)
                            .showCamera(true)//show camera or not
                            .forResult(REQUEST_CODE_AVATAR);
                } else {
                    ToastUtils.showShort("創建路徑失敗");
                }
                break;
            case R.id.phone_num:
                UpdateMobileActivity.activityStart(this);
                break;
            case R.id.nick_name:
                UpdateNickNameActivity.activityStart(this);
                break;
            case R.id.email:
                UpdateEmailActivity.activityStart(this);
                break;
            case R.id.birthday:
                chooseBirthday();
                break;
            case R.id.gender:
                GenderActivity.activityStart(this);
                break;
            case R.id.location:
                // Shows province, city and county levels. The presenter is only called from the
                // callback, after the user picks.
                AddressPickTask task = new AddressPickTask(this);
                task.setHideProvince(false);
                task.setHideCounty(false);
                task.setCallback(new AddressPickTask.Callback() {
                    @Override
                    public void onAddressInitFailed() {
                        ToastShort("数据初始化失败");
                    }

                    @Override
                    public void onAddressPicked(Province province, City city, County county) {
                        // With no county, the picked names are only shown in a toast. The location
                        // is not updated and nothing is sent.
                        if (county == null) {
                            ToastShort(province.getAreaName() + city.getAreaName());
                        } else {
                            // Names are joined with single spaces, for example "A B C" for
                            // province A, city B and county C. The same string is displayed and
                            // sent as area_info.
                            String address = province.getAreaName() + " " + city.getAreaName() + " " + county.getAreaName();
                            UpdateMobileAndEmailParameterBean mobileAndEmailBean = new UpdateMobileAndEmailParameterBean();
                            mobileAndEmailBean.setArea_info(address);
                            tvLocation.setText(address);
                            mPresenter.updateAddress(mobileAndEmailBean);
                        }
                    }
                });
                // Starts the task with three fixed place names. The picked result arrives only
                // through the callback above.
                task.execute("北京市", "北京市", "東城區");
                break;
            case R.id.relative_quit:
                // Logout asks for confirmation first, since the second button wipes local data.
                final NormalDialog dialog = new NormalDialog(mContext);
                dialog.isTitleShow(false)
                        .bgColor(getResources().getColor(R.color.white))
                        .cornerRadius(5)
                        .content("確認退出嗎？")
                        .contentGravity(Gravity.CENTER)
                        .contentTextColor(getResources().getColor(R.color.primary_text))
                        .dividerColor(getResources().getColor(R.color.secondary_text))
                        .btnText("返回", "確定")
                        .btnTextSize(15.5f, 15.5f)
                        .btnTextColor(getResources().getColor(R.color.primary_text), getResources().getColor(R.color.primary_text))
                        .btnPressColor(getResources().getColor(R.color.video))
                        .widthScale(0.85f)
                        .show();
                // Listeners follow the order of btnText: the first button only closes the dialog,
                // and the second logs out.
                dialog.setOnBtnClickL(
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                dialog.dismiss();
                            }
                        },
                        new OnBtnClickL() {
                            @Override
                            public void onBtnClick() {
                                // Presenter-held user data is cleared first, then local favorites
                                // are deleted and the video and radio play-history status is
                                // reset. The dialog is dismissed before finish, so it is not still
                                // attached to a closing window.
                                ProfileActivity.this.mPresenter.clearUserData();
                                FavoriteDaoHelper.delLocalAllData(mDaoSession);
                                VideoPlayDetailInfoDaoHelper.resetStatus();
                                RadioPlayHistoryDaoHelper.resetStatus();
                                dialog.dismiss();
                                finish();
                            }
                        });
                break;
        }
    }

    private void chooseBirthday() {
        // The current text is the only source for the preset date. An empty value presets today.
        String birthDay = tvBrithday.getText().toString();
        Calendar instanceCalendar = Calendar.getInstance();
        if (TextUtils.isEmpty(birthDay)) {
            mTimePickerView.setDate(instanceCalendar);
        } else {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
            Date date;
            try {
                // Text that does not match yyyy-MM-dd, such as a placeholder from the server,
                // falls back to the current date instead of failing.
                date = sdf.parse(birthDay);
            } catch (ParseException e) {
                e.printStackTrace();
                date = new Date();
            }
            instanceCalendar.setTime(date);
            mTimePickerView.setDate(instanceCalendar);
        }
        mTimePickerView.show();
    }

    //    更改后触发
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored here.
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE_AVATAR) {
            ArrayList<String> selection = data.getStringArrayListExtra(EXTRA_RESULT_SELECTION);
            // Only the first selected path is used as the avatar. An empty path stops here, before
            // any load or upload.
            String photoPath = selection.get(0);
//            check choice
            if (ObjectUtils.isEmpty(photoPath)) {
                ToastUtils.showShort("獲取頭像失敗");
                return;
            }
            LogCG.i("photoPath %s", photoPath);
            try {
                // Shows the new image locally right away, bypassing both caches because the crop
                // file reuses one path. Then the presenter uploads it. Any exception from either
                // step leads to the failure toast.
                Glide.with(this)
                        .load(photoPath)
                        .dontAnimate()
                        .skipMemoryCache(true)//跳过内存缓存
                        .diskCacheStrategy(DiskCacheStrategy.NONE)
                        .error(R.drawable.img_avatar)
                        .into(civHead);
                mPresenter.UpdateAvatar(photoPath);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtils.showShort("頭像修改失敗");
            }
        }
    }

    //    内部接口显示数据
    public void showData(UserInfoBean.DataBean memberInfo) {
        // Both caches are skipped here as well, so a changed avatar is not served from a stale
        // copy. The default drawable is shown if loading fails.
        Glide.with(this).load(memberInfo.getMember_avatar())
                .skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE)
                .error(R.drawable.img_avatar)
                .into(civHead);
        tvID.setText(String.valueOf(memberInfo.getUsername()));
        // An empty mobile number or email shows a placeholder text instead of a blank row.
        if (memberInfo.getMobile().equals("")) {
            tvPhone.setText("未設置");
        } else {
            tvPhone.setText(memberInfo.getMobile());
        }
        tvNickName.setText(memberInfo.getNickname());
        if (memberInfo.getEmail().equals("")) {
            tvEmail.setText("未設置");
        } else {
            tvEmail.setText(memberInfo.getEmail());
        }
        tvBrithday.setText(memberInfo.getBirthday());
        // ProfileHelper turns the sex value into display text.
        tvSex.setText(ProfileHelper.getSexStr(memberInfo.getSex()));
        tvLocation.setText(memberInfo.getMember_areainfo());
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

}
