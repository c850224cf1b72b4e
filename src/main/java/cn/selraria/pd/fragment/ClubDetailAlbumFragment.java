/*
 * Shows one club's photo albums as a pull-to-refresh list. The club info comes from the fragment
 * arguments. It becomes a request for that club's atlas list, which is passed through the
 * albumLoader callback to a ClubAtlasAdapter that fills the list. Page timing is reported to
 * Analytics between onResume and onPause.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ClubAtlasAdapter;
import cn.selraria.pd.remote.request.SendClubGetClubAtlasList;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubDetailAlbumFragment extends ClubDetailBaseFragment {

    ClubAtlasAdapter albumAdapter = null;
    /**
     * The callback is built during field initialisation with this fragment and the code 0x1018. It
     * exists before onCreateView gives it a request.
     */
    ResponseCallback albumLoader = new ClubAlbumCallback(this, 0x1018);

    private ClubInfoVo clubInfo;

    public ClubDetailAlbumFragment() {
    }

    /**
     * clubInfo must not be null, because onCreateView reads its club id and passes it to the
     * adapter. It is also kept in the arguments, for a fragment that the system restores.
     */
    public ClubDetailAlbumFragment(ClubInfoVo clubInfo) {
        super();
        this.clubInfo = clubInfo;
        Bundle args = new Bundle();
        args.putSerializable("clubInfo", clubInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // This reads from the arguments, not the field, so a restored fragment works the same as a
        // new one. Whichever constructor ran, the arguments must hold clubInfo here.
        clubInfo = (ClubInfoVo) getArguments().getSerializable("clubInfo");
        listView = (PullToRefreshListView) inflater.inflate(
                R.layout.club_detail_event, container, false);
        // The request must be attached to the callback before the callback is handed to the
        // adapter, so the adapter's loads carry this club's id.
        SendClubGetClubAtlasList request = new SendClubGetClubAtlasList();
        request.setClubId(clubInfo.getClubId());
        albumAdapter = new ClubAtlasAdapter(getActivity(), listView,
                inflater, clubInfo, true);
        albumLoader.setRequest(request);
        albumAdapter.setLoadCallback(albumLoader);
        albumAdapter.bindAdapter();
        // The list starts out showing its refreshing state, as refresh() does later.
        listView.setRefreshing(true);
        return listView;
    }

    /**
     * Unlike the base version, this has no null check. It assumes onCreateView has already set
     * listView.
     */
    @Override
    public void refresh() {
        listView.setRefreshing(true);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The page name is the simple class name, and it must match the one passed to onPageEnd in
        // onPause so Analytics pairs the two calls.
        Analytics.onPageStart(ClubDetailAlbumFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(ClubDetailAlbumFragment.class.getSimpleName());
    }

}
