/*
 * Opens the club detail screen from the list adapter's context when a club row is tapped; unlike
 * the ranking listener, it puts no club data in the Intent.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubDetailActivity;

class ClubDetailClickListener implements View.OnClickListener {
    final ClubListAdapter outer;

    ClubDetailClickListener(final ClubListAdapter outer) {
        this.outer = outer;
    }

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(outer.context, ClubDetailActivity.class);
        outer.context.startActivity(intent);
    }
}
