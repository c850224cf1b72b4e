/*
 * Opens ShowPhotoActivity at the tapped photo. The index is looked up in the activity's
 * picViewIndexMap by the clicked view, so every photo view must be a key there; the whole URL list
 * goes along with it.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

class DynamicDetailPhotoClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    private final ArrayList photoUrls;

    DynamicDetailPhotoClickListener(DynamicDetailActivity activity, ArrayList photoUrls) {
        this.activity = activity;
        this.photoUrls = photoUrls;
    }

    @Override
    public void onClick(View view) {
        int position = activity.picViewIndexMap.get(view);
        Intent intent = new Intent(activity,
                ShowPhotoActivity.class);
        intent.putExtra("position", position);
        intent.putStringArrayListExtra("url", photoUrls);
        activity.startActivity(intent);
    }
}
