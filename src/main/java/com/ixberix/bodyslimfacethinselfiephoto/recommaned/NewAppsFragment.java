/*
 * Inflates a grid and fills it with a PromoGridAdapter over ScrollableTabsActivity1's static
 * productList and imageBaseUrl, using the host activity's image options. Because of this, every
 * tab subclass shows the same list.
 */
package com.ixberix.bodyslimfacethinselfiephoto.recommaned;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.homeworkout.BodyShape.R;
import com.ixberix.bodyslimfacethinselfiephoto.Commonclasses.PromoGridAdapter;

/**
 * A tab of the recommended screen: the shared productList as a grid; a tap opens the entry's url.
 */
public class NewAppsFragment extends Fragment {

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		GridView grid = (GridView) inflater.inflate(R.layout.fragment_apps, container, false);
		PromoGridAdapter adapter = new PromoGridAdapter(getActivity(), ScrollableTabsActivity1.productList,
				ScrollableTabsActivity1.imageBaseUrl, ((ScrollableTabsActivity1) getActivity()).imageOptions);
		grid.setAdapter(adapter);
		// The same adapter handles taps, opening the tapped entry's url.
		grid.setOnItemClickListener(adapter);
		return grid;
	}
}
