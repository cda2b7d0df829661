/*
 * Dialog that asks the stored member to enter the current password. onCreateView builds the
 * layout, fills in the member's mobile as the account and closes the dialog on cancel. The caller
 * reads the typed password and wires the confirm button through the two getters.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.dialog.widget.base.BaseDialog;

import org.renvirex.www.cgmp.R;
import org.renvirex.www.cgmp.db.dao.UserIDDaoHelper;
import org.renvirex.www.cgmp.db.table.UserIDTable;
import org.renvirex.www.cgmp.greendao.gen.DaoSession;

/**
 * 验证原密码弹窗: shows the member's account and a password field; the caller wires the confirm
 * button, cancel closes it.
 */
public class VerifyPasswordDialog extends BaseDialog<VerifyPasswordDialog> {
    private final Context mContext;
    private final DaoSession mDaoSession;
    private EditText mEtPassword;
    private TextView mTvDialogConfirm;

    public VerifyPasswordDialog(Context context, DaoSession daoSession) {
        super(context);
        mContext = context;
        mDaoSession = daoSession;
    }

    @Override
    public View onCreateView() {
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_verify_password, null);
        mEtPassword = inflate.findViewById(R.id.et_password);
        mTvDialogConfirm = inflate.findViewById(R.id.tv_dialog_confirm);
        // With no member row in the session, the account label keeps its text from the layout.
        UserIDTable member = UserIDDaoHelper.getMember(mDaoSession);
        if (member != null) {
            ((TextView) inflate.findViewById(R.id.tv_account)).setText("帳號：" + member.getMobile());
        }
        // Cancel only dismisses the dialog; the confirm button gets no listener here, so it does
        // nothing until the caller sets one.
        inflate.findViewById(R.id.tv_dialog_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
    }

    /**
     * Both views are assigned in onCreateView, so these getters return null until the dialog has
     * built its view.
     */
    public EditText getEtpassword() {
        return mEtPassword;
    }

    public TextView getTvDialogConfirm() {
        return mTvDialogConfirm;
    }
}
