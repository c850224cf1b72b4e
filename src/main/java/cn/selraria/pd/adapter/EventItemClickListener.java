/*
 * Opens the event detail screen for the tapped row, passing its activity id, and starts it for a
 * result with request code 4097 so the result comes back to the hosting activity under that code.
 */
package cn.selraria.pd.adapter;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.ClubEventDetailActivity;

class EventItemClickListener implements View.OnClickListener {

    final ClubEventAdapter owner;

    private final int position;

    EventItemClickListener(ClubEventAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {

        Intent intent = new Intent(owner.activity, ClubEventDetailActivity.class);
        intent.putExtra("activity_id", owner.getItems().get(position).getActivityId());
        owner.activity.startActivityForResult(intent, 4097);

    }
}
