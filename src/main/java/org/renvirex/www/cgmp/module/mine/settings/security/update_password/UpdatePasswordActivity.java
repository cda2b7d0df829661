/*
 * Lets the user choose a new password and sends the change to the server in encrypted form. The
 * caller passes the current password as the "password" extra, and initViews reads it and closes
 * the screen if it is missing or empty. A tap on btn_OK validates both new-password fields, builds
 * an AES-encrypted JSON payload, adds the stored member id and token, and posts the request. The
 * reply's message is always toasted, and the screen closes only when the reply code is 1.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_password;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.RetrofitService;
import org.renvirex.www.cgmp.api.bean.UpdatePasswordBean;
import org.renvirex.www.cgmp.api.bean.post_params.EncryptUpdatePasswordParameterBean;
import org.renvirex.www.cgmp.api.bean.post_params.UpdatePasswordParametersBean;
import org.renvirex.www.cgmp.app.config.MyApplication;
import org.renvirex.www.cgmp.app.utils.AESHelper;
import org.renvirex.www.cgmp.app.utils.LogCG;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.di.components.DaggerUpdatePasswordComponent;
import org.renvirex.www.cgmp.di.modules.UpdatePasswordModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

public class UpdatePasswordActivity extends BaseActivity<IUpdatePasswordContract.IPresenter>
{

    /**
     * First entry of the new password. etPsd2 must match it exactly.
     */
    @BindView(R.id.et_new_code)
    EditText etPsd1;
    @BindView(R.id.et_reconfirm)
    EditText etPsd2;
    /**
     * Current password taken from the launching Intent. It is sent inside the encrypted payload
     * and is not typed again on this screen.
     */
    String oldpassord;

    /**
     * The extra key "password" must match the key read back in initViews.
     */
    public static void activityStart(Context context, String oldpassword) {
        Intent intent = new Intent(context, UpdatePasswordActivity.class);
        intent.putExtra("password", oldpassword);
        context.startActivity(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_password;
    }

    @Override
    protected void initInjector() {
        // Builds the Dagger component from the app component and a module that holds this
        // activity, then injects this activity.
        DaggerUpdatePasswordComponent.builder()
                .applicationComponent(getAppComponent())
                .updatePasswordModule(new UpdatePasswordModule(this))
                .build()
                .inject(this);
    }


    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();
        String title = getResources().getString(R.string.update_password);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        // A missing Intent or extra leaves oldpassord null, and both null and empty lead to
        // finish(), because the request needs the current password.
        Intent intent = getIntent();
        if (intent != null) {
            oldpassord = intent.getStringExtra("password");
        }
        if (oldpassord == null || oldpassord.equals("")) {
            finish();
        }
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.btn_OK)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_OK:
                updatePassword(oldpassord);
                break;
        }
    }

    private void updatePassword(String oldpassword) {
        // The checks run in a fixed order and stop at the first failure, each with its own toast:
        // empty first field, first field under 6 characters, empty second field, second field
        // under 6 characters, then mismatch. For example, "abc12" stops at the first length check,
        // while "abc123" and "abc124" pass both length checks and stop at the mismatch.
        String newPsd1 = etPsd1.getText().toString();
        String newPsd2 = etPsd2.getText().toString();
        if (newPsd1.equals("")) {
            ToastShort("請輸入修改密碼");
            return;
        }
        if (newPsd1.length() < 6) {
            ToastShort("請輸入至少6位的英文或數字");
            return;
        }
        if (newPsd2.equals("")) {
            ToastShort("請再次輸入修改密碼");
            return;
        }
        if (newPsd2.length() < 6) {
            ToastShort("請輸入至少6位的英文或數字");
            return;
        }
        if (!newPsd2.equals(newPsd1)) {
            ToastShort("輸入兩次密碼不一致");
            return;
        }
        // The member id and token come from the locally stored user. When none is stored, the
        // method returns without a toast or a request.
        UserIDTable user = UserIDDaoHelper.getMember(mDaoSession);

        if (ObjectUtils.isEmpty(user)) {
            return;
        }
        // The old and new passwords travel only inside this JSON, which is AES-encrypted before
        // being wrapped. The member id and token are set on the outer bean and are not encrypted
        // here.
        EncryptUpdatePasswordParameterBean parameter = new EncryptUpdatePasswordParameterBean(oldpassword, newPsd1);
        String json = MyApplication.getGson().toJson(parameter);
        json = AESHelper.aesEncrypt(json);

        UpdatePasswordParametersBean postParameter = new UpdatePasswordParametersBean(json);
        postParameter.setMember_id(String.valueOf(user.getMember_id()));
        postParameter.setToken(user.getToken());

        // observeOn moves the callbacks to the main thread, so toasts and finish() run there.
        // bindUntilEvent(DESTROY) ends the subscription if the activity is destroyed first, so no
        // callback reaches a finished screen.
        Observable<UpdatePasswordBean> observable = RetrofitService.updateUserPassword(postParameter);
        observable
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new Observer<UpdatePasswordBean>() {
                    @Override
                    public void onSubscribe(@io.reactivex.annotations.NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull UpdatePasswordBean commit) {
                        // The server's message is shown for every reply. Only code 1 closes the
                        // screen, and any other code leaves the fields in place for another try.
                        ToastUtils.showShort(commit.getMsg());
                        if (commit.getCode() == 1) {
                            finish();
                        }
                    }

                    // Failures are logged and shown as a toast. The user stays on the screen.
                    @Override
                    public void onError(@NonNull Throwable e) {
                        e.printStackTrace();
                        LogCG.e(e.getMessage());
                        ToastUtils.showShort("修改密碼失敗，請稍後再試");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
