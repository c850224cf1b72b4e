/*
 * Lists a club's members through a ClubMemberAdapter. The adapter gets a memberFilter callback and
 * an admin flag that switches it to manage mode. The club id travels in the arguments. The filter
 * and the flag are held only in fields, so a restored fragment falls back to its host activity for
 * the filter. setAdminMode can change the mode after the list exists.
 */
package cn.selraria.pd.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics;
import app.api.ResponseCallback;
import callback.ClubMemberCallback;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.ClubMemberAdapter;
import cn.selraria.pd.remote.request.SendClubGetClubMember;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubDetailMembersFragment extends ClubDetailBaseFragment {

    ClubMemberAdapter memberAdapter = null;
    /**
     * Built with this fragment and the code 0x1013 when the fragment is created. It gets its
     * member request in onCreateView.
     */
    ResponseCallback memberLoader = new ClubMembersCallback(this, 0x1013);

    private long clubId;
    private ClubMemberCallback memberFilter;
    private boolean adminMode;

    public ClubDetailMembersFragment() {
    }

    /**
     * clubId is also kept in the arguments, for a fragment that the system restores. A restored
     * fragment takes its host activity as the memberFilter, and the host sets its admin mode.
     */
    public ClubDetailMembersFragment(ClubMemberCallback memberFilter,
                                     long clubId, boolean adminMode) {
        super();
        this.clubId = clubId;
        this.memberFilter = memberFilter;
        this.adminMode = adminMode;
        Bundle args = new Bundle();
        args.putLong("clubId", clubId);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Only the club id comes back from the arguments. The filter and the admin flag survive
        // only in fields.
        clubId = getArguments().getLong("clubId");
        // The cast means a host activity used this way must implement ClubMemberCallback, or a
        // ClassCastException is thrown.
        if (memberFilter == null) {
            memberFilter = (ClubMemberCallback) getActivity();
        }
        listView = (PullToRefreshListView) inflater.inflate(
                R.layout.club_detail_event, container, false);
        // The adapter gets adminMode as it stands now. Later changes reach it only through
        // setAdminMode.
        memberAdapter = new ClubMemberAdapter(getActivity(), listView,
                inflater, clubId, memberFilter, adminMode);
        SendClubGetClubMember request = new SendClubGetClubMember();
        request.setClubId(clubId);
        memberLoader.setRequest(request);
        memberAdapter.setLoadCallback(memberLoader);
        memberAdapter.bindAdapter();
        listView.setRefreshing(true);
        return listView;
    }

    /**
     * Returns the last stored value, which can differ from what the constructor was given.
     */
    public boolean isAdminMode() {
        return adminMode;
    }

    /**
     * The club info often arrives after the list is built, so an adapter already built takes the
     * new mode too.
     */
    public void setAdminMode(boolean adminMode) {
        this.adminMode = adminMode;
        if (memberAdapter != null) {
            memberAdapter.setManageMode(adminMode);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(ClubDetailMembersFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(ClubDetailMembersFragment.class.getSimpleName());
    }
}
