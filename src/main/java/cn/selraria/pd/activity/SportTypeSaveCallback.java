package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultUserEditUserSportTypes;
import cn.selraria.pd.util.UserInfoStore;

import com.easemob.chatuidemo.activity.HXLoginUtil;

/**
 * Handles the response to saving sport types from ChoiceLikeActivity.
 */
class SportTypeSaveCallback extends ResponseCallback
{
	final ChoiceLikeActivity activity;

	SportTypeSaveCallback(ChoiceLikeActivity choiceLikeActivity, int i)
	{
		super(i);
		activity = choiceLikeActivity;
	}

	@Override
	public void onFailureCode(int i)
	{
		super.onFailureCode(i);
	}

	@Override
	public void onSuccess(Object obj)
	{
		// A null response is ignored, and the activity stays open.
		if (null != obj)
		{
			ResultUserEditUserSportTypes response = (ResultUserEditUserSportTypes) obj;
			UserInfoStore.getInstance().saveUserInfo(activity,
					response.contents.userInfo);

			// From login, the saved user info is kept and the returned hx user name and password
			// go to a new HXLoginUtil on the activity's handler. Otherwise the activity finishes with
			// result 4097.
			if (activity.fromLogin)
			{
				activity.hxLoginHelper = new HXLoginUtil(activity,
						activity.handler);
				activity.hxLoginHelper.login(
						response.contents.userInfo.getHxUserName(),
						response.contents.userInfo.getHxPasswd());
			} else
			{
				activity.setResult(4097);
				activity.finish();
			}
		}
	}
}
