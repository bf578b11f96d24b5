/*
 * Hosts one content view under an inflated refresh head and moves both down as the finger pulls.
 * dispatchTouchEvent sees every gesture before the children. Once a downward move passes the touch
 * slop and canPull allows it, it cancels the child's gesture and sets pullDownY; onLayout then
 * places the head and content at that offset. changeState keeps the head's icons and text in step
 * with state. That field goes between INIT and RELEASE_TO_REFRESH while pulling, to REFRESHING on
 * release past the head's height, to DONE in refreshFinish, and back to INIT in HideHeadTask.
 */
package com.valrania.driver.autoload;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrania.driver.R;

/**
 * 下拉刷新的容器：其中只放一个内容View（通常是PullableListView），头部cc_refresh_head由本类加入。
 * Pulling past the head's height and releasing calls the OnRefreshListener; refreshFinish ends it.
 */
public class PullToRefreshLayout extends RelativeLayout {

    /**
     * Result codes for refreshFinish; any value other than SUCCEED shows the failure text.
     */
    public static final int SUCCEED = 0;
    public static final int FAIL = 1;

    /**
     * Head states kept in state; a new pull can start only from INIT or RELEASE_TO_REFRESH, so
     * pulls are ignored while refreshing or while the result is shown.
     */
    private static final int INIT = 0;
    private static final int RELEASE_TO_REFRESH = 1;
    private static final int REFRESHING = 2;
    private static final int DONE = 3;

    /**
     * 刷新的回调
     */
    public interface OnRefreshListener {
        void onRefresh(PullToRefreshLayout pullToRefreshLayout);
    }

    private OnRefreshListener refreshListener;
    private int state = INIT;
    private View refreshView;
    private View pullIcon;
    private View refreshingIcon;
    private TextView stateText;
    private View contentView;
    /**
     * How far the content is moved down, in pixels; the head sits just above it.
     */
    private float pullDownY = 0;
    /**
     * Y of the ACTION_DOWN that began the current gesture; every move measures dy from it.
     */
    private float downY;
    /**
     * Set once this gesture has been taken over for pulling; cleared on each down and on up or
     * cancel.
     */
    private boolean pulling = false;
    /**
     * Downward travel in pixels a move must exceed before it counts as a pull; it is also
     * subtracted from dy, so the head starts moving from zero.
     */
    private final int touchSlop;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content must be the first child from XML; it is read before the head is inserted at
        // index 0, which moves the content to index 1.
        contentView = getChildAt(0);
        refreshView = LayoutInflater.from(getContext()).inflate(R.layout.cc_refresh_head, this, false);
        addView(refreshView, 0);
        pullIcon = refreshView.findViewById(R.id.pull_icon);
        refreshingIcon = refreshView.findViewById(R.id.refreshing_icon);
        stateText = (TextView) refreshView.findViewById(R.id.state_tv);
        // Puts the head in its INIT look before any pull.
        changeState(INIT);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Measuring is left to RelativeLayout; only placement is replaced. Example: a 60 px head
        // with pullDownY 30 puts the head at -30..30 and the content's top at 30.
        int y = (int) pullDownY;
        refreshView.layout(0, y - refreshView.getMeasuredHeight(), refreshView.getMeasuredWidth(), y);
        contentView.layout(0, y, contentView.getMeasuredWidth(), y + contentView.getMeasuredHeight());
    }

    private boolean canPull() {
        // Content other than a PullableListView can always be pulled; a PullableListView only when
        // it is empty or scrolled to its top.
        return !(contentView instanceof PullableListView)
                || ((PullableListView) contentView).canPullDown();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            // Each gesture starts a fresh pull check; state is not reset here, so a refresh in
            // progress still blocks pulling.
            downY = ev.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = ev.getY() - downY;
            // The takeover happens at most once per gesture. Example: with a slop of 16, a move of
            // dy 20 from INIT, with the list at its top, starts a pull.
            if (!pulling && (state == INIT || state == RELEASE_TO_REFRESH) && dy > touchSlop && canPull()) {
                pulling = true;
                // 列表不再处理这次手势，避免误点
                MotionEvent cancel = MotionEvent.obtain(ev);
                cancel.setAction(MotionEvent.ACTION_CANCEL);
                super.dispatchTouchEvent(cancel);
                // obtain returns a pooled copy, so it is recycled after use; the original ev is
                // left untouched.
                cancel.recycle();
            }
            if (pulling) {
                // Half the finger's travel, so the head follows with resistance.
                pullDownY = Math.max(0, (dy - touchSlop) / 2);
                // Example: slop 16 and dy 156 give pullDownY 70; with a 60 px head that is past
                // the threshold, so the arrow flips; pulling back below 60 returns to INIT.
                changeState(pullDownY >= refreshView.getMeasuredHeight() ? RELEASE_TO_REFRESH : INIT);
                requestLayout();
                // Consumed, so the content sees no moves while a pull is under way.
                return true;
            }
            break;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            if (pulling) {
                pulling = false;
                // A release past the head's height parks the content at exactly the head's height,
                // with the spinner showing until refreshFinish; otherwise the content snaps back
                // to 0.
                if (state == RELEASE_TO_REFRESH) {
                    changeState(REFRESHING);
                    pullDownY = refreshView.getMeasuredHeight();
                    requestLayout();
                    if (refreshListener != null) {
                        refreshListener.onRefresh(this);
                    }
                } else {
                    pullDownY = 0;
                    requestLayout();
                }
                // Consumed too, so the content gets no up event after the cancel it was sent.
                return true;
            }
            break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 刷新结束：显示结果，一秒后收起头部
     */
    public void refreshFinish(int refreshResult) {
        // DONE hides both icons, and changeState sets no text for it, so the result text set next
        // is what stays shown.
        changeState(DONE);
        stateText.setText(refreshResult == SUCCEED ? R.string.refresh_succeed : R.string.refresh_fail);
        // For that second the state stays DONE, so no new pull can start before the head is
        // hidden.
        postDelayed(new HideHeadTask(), 1000);
    }

    private void changeState(int to) {
        state = to;
        // The arrow shows only while pulling, the spinner only while refreshing, and neither in
        // DONE.
        pullIcon.setVisibility(to == INIT || to == RELEASE_TO_REFRESH ? View.VISIBLE : View.GONE);
        refreshingIcon.setVisibility(to == REFRESHING ? View.VISIBLE : View.GONE);
        switch (to) {
        case INIT:
            pullIcon.setRotation(0);
            stateText.setText(R.string.pull_to_refresh);
            break;
        case RELEASE_TO_REFRESH:
            // The arrow turns to point up once releasing would start a refresh.
            pullIcon.setRotation(180);
            stateText.setText(R.string.release_to_refresh);
            break;
        case REFRESHING:
            stateText.setText(R.string.refreshing);
            break;
        }
    }

    /**
     * 收起头部，回到初始状态
     */
    private class HideHeadTask implements Runnable {
        @Override
        public void run() {
            // Back in INIT, a new pull is allowed again.
            changeState(INIT);
            pullDownY = 0;
            requestLayout();
        }
    }
}
