/*
 * Binds comment records to list rows inside a pull-to-refresh list and sends the paged comment
 * request when a refresh starts or ends. getItemView fills a recycled row and attaches an avatar
 * listener per row. onRefreshStart clears the request's paging cursor and resends it. onRefreshEnd
 * resends it with lastId, a cursor the adapter only stores and that callers update through
 * setLastId. The inherited loader must hold a CommentListParams request, because both refresh
 * methods cast it to that type.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import callback.ClubMemberCallback;
import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.CommentListParams;
import cn.selraria.pd.util.AddFriendDialog;
import cn.selraria.pd.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;

/**
 * Adapter for CommentInfo items, built on PullRefreshDefaultAdapter.
 */
public class CommentAdapter extends PullRefreshDefaultAdapter<CommentInfo> {

    /**
     * The expanded argument is accepted but not stored, and the callback is kept only in a field.
     */
    public CommentAdapter(Context context, PullToRefreshListView refreshListView, LayoutInflater inflater, long targetId, int type, ClubMemberCallback callback, boolean expanded) {

        super(context, refreshListView, inflater);
        this.refreshListView = refreshListView;
        this.type = type;
        this.targetId = targetId;
        this.callback = callback;
    }

    /**
     * Kept separately from the list view handed to the superclass constructor.
     */
    private PullToRefreshListView refreshListView;
    /**
     * Id of the commented target, read back through addHeaderRemind and replaced through
     * setTargetId.
     */
    private long targetId;
    private int type;
    /**
     * Flag that callers set and read through setHasMore and isHasMore; nothing in this class reads
     * it.
     */
    private boolean hasMore;
    /**
     * Starts at 0 until setLastId stores a value.
     */
    private long lastId = 0;
    private ClubMemberCallback callback;
    private AddFriendDialog addFriendDialog;

    /**
     * Despite its name, this returns the stored target id.
     */
    public long addHeaderRemind() {
        return targetId;
    }

    public void setTargetId(long targetId) {
        this.targetId = targetId;
    }

    /**
     * Despite its name, this returns the stored type value.
     */
    public int addFooterRemind() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Caches the four child views of a row, so a recycled row skips findViewById.
     */
    class CommentViewHolder {
        ImageView avatar;
        TextView content;
        TextView nickName;
        TextView insertDate;
    }

    @Override
    public View getItemView(int position, View convertView) {

        // The position must be within getItems(), or get throws IndexOutOfBoundsException.
        CommentInfo comment = getItems().get(position);
        // The layout is inflated only for a new row; a recycled row keeps its holder in the view
        // tag.
        if (convertView == null) {
            CommentViewHolder holder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.club_detail_comments_item, null);
            holder.avatar = (ImageView) convertView.findViewById(R.id.iv_commentinfo_headUrl);
            holder.insertDate = (TextView) convertView.findViewById(R.id.tv_commentinfo_insertDate);
            holder.nickName = (TextView) convertView.findViewById(R.id.tv_commentinfo_nickName);
            holder.content = (TextView) convertView.findViewById(R.id.tv_commentinfo_content);
            convertView.setTag(holder);
        }

        // Read from the tag on both paths, so a new row and a recycled row bind the same way.
        CommentViewHolder holder = (CommentViewHolder) convertView.getTag();

        ToastUtil.displayImage(context, holder.avatar, ApiUrls.getSmallHeadUrl(comment.getHeadUrl()));
        // A new listener is set on each bind, so a recycled row's avatar points at its current
        // position and not the one it showed before.
        holder.avatar.setOnClickListener(new CommentAvatarClickListener2(this, position));
        holder.nickName.setText(comment.getNickName());
        holder.insertDate.setText(comment.getInsertDate());
        holder.content.setText(comment.getContent());

        return convertView;
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        // The call is sent only when a loader with a request exists; otherwise the refresh ends
        // without a network call. The loader's request is sent again with the paging cursor.
        if (loader != null && loader.getRequest() != null) {
            CommentListParams params = (CommentListParams) loader.getRequest();
            // On the first load-more with no setLastId call, the cursor sent is 0.
            params.setLastId(lastId);
            HttpRequestUtil.send(context, loader.getRequest(), loader);
        }
    }

    @Override
    public void onRefreshStart() {
        // Same guard as onRefreshEnd, so nothing is sent without a request.
        if (loader != null && loader.getRequest() != null) {
            CommentListParams params = (CommentListParams) loader.getRequest();
            // A null cursor asks for the list from the start instead of after lastId.
            params.setLastId(null);
            HttpRequestUtil.send(context, loader.getRequest(), loader);
        }
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public long getLastId() {
        return lastId;
    }

    /**
     * The value stored here is the one onRefreshEnd writes into the next request.
     */
    public void setLastId(long lastId) {
        this.lastId = lastId;
    }

}
