/*
 * Handles a tap on a top-level profession. Every entry with the tapped code is marked selected and
 * all others are cleared. It then asks for the matching second-level list and redraws.
 */
package cn.selraria.pd.adapter;

import android.view.View;

import cn.zendavan.base.domain.vo.user.UserFirstProfession;

class FirstProfessionClickListener implements View.OnClickListener {
    final FirstProfessionAdapter adapter;
    private final int position;

    FirstProfessionClickListener(FirstProfessionAdapter adapter, int pos) {
        this.adapter = adapter;
        // The position captured when the row was bound. It is used to read the tapped entry from
        // the shared list.
        position = pos;
    }

    @Override
    public void onClick(View view) {
        UserFirstProfession selectedProfession = adapter.professions.get(position);
        String code = selectedProfession.codeValue;
        for (int i = 0; i < adapter.professions.size(); i++) {
            UserFirstProfession profession = adapter.professions.get(i);
            // Matching is by code, not by position. For example, tapping '03' sets select to true
            // only on entries whose codeValue equals '03'.
            if (code.equals(adapter.professions.get(i).codeValue))
                profession.setSelect(true);
            else
                profession.setSelect(false);
        }

        adapter.listener.showSecondProfessions(code);
        adapter.notifyDataSetChanged();
    }
}
