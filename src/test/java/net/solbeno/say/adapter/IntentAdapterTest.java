/*
 * Checks, in Robolectric, the order in which IntentAdapter lists share targets. Bare ResolveInfo
 * entries are wrapped in an adapter for an ACTION_SEND intent, and the package of the first item
 * is read before and after one app's use count is raised through a separate ResolveInfoComparable.
 */
package net.solbeno.say.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import java.util.Arrays;

import net.solbeno.say.ResolveInfoComparable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IntentAdapterTest {

  /**
   * Only activityInfo.packageName is set, so whatever order the adapter picks can come only from
   * the package name and what it has stored for it.
   */
  private static ResolveInfo app(String packageName) {
    ResolveInfo info = new ResolveInfo();
    info.activityInfo = new ActivityInfo();
    info.activityInfo.packageName = packageName;
    return info;
  }

  private static String first(Context context, ResolveInfo... apps) {
    IntentAdapter adapter = new IntentAdapter(context, Arrays.asList(apps), new Intent(Intent.ACTION_SEND));
    // The adapter's items are ResolveInfoComparable wrappers, not the ResolveInfo objects passed
    // in.
    return ((ResolveInfoComparable) adapter.getItem(0)).getPackageName();
  }

  /**
   * Share targets are listed by their use count, which starts at the app's priority.
   */
  @Test
  public void listsAppsByPriorityUntilAnotherIsUsedMore() {
    Context context = RuntimeEnvironment.getApplication();
    ResolveInfo chat = app("net.example.chat");
    ResolveInfo whatsapp = app("com.whatsapp");
    // With no recorded uses, com.whatsapp is first although chat was passed first, so the order is
    // not the input order.
    assertEquals("com.whatsapp", first(context, chat, whatsapp));

    // This wrapper is not the adapter's own, so its counts must be kept outside it, where the next
    // adapter reads them.
    ResolveInfoComparable used = new ResolveInfoComparable(context, chat, 0);
    for (int i = 0; i < 6; i++) {
      used.incrementUsageCounter(context);
    }
    assertEquals("net.example.chat", first(context, chat, whatsapp));
  }
}
