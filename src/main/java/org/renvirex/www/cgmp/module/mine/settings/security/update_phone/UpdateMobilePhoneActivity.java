/*
 * Screen that shows the account's mobile number and opens the number-change screen from its
 * button. The number first comes from the launching intent's "phone" extra in initViews. On each
 * onResume it is reloaded through the presenter, which reads the local database and writes back
 * through showMobile. mPresenter comes from the Dagger component built in initInjector, with this
 * activity handed to the module.
 */
package org.renvirex.www.cgmp.module.mine.settings.security.update_phone;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.di.components.DaggerUpdateMobilePhoneComponent;
import org.renvirex.www.cgmp.di.modules.UpdateMobilePhoneModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;
import org.renvirex.www.cgmp.module.mine.profile.mobile.UpdateMobileActivity;

public class UpdateMobilePhoneActivity extends BaseActivity<IUpdateMobilePhoneContract.IPresenter> {
    @BindView(R.id.tv_weibo_id_val)
    TextView tvPhone;

    /**
     * The phone passed here is shown only until the presenter's reload finds a stored profile.
     */
    public static void activityStart(Context context, String phone) {
        Intent intent = new Intent(context, UpdateMobilePhoneActivity.class);
        intent.putExtra("phone", phone);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_update_mobile_phone;
    }

    @Override
    protected void updateViews(boolean isRefresh) {

    }

    @OnClick(R.id.btn_update_mobile_phone)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_update_mobile_phone) {
            UpdateMobileActivity.activityStart(this);
        }
    }

    /**
     * Reloading on every resume picks up a number changed on the screen the button opens, once the
     * user returns.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.showMobile();
    }

    @Override
    protected void initInjector() {
        DaggerUpdateMobilePhoneComponent.builder()
                .applicationComponent(getAppComponent())
                .updateMobilePhoneModule(new UpdateMobilePhoneModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        initStatusBar();

        String title = getResources().getString(R.string.update_mobile_phone);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);

        // Gives the label an immediate value. onResume's reload replaces it only when a stored
        // member and profile both exist.
        String phone = getIntent().getStringExtra("phone");
        tvPhone.setText(phone);
    }

    /**
     * Called by the presenter, which has already checked that dataBean is not empty.
     */
    public void showMobile(UserInfoBean.DataBean dataBean) {
        tvPhone.setText(dataBean.getMobile());
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
