/*
 * Shows venue search results with a name, a location line and a check mark that is visible only on
 * the selected venue. When a SearchCallBackListener is set, tapping a row selects exactly that row
 * by index, redraws, and hands the venue to searchResult. A pull-down refresh re-sends the search
 * through XUtilsHttpUtil, reusing the listener's request with the current searchKey, so
 * setListener and setSearchKey must both be called before a refresh can fetch anything.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.listener.SearchCallBackListener;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendVenueSearchVenueList;
import cn.selraria.pd.view.RefreshListViewAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class SearchLocationAdapter extends RefreshListViewAdapter<VenueInfoVo> {

    /**
     * Both the receiver of the HTTP response and the owner of the request object that refreshes
     * reuse.
     */
    private XUtilsCallBackListener listener;

    public SearchLocationAdapter(Context ctx, PullToRefreshListView refreshView, LayoutInflater inflater) {
        super(ctx, refreshView, inflater);
    }

    @Override
    public View getView(final int position, View view) {
        final VenueInfoVo info = getItem(position);
        ViewHoder hoder = null;
        if (view == null) {
            view = inflater.inflate(R.layout.search_location_item, null);
            hoder = new ViewHoder();
            hoder.mark = (TextView) view.findViewById(R.id.item_check_img);
            hoder.name = (TextView) view.findViewById(R.id.item_name);
            hoder.tip = (TextView) view.findViewById(R.id.item_tip);
            hoder.layout = view.findViewById(R.id.item_layout);
            view.setTag(hoder);
        } else {
            hoder = (ViewHoder) view.getTag();
        }

        hoder.name.setText(info.getVenueName());
        hoder.tip.setText(info.getLocationName());
        // GONE rather than INVISIBLE, so the unselected row lays out as if the mark were not
        // there.
        if (info.isSelect()) {
            hoder.mark.setVisibility(View.VISIBLE);
        } else {
            hoder.mark.setVisibility(View.GONE);
        }

        hoder.layout.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without a callback the tap is ignored entirely, and the selection flags stay as
                // they were.
                if (getSearchaCallBack() != null) {
                    for (int i = 0; i < getData().size(); i++) {
                        // Selection is by index, so exactly one row ends up flagged even if two
                        // venues share a name.
                        if (i == position) {
                            getItem(i).setSelect(true);
                        } else {
                            getItem(i).setSelect(false);
                        }
                    }
                    notifyDataSetChanged();
                    // The same item is passed after its flag has been set, so the receiver sees it
                    // as selected.
                    getSearchaCallBack().searchResult(getItem(position));
                }

            }
        });

        return view;
    }

    class ViewHoder {
        TextView name;
        TextView mark;
        TextView tip;
        View     layout;
    }

    @Override
    public void onPullDownToRefresh() {
        super.onPullDownToRefresh();
        // TextUtils.isEmpty is true for both null and "", so no request goes out before a search
        // key is set.
        if (listener != null && !TextUtils.isEmpty(getSearchKey())) {
            // listener.getSend() must return a SendVenueSearchVenueList, or the cast throws
            // ClassCastException.
            SendVenueSearchVenueList send = (SendVenueSearchVenueList) listener.getSend();
            send.setVenueName(getSearchKey());
            // The response goes to the same listener, which handles the reloaded results.
            XUtilsHttpUtil.doPostHttpRequest(ctx, send, listener);

        }
    }

    /**
     * The venue name sent on each refresh; it stays null until setSearchKey is called.
     */
    private String            searchKey;

    /**
     * Receives the venue the user taps; while it is null, rows cannot be selected.
     */
    private SearchCallBackListener searchaCallBack;

    public XUtilsCallBackListener getListener() {
        return listener;
    }

    public void setListener(XUtilsCallBackListener listener) {
        this.listener = listener;
    }

    public String getSearchKey() {
        return searchKey;
    }

    public void setSearchKey(String searchKey) {
        this.searchKey = searchKey;
    }

    public SearchCallBackListener getSearchaCallBack() {
        return searchaCallBack;
    }

    public void setSearchaCallBack(SearchCallBackListener searchaCallBack) {
        this.searchaCallBack = searchaCallBack;
    }

}
