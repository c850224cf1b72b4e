/*
 * A pull-to-refresh list of venues built on PullRefreshListAdapter. In normal mode the constructor
 * preloads the items from a JSON cache file that onDataReceived rewrites with each received page.
 * Search mode switches the request URL and skips the cache. onLoad waits, polling once a second on
 * the main handler, until the application holds a non-zero latitude and longitude, then POSTs the
 * first page with location, user info and a cleared distance cursor. loadData parses each
 * response, sets the pull mode from isFinish, moves the cursor to the last venue's distance and
 * reports a count to pageCallback; onLoadMore reuses params, so it continues from that cursor.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import cn.selraria.pd.listener.GroupSearchCallBack;
import app.callback.HttpCallback;
import app.httpclient.HttpRequest.HttpMethod;
import app.httpdata.HttpResponse2;
import app.http.HttpClient2;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.venue.SpaceTypeImageVo;
import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ChoiceLikeActivity;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.remote.request.IndexGroundParams;
import cn.selraria.pd.remote.response.LocalUserInfo;
import cn.selraria.pd.remote.response.ResultIndexGround;
import cn.selraria.pd.util.JsonFileStore;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.util.UserInfoStore;
import cn.selraria.pd.view.HolderHelper;
import cn.selraria.pd.view.HolderHelperId;
import cn.selraria.pd.view.PullRefreshListAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.http.conn.ssl.SSLSocketFactory;

public class IndexGroundAdapter extends PullRefreshListAdapter<VenueInfoVo> {

	private GroupSearchCallBack pageCallback;
	/**
	 * Shared request state (location, user, distance cursor), changed by requestWithLocation and
	 * loadData.
	 */
	private IndexGroundParams params = new IndexGroundParams();
    private ImageLoader imageLoader = ToastUtil.getImageLoader(getContext());
    private boolean isSearchMode = false;
    /**
     * Set true by a first-page request and false by a load-more request; loadData reads it to
     * choose which count to report.
     */
    private boolean isLoadingMore = false;
    private Handler mainHandler = new Handler();
    private Activity activity;
    
    
    
    /**
     * Used as the JsonFileStore key and also as the file name that setupHeader reads from the
     * files directory.
     */
    public static final String CACHE_KEY = "JSON_CACHE_INDEX_GROUND_ADAPTER";
    /**
     * 每个Item的布局，匹配到Item布局元素的id
     */
    public class GroundViewHolder {
    	
    	@HolderHelperId(id = R.id.id_index_img)
    	ImageView imgCover;
    	
    	@HolderHelperId(id = R.id.id_index_title)
    	TextView tvTitle;
    	
    	@HolderHelperId(id = R.id.id_index_rating)
    	RatingBar ratingBar;
    	
    	@HolderHelperId(id = R.id.id_index_location)
    	TextView tvLocation;
    	
    	@HolderHelperId(id = R.id.id_index_distance)
    	TextView tvDistance;
    	
    }

    public IndexGroundParams getParams() {
		return params;
	}

	public IndexGroundAdapter(Activity activity,
    		PullToRefreshListView listView, LayoutInflater inflater, boolean isSearchMode) {
        super(activity, listView, inflater);
        this.activity = activity;
        this.isSearchMode = isSearchMode;
        getListView().setOnItemClickListener(new IndexGroundClickListener(this));
        if (this.isSearchMode) {
        	params.updateUrlToSearch();
        } else {
			List<VenueInfoVo> headerItems = setupHeader();
	        // Cached venues go straight into the item list, so the list shows the last saved page
	        // before any network load.
	        if (headerItems != null && headerItems.size() > 0) {
	        	this.getItems().addAll(headerItems);
	        }
        }
    }
    
    public IndexGroundAdapter(Activity activity, PullToRefreshListView listView, boolean isSearchMode) {
        this(activity, listView, null, isSearchMode);
        this.activity = activity;
    }
    
    @Override
    public void onDataReceived(List<VenueInfoVo> data) {
    	if (!isSearchMode) {
    		// Only normal mode writes the cache, so search results never replace the cached
    		// venues.
    		JsonFileStore.save(getContext(), CACHE_KEY, data);
    	}
    }

    private List<VenueInfoVo> setupHeader() {
    	List<VenueInfoVo> list = null;
        File cacheFile = new File(getContext().getFilesDir(), CACHE_KEY);
        String jsonText = null;
        try {
        	// A missing or unreadable file throws IOException, which is caught; jsonText stays
        	// null and setupHeader returns null.
        	jsonText = FileUtils.readFileToString(cacheFile, "UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
		}
        if (jsonText != null && !"".equals(jsonText)) {
        	// The TypeToken subclass carries the generic type List<VenueInfoVo> to Gson, which a
        	// plain class literal cannot express.
        	list = JsonUtil.getGson().fromJson(jsonText,
                    new VenueListTypeToken(this).getType());
        }
        return list;
    }

	@Override
    public View createItemView(int position, View borrowedView) {
    	HolderHelper helper = HolderHelper.createHolder(GroundViewHolder.class, getInflater(),
    			borrowedView, R.layout.index_page_search_item, this);
    	VenueInfoVo info = getItem(position);
    	((GroundViewHolder) helper.holder).tvTitle.setText(info.getVenueName());
    	((GroundViewHolder) helper.holder).tvDistance.setText(info.getDistanceString());
    	((GroundViewHolder) helper.holder).imgCover.setImageDrawable(null);
    	((GroundViewHolder) helper.holder).imgCover.setImageResource(R.drawable.tmp_index_dynamic_img_4);
    	if (info.getSpaceTypeImageList() != null && info.getSpaceTypeImageList().size() > 0) {
    		SpaceTypeImageVo image = info.getSpaceTypeImageList().get(0);
    		String imagePath = image.getSpaceTypeImageUrl();
    		imageLoader.display(((GroundViewHolder) helper.holder).imgCover, ApiUrls.getSmallPicUrl(imagePath));
    	}
    	((GroundViewHolder) helper.holder).ratingBar.setRating(info.getSpaceAvgScore() / 2f);
    	((GroundViewHolder) helper.holder).tvLocation.setText(info.getLocationName() + " - " + 
    			ChoiceLikeActivity.SPORT_NAME_MAP.get(info.getSportTypeId()));
        return helper.view;
    }
    
    /**
     * Checks the application location. When it is not yet known, it posts a new instance one
     * second later, and it stops once the activity is finishing.
     */
    class LocationWaitRunnable implements Runnable {
		
		private Activity activity;
		private HttpClient2 request;
		private HttpCallback<String> callback;
		
		public LocationWaitRunnable(Activity activity, HttpClient2 request, 
				HttpCallback<String> callback) {
			super();
			this.request = request;
			this.callback = callback;
			this.activity = activity;
		}

		@Override
		public void run() {
			SelraRiaApplication application = 
				(SelraRiaApplication) this.activity.getApplication();
			if (application.latitude != 0 && application.longitude != 0) {
				requestWithLocation(application, request, callback);
			} else if (!activity.isFinishing()) {
				mainHandler.postDelayed(new LocationWaitRunnable(activity, request, callback), 
						1000);
			}
			
		}
		
	}
    
    private void requestWithLocation(SelraRiaApplication application, 
    		HttpClient2 request, HttpCallback<String> callback) {
		params.setLatitude(application.latitude);
		params.setLongitude(application.longitude);
        LocalUserInfo localUserInfo =  UserInfoStore.getInstance().loadLocalUserInfo(getContext());
        params.setUserInfo(localUserInfo);
		// Clearing the cursor makes this request fetch the first page.
		params.setLastdistanceDouble(null);
		isLoadingMore = true;
		// The SSL factory is applied only when one can be created; otherwise the request keeps its
		// default.
		SSLSocketFactory sslFactory = HttpRequestUtil.createSslFactory(getContext());
        if (sslFactory != null) {
        	request.setSslSocketFactory(sslFactory);
        }
		request.send(HttpMethod.POST, params.getHttpUrl(), params.getRequestParams(), 
				callback);
    }

    @Override
    public void onLoad(HttpClient2 request, HttpCallback<String> callback) {
    	// Posted rather than run inline, so the first location check happens later on the main
    	// thread.
    	mainHandler.post(new LocationWaitRunnable(activity, request, callback));
    }
    
    @Override
    public void onLoadMore(HttpClient2 request, HttpCallback<String> callback) {
    	isLoadingMore = false;
    	SSLSocketFactory sslFactory = HttpRequestUtil.createSslFactory(getContext());
        if (sslFactory != null) {
        	request.setSslSocketFactory(sslFactory);
        }
    	request.send(HttpMethod.POST, params.getHttpUrl(), params.getRequestParams(),
    			callback);
    }
    
    @Override
    public View createEmptyView(Context context, LayoutInflater inflater) {
        return new View(context);
    }

    @Override
    public List<VenueInfoVo> loadData(HttpResponse2<String> response) {
        ResultIndexGround result = JsonUtil.getGson().fromJson(response.result, ResultIndexGround.class);
        List<VenueInfoVo> infoList = null;
        if (result.contents != null && result.contents.venueInfoList != null) {
            // The server's isFinish flag decides whether pulling for more stays enabled.
            setPullMode(result.contents.isFinish);
            int count = result.contents.venueInfoList.length;
            if (count > 0) {
            	// The cursor becomes the last venue's distance as a string; for example, a page
            	// ending at distance 1.5 makes the next load-more send "1.5".
            	params.setLastdistanceDouble(
            			String.valueOf(result.contents.venueInfoList[count - 1].getDistanceDouble()));
            }
            if (pageCallback != null) {
	            // After a first-page load with 10 venues this reports 10. After a load-more of 10
	            // with 20 items already held, it reports 30.
	            int currentTotalCount = !isLoadingMore ? count + getItems().size() : count;
	            pageCallback.searchCallBack(currentTotalCount);
            }
            // Arrays.asList returns a fixed-size list backed by the parsed array.
            infoList = Arrays.asList(result.contents.venueInfoList);
        }
        // Null is returned when contents or the venue list is missing, and in that case the pull
        // mode and cursor are left unchanged.
        return infoList;
    }

	public GroupSearchCallBack getPageCallback() {
		return pageCallback;
	}

	public void setPageCallback(GroupSearchCallBack pageCallback) {
		this.pageCallback = pageCallback;
	}

}
