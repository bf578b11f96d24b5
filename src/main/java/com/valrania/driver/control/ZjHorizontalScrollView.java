package com.valrania.driver.control;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

/**
 * 横向滚动的图片列表，每一项由Adapter生成
 */
public class ZjHorizontalScrollView extends HorizontalScrollView {

    /**
     * 当前图片改变时的回调
     */
    public interface CurrentImageChangeListener {
        void onCurrentImgChanged(int currentIndex, View viewIndicator);
    }

    private CurrentImageChangeListener listener;

    public ZjHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrentImageChangeListener(CurrentImageChangeListener listener) {
        this.listener = listener;
    }

    /**
     * Rebuilds every item from the adapter. The items go into the single LinearLayout child of
     * this view, which is created when the layout has none.
     */
    public void initDatas(Adapter adapter) {
        if (getChildCount() == 0) {
            addView(new LinearLayout(getContext()));
        }
        LinearLayout gallery = (LinearLayout) getChildAt(0);
        gallery.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            gallery.addView(adapter.getView(i, null, gallery));
        }
        if (listener != null && gallery.getChildCount() > 0) {
            listener.onCurrentImgChanged(0, gallery.getChildAt(0));
        }
    }
}
