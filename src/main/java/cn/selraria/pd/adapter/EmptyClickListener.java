package cn.selraria.pd.adapter;

import android.view.View;

/**
 * A no-op listener that replaces any earlier listener on the add-friend button of the signed-in
 * user's own row.
 */
class EmptyClickListener implements View.OnClickListener {
    final PraiseUserAdapter adapter;

    EmptyClickListener(PraiseUserAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    }
}
