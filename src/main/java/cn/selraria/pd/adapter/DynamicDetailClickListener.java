/*
 * Opens the dynamic detail screen when the photo caption text in a row is tapped. The lookup is
 * the same as for the photo strip, but it matches tvPhotoContent. The found row's atlas id is sent
 * as dynamic_id with request code 0x1f44.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.BaseActivity;
import cn.selraria.pd.activity.DynamicDetailActivity;
import cn.selraria.pd.datatype.DynamicInfo;

import java.util.Iterator;

/**
 * 查看图片
 */
class DynamicDetailClickListener implements View.OnClickListener {
    final DynamicListAdapter adapter;

    DynamicDetailClickListener(DynamicListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View view) {
        Iterator iterator = adapter.viewTagMap.keySet().iterator();
        // Walks every tracked row and skips rows whose caption view is not the tapped one. The
        // loop ends at the first match or when the rows run out.
        do {
            if (!iterator.hasNext())
                break;
            View rowView = (View) iterator.next();
            DynamicListAdapter.DynamicViewTag dynamicviewtag = adapter.viewTagMap
                    .get(rowView);
            if (view != dynamicviewtag.holder.tvPhotoContent)
                continue;
            DynamicInfo dynamic = dynamicviewtag.info;
            Intent intent = new Intent(adapter.context, DynamicDetailActivity.class);
            // 获取DID 查看详情
            long atlasId = dynamic.getAtlasInfo().getAtlasId();
            // The key and the request code match those of the photo-strip listener, so both taps
            // reach the detail screen the same way.
            intent.putExtra("dynamic_id", atlasId);
            ((BaseActivity) adapter.context).startActivityForResult(intent, 0x1f44);
            break;
        } while (true);
    }
}
