/*
 * Stand-in for SwipeBackActivity from the SwipeBackLayout library, which no registry here serves.
 * The SwipeBackLayout is created in onCreate (so getSwipeBackLayout() works right after
 * super.onCreate). In onPostCreate, once the content is set, the decor view's first child is
 * moved inside the layout and the layout is put back at index 0 of the decor with the child's
 * old layout params. Views stay in the same window, so findViewById (and android.R.id.content)
 * still find them; anything attached to the window in onCreate (e.g. a menu drawer) is wrapped
 * along with the rest. Wrapping happens once.
 */
package me.imid.swipebacklayout.lib.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends Activity {
    private SwipeBackLayout mSwipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSwipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (mSwipeBackLayout == null || mSwipeBackLayout.getParent() != null) {
            return;
        }
        ViewGroup decor = (ViewGroup) getWindow().getDecorView();
        View content = decor.getChildAt(0);
        if (content == null) {
            return;
        }
        ViewGroup.LayoutParams params = content.getLayoutParams();
        decor.removeView(content);
        mSwipeBackLayout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (params != null) {
            decor.addView(mSwipeBackLayout, 0, params);
        } else {
            decor.addView(mSwipeBackLayout, 0);
        }
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return mSwipeBackLayout;
    }
}
