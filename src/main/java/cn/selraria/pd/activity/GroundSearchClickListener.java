/*
 * Click handler on GroundActivity that opens IndexSearchActivity with a plain intent that carries
 * no extras, keeping GroundActivity open beneath it.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

class GroundSearchClickListener implements View.OnClickListener {
    final GroundActivity activity;

    GroundSearchClickListener(GroundActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(this.activity, IndexSearchActivity.class);
        activity.startActivity(intent);
    }
}
