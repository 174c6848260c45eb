/*
 * Uses the hosting activity in two roles: as a BaseUppsalaActivity it supplies the loaded config,
 * whose "wallpaper" type's section labels become the rows of a plain ListView, and as
 * NavigationDrawerCallbacks it receives the picked row. The callbacks reference is held only
 * between attach and detach. A row tap closes the drawer found in the activity's layout before
 * reporting the position.
 */
package net.solbeno.say.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import net.solbeno.say.R;
import net.solbeno.say.activity.BaseUppsalaActivity;
import net.solbeno.say.api.config.json.Section;
import net.solbeno.say.api.response.ConfigApiResponse;

/**
 * The navigation drawer: lists the sections of the config's "wallpaper" type and tells the
 * hosting activity which one was chosen.
 */
public class NavigationDrawerFragment extends Fragment {

  /**
   * Implemented by the activity that hosts this drawer.
   */
  public interface NavigationDrawerCallbacks {
    void onNavigationDrawerItemSelected(int position);
  }

  private NavigationDrawerCallbacks mCallbacks;

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // The cast throws ClassCastException when the host does not implement
    // NavigationDrawerCallbacks, so a wrong host fails at attach rather than on the first tap.
    mCallbacks = (NavigationDrawerCallbacks) activity;
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    List<String> labels = new ArrayList<>();
    ConfigApiResponse config = ((BaseUppsalaActivity) getActivity()).getConfig();
    // Without a loaded config the drawer has no rows; labels are gathered only here, when the view
    // is created.
    if (config != null) {
      for (Section section : config.getTypeDefinition("wallpaper").getSections()) {
        labels.add(section.label);
      }
    }

    ListView listView = new ListView(getActivity());
    listView.setBackgroundResource(R.color.white);
    listView.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1, labels));
    listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ((DrawerLayout) getActivity().findViewById(R.id.drawer_layout)).closeDrawer(getView());
        // The position is the row index, which equals the section's index in getSections() because
        // labels were added in that order.
        mCallbacks.onNavigationDrawerItemSelected(position);
      }
    });
    return listView;
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Dropped so the fragment keeps no reference to an activity it has left.
    mCallbacks = null;
  }
}
