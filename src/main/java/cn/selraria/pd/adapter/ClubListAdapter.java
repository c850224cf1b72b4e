/*
 * Feeds a ListView with a fixed set of club rows, picking a layout for each position and falling
 * back to a full-height empty view. getCount reports one row when there are no items, so that one
 * row becomes the empty view. setListView must run before getEmptyView or addHeaderFooter, since
 * both read the list. Rows using the added-club layout open club detail when tapped.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selraria.pd.R;

import java.util.ArrayList;
import java.util.List;

public class ClubListAdapter extends BaseAdapter {
	private RelativeLayout emptyView;
	private List<Object> items;
	private TextView emptyContent;
	private ListView listView;

	/**
	 * Inflates the empty view once and reuses it, but resets its height on every call; with a
	 * 600-pixel list the content gets 601.
	 */
	public View getEmptyView() {
		if (emptyView == null) {
			emptyView = (RelativeLayout) inflater.inflate(R.layout.index_page_empty, null);
			emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
		}
		emptyContent.setHeight(this.listView.getHeight() + 1);
		return emptyView;
	}

	public void setListView(ListView listView) {
		this.listView = listView;
	}
	private LinearLayout headerView;
	private LinearLayout footerView;

	/**
	 * Adds empty vertical LinearLayouts as the list's header and footer, which later code can
	 * fill.
	 */
	public void addHeaderFooter() {
		headerView = new LinearLayout(context);
		headerView.setOrientation(LinearLayout.VERTICAL);
		this.listView.addHeaderView(headerView);

		footerView = new LinearLayout(context);
		footerView.setOrientation(LinearLayout.VERTICAL);
		this.listView.addFooterView(footerView);
	}

	private LayoutInflater inflater;

	Context context;// 上下文

	public ClubListAdapter(Context context, LayoutInflater inflater) {
		super();
		this.context = context;
		this.inflater = inflater;
		// Four entries make positions 0 to 3 map to the layouts in getView; only the count
		// matters, not the values.
		items = new ArrayList<Object>();
		items.add(1);
		items.add(1);
		items.add(1);
		items.add(1);
	}

	@Override
	public int getCount() {
		// Returns 1 on an empty list so getView still gets one call, which it answers with the
		// empty view.
		return (items == null || items.isEmpty()) ? 1 : items.size();

	}

	@Override
	public Object getItem(int position) {
		// On an empty list the single reported row has no item and yields null.
		return items != null && !items.isEmpty() ? items.get(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View rowView = null;
		int layoutResId;
		if (items == null || items.isEmpty()) {
			rowView = getEmptyView();
		} else {
			// Even positions use the my-club layout and odd ones the added-club layout; any
			// position past 3 gets the empty view.
			switch (position) {
				case 0:
					layoutResId = R.layout.fragment_club_myclub;
					break;
				case 1:
					layoutResId = R.layout.fragment_club_addedclub;
					break;
				case 2:
					layoutResId = R.layout.fragment_club_myclub;
					break;
				case 3:
					layoutResId = R.layout.fragment_club_addedclub;
					break;
				default:
					return getEmptyView();

			}
			// convertView is not reused, so every call inflates a fresh row.
			rowView = inflater.inflate(layoutResId, null);
			if (layoutResId == R.layout.fragment_club_addedclub) {
				rowView.setOnClickListener(new ClubDetailClickListener(this));
			}

		}
		return rowView;
	}
}
