/*
 * Handles the post detail popup menu. Its first item asks for delete confirmation through a
 * NotifyDialog with the activity as listener and then closes the popup; other ids are ignored.
 */
package cn.selraria.pd.activity;

import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.util.NotifyDialog;

class DynamicDetailPopClickListener implements View.OnClickListener {
    final DynamicDetailActivity activity;

    DynamicDetailPopClickListener(DynamicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pop_item_1:
                NotifyDialog mDialog = new NotifyDialog(activity);
                mDialog.show("是否删除动态", activity);
                activity.popupWindow.dismiss();
                break;
            default:
                break;
        }
    }
}
