/*
 * Stand-in for the SwipeBackLayout library (me.imid.swipebacklayout), which no registry here
 * serves. Only the members the app uses: EDGE_LEFT, setEdgeTrackingEnabled, addSwipeListener and
 * the nested SwipeListener. A touch that starts within 20dp of the enabled left edge is tracked;
 * once it moves past the touch slop the layout intercepts it and shifts its first child (the
 * activity content) with translationX. Listeners get onEdgeTouch(EDGE_LEFT) on the down,
 * onScrollStateChange(state, percent) while dragging (state 1 = dragging, 0 = idle) and
 * onScrollOverThreshold() once per drag when it passes 30% of the width. Releasing past the
 * threshold finishes the activity the layout was created with; otherwise the content snaps back.
 * With edge flags 0 nothing is tracked.
 */
package me.imid.swipebacklayout.lib;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;

    private static final int STATE_IDLE = 0;
    private static final int STATE_DRAGGING = 1;
    private static final float THRESHOLD = 0.3f;

    public interface SwipeListener {
        void onScrollStateChange(int state, float scrollPercent);

        void onEdgeTouch(int edgeFlag);

        void onScrollOverThreshold();
    }

    private final List<SwipeListener> listeners = new ArrayList<SwipeListener>();
    private final float edgeSize;
    private final int touchSlop;
    private int edgeFlags = EDGE_LEFT;
    private boolean tracking;
    private boolean dragging;
    private boolean overThreshold;
    private float downX;
    private float percent;

    public SwipeBackLayout(Context context) {
        super(context);
        edgeSize = 20 * context.getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** Enables tracking for the given edges; 0 disables swiping (and drops a drag in progress). */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
        if ((edgeFlags & EDGE_LEFT) == 0 && tracking) {
            release(false);
        }
    }

    public void addSwipeListener(SwipeListener listener) {
        listeners.add(listener);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        handle(ev);
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The down was already seen by onInterceptTouchEvent, which every down passes through.
        if (ev.getActionMasked() != MotionEvent.ACTION_DOWN) {
            handle(ev);
        }
        return tracking || dragging;
    }

    private void handle(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                tracking = (edgeFlags & EDGE_LEFT) != 0 && ev.getX() <= edgeSize && getChildCount() > 0;
                dragging = false;
                overThreshold = false;
                downX = ev.getX();
                if (tracking) {
                    for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                        l.onEdgeTouch(EDGE_LEFT);
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (!tracking) {
                    break;
                }
                float dx = ev.getX() - downX;
                if (!dragging && dx > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragTo(Math.max(0f, dx));
                }
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    release(dragging && percent >= THRESHOLD);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (tracking) {
                    release(false);
                }
                break;
            default:
                break;
        }
    }

    private void dragTo(float offset) {
        int width = getWidth();
        View content = getChildAt(0);
        if (content != null) {
            content.setTranslationX(offset);
        }
        percent = width > 0 ? Math.min(1f, offset / width) : 0f;
        notifyState(STATE_DRAGGING, percent);
        if (!overThreshold && percent >= THRESHOLD) {
            overThreshold = true;
            for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
                l.onScrollOverThreshold();
            }
        }
    }

    private void release(boolean close) {
        boolean moved = dragging;
        tracking = false;
        dragging = false;
        percent = 0f;
        View content = getChildAt(0);
        if (close) {
            if (content != null) {
                content.setTranslationX(getWidth());
            }
            notifyState(STATE_IDLE, 1f);
            if (getContext() instanceof Activity) {
                ((Activity) getContext()).finish();
            }
        } else {
            if (content != null) {
                content.setTranslationX(0f);
            }
            if (moved) {
                notifyState(STATE_IDLE, 0f);
            }
        }
    }

    private void notifyState(int state, float scrollPercent) {
        for (SwipeListener l : new ArrayList<SwipeListener>(listeners)) {
            l.onScrollStateChange(state, scrollPercent);
        }
    }
}
