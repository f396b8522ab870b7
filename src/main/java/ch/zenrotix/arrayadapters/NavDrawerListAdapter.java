/*
 * Gives ListView one row per NavDrawerItem. The layout is chosen by isHeader() and also reported
 * as the view type, so ListView hands a recycled row back only to a row of the same kind.
 */
package ch.zenrotix.arrayadapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ch.zenrotix.R;
import ch.zenrotix.data.NavDrawerItem;

import java.util.ArrayList;

/**
 * Rows of the navigation drawer: headers show their title only, items their icon and title.
 */
public class NavDrawerListAdapter extends BaseAdapter {

	/**
	 * View types must run from 0 to getViewTypeCount() - 1.
	 */
	private static final int TYPE_ITEM = 0;
	private static final int TYPE_HEADER = 1;

	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;

	public NavDrawerListAdapter(Context context, ArrayList<NavDrawerItem> navDrawerItems) {
		this.context = context;
		// The list is kept by reference, not copied.
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift if the list changes.
		return position;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return navDrawerItems.get(position).isHeader() ? TYPE_HEADER : TYPE_ITEM;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		NavDrawerItem item = navDrawerItems.get(position);
		// Inflates only when there is no recycled view; a recycled one already has the right
		// layout because of getItemViewType.
		if (convertView == null) {
			LayoutInflater inflater = LayoutInflater.from(context);
			convertView = inflater.inflate(item.isHeader() ? R.layout.drawer_list_header : R.layout.drawer_list_item,
					parent, false);
		}
		TextView title = (TextView) convertView.findViewById(R.id.title);
		title.setText(item.getTitle());
		// Headers skip the icon lookup; only items set their icon resource.
		if (!item.isHeader()) {
			ImageView icon = (ImageView) convertView.findViewById(R.id.icon);
			icon.setImageResource(item.getIcon());
		}
		return convertView;
	}
}
