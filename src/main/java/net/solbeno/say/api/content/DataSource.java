/*
 * Base for paged item sources that report to one listener, held through a weak reference so the
 * source does not keep a discarded listener alive. Subclasses implement getItem, getItemCount and
 * fetchItems and call the protected notify methods, sometimes from executor threads. Each notify
 * reads the listener once and posts the call to the Handler given at construction, so the listener
 * runs on that handler's thread. Setting, clearing and notifying all share the instance lock.
 */
package net.solbeno.say.api.content;

import android.os.Handler;

import java.lang.ref.WeakReference;

import net.solbeno.say.api.response.SolbenoErrorResponse;

public abstract class DataSource<DataType> {

    private Handler mDefaultHandler;
    private WeakReference<Delegate> mDelegate;

    protected DataSource(final Handler defaultHandler) {
        mDefaultHandler = defaultHandler;
        mDelegate = new WeakReference<Delegate>(null);
    }

    // Common interface to interact with data

    public interface Delegate {

        void notifyDataSetChanged();

        void notifyPageLoaded(int offset, int itemCount);

        void notifyRequestFailed(SolbenoErrorResponse errorResponse);

    }

    /**
     * When items already exist, the new listener is told at once to reload; this call runs on the
     * caller's thread, not through the handler.
     */
    public final synchronized void setDelegate(final Delegate delegate) {
        mDelegate = new WeakReference<Delegate>(delegate);

        if (delegate != null && getItemCount() > 0) {
            delegate.notifyDataSetChanged();
        }
    }

    /**
     * Clears only when the given listener is the current one, so an old listener unsetting itself
     * does not drop a newer one.
     */
    public final synchronized void unsetDelegate(final Delegate delegate) {
        if (mDelegate.get() == delegate) {
            mDelegate.clear();
        }
    }

    protected final synchronized void notifyDataSetChanged() {
       final Delegate delegate = mDelegate.get();

        if (delegate != null) {
            mDefaultHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.notifyDataSetChanged();
                }
            });
        }
    }

    protected final synchronized void notifyPageLoaded(final int fromPosition, final int pageSize) {
        final Delegate delegate = mDelegate.get();

        if (delegate != null) {
            mDefaultHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.notifyPageLoaded(fromPosition, pageSize);
                }
            });
        }
    }

    protected final synchronized void notifyRequestFailed(final SolbenoErrorResponse errorResponse) {
        final Delegate delegate = mDelegate.get();

        if (delegate != null) {
            mDefaultHandler.post(new Runnable() {
                @Override
                public void run() {
                    delegate.notifyRequestFailed(errorResponse);
                }
            });
        }
    }

    public abstract DataType getItem(int position);

    public abstract int getItemCount();

    public abstract void fetchItems(int fromPosition, int toPosition);

}
