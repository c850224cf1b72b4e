/*
 * Keeps the search screen's clear button in step with the query text; only onTextChanged acts, and
 * the other two callbacks are empty.
 */
package cn.selraria.pd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

class ClubSearchTextWatcher implements TextWatcher {
    final ClubSearchActivity activity;

    ClubSearchTextWatcher(ClubSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // The button is shown only from INVISIBLE, so a button set to GONE stays hidden; empty
            // text always sets INVISIBLE.
            if (activity.clearButton.getVisibility() == View.INVISIBLE) {
                activity.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            activity.clearButton.setVisibility(View.INVISIBLE);
        }
    }
}
