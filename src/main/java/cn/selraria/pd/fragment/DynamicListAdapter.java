/*
 * Backs the home dynamic feed of an IndexDynamic fragment on top of PullRefreshListAdapter. The
 * first rows come from a JSON cache. onLoad and onLoadMore POST the fragment's shared
 * requestParams, and loadData parses the reply, sets the pull mode, rewrites the cache and hands
 * requestParams to updateLastId. createItemView binds each row to an activity or photo card layout
 * and stores a card ref per row view in the fragment's maps, which the click and praise code later
 * searches.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.fragment.IndexDynamic.ActivityViewHolder;
import cn.selraria.pd.fragment.IndexDynamic.AtlasViewHolder;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultIndexDynamic;
import cn.selraria.pd.remote.response.ResultIndexDynamic.DataType;
import cn.selraria.pd.util.JsonFileStore;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelper;
import cn.selraria.pd.view.PullRefreshListAdapter;

import app.api.HttpRequestUtil;
import app.callback.HttpCallback;
import app.http.HttpClient2;
import app.httpclient.HttpRequest;
import app.httpdata.HttpResponse2;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;

class DynamicListAdapter extends PullRefreshListAdapter<DataType> {
    /**
     * Owning fragment; it supplies the Activity, the shared request parameters and the card-ref
     * maps this adapter writes into.
     */
    final IndexDynamic dynamic;

    DynamicListAdapter(IndexDynamic dynamic, Context context, PullToRefreshListView listView, LayoutInflater layoutInflater) {
        super(context, listView, layoutInflater);
        this.dynamic = dynamic;
        // addAll needs a non-null list; once dynamic is set, getInitialData returns either cached
        // rows or an empty list.
        getItems().addAll(getInitialData());
    }

    @Override
    public List<DataType> getInitialData() {
        List<DataType> dataList;
        // The superclass constructor asks before this.dynamic is set; the constructor asks again.
        if (this.dynamic == null) {
            return null;
        }
        // The key matches the one loadData saves under, so the feed opens on the last fetched page
        // before any network load.
        ResultIndexDynamic result = ResultIndexDynamic.getCache(this.dynamic.getActivity(), "JSON_CACHE_INDEX_DYNAMIC");
        if (result != null) {
            // The cached finish status sets the pull mode, so the load-more state matches the
            // cached page.
            setPullMode(result.getFinishStatus());
            // Along with the cached contents, updateLastId receives the same requestParams that
            // onLoadMore later sends.
            dataList = result.updateLastId(result.contents, this.dynamic.requestParams);
        } else {
            dataList = new ArrayList<>();
        }
        return dataList;
    }

    @Override
    public int getItemType(int position) {
        DataType dataType = getItem(position);
        if (dataType == null) {
            // -1 marks a missing item and lies outside the 0 to 2 range that getTypeCount
            // declares. For example, type 1 returns 1 and type 7 returns 2.
            return -1;
        }
        // Any type other than 0 and 1 is drawn as the photo card, so it shares view type 2.
        return dataType.type == 0 || dataType.type == 1 ? dataType.type : 2;
    }

    @Override
    public int getTypeCount() {
        // This count must cover every value getItemType returns for a present item: 0, 1 and 2.
        return 3;
    }

    @Override
    public View createItemView(int position, View convertView) {
        DataType dataType = getItem(position);
        // info is copied into the card ref at the end of whichever branch runs.
        DynamicInfoVo info = dataType.info;
        HolderHelper helper;
        // Types 0 and 1 run identical code, as do type 2 and every other value. The split only
        // matters in getItemType, which keeps 0 and 1 as separate recycle types.
        if (dataType.type == 0) {
            // helper.view, the row view HolderHelper returns, is both the map key below and this
            // method's return value.
            helper = HolderHelper.createHolder(ActivityViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_activity, this.dynamic);
            ((ActivityViewHolder) helper.holder).updateTitleWidth();
            ((ActivityViewHolder) helper.holder).bind(dataType, position);
            // A new card ref is made on every bind and stored under the row view.
            // CommentClickListener and the praise click listeners find cards by looking up that view.
            this.dynamic.activityHolder = this.dynamic.new ActivityCardRef();
            // The ref's headImage is the holder's personCount view and its commentCountView is
            // personNumber. CommentClickListener matches clicks against headImage.
            this.dynamic.activityHolder.headImage = ((ActivityViewHolder) helper.holder).personCount;
            this.dynamic.activityHolder.commentCountView = ((ActivityViewHolder) helper.holder).personNumber;
            this.dynamic.activityHolder.info = info;
            // For a recycled row view, Map.put replaces the earlier ref. The map keeps one ref per
            // row view, pointing at the item bound last.
            this.dynamic.activityHolders.put(helper.view, this.dynamic.activityHolder);
        } else if (dataType.type == 1) {
            helper = HolderHelper.createHolder(ActivityViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_activity, this.dynamic);
            ((ActivityViewHolder) helper.holder).updateTitleWidth();
            ((ActivityViewHolder) helper.holder).bind(dataType, position);
            this.dynamic.activityHolder = this.dynamic.new ActivityCardRef();
            this.dynamic.activityHolder.headImage = ((ActivityViewHolder) helper.holder).personCount;
            this.dynamic.activityHolder.commentCountView = ((ActivityViewHolder) helper.holder).personNumber;
            this.dynamic.activityHolder.info = info;
            this.dynamic.activityHolders.put(helper.view, this.dynamic.activityHolder);
        } else if (dataType.type == 2) {
            helper = HolderHelper.createHolder(AtlasViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_photo, this.dynamic);
            ((AtlasViewHolder) helper.holder).updateTitleWidth();
            ((AtlasViewHolder) helper.holder).bind(dataType, position);
            // The atlas ref maps praiseNum to clubNameView, praiseList to picturesLayout,
            // praiseImage to headImage, commentImage to clubDetailIcon and commentNum to
            // commentCountView. PraiseCallback writes the count into clubNameView and the avatars
            // into picturesLayout.
            this.dynamic.atlasHolder = this.dynamic.new AtlasCardRef();
            this.dynamic.atlasHolder.clubNameView = ((AtlasViewHolder) helper.holder).praiseNum;
            this.dynamic.atlasHolder.picturesLayout = ((AtlasViewHolder) helper.holder).praiseList;
            this.dynamic.atlasHolder.headImage = ((AtlasViewHolder) helper.holder).praiseImage;
            this.dynamic.atlasHolder.clubDetailIcon = ((AtlasViewHolder) helper.holder).commentImage;
            this.dynamic.atlasHolder.commentCountView = ((AtlasViewHolder) helper.holder).commentNum;
            this.dynamic.atlasHolder.info = info;
            // atlasHolder is overwritten on each bind; the map entry keyed by row view is what
            // keeps each card's ref.
            this.dynamic.atlasHolders.put(helper.view, this.dynamic.atlasHolder);
        } else {
            helper = HolderHelper.createHolder(AtlasViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_photo, this.dynamic);
            ((AtlasViewHolder) helper.holder).updateTitleWidth();
            ((AtlasViewHolder) helper.holder).bind(dataType, position);
            this.dynamic.atlasHolder = this.dynamic.new AtlasCardRef();
            this.dynamic.atlasHolder.clubNameView = ((AtlasViewHolder) helper.holder).praiseNum;
            this.dynamic.atlasHolder.picturesLayout = ((AtlasViewHolder) helper.holder).praiseList;
            this.dynamic.atlasHolder.headImage = ((AtlasViewHolder) helper.holder).praiseImage;
            this.dynamic.atlasHolder.clubDetailIcon = ((AtlasViewHolder) helper.holder).commentImage;
            this.dynamic.atlasHolder.commentCountView = ((AtlasViewHolder) helper.holder).commentNum;
            this.dynamic.atlasHolder.info = info;
            this.dynamic.atlasHolders.put(helper.view, this.dynamic.atlasHolder);
        }
        return helper.view;
    }

    @Override
    public void onLoad(HttpClient2 httpClient, HttpCallback<String> callback) {
        // A pull refresh reloads the local user, clears the last id and copies the application's
        // current longitude and latitude into the shared requestParams before sending.
        LocalUserInfo userInfo = UserInfoStore.getInstance().loadLocalUserInfo(this.dynamic.getActivity());
        this.dynamic.requestParams.setUserInfo(userInfo);
        this.dynamic.requestParams.setLastId(null);
        SelraRiaApplication application = (SelraRiaApplication) this.dynamic.getActivity().getApplication();
        this.dynamic.requestParams.setLongitude(application.longitude);
        this.dynamic.requestParams.setLatitude(application.latitude);
        // The SSL factory is set only when createSslFactory returns one; otherwise the client
        // keeps its current socket setup.
        SSLSocketFactory sslFactory = HttpRequestUtil.createSslFactory(this.dynamic.getActivity());
        if (sslFactory != null) {
            httpClient.setSslSocketFactory(sslFactory);
        }
        httpClient.send(HttpRequest.HttpMethod.POST, this.dynamic.requestParams.getHttpUrl(), this.dynamic.requestParams.getRequestParams(), callback);
    }

    @Override
    public void onLoadMore(HttpClient2 httpClient, HttpCallback<String> callback) {
        // Load-more sends requestParams unchanged, depending on what updateLastId left there from
        // the cache or the last reply. The SSL factory here is built from getContext rather than
        // from the fragment's Activity.
        SSLSocketFactory sslFactory = HttpRequestUtil.createSslFactory(getContext());
        if (sslFactory != null) {
            httpClient.setSslSocketFactory(sslFactory);
        }
        httpClient.send(HttpRequest.HttpMethod.POST, this.dynamic.requestParams.getHttpUrl(), this.dynamic.requestParams.getRequestParams(), callback);
    }

    @Override
    public List<DataType> loadData(HttpResponse2<String> result) {
        List<DataType> dataList;
        // Gson throws JsonSyntaxException on malformed JSON, and nothing in this method catches
        // it.
        ResultIndexDynamic indexResult = JsonUtil.getGson().fromJson(result.result, ResultIndexDynamic.class);
        setPullMode(indexResult.getFinishStatus());
        // The parsed result is cached before rows are extracted. After a load-more, the cache
        // holds only the most recent page.
        JsonFileStore.save(this.dynamic.getActivity(), "JSON_CACHE_INDEX_DYNAMIC", indexResult);
        // This call passes only requestParams, whereas getInitialData also passes the cached
        // contents.
        dataList = indexResult.updateLastId(this.dynamic.requestParams);
        return dataList;
    }

    @Override
    public void onDataReceived(List<DataType> dataList) {
    }
}
