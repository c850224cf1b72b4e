/*
 * Fills ChoiceOccActivity's two profession lists from a profession-info response. Each first-level
 * profession's code maps to its second-level list. The first first-level entry, and the first
 * entry of its second-level list, start selected, and both adapters are then refreshed.
 */
package cn.selraria.pd.activity;

import app.api.ResponseCallback;
import cn.selraria.pd.remote.response.ResultUserGetProfessionInfo;

class ProfessionInfoCallback extends ResponseCallback
{
	final ChoiceOccActivity activity;

	ProfessionInfoCallback(ChoiceOccActivity choiceOccActivity, int i)
	{
		super(i);
		activity = choiceOccActivity;
	}

	@Override
	public void onSuccess(Object obj)
	{
		// A null response leaves the activity's lists and adapters untouched.
		if (null == obj)
		{
			return;
		}
		
		ResultUserGetProfessionInfo response = (ResultUserGetProfessionInfo) obj;
		if(response.contents.userProfessionList != null)
		{
			activity.firstProfessions.addAll(response.contents.userProfessionList);
			
			for(int i = 0; i < activity.firstProfessions.size(); i++)
			{
				activity.secondProfessionsByFirst.put(activity.firstProfessions.get(i).codeValue, activity.firstProfessions.get(i).userSecondProfessionVoList);
			}

			if(activity.firstProfessions.isEmpty() == false)
			{
				activity.firstProfessions.get(0).setSelect(true);
				// Only the first profession's second-level entries are shown at first; the map
				// lets the other entries be looked up later by code.
				activity.secondProfessions.addAll(activity.secondProfessionsByFirst.get(activity.firstProfessions.get(0).codeValue));
				
				if(activity.secondProfessions.isEmpty() == false)
				{
					activity.secondProfessions.get(0).setSelect(true);
				}
			}
			
			activity.firstAdapter.notifyDataSetChanged();
			activity.secondAdapter.notifyDataSetChanged();
		}
	}
}
