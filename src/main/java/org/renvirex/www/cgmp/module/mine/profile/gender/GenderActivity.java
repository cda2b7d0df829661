/*
 * Lets the user pick a gender from two rows, each with a check mark image, of which this code
 * shows at most one. On start the presenter reads the cached profile and calls back showGender to
 * set the marks. A tap switches the marks at once and asks the presenter to send the new value,
 * coded 1 for male and 2 for female.
 */
package org.renvirex.www.cgmp.module.mine.profile.gender;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.api.bean.UserInfoBean;
import org.renvirex.www.cgmp.di.components.DaggerGenderComponent;
import org.renvirex.www.cgmp.di.modules.GenderModule;
import org.renvirex.www.cgmp.module.base.BaseActivity;

// 个人资料-性别
public class GenderActivity extends BaseActivity<IGenderContract.IPresenter> {

    @BindView(R.id.iv_select_male)
    ImageView ivMan;
    @BindView(R.id.iv_select_female)
    ImageView ivWoman;

    /**
     * The marks change before the request is sent. The presenter writes the stored profile only
     * after the server accepts the change.
     */
    @OnClick({R.id.male, R.id.female})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.male:
                ivMan.setVisibility(View.VISIBLE);
                ivWoman.setVisibility(View.GONE);
                mPresenter.updateGender(1);
                break;
            case R.id.female:
                ivMan.setVisibility(View.GONE);
                ivWoman.setVisibility(View.VISIBLE);
                mPresenter.updateGender(2);
                break;
        }
    }

    public static void activityStart(Context context) {
        Intent intent = new Intent(context, GenderActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_gender;
    }

    @Override
    protected void initInjector() {
        // Builds the component that fills mPresenter, giving the module this activity as its view.
        DaggerGenderComponent.builder()
                .applicationComponent(getAppComponent())
                .genderModule(new GenderModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void initViews() {
        super.initViews();
        String title = getResources().getString(R.string.gender);
        ibBack.setVisibility(View.VISIBLE);
        toolbarTitle.setText(title);
        toolbarTitle.setVisibility(View.VISIBLE);
        initStatusBar(R.color.default_statusbar);
        // Loads the saved gender; the presenter calls back showGender only when a logged-in member
        // and its cached profile both exist.
        mPresenter.showGender();
    }

    @Override
    protected void updateViews(boolean isRefresh) {
    }

    /**
     * Maps the stored sex code to the marks: 1 shows male, 2 shows female, and any other value,
     * such as 0, hides both.
     */
    public void showGender(UserInfoBean.DataBean data) {
        int sex = data.getSex();
        if (sex == 1) {
            ivMan.setVisibility(View.VISIBLE);
            ivWoman.setVisibility(View.GONE);
        } else if (sex == 2) {
            ivMan.setVisibility(View.GONE);
            ivWoman.setVisibility(View.VISIBLE);
        } else {
            ivMan.setVisibility(View.GONE);
            ivWoman.setVisibility(View.GONE);
        }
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
