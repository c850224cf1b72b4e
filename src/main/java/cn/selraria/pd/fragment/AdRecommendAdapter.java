/*
 * Adapter for the home recommendation list: it shows each item as an image with a caption, routes
 * image clicks by recommendation type, and pages through a callback set from outside. Refresh
 * start resets the request to page 0 and resends it. Refresh end moves the page up by one and
 * resends. Both reuse the same request object held by loadCallback. Clicks reach
 * handleRecommendClick through AdClickListener, which reads the item from the image's tag.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import image.DisplayOptions;
import image.ImageLoaderHelper;
import cn.zendavan.base.domain.vo.index.IndexRecommendInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.activity.WebViewActivity;
import cn.selraria.pd.remote.request.SendClubGetClubInfo;
import cn.selraria.pd.remote.request.SendIndexGetIndexRecommendInfo;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.PullToRefreshListAdapter;
import image.ImageLoadCallback;
import image.ImageLoadFailure;
import image.ImageLoader;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 主页广告推荐位
 */
public class AdRecommendAdapter extends PullToRefreshListAdapter<IndexRecommendInfoVo> {

    private LayoutInflater inflater;
    Context context;
    private DisplayOptions displayOptions;
    private ImageLoader imageLoader;
    /**
     * Paging callback whose request is changed and resent on each refresh; while it or its request
     * is null, refreshes send nothing.
     */
    private ResponseCallback loadCallback;

    class AdViewHolder {
        ImageView image;
        TextView text;
    }

    public AdRecommendAdapter(Context context, PullToRefreshListView listView, LayoutInflater inflater) {
        super(context, listView, inflater);
        this.context = context;
        this.inflater = inflater;
        // One loader per adapter, with a pool of 5 threads and both caches on; decoded bitmaps use
        // RGB_565 (2 bytes per pixel, no alpha) and are capped at the screen size.
        imageLoader = new ImageLoader(this.context);
        imageLoader.configThreadPoolSize(5);
        imageLoader.configDiskCacheEnabled(true);
        imageLoader.configMemoryCacheEnabled(true);
        displayOptions = new DisplayOptions();
        displayOptions.setBitmapConfig(Bitmap.Config.RGB_565);
        displayOptions.setBitmapMaxSize(ImageLoaderHelper.getScreenSize(this.context));
    }

    @Override
    public View getItemView(int position, View convertView) {
        AdViewHolder holder;
        IndexRecommendInfoVo info = getItems().get(position);
        // Inflates the row and builds its holder only when there is no row to reuse; a recycled
        // row brings its holder back through its view tag.
        if (convertView == null) {
            holder = new AdViewHolder();
            convertView = inflater.inflate(R.layout.near_advertising, null);
            holder.image = (ImageView) convertView.findViewById(R.id.ad_image);
            holder.text = (TextView) convertView.findViewById(R.id.ad_text);
            convertView.setTag(holder);
        } else {
            holder = (AdViewHolder) convertView.getTag();
        }
        imageLoader.display(holder.image, ApiUrls.getImageUrl(info.getPictureUrl()), displayOptions, new AdImageLoadListener(holder.image));
        // Must be set on every bind, because a recycled row still carries the previous item and
        // AdClickListener reads this tag.
        holder.image.setTag(info);
        holder.text.setText(info.getShowMessage());
        holder.image.setOnClickListener(new AdClickListener(this));
        return convertView;
    }

    @Override
    public void onRefreshEnd() {
        super.onRefreshEnd();
        // Load more: the request must be a SendIndexGetIndexRecommendInfo or the cast throws; its
        // page goes up by one per call, e.g. 0 becomes 1.
        if (loadCallback != null && loadCallback.getRequest() != null) {
            SendIndexGetIndexRecommendInfo i = (SendIndexGetIndexRecommendInfo) loadCallback.getRequest();
            i.setPage(i.getPage() + 1);
            HttpRequestUtil.send(context, i, loadCallback);
        }
    }

    @Override
    public void onRefreshStart() {
        // Pull to refresh: resets the shared request to page 0, so a later onRefreshEnd advances
        // it from 0 to 1.
        if (loadCallback != null && loadCallback.getRequest() != null) {
            ((SendIndexGetIndexRecommendInfo) loadCallback.getRequest()).setPage(0);
            HttpRequestUtil.send(context, loadCallback.getRequest(), loadCallback);
        }
    }

    /**
     * Shows the loaded bitmap on the image view captured at construction, or a black color
     * resource on failure; progress updates only call the base class.
     */
    class AdImageLoadListener extends ImageLoadCallback<ImageView> {

        private ImageView imageView;

        public AdImageLoadListener(ImageView imageView) {
            this.imageView = imageView;
        }

        @Override
        public void onLoadCompleted(ImageView view, String imageUri,
                                      Bitmap loadedImage, DisplayOptions options, ImageLoadFailure failReason) {
            super.onLoadCompleted(view, imageUri, loadedImage, options, failReason);
            imageView.setImageBitmap(loadedImage);
        }

        @Override
        public void onLoadFailed(ImageView view, String imageUri,
                                    Drawable defaultDrawable) {
            super.onLoadFailed(view, imageUri, defaultDrawable);
            imageView.setImageResource(R.color.black);
        }

        @Override
        public void onLoading(ImageView view, String imageUri, DisplayOptions defaultOptions, long total, long current) {
            super.onLoading(view, imageUri, defaultOptions, total, current);
        }
    }

    /**
     * Type 5 opens a web page, 1 an event detail and 2 a club detail; a null type or any other
     * value does nothing.
     */
    void handleRecommendClick(IndexRecommendInfoVo info) {
        if (info.getIndexRecommendType() != null) {
            if (info.getIndexRecommendType() == 5) {
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("web_title", info.getShowMessage());
                // Appends the local user's id, with '&' if the content has a '?' after its first
                // character and '?' otherwise; e.g. 'page?a=1' for user 42 gives
                // 'page?a=1&userId=42', and 'page' gives 'page?userId=42'.
                String url = info.getAboutContent().indexOf("?") > 0 ? info.getAboutContent().concat("&userId=").concat((UserInfoStore.getInstance().loadLocalUserInfo(context).userId + ""))
                        : info.getAboutContent().concat("?userId=").concat((UserInfoStore.getInstance().loadLocalUserInfo(context).userId + ""));
                String shar;
                // The share link is the raw content, without the user id.
                shar = info.getAboutContent();
                // The share button is hidden only when the content contains this host string after
                // index 0.
                if (info.getAboutContent().indexOf("m.zhongan.com") > 0) {
                    intent.putExtra("show_shar_btn", false);
                } else {
                    intent.putExtra("show_shar_btn", true);
                }
                intent.putExtra("web_url", url);
                intent.putExtra("web_shar_url", shar);
                context.startActivity(intent);
            } else if (info.getIndexRecommendType() == 1) {
                // Types 1 and 2 expect aboutContent to be a decimal id; otherwise Long.valueOf
                // throws NumberFormatException.
                this.openEventDetail(Long.valueOf(info.getAboutContent()));
            } else if (info.getIndexRecommendType() == 2) {
                this.openClubInfo(Long.valueOf(info.getAboutContent()));
            }
        }
    }
/**
     * 查看球队详情
     *
     * @param clubId 球队id
     */
    private void openClubInfo(long clubId) {
        SendClubGetClubInfo sendClubGetClubInfo = new SendClubGetClubInfo();
        sendClubGetClubInfo.setClubId(clubId);
        // This local callback shadows the paging field, so the request leaves the paging state
        // alone. Dialog and error display are switched on. ClubInfoCallback opens the club screen
        // from the reply.
        ResponseCallback loadCallback = new ClubInfoCallback(this, sendClubGetClubInfo.action);
        loadCallback.setShowDialog(true);
        loadCallback.setShowError(true);
        HttpRequestUtil.send(context, sendClubGetClubInfo, loadCallback);
    }


    /**
     * 点击赛事，跳转到赛事详情
     *
     * @param eventId 赛事id
     */
    private void openEventDetail(long eventId) {
        Intent intent = new Intent(context, ClubEventDetailActivity.class);
        intent.putExtra("activity_id", eventId);
        context.startActivity(intent);
    }

    /**
     * @return ResponseCallback
     */
    public ResponseCallback getLoadCallback() {
        return loadCallback;
    }

    /**
     * @param loadCallback ResponseCallback
     */
    public void setLoadCallback(ResponseCallback loadCallback) {
        this.loadCallback = loadCallback;
    }
}
