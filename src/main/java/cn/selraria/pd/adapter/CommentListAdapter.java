/*
 * Shows comments in a pull-to-refresh list, each row with the author's avatar, nickname, date text
 * and content, and the avatar opens the author's profile. A pull-down resends the request held by
 * loadCallback, and a pull-up only runs the base handling. refresh() puts the list view into its
 * refreshing state. The constructor also prepares a round default bitmap and an image loader, as
 * the club adapters' base does.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.SimpleRefreshAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;

/**
 * 评论列表
 */
public class CommentListAdapter extends SimpleRefreshAdapter<CommentInfo> {


    /**
     * Set through setLoadCallback; while it or its request is null, a pull-down sends nothing.
     */
    public ResponseCallback loadCallback;


    private PullToRefreshListView refreshListView;

    private boolean editable;


    public CommentListAdapter(Context context, PullToRefreshListView listView,
            LayoutInflater inflater, boolean editable, ArrayList<CommentInfo> comments) {
        super(context, listView, inflater);
        // Runs before the fields below are assigned, since it needs only the context the parent
        // constructor has set.
        setupFooter();
        this.refreshListView = listView;
        this.editable = editable;
        this.comments = comments;
    }

    /**
     * Returns the stored callback, or null before setLoadCallback is called.
     */
    public ResponseCallback setupHeader() {
        return loadCallback;
    }

    public void setLoadCallback(ResponseCallback callback) {
        loadCallback = callback;
    }

    /**
     * The current list is emptied before a different one replaces it, and that current list may be
     * the one the caller passed in earlier.
     */
    public void setComments(ArrayList<CommentInfo> comments) {
        // For example, setComments(a) followed by setComments(b) leaves list a empty, while
        // calling setComments(a) twice keeps a's items.
        if (this.comments != comments) {
            this.comments.clear();
        }
        this.comments = comments;
    }

    private ArrayList<CommentInfo> comments = new ArrayList<CommentInfo>();

    public ImageLoader imageLoader;

    public Bitmap defaultBitmap = null;

    class CommentViewHolder {

        ImageView avatarImage;
        TextView nameText;
        TextView contentText;
        TextView dateText;
    }

    // 初始化默认图片和图片加载器
    private void setupFooter() {
        defaultBitmap = ToastUtil.toRoundBitmap(BitmapFactory.decodeResource(context.getResources(),
                R.drawable.tmp_index_dynamic_today_img_1));
        imageLoader = ToastUtil.getImageLoader(context);
        imageLoader.setDefaultBitmap(defaultBitmap);
    }


    @Override
    public View createItemView(int position, View convertView) {

        // Rows are built from getItems(), the base class's list, not from the comments field.
        CommentInfo item = getItems().get(position);
        CommentViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new CommentViewHolder();
            convertView = inflater.inflate(R.layout.club_detail_comments_item, null);
            viewHolder.avatarImage = (ImageView) convertView
                    .findViewById(R.id.iv_commentinfo_headUrl);
            viewHolder.dateText = (TextView) convertView.findViewById(R.id.tv_commentinfo_insertDate);
            viewHolder.nameText = (TextView) convertView.findViewById(R.id.tv_commentinfo_nickName);
            viewHolder.contentText = (TextView) convertView.findViewById(R.id.tv_commentinfo_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CommentViewHolder) convertView.getTag();
        }
        ToastUtil.displayImage(this.context,viewHolder.avatarImage,ApiUrls.getSmallHeadUrl(item.getHeadUrl()));

        // A new avatar listener with this position is set on each bind, replacing any listener
        // left on a recycled row.
        viewHolder.avatarImage.setOnClickListener(new CommentAvatarClickListener(this, position));
        // 用户名
        viewHolder.nameText.setText(item.getNickName());
        // 时间
        viewHolder.dateText.setText(item.getInsertDate());
        // 评论
        viewHolder.contentText.setText(item.getContent());

        return convertView;
    }

    @Override
    public void onPullDown() {
        // The base handling runs first, and then the stored request is resent unchanged, with no
        // paging key set here.
        super.onPullDown();
        if (loadCallback != null && loadCallback.getRequest() != null) {
            HttpRequestUtil.send(context, loadCallback.getRequest(), loadCallback);
        }
    }

    /**
     * Reloads as a pull-down does, with the list showing that it refreshes.
     */
    public void refresh() {
        refreshListView.setRefreshing(true);
    }

    @Override
    public void onPullUp() {
        super.onPullUp();

    }

}
