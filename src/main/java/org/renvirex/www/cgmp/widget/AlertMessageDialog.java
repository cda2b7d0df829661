/*
 * Shows a message dialog whose confirm button closes it and whose reset text view is handed to the
 * caller to configure.
 */
package org.renvirex.www.cgmp.widget;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.dialog.widget.base.BaseDialog;

import org.renvirex.www.cgmp.R;

/**
 * 提示消息弹窗
 */
public class AlertMessageDialog extends BaseDialog<AlertMessageDialog> {
    @BindView(R.id.tv_dialog_confirm)
    TextView tvDialogConfirm;
    @BindView(R.id.tv_reset)
    TextView tvReset;

    Context mContext;

    public AlertMessageDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    public View onCreateView() {
        // Sets the dialog's width scale to 0.85 before the content view is inflated and bound.
        widthScale(0.85f);
        View inflate = View.inflate(mContext, R.layout.dialog_alert_message, null);
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {

        tvDialogConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The dialog attaches no behaviour to the reset view, so any click handling must be set by the
     * caller through this getter.
     */
    public TextView getTvReset() {
        return tvReset;
    }
}
