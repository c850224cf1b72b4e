/*
 * Filter list adapter that styles each row from the host's state: the row whose position equals
 * the open tab's remembered index is drawn blue, and all other rows gray.
 */
package cn.selraria.pd.fragment;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import cn.selraria.pd.R;

import java.util.List;

class FilterItemAdapter extends ArrayAdapter<String> {
    final IndexGround ground;

    FilterItemAdapter(IndexGround ground, Context context, int textViewResourceId,
                      List<String> objects) {
        super(context, textViewResourceId, objects);
        this.ground = ground;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) super.getView(position, convertView, parent);
        // Stays 0 when no tab matches filterId, so the first row is highlighted; e.g. with the
        // nearby tab open and filterNearbyIndex 2, only row 2 turns blue.
        int filterIndex = 0;
        if (ground.filterId == ground.nearbyCheckBox.getId()) {
            filterIndex = ground.filterNearbyIndex;
        } else if (ground.filterId == ground.projectCheckBox.getId()) {
            filterIndex = ground.filterProjectIndex;
        }
        if (position == filterIndex) {
            view.setTextColor(ground.getActivity().getResources().getColor(R.color.blue_1));
            view.setBackgroundResource(R.drawable.divider_botton_blue_1);
        } else {
            view.setTextColor(ground.getActivity().getResources().getColor(R.color.gray_1));
            view.setBackgroundResource(R.drawable.divider_botton_gray_2);
        }
        // Sets all the padding on every call, so recycled rows keep the same left indent and no
        // top, right or bottom padding.
        int padding = ground.getActivity().getResources().getDimensionPixelSize(R.dimen.index_ground_filter_item_padding_left);
        view.setPadding(padding, 0, 0, 0);
        return view;
    }
}
