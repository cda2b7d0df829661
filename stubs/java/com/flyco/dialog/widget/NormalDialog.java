// Stand-in for com.flyco.dialog (not served by any registry): written from this app's callers.
package com.flyco.dialog.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.dialog.listener.OnBtnClickL;
import com.flyco.dialog.widget.base.BaseDialog;

/**
 * Message dialog: optional title, content text, and a row of buttons (default 取消 / 確定).
 * Button i calls the i-th OnBtnClickL given to setOnBtnClickL, or dismisses when it has none.
 * The chain setters take effect when the dialog is shown.
 */
public class NormalDialog extends BaseDialog<NormalDialog> {
    private boolean titleShow = true;
    private int bgColor = 0xffffffff;
    private float cornerRadiusDp = 3;
    private String content = "";
    private int contentGravity = Gravity.CENTER_VERTICAL;
    private int contentTextColor = 0xff383838;
    private float contentTextSize = 17;
    private int dividerColor = 0xffdcdcdc;
    private String[] btnTexts = {"取消", "確定"};
    private float[] btnTextSizes = {15, 15};
    private int[] btnTextColors = {0xff8a8a8a, 0xff8a8a8a};
    private int btnPressColor = 0xffe3e3e3;
    private OnBtnClickL[] btnClickLs = new OnBtnClickL[0];

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog isTitleShow(boolean titleShow) {
        this.titleShow = titleShow;
        return this;
    }

    public NormalDialog bgColor(int bgColor) {
        this.bgColor = bgColor;
        return this;
    }

    /** Corner radius in dp. */
    public NormalDialog cornerRadius(float cornerRadius) {
        this.cornerRadiusDp = cornerRadius;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog contentGravity(int contentGravity) {
        this.contentGravity = contentGravity;
        return this;
    }

    public NormalDialog contentTextColor(int contentTextColor) {
        this.contentTextColor = contentTextColor;
        return this;
    }

    /** Text size in sp. */
    public NormalDialog contentTextSize(float contentTextSize) {
        this.contentTextSize = contentTextSize;
        return this;
    }

    public NormalDialog dividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
        return this;
    }

    /** One button per text, left to right. */
    public NormalDialog btnText(String... btnTexts) {
        // Any number of texts is accepted and each becomes a button; the library's dialog allows
        // only one to three buttons and rejects other counts.
        this.btnTexts = btnTexts;
        return this;
    }

    /** Text sizes in sp, per button. */
    public NormalDialog btnTextSize(float... btnTextSizes) {
        this.btnTextSizes = btnTextSizes;
        return this;
    }

    public NormalDialog btnTextColor(int... btnTextColors) {
        this.btnTextColors = btnTextColors;
        return this;
    }

    public NormalDialog btnPressColor(int btnPressColor) {
        this.btnPressColor = btnPressColor;
        return this;
    }

    public void setOnBtnClickL(OnBtnClickL... onBtnClickLs) {
        this.btnClickLs = onBtnClickLs;
    }

    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics());
    }

    @Override
    public View onCreateView() {
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(bgColor);
        bg.setCornerRadius(dp(cornerRadiusDp));
        root.setBackground(bg);

        if (titleShow) {
            TextView title = new TextView(context);
            // In this stub the title is always 提示, drawn in the content's text colour at 20sp,
            // whereas the library sets the title's text, colour and size through its own title
            // setters.
            title.setText("提示");
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            title.setTextColor(contentTextColor);
            title.setPadding(dp(15), dp(15), dp(15), 0);
            root.addView(title);
        }
        TextView contentView = new TextView(context);
        contentView.setText(content);
        contentView.setGravity(contentGravity);
        contentView.setTextColor(contentTextColor);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
        contentView.setMinHeight(dp(68));
        contentView.setPadding(dp(15), dp(10), dp(15), dp(10));
        root.addView(contentView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        View line = new View(context);
        line.setBackgroundColor(dividerColor);
        root.addView(line, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < btnTexts.length; i++) {
            if (i > 0) {
                View vLine = new View(context);
                vLine.setBackgroundColor(dividerColor);
                buttons.addView(vLine, new LinearLayout.LayoutParams(1, LinearLayout.LayoutParams.MATCH_PARENT));
            }
            final int index = i;
            TextView btn = new TextView(context);
            btn.setGravity(Gravity.CENTER);
            btn.setText(btnTexts[i]);
            if (i < btnTextSizes.length) {
                btn.setTextSize(TypedValue.COMPLEX_UNIT_SP, btnTextSizes[i]);
            }
            if (i < btnTextColors.length) {
                btn.setTextColor(btnTextColors[i]);
            }
            StateListDrawable press = new StateListDrawable();
            press.addState(new int[]{android.R.attr.state_pressed}, new ColorDrawable(btnPressColor));
            btn.setBackground(press);
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(btn, new LinearLayout.LayoutParams(0, dp(45), 1f));
        }
        root.addView(buttons, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        return root;
    }

    @Override
    public void setUiBeforShow() {
    }
}
