/*
 * Lists one club's activities in a pull-to-refresh list, loaded by a request that carries the club
 * id and the device position saved in the application object. A broadcast receiver for
 * "del_act_action" is registered when the view is created and removed in onDestroy. That receiver,
 * a handler and the eventLoader callback are all built during field initialisation with this
 * fragment. A result for request code 4097 that reports a creation starts a refresh.
 */
package cn.selraria.pd.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import analytics.Analytics;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.adapter.ClubEventAdapter;
import cn.selraria.pd.remote.request.SendActivityGetClubActivityList;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubDetailEventsFragment extends ClubDetailBaseFragment {

    ClubEventAdapter eventAdapter = null;

    /**
     * The receiver is created once per fragment instance, and the same object is passed to both
     * registerReceiver and unregisterReceiver.
     */
    BroadcastReceiver deleteReceiver = new ClubEventsRefreshReceiver(this);
    Handler handler = new ClubDetailEventsHandler(this);
    /**
     * Built with this fragment and the code 0x1010, then given its request in onCreateView.
     */
    ResponseCallback eventLoader = new ClubEventsCallback(this, 0x1010);

    private ClubInfoVo clubInfo;

    public ClubDetailEventsFragment() {
    }

    /**
     * clubInfo must not be null, because onCreateView reads its club id. It is also kept in the
     * arguments, for a fragment that the system restores.
     */
    public ClubDetailEventsFragment(ClubInfoVo clubInfo) {
        super();
        this.clubInfo = clubInfo;
        Bundle args = new Bundle();
        args.putSerializable("clubInfo", clubInfo);
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reading from the arguments lets a fragment restored through the no-arg constructor get
        // the same club as one built with clubInfo.
        clubInfo = (ClubInfoVo) getArguments().getSerializable("clubInfo");
        listView = (PullToRefreshListView) inflater.inflate(
                R.layout.club_detail_event, container, false);
        eventAdapter = new ClubEventAdapter(getActivity(), listView, inflater,
                clubInfo);

        // Registering on the activity links the receiver to it, so onDestroy must unregister from
        // that same activity.
        IntentFilter filter = new IntentFilter();
        filter.addAction("del_act_action");
        getActivity().registerReceiver(deleteReceiver, filter);

        SendActivityGetClubActivityList request = new SendActivityGetClubActivityList();
        request.setClubId(clubInfo.getClubId());
        // The request also carries the position read from SelraRiaApplication at the moment the
        // view is created.
        SelraRiaApplication app = (SelraRiaApplication) getActivity()
                .getApplication();
        // The position is copied once here. A later change in the application's longitude or
        // latitude is not seen until the view is built again.
        request.setLongitude(app.longitude);
        request.setLatitude(app.latitude);
        eventLoader.setRequest(request);
        eventAdapter.setLoadCallback(eventLoader);
        eventAdapter.bindAdapter();
        listView.setRefreshing(true);
        return listView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes are ignored.
        if (requestCode == 4097) {
            // If data is null, or it lacks the "is_create" extra, result is false and the list is
            // left as it is.
            boolean result = data != null && data.getBooleanExtra("is_create", false);
            if (result) {
                listView.setRefreshing(true);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This pairs with the registration in onCreateView. getActivity() must still return the
        // host activity here.
        getActivity().unregisterReceiver(deleteReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        Analytics.onPageStart(ClubDetailEventsFragment.class.getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd(ClubDetailEventsFragment.class.getSimpleName());
    }

}
