// Stand-in for com.baiiu.filter (not served by any registry): written from this app's callers.
package com.baiiu.filter.typeview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.baiiu.filter.adapter.SimpleTextAdapter;
import com.baiiu.filter.interfaces.OnFilterItemClickListener;
import com.baiiu.filter.util.UIUtil;

import java.util.List;

/** Single-choice grid (3 columns) of a filter menu: a tap checks the row and reports (item, position). */
public class SingleGridView<T> extends GridView implements AdapterView.OnItemClickListener {
    private SimpleTextAdapter<T> mAdapter;
    private OnFilterItemClickListener<T> mOnItemClickListener;

    public SingleGridView(Context context) {
        super(context);
        setChoiceMode(CHOICE_MODE_SINGLE);
        setNumColumns(3);
        int pad = UIUtil.dp(context, 10);
        setPadding(pad, pad, pad, pad);
        setHorizontalSpacing(pad);
        setVerticalSpacing(pad);
        setBackgroundColor(Color.WHITE);
        setOnItemClickListener(this);
    }

    /** Fixes the item type (the caller chains this on a diamond-created view). */
    @SuppressWarnings("unchecked")
    public <S> SingleGridView<S> adapter(SimpleTextAdapter<S> adapter) {
        SingleGridView<S> self = (SingleGridView<S>) this;
        self.mAdapter = adapter;
        setAdapter(adapter);
        return self;
    }

    public SingleGridView<T> onItemClick(OnFilterItemClickListener<T> listener) {
        mOnItemClickListener = listener;
        return this;
    }

    /** checkedPosition -1 checks nothing. */
    public void setList(List<T> list, int checkedPosition) {
        mAdapter.setList(list);
        if (checkedPosition >= 0) {
            setItemChecked(checkedPosition, true);
        } else {
            clearChoices();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (mOnItemClickListener != null) {
            mOnItemClickListener.onItemClick(mAdapter.getItem(position), position);
        }
    }
}
