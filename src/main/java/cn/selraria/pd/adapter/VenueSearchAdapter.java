/*
 * Binds venue search results into a pull-to-refresh list, showing each venue's name and location
 * and a check mark on the selected venue. A tapped venue is reported through the select listener.
 * Pulling to refresh sends the held callback's request again, with the current keyword as the
 * venue name, but only when both a callback and a non-empty keyword are set. Selection is stored
 * in each VenueInfoVo's select flag, which VenueItemClickListener sets.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.selraria.pd.listener.SearchCallBackListener;
import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendVenueSearchVenueList;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 场地搜索列表adapter
 */

public class VenueSearchAdapter extends PullToRefreshListAdapter<VenueInfoVo> {
    /**
     * Callback from the last search. Its getRequest() must be a SendVenueSearchVenueList, because
     * onRefreshStart casts it to that type.
     */
    private ResponseCallback request;
    /**
     * Current search text. When it is null or empty, a refresh sends nothing.
     */
    private String keyword;
    /**
     * When null, row taps neither select a venue nor report one.
     */
    private SearchCallBackListener selectListener;

    public VenueSearchAdapter(Context context, PullToRefreshListView listView, LayoutInflater inflater) {
        super(context, listView, inflater);
    }

    @Override
    public View getItemView(final int position, View convertView) {
        VenueInfoVo item = getItem(position);
        VenueSearchViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.search_location_item, null);

            holder = new VenueSearchViewHolder();

            holder.checkIcon = (TextView) convertView.findViewById(R.id.item_check_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.tipView = (TextView) convertView.findViewById(R.id.item_tip);
            holder.rowLayout = convertView.findViewById(R.id.item_layout);

            convertView.setTag(holder);
        } else {
            holder = (VenueSearchViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getVenueName());
        holder.tipView.setText(item.getLocationName());
        // The check mark follows the item's flag on every bind, so a recycled row never keeps
        // another venue's mark.
        if (item.isSelect()) {
            holder.checkIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkIcon.setVisibility(View.GONE);
        }

        // A new listener is created on every bind so it captures this row's current position, by
        // which the selection is set.
        holder.rowLayout.setOnClickListener(new VenueItemClickListener(this, position));

        return convertView;
    }

    /**
     * 下拉刷新操作
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        if (request != null && !TextUtils.isEmpty(getKeyword())) {
            SendVenueSearchVenueList httpRequest = (SendVenueSearchVenueList) request.getRequest();
            // The keyword is written into the stored request before it is resent, so a refresh
            // searches for the latest keyword.
            httpRequest.setVenueName(getKeyword());
            HttpRequestUtil.send(context, httpRequest, request);
        }
    }

    public ResponseCallback getRequest() {
        return request;
    }

    public void setRequest(ResponseCallback request) {
        this.request = request;
    }

    public String getKeyword() {
        return keyword;
    }

    /**
     * 设置关键字
     */
    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public SearchCallBackListener getSelectListener() {
        return selectListener;
    }

    public void setSelectListener(SearchCallBackListener selectListener) {
        this.selectListener = selectListener;
    }

    /**
     * 搜索列表项视图
     */
    class VenueSearchViewHolder {
        View rowLayout;
        TextView checkIcon;
        TextView nameView;
        TextView tipView;
    }
}
