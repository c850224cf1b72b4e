/*
 * Gives the club-detail tab fragments a shared public list view field and a refresh that shows the
 * list as refreshing. refresh does nothing until a subclass has set listView.
 */
package cn.selraria.pd.fragment;

import android.support.v4.app.Fragment;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public abstract class ClubDetailBaseFragment extends Fragment {

    public PullToRefreshListView listView = null;

    public void refresh() {
        if (listView != null) {
            listView.setRefreshing(true);
        }
    }
}
