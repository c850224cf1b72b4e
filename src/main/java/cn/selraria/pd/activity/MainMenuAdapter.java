/*
 * SimpleAdapter for the main pop-up menu that builds each cell as a Button styled from
 * MainActivity.getPopItems(). For each position it reads the id, color, title and image entries of
 * that item's map. From them it sets the button's id, colour state list, text and top drawable,
 * and it adds the shared popClickListener.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

class MainMenuAdapter extends SimpleAdapter {
    
    final MainActivity activity;
    
    MainMenuAdapter(MainActivity activity, Context context,
            List<? extends Map<String, ?>> data, int resource, String[] from,
            int[] to) {
        super(context, data, resource, from, to);
        this.activity = activity;
    }
    
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Map<String, Object> map = activity.getPopItems().get(position);
        // The inflated cell layout must be a Button, or this cast throws.
        Button button = (Button) super.getView(position, convertView, parent);
        button.setId((Integer) map.get("id"));
        button.setTextColor(activity.getResources().getColorStateList((Integer) map.get("color")));
        button.setText((Integer) map.get("title"));
        button.setOnClickListener(activity.popClickListener);
        button.setCompoundDrawablesWithIntrinsicBounds(0, (Integer) map.get("image"), 0, 0);
        return button;
    }
}
