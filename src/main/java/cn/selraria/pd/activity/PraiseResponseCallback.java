/*
 * Applies a praise response to the dynamic row last selected in MyDynamicActivity's adapter. For
 * atlas dynamics it writes the new praise count into the model and into the row's text, and
 * rebuilds the model's praise-user list from the response. It then redraws the row's avatar strip
 * with one clickable head image per user. Each avatar's tag holds the user id, which
 * PraiseUserClickListener reads to open that user's page.
 */
package cn.selraria.pd.activity;

import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.ApiUrls;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.adapter.DynamicListAdapter;
import cn.zendavan.base.domain.vo.atlas.AtlasInfoVo;
import cn.zendavan.base.domain.vo.activity.UserPraiseInfoList;
import cn.selraria.pd.netif.AddPraiseResponse;

import java.util.List;

class PraiseResponseCallback extends ResponseCallback {
    final MyDynamicActivity activity;
    
	PraiseResponseCallback(MyDynamicActivity activity, int requestCode) {
		super(requestCode);
		this.activity = activity;
	}

	@Override
	public void onFailureCode(int code) {
		super.onFailureCode(code);
	}
	
	@Override
	public void onSuccess(Object result) {
		AddPraiseResponse response = (AddPraiseResponse) result;
		DynamicListAdapter.DynamicViewTag viewTag = activity.adapter.getSelectedTag();
		// only atlas dynamics (type 2) are updated here
		if(viewTag != null && viewTag.info != null && viewTag.info.getDynamicType() == 2) {
    		AtlasInfoVo atlasInfo = viewTag.info.getAtlasInfo();
    		int praiseNum = response.contents.getPraiseNum();
    		atlasInfo.setPraiseNum(praiseNum);
            viewTag.holder.tvPraiseCount.setText(praiseNum+"");

            // add praise users
            List<UserInfoVo> praiseUserList = atlasInfo.getPraiseUserList();
            // The model's list is cleared and refilled in place, so it keeps only this response's
            // users, each with just the id and head URL set.
            praiseUserList.clear();
            List<UserPraiseInfoList> resList = response.contents.getPraiseInfoResultList();
            if( resList != null && resList.size() >0) {
        		for (int i = 0; i < resList.size(); i++) {
        			UserInfoVo info = new UserInfoVo();
        			info.setUserId(resList.get(i).getUserId());
        			info.setHeadUrl(resList.get(i).getHeadUrl());
        			praiseUserList.add(info);
        		}
    		}
    			
    		if(praiseUserList !=null && praiseUserList.size()>0){
    		    // Old avatars are removed before new ones are added, so repeated praises do not
    		    // stack images. When the response list is empty this block is skipped, so the old
    		    // avatars stay on screen.
    		    viewTag.holder.llPersons.removeAllViews();
    			int dp_8 = activity.getResources().getDimensionPixelSize(R.dimen.dp8);
    			int dp_22 = activity.getResources().getDimensionPixelSize(R.dimen.dp22);
    			
    			// One params object is shared by every avatar: a 22 dp square with an 8 dp left
    			// margin.
    			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp_22, dp_22);
    			params.setMargins(dp_8, 0, 0, 0);
    			
                for(int i = 0; i < praiseUserList.size(); i++) {
                	UserInfoVo info = praiseUserList.get(i);
                    String userHead = info.getHeadUrl();
                    	 ImageView imageView = new ImageView(activity);
                         imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                         String url = ApiUrls.getSmallHeadUrl(userHead);
                         activity.LoadPic(imageView, url, 4097, 1);
                         viewTag.holder.llPersons.addView(imageView,params);  
                         imageView.setTag(info.getUserId()); 
                         imageView.setOnClickListener(new PraiseUserClickListener(this));
                }
    		}
		}
		
	}
}
