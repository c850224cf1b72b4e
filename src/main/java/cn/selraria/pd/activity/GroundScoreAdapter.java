/*
 * Pull-to-refresh adapter for the score entries on the venue detail screen. A refresh through
 * onLoad fills the detail request with the stored user and converted location, starts the detail
 * load, resets the score cursor and posts the first score page. onLoadMore posts the same request
 * using the cursor left by the previous page. loadData parses each response, sets the pull mode
 * and moves the cursor, which lives in the activity's shared scoreParams.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.zendavan.base.domain.vo.gps.Gps;
import cn.zendavan.base.domain.vo.venue.SpaceTypeScoreVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultVenueGetVenueScordInfo;
import cn.selraria.pd.util.GpsConverter;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelper;
import cn.selraria.pd.view.PullRefreshListAdapter;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import app.callback.HttpCallback;
import app.http.HttpClient2;
import app.httpclient.HttpRequest.HttpMethod;
import app.httpdata.HttpResponse2;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;

class GroundScoreAdapter extends PullRefreshListAdapter<SpaceTypeScoreVo> {

    final GroundDetailActivity activity;

    GroundScoreAdapter(GroundDetailActivity activity, Context context, PullToRefreshListView listView,
                             LayoutInflater inflater, int emptyTextResource) {
        super(context, listView, inflater, emptyTextResource);
        this.activity = activity;
    }

    @Override
    public View createItemView(int position, View convertView) {
        HolderHelper holderHelper = HolderHelper.createHolder(GroundDetailActivity.ViewHolder.class, getInflater(), convertView,
                R.layout.ground_detail_item, activity);
        SpaceTypeScoreVo el = getItem(position);
        GroundDetailActivity.ViewHolder holder = (GroundDetailActivity.ViewHolder) holderHelper.holder;
        holder.title.setText(el.getUserInfo().getNickName());
        // 加载图像
        String imgUrl = el.getUserInfo().getHeadUrl();
        ToastUtil.displayImage(activity, holder.image, ApiUrls.getSmallHeadUrl(imgUrl));
        //获取评分
        float averageScore = el.getSpaceTypeScore();
        // The stars show half the stored score: a score of 8 displays as 4 stars, and 7 displays
        // as 3.5.
        holder.rating.setRating(averageScore / 2);
        // 评论时间
        holder.time.setText(formatTime(el.getInsertTime()));
        // 评论消息
        holder.message.setText(el.getSpaceTypeScoreComment());
        return holderHelper.view;
    }

    /**
     * Formats epoch milliseconds as a year-month-day date in the device's default time zone; 0
     * gives 1970-01-01 in UTC. A new formatter is built on every call.
     */
    public String formatTime(long time) {
        Date date = new Date(time);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    @Override
    public View createEmptyView(Context context, LayoutInflater inflater) {
        // The empty view and the initial view both inflate the same ground_detail_item_none
        // layout.
        return inflater.inflate(R.layout.ground_detail_item_none, null);
    }

    @Override
    public View createInitView() {
        return getInflater().inflate(R.layout.ground_detail_item_none, null);
    }

    @Override
    public void onLoad(HttpClient2 httpClient, HttpCallback<String> callback) {
        // The stored local user is attached to both the detail request and the score request.
        LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(activity.getApplicationContext());
        activity.detailParams.setUserInfo(userInfo);

        //添加坐标值
        SelraRiaApplication application = (SelraRiaApplication) activity.getApplication();
        // The application's latitude and longitude pass through GpsConverter.toWgs84, and its
        // getWgLat and getWgLon values go into the detail request.
        Gps gps = GpsConverter.toWgs84(application.latitude, application.longitude);
        activity.detailParams.setLatitude(gps.getWgLat());
        activity.detailParams.setLongitude(gps.getWgLon());
        //添加查询其他必要参数
        activity.scoreParams.setLastId(null);
        activity.scoreParams.setUserInfo(userInfo);
        //加载详情
        activity.loadDetail();
        //加载分数数据
        SSLSocketFactory socketFactory = HttpRequestUtil.createSslFactory(getContext());
        // When no SSL socket factory is created, the client keeps its existing setting; otherwise
        // the new factory is set on the client before sending.
        if (socketFactory != null)
            httpClient.setSslSocketFactory(socketFactory);
        // lastId was reset to null just above, so a refresh always asks for the first page of
        // scores.
        httpClient.send(HttpMethod.POST, activity.scoreParams.getHttpUrl(), activity.scoreParams.getRequestParams(),
                callback);
    }

    @Override
    public void onLoadMore(HttpClient2 httpClient, HttpCallback<String> callback) {
        SSLSocketFactory socketFactory = HttpRequestUtil.createSslFactory(getContext());
        if (socketFactory != null)
            httpClient.setSslSocketFactory(socketFactory);
        // Unlike onLoad, scoreParams is sent unchanged, so it carries the lastId that loadData
        // stored from the previous page.
        httpClient.send(HttpMethod.POST, activity.scoreParams.getHttpUrl(), activity.scoreParams.getRequestParams(),
                callback);
    }

    @Override
    public List<SpaceTypeScoreVo> loadData(HttpResponse2<String> response) {
        ResultVenueGetVenueScordInfo result = JsonUtil.getGson().fromJson(response.result,
                ResultVenueGetVenueScordInfo.class);
        List<SpaceTypeScoreVo> scores = null;
        // When contents or its score list is missing, null is returned and the pull mode stays as
        // it was.
        if (result.contents != null && result.contents.spaceTypeScoreList != null) {
            setPullMode(result.contents.isFinish);
            int size = result.contents.spaceTypeScoreList.size();
            if (size > 0) {
                // An empty page keeps the previous cursor; otherwise the next load-more starts
                // after this page's last score id.
                activity.scoreParams.setLastId(result.contents.spaceTypeScoreList.get(size - 1).getSpaceTypeScoreId());
            }
            scores = result.contents.spaceTypeScoreList;
        }
        return scores;
    }

}
