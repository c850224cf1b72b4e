/*
 * Opens the dynamic detail screen when the horizontal photo strip in a row gets a single click. It
 * matches the clicked view against each row's hsvPhoto in the adapter's viewTagMap. The matched
 * row's atlas id is passed on as dynamic_id.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.datatype.DynamicInfo;
import cn.selraria.pd.view.HorScrollView;

import java.util.Iterator;

/**
 * 查看图片
 */
class DynamicAtlasScrollListener implements HorScrollView.OnSingleClickListener {
    /**
     * Adapter shared with the other row listeners. Its viewTagMap maps each row view to that row's
     * holder and data.
     */
    final DynamicListAdapter adapter;

    DynamicAtlasScrollListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSingleClick(View view) {
        Iterator iterator = adapter.viewTagMap.keySet().iterator();
        do {
            if (!iterator.hasNext())
                break;
            View rowView = (View) iterator.next();
            DynamicListAdapter.DynamicViewTag dynamicviewtag = adapter.viewTagMap
                    .get(rowView);
            if (view != dynamicviewtag.holder.hsvPhoto)
                continue;
            DynamicInfo dynamic = dynamicviewtag.info;
            Intent intent = new Intent(adapter.context, DynamicDetailActivity.class);
            // 获取DID 查看详情
            long atlasId = dynamic.getAtlasInfo().getAtlasId();
            // The atlas id is sent under the dynamic_id key, the same key the caption-text
            // listener uses for this screen.
            intent.putExtra("dynamic_id", atlasId);
            ((BaseActivity) adapter.context).startActivityForResult(intent, 0x1f44);
            break;
        } while (true);
    }
}
