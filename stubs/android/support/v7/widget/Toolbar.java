/*
 * Stand-in for the support library's toolbar, which no served package has under this name: the
 * framework's Toolbar, usable as a screen's action bar.
 */
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
