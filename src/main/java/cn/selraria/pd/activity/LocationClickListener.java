/*
 * Handles the top bar and clear button of the location search screen.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;

class LocationClickListener implements View.OnClickListener {

    final SearchLocationActivity owner;

    LocationClickListener(SearchLocationActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.topbar_left:
                owner.finish();
                break;
            // The result with code 4097 and the address extra is set only when a location has been
            // picked; finish() runs either way, so with no pick the caller gets no result.
            case R.id.topbar_right:
                if (owner.selectedLocation != null) {
                    Intent intent = new Intent();
                    intent.putExtra("address", owner.selectedLocation);
                    owner.setResult(4097,
                            intent);
                }
                owner.finish();
                break;
            case R.id.id_addfriend_btn_clear:
                // Clearing resets the text and the adapter and hides the result list.
                owner.searchInput.setText("");
                owner.searchResultAdapter.clearItems();
                owner.resultListView.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
}
