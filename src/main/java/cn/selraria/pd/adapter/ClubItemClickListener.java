/*
 * Opens club detail for a ranking row, passing that row's club as the club_info extra and starting
 * it for a result through the adapter's activity.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubDetailActivity;

import java.io.Serializable;

class ClubItemClickListener implements View.OnClickListener {
    final ClubRankingAdapter outer;

    @Override
    public void onClick(final View v) {
        final Intent intent = new Intent(outer.context, ClubDetailActivity.class);
        // The cast needs ClubInfoVo to be Serializable at runtime, or it throws
        // ClassCastException; the item is read by position when clicked.
        intent.putExtra("club_info", (Serializable) outer.getItems().get(position));
        // The result returns to that activity's onActivityResult with request code 4097.
        outer.activity.startActivityForResult(intent, 4097);
    }

    private final int position;

    ClubItemClickListener(final ClubRankingAdapter outer, final int position) {
        this.outer = outer;
        this.position = position;
    }
}
