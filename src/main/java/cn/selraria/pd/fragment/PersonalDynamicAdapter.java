/*
 * Fills a user's dynamic feed into a pull-to-refresh list. onLoad posts the fragment's request
 * parameters, loadData parses the JSON reply into items, and createItemView renders each item with
 * one of two holders. Items of dynamic type 1 use the activity layout and holder, and every other
 * type uses the photo layout and atlas holder. The request parameters live on the fragment and are
 * shared with it. onLoadMore sends nothing.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.response.ResultPersonalDynamic;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelper;
import cn.selraria.pd.view.PullRefreshListAdapter;
import app.callback.HttpCallback;
import app.httpclient.HttpRequest;
import app.httpdata.HttpResponse2;
import app.http.HttpClient2;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.http.conn.ssl.SSLSocketFactory;

class PersonalDynamicAdapter extends PullRefreshListAdapter<DynamicInfoVo> {
    final PersonalDynamicFragment fragment;

    PersonalDynamicAdapter(PersonalDynamicFragment fragment, Context context, PullToRefreshListView listView,
                           LayoutInflater inflater) {
        super(context, listView, inflater);
        this.fragment = fragment;
    }

    /**
     * Returns 0 for dynamic type 1 and 1 for every other type, matching the two holders in
     * createItemView.
     */
    @Override
    public int getItemType(int position) {
        DynamicInfoVo info = getItem(position);
        if (info.getDynamicType()==1) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public int getTypeCount() {
        // Must stay 2: every value getItemType returns has to be below this count, or recycled
        // rows could be handed to the wrong holder.
        return 2;
    }

    @Override
    public View createItemView(int position, View convertView) {
        DynamicInfoVo info = getItem(position);
        if (info.getDynamicType()==1) {
            // refreshTitleWidth runs before bind on every call, for new and recycled rows alike.
            HolderHelper helper = HolderHelper.createHolder(
                    PersonalDynamicFragment.ActivityViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_activity, this.fragment);
            ((PersonalDynamicFragment.ActivityViewHolder) helper.holder).refreshTitleWidth();
            ((PersonalDynamicFragment.ActivityViewHolder) helper.holder).bind(info, position);
            return helper.view;
        } else {
            HolderHelper helper = HolderHelper.createHolder(
                    PersonalDynamicFragment.AtlasViewHolder.class, getInflater(), convertView, R.layout.index_page_dynamic_photo, this.fragment);
            ((PersonalDynamicFragment.AtlasViewHolder) helper.holder).refreshTitleWidth();
            ((PersonalDynamicFragment.AtlasViewHolder) helper.holder).bind(info, position);
            return helper.view;
        }
    }

    @Override
    public void onLoad(HttpClient2 client, HttpCallback<String> httpCallback) {
        // Set on every load, so a changed fragment.userId or stored user takes effect on the next
        // refresh.
        this.fragment.params.setQryUserId(this.fragment.userId);
        this.fragment.params.setUserInfo(UserInfoStore.getInstance().loadLocalUserInfo(this.fragment.getActivity()));
        SSLSocketFactory sslSocketFactory = HttpRequestUtil.createSslFactory(getContext());
        // Without a factory, the client keeps its existing SSL setup.
        if (null != sslSocketFactory) {
            client.setSslSocketFactory(sslSocketFactory);
        }
        client.send(HttpRequest.HttpMethod.POST,
                this.fragment.params.getHttpUrl(), this.fragment.params.getRequestParams(), httpCallback);
    }

    /**
     * Left empty: no next-page request is sent.
     */
    @Override
    public void onLoadMore(HttpClient2 httpClient2, HttpCallback<String> httpCallback) {
    }

    @Override
    public List<DynamicInfoVo> loadData(HttpResponse2<String> response) {
        ResultPersonalDynamic result = JsonUtil.getGson().fromJson(response.result, ResultPersonalDynamic.class);
        setPullMode(1);
        // A null dynamicList gives an empty list; otherwise Arrays.asList wraps the array as a
        // fixed-size list, so adding or removing items throws.
        return result.contents.dynamicList != null ? Arrays.asList(result.contents.dynamicList)
                : new ArrayList<DynamicInfoVo>();
    }

    @Override
    public View createEmptyView(Context context, LayoutInflater inflater) {
        // Shown when the feed is empty, with its text set to a message saying there are no
        // activity records yet.
        View emptyView = inflater.inflate(R.layout.club_detail_event_none_event, null);
        ((TextView) emptyView.findViewById(R.id.none_msg)).setText("还没有活动纪录");
        return emptyView;
    }
}
