/*
 * Handles the like button in a dynamic-list row unless ClickThrottle reports a rapid click. It
 * finds the row whose llPraise is the tapped view, plays the like animation on that row's icon and
 * marks the row as the adapter's selectedView. It then asks the hosting activity to add a like for
 * the row's atlas id.
 */
package cn.selraria.pd.adapter;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.MyDynamicActivity;
import cn.selraria.pd.datatype.DynamicInfo;
import cn.selraria.pd.util.ClickThrottle;

import java.util.Iterator;

/**
 * 赞
 */
class LikeClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;

    LikeClickListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        long l = 0L;

        // Taps that ClickThrottle flags as rapid skip the row lookup, so quick repeated presses do
        // not each send a like.
        if (!ClickThrottle.isRapidClick()) {
            Iterator iterator = adapter.viewTagMap.keySet().iterator();
            do {
                if (!iterator.hasNext())
                    break;
                View rowView = (View) iterator.next();
                DynamicListAdapter.DynamicViewTag dynamicviewtag = adapter.viewTagMap
                        .get(rowView);
                if (view != dynamicviewtag.holder.llPraise)
                    continue;
                // The animation is loaded from its resource on each tap and applied to ivPraise,
                // the icon inside the matched row.
                Animation animation = AnimationUtils.loadAnimation(adapter.context, R.anim.dianzan_anim);
                adapter.selectedView = rowView;
                dynamicviewtag.holder.ivPraise.startAnimation(animation);
                // The adapter's context must be a MyDynamicActivity, because the atlas id is
                // passed to its addPraise.
                DynamicInfo dynamic = dynamicviewtag.info;

                {
                    // 点赞
                    l = dynamic.getAtlasInfo().getAtlasId();
                    ((MyDynamicActivity) adapter.context).addPraise(l);
                    break;
                }
            } while (true);
        } else {
            ClickThrottle.isRapidClick();
        }
    }
}
