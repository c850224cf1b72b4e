/*
 * Selects the tapped second-level profession by its code and redraws the list. Unlike the
 * first-level listener, it notifies no one else.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.user.UserSecondProfession;

class SecondProfessionClickListener implements View.OnClickListener {
    final SecondProfessionAdapter adapter;
    private final int position;

    SecondProfessionClickListener(SecondProfessionAdapter adapter, int pos) {
        this.adapter = adapter;
        position = pos;
    }

    @Override
    public void onClick(View view) {
        UserSecondProfession selectedProfession = adapter.professions.get(position);
        String code = selectedProfession.codeValue;
        // Every entry is rewritten: entries whose codeValue equals the tapped code become selected
        // and all others are cleared. For example, tapping 'A2' leaves only the entries with code
        // 'A2' selected.
        for (int i = 0; i < adapter.professions.size(); i++) {
            UserSecondProfession profession = adapter.professions.get(i);
            if (code.equals(adapter.professions.get(i).codeValue))
                profession.setSelect(true);
            else
                profession.setSelect(false);
        }

        adapter.notifyDataSetChanged();
    }
}
