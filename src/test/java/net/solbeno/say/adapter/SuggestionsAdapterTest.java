/*
 * Checks that recent searches outlive their SuggestionsAdapter: a second adapter on a new field
 * reads them back newest first, at most 25.
 */
package net.solbeno.say.adapter;

import android.widget.AutoCompleteTextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class SuggestionsAdapterTest {

  /**
   * Recent searches are kept newest first, at most 25, and read back by the next search field.
   */
  @Test
  public void keepsTheNewest25SearchesFirst() {
    AutoCompleteTextView field = new AutoCompleteTextView(RuntimeEnvironment.getApplication());
    SuggestionsAdapter adapter = new SuggestionsAdapter(field);
    // Twenty-six searches, one over the cap, so query 1 must drop out.
    for (int i = 1; i <= 26; i++) {
      adapter.addSuggestion("query " + i);
    }
    // Repeating the newest search adds no duplicate: the count stays 25 and query 2 stays last.
    adapter.addSuggestion("query 26");

    SuggestionsAdapter next = new SuggestionsAdapter(new AutoCompleteTextView(RuntimeEnvironment.getApplication()));
    assertEquals(25, next.getCount());
    assertEquals("query 26", next.getItem(0));
    assertEquals("query 2", next.getItem(24));
  }
}
