package cn.selraria.pd.activity;

import android.support.v4.app.Fragment;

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
	 * 使内部ListView刷新
	 */
	public void refresh(){
		if (listView != null){
			listView.setRefreshing(true);
		}
	}

}
