/*
 * A ListView whose own enabled flag decides who intercepts touches. While the flag is false and a
 * delegate is set, each intercept decision goes to the delegate; otherwise the list intercepts as
 * usual.
 */
package net.solbeno.say.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class UppsalaListView extends ListView
{
    public static interface TouchEventDelegate
    {
        boolean onTouchEvent(MotionEvent e);
    }

    /**
     * Starts false, so a delegate set before any setEnabled(true) receives intercepts at once.
     */
    private boolean mIsEnabled = false;
    private TouchEventDelegate mTouchEventDelegate;

    public UppsalaListView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev)
    {
        // Delegated touches are intercepted when the list is disabled...
        return !mIsEnabled && mTouchEventDelegate != null ?
            mTouchEventDelegate.onTouchEvent(ev) : super.onInterceptTouchEvent(ev);//...otherwise use default interception
    }

    public boolean isListScrollEnabled()
    {
        return mIsEnabled;
    }

    /**
     * Only records the flag used by onInterceptTouchEvent; super.setEnabled is not called, so the
     * framework's enabled state is left as it was.
     */
    @Override
    public void setEnabled(boolean isEnabled)
    {
        mIsEnabled = isEnabled;
    }

    public void setTouchDelegate(TouchEventDelegate touchDelegate)
    {
        mTouchEventDelegate = touchDelegate;
    }
}
