/*
 * Shows the top-level professions as rows of an icon and a name, and highlights the entry whose
 * select flag is set. Each getView binds one entry, takes its icon from a static code-to-drawable
 * table and attaches a FirstProfessionClickListener that holds the row position. That listener
 * rewrites the select flags in the shared list, passes the chosen code to the OccuptionListener
 * and calls notifyDataSetChanged. The next binding pass then recolours the rows and records
 * selectedProfession.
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

import cn.selraria.pd.listener.OccuptionListener;
import cn.zendavan.base.domain.vo.user.UserFirstProfession;
import cn.selraria.pd.R;

import java.util.ArrayList;
import java.util.HashMap;

public class FirstProfessionAdapter extends BaseAdapter {
    /**
     * Package-visible so the click listener can read and flag the entries. The caller's list is
     * kept by reference, so flag changes show in both places.
     */
    ArrayList<UserFirstProfession> professions;
    private LayoutInflater inflater;
    /**
     * Static, so all instances share it. Keys are two-character profession codes and values are
     * drawable ids.
     */
    private static HashMap<String, Integer> iconByCode = new HashMap<String, Integer>();
    private Context context;
    /**
     * Receives the tapped code from FirstProfessionClickListener so the second-level list can be
     * shown.
     */
    OccuptionListener listener;
    private int selectedColor;
    private int normalColor;
    /**
     * Set during getView to the selected entry that was bound last. It keeps its old value until
     * another selected row is bound or the setter replaces it.
     */
    private UserFirstProfession selectedProfession;

    static {
        // Ten codes, '01' through '10', each with its own icon. A profession's codeValue must be
        // one of these for getView to find an icon.
        iconByCode.put("09", R.drawable.icon_choic_occ_09);
        iconByCode.put("08", R.drawable.icon_choic_occ_08);
        iconByCode.put("07", R.drawable.icon_choic_occ_07);
        iconByCode.put("06", R.drawable.icon_choic_occ_06);
        iconByCode.put("05", R.drawable.icon_choic_occ_05);
        iconByCode.put("04", R.drawable.icon_choic_occ_04);
        iconByCode.put("03", R.drawable.icon_choic_occ_03);
        iconByCode.put("02", R.drawable.icon_choic_occ_02);
        iconByCode.put("01", R.drawable.icon_choic_occ_01);
        iconByCode.put("10", R.drawable.icon_choic_occ_10);
    }

    public FirstProfessionAdapter(Context context, ArrayList<UserFirstProfession> professions,
                                  OccuptionListener listener) {
        this.context = context;
        this.professions = professions;
        this.listener = listener;
        this.inflater = LayoutInflater.from(this.context);
        selectedColor = context.getResources().getColor(R.color.blue_1);
        normalColor = context.getResources().getColor(R.color.gray_2);
    }

    @Override
    public int getCount() {
        return professions.size();
    }

    @Override
    public Object getItem(int i) {
        return professions.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        UserFirstProfession profession = professions.get(i);
        ViewHolder holder;
        // New rows are inflated and their child views are cached in a holder stored as the tag.
        // Recycled rows reuse that holder, so findViewById runs once per row view.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.occ_first_adapter_item, null);
            holder.container = (LinearLayout) view.findViewById(R.id.item_view);
            holder.icon = (ImageView) view.findViewById(R.id.item_img);
            holder.text = (TextView) view.findViewById(R.id.item_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.icon.setBackgroundResource(iconByCode.get(profession.codeValue));
        holder.text.setText(profession.codeName);
        // Selected rows get blue text on white and other rows get gray text on gray. A recycled
        // view still carries the previous row's colours, so both branches set both text and
        // background.
        if (profession.isSelect()) {
            selectedProfession = profession;
            holder.text.setTextColor(selectedColor);
            holder.container.setBackgroundResource(R.color.white);
        } else {
            holder.text.setTextColor(normalColor);
            holder.container.setBackgroundResource(R.color.gray_4);
        }

        // A new listener is made on each bind and captures the current position, so a recycled
        // view reports the row it now shows.
        holder.container.setOnClickListener(new FirstProfessionClickListener(this, i));
        return view;
    }

    public UserFirstProfession getSelectedProfession() {
        return selectedProfession;
    }

    public void setSelectedProfession(UserFirstProfession selectedProfession) {
        this.selectedProfession = selectedProfession;
    }

    class ViewHolder {
        LinearLayout container;
        ImageView icon;
        TextView text;
    }
}
