/*
 * Click handler on a photo-type feed row: opens the event detail screen for the row's activity id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.index.DynamicInfoVo;
import cn.selraria.pd.activity.ClubEventDetailActivity;

class PhotoActivityClickListener implements View.OnClickListener {
    final PersonalDynamicFragment.AtlasViewHolder holder;
    private final DynamicInfoVo dynamicInfo;

    PhotoActivityClickListener(PersonalDynamicFragment.AtlasViewHolder holder, DynamicInfoVo dynamic) {
        this.holder = holder;
        this.dynamicInfo = dynamic;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.holder.fragment.getActivity(), ClubEventDetailActivity.class);
        intent.putExtra("activity_id", dynamicInfo.getActivityInfo().getActivityId());
        // Launched from the activity with no request code, unlike DynamicActivityClickListener, so
        // no result comes back to the fragment.
        this.holder.fragment.getActivity().startActivity(intent);
    }
}
