/*
 * Backs a list of first-level professions, drawing each row with an icon looked up by its code and
 * its name, in blue on white when selected and gray on gray otherwise. Tapping a row moves the
 * selection flags inside the shared data list, asks the OccuptionListener to show the second-level
 * professions for that code, and then redraws. selectProfession is updated only as selected rows
 * are drawn in getView, so it follows the flags rather than the tap itself.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.user.UserFirstProfession;
import cn.selraria.pd.R;
import cn.selraria.pd.listener.OccuptionListener;

import java.util.ArrayList;
import java.util.HashMap;

public class OccupationFirstAdapter extends BaseAdapter {
    private Context mContext;
    private int colorBlue;
    private int colorGray;
    private ArrayList<UserFirstProfession> datas;
    private OccuptionListener listener;
    private LayoutInflater inflater;

    private UserFirstProfession selectProfession;

    public OccupationFirstAdapter(Context context, ArrayList<UserFirstProfession> datas, OccuptionListener listener) {
        mContext = context;
        this.datas = datas;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        colorBlue = context.getResources().getColor(R.color.blue_1);
        colorGray = context.getResources().getColor(R.color.gray_2);
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public Object getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The row is rebuilt from the item's own isSelect flag on every call, because a recycled
        // convertView still carries the colors of whatever row it showed before.
        UserFirstProfession info = datas.get(position);
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.occ_first_adapter_item, null);
            hoder.content = (LinearLayout) convertView.findViewById(R.id.item_view);
            hoder.img = (ImageView) convertView.findViewById(R.id.item_img);
            hoder.txt = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }

        // codeValue must be one of the ICONS keys, since a missing key gives null and unboxing it
        // for setBackgroundResource throws NullPointerException.
        hoder.img.setBackgroundResource(ICONS.get(info.codeValue));
        hoder.txt.setText(info.codeName);

        if (info.isSelect()) {
            // Recorded only when the selected row is actually drawn, and never reset here, so with
            // no selected row the previous value stays.
            selectProfession = info;
            hoder.txt.setTextColor(colorBlue);
            hoder.content.setBackgroundResource(R.color.white);
        } else {
            hoder.txt.setTextColor(colorGray);
            hoder.content.setBackgroundResource(R.color.gray_4);
        }

        hoder.content.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // position is captured per bind; the listener is replaced each time the view is
                // reused, so it always refers to the row now shown.
                UserFirstProfession data = datas.get(position); // 当前需要选中的项
                String key = data.codeValue;
                for (int i = 0; i < datas.size(); i++) {
                    data = datas.get(i);
                    // Selection matches by codeValue, so tapping a row with code "03" flags every
                    // row whose code is "03" and clears all the others.
                    if (key.equals(datas.get(i).codeValue)) {
                        data.setSelect(true);
                    } else {
                        data.setSelect(false);
                    }
                }
                // The listener is told before the redraw, so at that moment selectProfession may
                // still hold the earlier item.
                listener.showSecondProfessions(key);
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Maps the ten codes "01" to "10" to their drawable resources.
     */
    private static HashMap<String, Integer> ICONS = new HashMap<String, Integer>();
    static {
        ICONS.put("09", R.drawable.icon_choic_occ_09);
        ICONS.put("08", R.drawable.icon_choic_occ_08);
        ICONS.put("07", R.drawable.icon_choic_occ_07);
        ICONS.put("06", R.drawable.icon_choic_occ_06);
        ICONS.put("05", R.drawable.icon_choic_occ_05);
        ICONS.put("04", R.drawable.icon_choic_occ_04);
        ICONS.put("03", R.drawable.icon_choic_occ_03);
        ICONS.put("02", R.drawable.icon_choic_occ_02);
        ICONS.put("01", R.drawable.icon_choic_occ_01);
        ICONS.put("10", R.drawable.icon_choic_occ_10);
    }

    /**
     * Cached in the row's tag so a reused view skips the findViewById lookups.
     */
    class ViewHoder {
        LinearLayout content;
        ImageView img;
        TextView txt;
    }

    public UserFirstProfession getSelectProfession() {
        return selectProfession;
    }

    /**
     * Sets only the field; the isSelect flags that drive the colors stay unchanged.
     */
    public void setSelectProfession(UserFirstProfession selectProfession) {
        this.selectProfession = selectProfession;
    }
}
