/*
 * Stand-in for the support library's drawer layout, which no served package has under this name.
 * Its first child is the content and its last child the drawer, hidden while the drawer is closed.
 */
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);
    }

    private DrawerListener listener;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        drawer().setVisibility(GONE);
    }

    private View drawer() {
        return getChildAt(getChildCount() - 1);
    }

    public void setDrawerListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void openDrawer(int gravity) {
        setOpen(true);
    }

    /** Closes the drawer. */
    public void f(int gravity) {
        setOpen(false);
    }

    /** Whether the drawer is open. */
    public boolean g(int gravity) {
        return drawer().getVisibility() == VISIBLE;
    }

    private void setOpen(boolean open) {
        if (g(0) == open) {
            return;
        }
        drawer().setVisibility(open ? VISIBLE : GONE);
        if (listener != null) {
            if (open) {
                listener.onDrawerOpened(drawer());
            } else {
                listener.onDrawerClosed(drawer());
            }
        }
    }
}
