/*
 * Opens the comment screen when the comment area of a dynamic-list row is tapped. It finds the row
 * whose holder's llComment is the tapped view and records that row as the adapter's selectedView.
 * It then sends the screen the id and type of the item being discussed.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.DiscussActivity;
import cn.selraria.pd.datatype.DynamicInfo;

import java.util.Iterator;

/**
 * 评论
 */
class DiscussClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;

    DiscussClickListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) { // 评论被点击

        Iterator iterator = adapter.viewTagMap.keySet().iterator();
        do {
            if (!iterator.hasNext())
                break;
            View rowView = (View) iterator.next();
            DynamicListAdapter.DynamicViewTag dynamicviewtag = adapter.viewTagMap
                    .get(rowView);
            if (view != dynamicviewtag.holder.llComment)
                continue;
            // Stored on the shared adapter, so any later reader of selectedView sees this row.
            adapter.selectedView = rowView;
            DynamicInfo dynamic = dynamicviewtag.info;
            // Stays 0 when the dynamic type is neither 1 nor 2. Type 1 takes the activity id and
            // type 2 takes the atlas id. For example, a type-2 dynamic with atlas id 57 sends
            // commentValue 57 and commenttype 2.
            long commentValue = 0L;
            int commentType = dynamic.getDynamicType();
            if (commentType == 1)
                commentValue = dynamic.getActivityInfo().getActivityId();
            else if (commentType == 2)
                commentValue = dynamic.getAtlasInfo().getAtlasId();
            Intent intent = new Intent(adapter.context, DiscussActivity.class);
            intent.putExtra("commentValue", commentValue);
            intent.putExtra("commenttype", commentType);
            // A fixed caller name, passed to the comment screen along with the value and type.
            intent.putExtra("activityname", "MyDynamicActivity");
            ((BaseActivity) adapter.context).startActivityForResult(intent, 0x1f42);

            break;
        } while (true);
    }
}
