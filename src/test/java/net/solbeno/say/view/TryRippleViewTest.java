/*
 * Checks when a list row's click and its ripple completion happen. The rows are inflated from
 * bottom_sheet_item_layout, and the listener casts each row to TryRippleView. The item click
 * listener records the click and then registers a completion listener on the tapped view. A tap on
 * the second row must record only the click at first. The completion must be recorded once, after
 * the main looper has advanced by a second.
 */
package net.solbeno.say.view;

import android.app.Activity;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import net.solbeno.say.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class TryRippleViewTest {

  /**
   * A tapped row is first the list's item click, where the caller sets its listener, and only
   * when the ripple has ended is that listener called, once.
   */
  @Test
  public void tapClicksTheRowThenCompletesTheRippleOnce() {
    Activity activity = Robolectric.setupActivity(Activity.class);
    final List<String> calls = new ArrayList<>();
    ListView list = new ListView(activity);
    // The resource id 0 is never used, because getView is overridden to inflate the row layout.
    list.setAdapter(new ArrayAdapter<String>(activity, 0, Arrays.asList("a", "b")) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(R.layout.bottom_sheet_item_layout, parent, false);
      }
    });
    list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        calls.add("click " + position);
        ((TryRippleView) view).setOnRippleCompleteListener(new TryRippleView.OnRippleCompleteListener() {
          @Override
          public void onComplete(TryRippleView rippleView) {
            calls.add("complete " + position);
          }
        });
      }
    });
    activity.setContentView(list);
    // Running the main looper lays out the list. Without it, getChildAt(1) would find no row.
    ShadowLooper.idleMainLooper();

    // Row index 1 is the second item, "b", so the recorded position must be 1.
    View row = list.getChildAt(1);
    long now = SystemClock.uptimeMillis();
    // The point (5, 5) lies inside the row. Both events share the same down time, so they form one
    // gesture.
    row.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
    // The finger lifts 50 ms after touching down, so the gesture counts as a short tap.
    row.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    // Right after the tap only the click is recorded, since the ripple has not finished yet.
    assertEquals(Arrays.asList("click 1"), calls);

    // Advancing the looper by a second lets the ripple finish, which then calls the listener
    // registered during the click.
    ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    assertEquals(Arrays.asList("click 1", "complete 1"), calls);
  }
}
