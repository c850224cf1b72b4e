package cn.selraria.pd.activity;

import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.selraria.pd.R;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 无尽列表抽象父类
 */
public abstract class EventActivityMemberFragment extends Fragment{
	
	/**
	 * Subclasses assign this in onCreateView. Until then, refresh does nothing.
	 */
	public PullToRefreshListView listView = null;
	
	/**
	 * The title view that the host passed in or, for a fragment that the system restored, the
	 * host's own top-bar title.
	 */
	TextView hostTitle(TextView passed) {
		return passed != null ? passed : (TextView) getActivity().findViewById(R.id.back_topbar_txt);
	}

	/**
	 * 使内部ListView刷新
	 */
	public void refresh(){
		if (listView != null){
			listView.setRefreshing(true);
		}
	}

}
