/*
 * Shows the second-level professions as text rows, with the selected entry in blue and the rest in
 * gray. Each bind attaches a SecondProfessionClickListener that holds the row position. That
 * listener rewrites the select flags in the shared list and redraws. The redraw updates
 * selectedProfession as selected rows are bound.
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

public class SecondProfessionAdapter extends BaseAdapter {
    /**
     * Package-visible and kept by reference, so flag changes made by the click listener also show
     * in the caller's list.
     */
    ArrayList<UserSecondProfession> professions;
    private LayoutInflater inflater;
    private Context context;
    private int selectedColor;
    private int normalColor;
    /**
     * The last selected entry seen during binding. It keeps its value until another selected row
     * is bound or the setter replaces it.
     */
    private UserSecondProfession selectedProfession;

    public SecondProfessionAdapter(Context context, ArrayList<UserSecondProfession> professions) {
        this.context = context;
        this.professions = professions;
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
        UserSecondProfession profession = professions.get(i);
        ViewHolder holder;
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.occ_second_adapter_item, null);
            holder.text = (TextView) view.findViewById(R.id.item_txt);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        holder.text.setText(profession.codeName);
        // Both branches set the colour because a recycled row may still carry the previous entry's
        // colour.
        if (profession.isSelect()) {
            selectedProfession = profession;
            holder.text.setTextColor(selectedColor);
        } else {
            holder.text.setTextColor(normalColor);
        }

        // The listener sits on the text view, so only taps on the text count. A new listener on
        // each bind keeps the position current for recycled views.
        holder.text.setOnClickListener(new SecondProfessionClickListener(this, i));
        return view;
    }

    public UserSecondProfession getSelectedProfession() {
        return selectedProfession;
    }

    public void setSelectedProfession(UserSecondProfession selectedProfession) {
        this.selectedProfession = selectedProfession;
    }

    class ViewHolder {
        TextView text;
    }
}
