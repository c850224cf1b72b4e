/*
 * Keeps the clear button's visibility in step with the search text and asks for place suggestions
 * on every edit.
 */
package cn.selraria.pd.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.baidu.mapapi.search.sug.SuggestionSearchOption;

class LocationSearchTextWatcher implements TextWatcher {

    final SearchLocationActivity owner;

    LocationSearchTextWatcher(SearchLocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (s.length() > 0) {
            // A button that is GONE is not switched to VISIBLE here; only INVISIBLE is.
            if (owner.clearButton.getVisibility() == View.INVISIBLE) {
                owner.clearButton.setVisibility(View.VISIBLE);
            }
        } else {
            owner.clearButton.setVisibility(View.INVISIBLE);
        }
        // Runs for every change, including when the text becomes empty, with the keyword limited
        // to owner.city.
        owner.suggestionSearch
                .requestSuggestion((new SuggestionSearchOption())
                        .keyword(s.toString()).city(owner.city));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        // do nothing
    }

    @Override
    public void afterTextChanged(Editable s) {
        // do nothing
    }
}
