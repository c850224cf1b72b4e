/*
 * Handler that acts only on message 291, the code SportTypeSaveCallback2 sends once saving
 * succeeds. It returns the names of the checked sport types as "typeNames" and finishes the
 * screen; other message codes are ignored.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;

class SportTypeResultHandler extends Handler {
    final PersonSelectSportTypeActivity activity;

    SportTypeResultHandler(PersonSelectSportTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void dispatchMessage(Message msg) {
        // 291: sport types were saved
        if (msg.what == 291) {
            // The checked state is read from the adapter items at the moment the message arrives.
            ArrayList<SportTypeItem> items = activity.sportAdapter.getItems();
            //set result
            ArrayList<String> ll = new ArrayList<String>();
            int size = items.size();
            for (int i = 0; i < size; i++) {
                if (items.get(i).isChecked()) {
                    ll.add(items.get(i).getName());
                }
            }
            Intent data = new Intent();
            data.putExtra("typeNames", ll);
            // SPORT_REQUEST_CODE is passed as the result code, so the caller sees that value as
            // resultCode.
            activity.setResult(PersonSelectSportTypeActivity.SPORT_REQUEST_CODE, data);
            activity.finish();
        }
    }
}
