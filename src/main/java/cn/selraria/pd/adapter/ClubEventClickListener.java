/*
 * Opens the detail screen for a club event when the event layout in a dynamic-list row is tapped.
 * The tapped view is matched against each row's holder in the adapter's shared viewTagMap. The
 * matched row's DynamicInfo supplies the activity id sent under activity_id.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.ClubEventDetailActivity;
import cn.selraria.pd.datatype.DynamicInfo;

import java.util.Iterator;

/**
 * 社团活动详细信息
 */
class ClubEventClickListener implements View.OnClickListener {
    /**
     * Adapter whose context and viewTagMap this listener reads. No position is stored, so one
     * instance can serve every row.
     */
    final DynamicListAdapter adapter;

    ClubEventClickListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Iterator iterator = adapter.viewTagMap.keySet().iterator();
        // Scans every tracked row and stops at the first row whose layoutActivity is the tapped
        // view. If no row matches, nothing happens.
        do {
            if (!iterator.hasNext())
                break;
            View rowView = (View) iterator.next();
            DynamicListAdapter.DynamicViewTag dynamicviewtag = adapter.viewTagMap
                    .get(rowView);
            if (view != dynamicviewtag.holder.layoutActivity)
                continue;
            DynamicInfo dynamic = dynamicviewtag.info;
            Intent intent = new Intent(adapter.context, ClubEventDetailActivity.class);
            // 获取EID 查询活动详情
            long activityId = dynamic.getActivityInfo().getActivityId();
            intent.putExtra("activity_id", activityId);
            ((BaseActivity) adapter.context).startActivityForResult(intent, 0x1003);
            break;
        } while (true);
    }
}
