/*
 * Supplies one full-screen guide page per drawable to a ViewPager. Each page is inflated from the
 * guide layout and uses its drawable as the background. Its button shows a different image on the
 * last page. Every button click goes to the single next-click listener, so the host decides
 * whether to advance or leave. The inflated view itself is the page key, so isViewFromObject and
 * destroyItem work with it directly.
 */
package org.renvirex.www.cgmp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import java.util.List;

import org.renvirex.www.cgmp.R;

public class GuidePagerAdapter extends PagerAdapter {


    private Context mContext;
    /**
     * Page backgrounds in pager order; the list size is the page count.
     */
    private List<Drawable> mIcons;
    private LayoutInflater mInflater;
    private OnSkipClickListener mOnSkipClickListener;
    private OnNextClickListener mOnNextClickListener;
    private String[] mDescs;

    public GuidePagerAdapter(Context context, List<Drawable> drawables) {

        mIcons = drawables;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return mIcons.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        // instantiateItem returns the inflated view as the page key, so an identity check is
        // enough.
        return view == o;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // attachToRoot is false because the view is added to the container explicitly below.
        View view = mInflater.inflate(R.layout.activity_guide_page, container, false);

        view.setBackground(mIcons.get(position));

        ImageView btnNext = (ImageView) view.findViewById(R.id.iv_next);

        // Example with three drawables: positions 0 and 1 get the next-page image and position 2
        // gets the open image.
        if (position == getCount() - 1) {
            btnNext.setImageResource(R.drawable.btn_guide_open);
        } else {
            btnNext.setImageResource(R.drawable.btn_guide_nextpage);
        }
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // Until a listener is set, clicks on the button do nothing.
                if (mOnNextClickListener != null) {
                    mOnNextClickListener.onClick();
                }
            }
        });
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Undoes the addView from instantiateItem for pages the pager drops.
        container.removeView((android.view.View) object);
    }

    public void setOnSkipClickListener(OnSkipClickListener listener) {
        this.mOnSkipClickListener = listener;
    }

    public void setOnNextClickListener(OnNextClickListener listener) {
        this.mOnNextClickListener = listener;
    }

    public interface OnSkipClickListener {
        public void onClick();
    }

    public interface OnNextClickListener {
        public void onClick();
    }

}
