package cn.selraria.pd.adapter;

import app.callback.HttpCallback;
import app.httpdata.HttpResponse2;
import cn.selraria.pd.R;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.remote.response.DynamicEventResult;
import cn.selraria.pd.util.JsonUtil;
import cn.selraria.pd.util.ToastUtil;

import com.lidroid.xutils.exception.HttpException;

import java.util.List;

class DynamicPraiseCallback extends HttpCallback<String>{
	
	final DynamicEventAdapter adapter;

	final DynamicEventAdapter.ViewState viewState;
	
	DynamicPraiseCallback(DynamicEventAdapter host, DynamicEventAdapter.ViewState viewState){
		this.adapter = host;
		this.viewState = viewState;
	}

	@Override
	public void onFailure(HttpException arg0, String arg1) {
		ToastUtil.showToast(adapter.context, R.string.http_error);
	}

	@Override
	public void onSuccess(HttpResponse2<String> input) {
		// When contents are present, atlasInfoVoList must have at least one entry. The first entry
		// carries the new count and praise users.
		DynamicEventResult result = JsonUtil.getGson().fromJson(input.result,DynamicEventResult.class);
		if(result.contents != null){
			int number = result.contents.atlasInfoVoList[0].getPraiseNum();
			// The row is the one whose praise was clicked when this request was made, and not
			// a list position.
			// Old avatars are removed before bindAvatars draws the new list, so none are
			// duplicated.
			viewState.avatarContainer.removeAllViews();
			viewState.praiseResult.setPraiseNum(number);
			viewState.praiseResult.setPraiseUserList(result.contents.atlasInfoVoList[0].getPraiseUserList());
			viewState.likeCount.setText(String.valueOf(viewState.praiseResult.getPraiseNum()));
			List<UserInfoVo> avatars = viewState.praiseResult.getPraiseUserList();
			adapter.bindAvatars(viewState.avatarContainer, avatars);
		}else{
			// With no contents, the server message is shown instead.
			ToastUtil.showToast(adapter.context, result.message);
		}
	}

}
