/*
 * Fills a ListView with a fixed club page: the constructor seeds four placeholder entries, and
 * getView picks a layout for each by row position. Rows 0 and 2 use the "my club" layout; rows 1
 * and 3 use the "added club" layout, whose click opens ClubDetailActivity. When the data is null
 * or empty, getCount reports one row and getView returns a single placeholder view. setListView
 * must be called before setHeaderFooter or any empty view is built, because both read the stored
 * ListView.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentClubListAdapter extends BaseAdapter {

    private Context ctx;
    private LayoutInflater inflater;
    private List<Object> data;
    private LinearLayout header;
    private LinearLayout footer;
    private RelativeLayout emptyView;
    private TextView emptyContent;
    private ListView listView;

    /**
     * Inflates the empty layout once and reuses it on later calls. Each call resizes its text to
     * the ListView's current height plus one pixel, so a list 800 px tall gives 801. It needs
     * setListView to have run first.
     */
    public View getEmptyView() {
        if (emptyView == null) {
            emptyView = (RelativeLayout) inflater.inflate(R.layout.index_page_empty, null);
            emptyContent = (TextView) emptyView.findViewById(R.id.empty_content);
        }
        emptyContent.setHeight(listView.getHeight() + 1);
        return emptyView;
    }

    public void setListView(ListView listView) {
        this.listView = listView;
    }

    /**
     * Adds an empty vertical LinearLayout as both header and footer of the stored ListView, so
     * setListView must come first. Calling it again adds another pair.
     */
    public void setHeaderFooter() {
        header = new LinearLayout(ctx);
        header.setOrientation(LinearLayout.VERTICAL);
        listView.addHeaderView(header);
        footer = new LinearLayout(ctx);
        footer.setOrientation(LinearLayout.VERTICAL);
        listView.addFooterView(footer);
    }

    public FragmentClubListAdapter(Context ctx, LayoutInflater inflater) {
        super();
        this.ctx = ctx;
        this.inflater = inflater;
        // Each of the four entries is only a counter for a row; getView never reads the values,
        // only how many there are.
        data = new ArrayList<Object>();
        data.add(1);
        data.add(1);
        data.add(1);
        data.add(1);
    }

    @Override
    public int getCount() {
        // Reports one row when there is no data, so the empty view can fill the list instead of
        // leaving it blank.
        if (data == null || data.isEmpty()) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int arg0) {
        // No item backs the single empty row, so it returns null there.
        if (data == null || data.isEmpty()) {
            return null;
        }
        return data.get(arg0);
    }

    @Override
    public long getItemId(int arg0) {
        // Uses the position itself as the row id.
        return arg0;
    }

    @Override
    public View getView(int position, View contentView, ViewGroup parent) {
        View view = null;
        // contentView is never reused, so every row is inflated fresh on each call.
        if (data == null || data.isEmpty()) {
            view = getEmptyView();
        } else {
            int layout = 0;
            switch (position) {
                case 0:
                    layout = R.layout.fragment_club_myclub;
                    break;
                case 1:
                    layout = R.layout.fragment_club_addedclub;
                    break;
                case 2:
                    layout = R.layout.fragment_club_myclub;
                    break;
                case 3:
                    layout = R.layout.fragment_club_addedclub;
                    break;
                // Any position past 3 also gets the shared empty view, though the seeded list
                // never reaches one.
                default:
                    view = getEmptyView();
                    return view;
            }
            view = inflater.inflate(layout, null);
            // Only the "added club" rows get a click handler; the "my club" rows do nothing when
            // tapped.
            if (layout == R.layout.fragment_club_addedclub) {
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(ctx, ClubDetailActivity.class);
                        ctx.startActivity(intent);
                    }
                });
            }
        }
        return view;
    }
}
