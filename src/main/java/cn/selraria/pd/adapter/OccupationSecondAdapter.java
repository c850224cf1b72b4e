/*
 * Backs the list of second-level professions as text only, blue when the item is selected and gray
 * otherwise. Tapping a row sets the selection flag on each item whose codeValue matches the tapped
 * one, clears it on the rest and redraws, notifying nobody. selectProfession is taken from the
 * flags while rows are drawn.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.user.UserSecondProfession;
import cn.selraria.pd.R;

import java.util.ArrayList;

public class OccupationSecondAdapter extends BaseAdapter {
    private Context mContexgt;
    private int colorBlue;
    private int colorGray;
    private ArrayList<UserSecondProfession> datas;
    private LayoutInflater inflater;

    private UserSecondProfession selectProfession;

    public OccupationSecondAdapter(Context context, ArrayList<UserSecondProfession> datas) {
        mContexgt = context;
        this.datas = datas;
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
        // The text color is reapplied on every call, since a recycled view keeps the color of the
        // row it last showed.
        UserSecondProfession info = datas.get(position);
        ViewHoder hoder = null;
        if (convertView == null) {
            hoder = new ViewHoder();
            convertView = inflater.inflate(R.layout.occ_second_adapter_item, null);
            hoder.txt = (TextView) convertView.findViewById(R.id.item_txt);
            convertView.setTag(hoder);
        } else {
            hoder = (ViewHoder) convertView.getTag();
        }
        hoder.txt.setText(info.codeName);

        if (info.isSelect()) {
            // Updated only when a selected row is drawn and never cleared here, so it can keep an
            // item whose flag was later turned off.
            selectProfession = info;
            hoder.txt.setTextColor(colorBlue);
        } else {
            hoder.txt.setTextColor(colorGray);
        }

        // The click is bound to the text view alone, so taps elsewhere in the row do nothing.
        hoder.txt.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                UserSecondProfession data = datas.get(position); // 当前需要选中的项
                String key = data.codeValue;
                for (int i = 0; i < datas.size(); i++) {
                    data = datas.get(i);
                    // Matching by codeValue flags duplicates together, e.g. two rows with the same
                    // code both turn blue.
                    if (key.equals(datas.get(i).codeValue)) {
                        data.setSelect(true);
                    } else {
                        data.setSelect(false);
                    }
                }
                // The redraw is what moves selectProfession, because getView assigns it as rows
                // are rebound.
                notifyDataSetChanged();
            }
        });
        return convertView;
    }

    /**
     * Holds the text view in the row's tag to avoid repeated lookups on reused rows.
     */
    class ViewHoder {
        TextView txt;
    }

    public UserSecondProfession getSelectProfession() {
        return selectProfession;
    }

    public void setSelectProfession(UserSecondProfession selectProfession) {
        // Only replaces the field; item flags and colors are left as they are.
        this.selectProfession = selectProfession;
    }
}
