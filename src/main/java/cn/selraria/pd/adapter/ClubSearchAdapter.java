/*
 * Binds club search results into a pull-to-refresh list, with one row per ClubInfoVo showing its
 * name, avatar and member count, and opens club detail when a row is tapped. The search request is
 * held inside a ResponseCallback that is set from outside. Pulling to refresh sends that
 * callback's request again, using the same callback. One click listener serves all rows and reads
 * the club from the row's tag.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendClubSearchClub;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PullToRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 俱乐部搜索列表adapter
 */
public class ClubSearchAdapter extends PullToRefreshListAdapter<ClubInfoVo> {
    /**
     * Callback from the last search. Its getRequest() must be a SendClubSearchClub, because
     * onRefreshStart casts it to that type. While this is null, a refresh sends nothing.
     */
    private ResponseCallback request;
    private LayoutInflater layoutInflater;

    /**
     * A single instance works for every row because it reads the club from the tapped view's tag
     * instead of holding a position.
     */
    View.OnClickListener itemClickListener = new ClubItemClickListener2(this);

    public ClubSearchAdapter(Context context, PullToRefreshListView listView, LayoutInflater inflater) {
        super(context, listView, inflater);
    }

    @Override
    public View getItemView(int position, View convertView) {
        ClubInfoVo item = getItems().get(position);
        ClubSearchViewHolder holder;
        // A row is inflated only when there is nothing to recycle. The holder stored in the row's
        // tag lets reused rows skip the findViewById lookups.
        if (convertView == null) {
            convertView = getInflater().inflate(R.layout.adapter_search_club_item, null);

            holder = new ClubSearchViewHolder();

            holder.avatar = (ImageView) convertView.findViewById(R.id.item_img);
            holder.nameView = (TextView) convertView.findViewById(R.id.item_name);
            holder.tipView = (TextView) convertView.findViewById(R.id.item_tip);
            holder.container = (LinearLayout) convertView.findViewById(R.id.item_view);

            convertView.setTag(holder);
        } else {
            holder = (ClubSearchViewHolder) convertView.getTag();
        }

        holder.nameView.setText(item.getClubName());
        ToastUtil.loadClubHead(getContext(), holder.avatar, item);
        holder.tipView.setText("成员: " + item.getMemberNum() + "人");
        // Set on every bind, so a recycled row points at the club it now shows and not at the one
        // it showed before.
        holder.container.setTag(item);
        holder.container.setOnClickListener(itemClickListener);

        return convertView;
    }

    @Override
    public View createEmptyView() {
        return getInflater().inflate(R.layout.adapter_search_emputy, null);
    }

    /**
     * 刷新时加载最新的数据
     */
    @Override
    public void onRefreshStart() {
        super.onRefreshStart();
        if (request != null) {
            SendClubSearchClub httpRequest = (SendClubSearchClub) request.getRequest();
            HttpRequestUtil.send(getContext(), httpRequest, request);
        }
    }

    public ResponseCallback getRequest() {
        return request;
    }

    public void setRequest(ResponseCallback request) {
        this.request = request;
    }

    /**
     * 搜索俱乐部列表项的视图
     */
    class ClubSearchViewHolder {
        ImageView avatar;
        TextView nameView;
        TextView tipView;
        LinearLayout container;
    }
}
