/*
 * Lists a club's events in a pull-to-refresh list. Each row shows the event name, start time,
 * address, distance and a member count formatted with a string resource. Tapping a row opens the
 * event detail for a result through the hosting activity. Refresh resends the request held by
 * loadCallback with lastId -1, and load-more resends it with the last shown event's id.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import image.ImageLoader;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendActivityGetClubActivityList;
import cn.selraria.pd.util.DateTimePickerDialog;
import cn.selraria.pd.util.ToastUtil;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubEventAdapter extends BaseClubAdapter<ActivityInfoVo> {

    private ClubInfoVo clubInfo;

    private PullToRefreshListView refreshListView;
    private View emptyView;
    /**
     * Kept as an Activity, not just a Context, because the row listener calls
     * startActivityForResult on it and requests are sent with it.
     */
    Activity activity;

    public ImageLoader imageLoader2;
    public Bitmap defaultBitmap2 = null;


    public ClubEventAdapter(Activity activity, PullToRefreshListView listView,
                            LayoutInflater inflater, ClubInfoVo clubInfo) {
        super(activity, listView, inflater);
        this.activity = activity;
        refreshListView = listView;
        this.clubInfo = clubInfo;
    }

    class EventViewHolder {
        TextView titleText;
        TextView countText;
        TextView timeText;
        TextView locationText;
        TextView distanceText;
    }

    @Override
    public View getItemView(int position, View convertView) {
        final ActivityInfoVo item = getItems().get(position);
        EventViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new EventViewHolder();
            convertView = inflater.inflate(R.layout.club_detail_event_item, null);
            viewHolder.titleText = (TextView) convertView.findViewById(R.id.item_name);
            viewHolder.countText = (TextView) convertView.findViewById(R.id.item_count);
            viewHolder.timeText = (TextView) convertView.findViewById(R.id.item_time);
            viewHolder.locationText = (TextView) convertView.findViewById(R.id.item_location);
            viewHolder.distanceText = (TextView) convertView.findViewById(R.id.item_distance);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (EventViewHolder) convertView.getTag();
        }
        viewHolder.titleText.setText(item.getActivityName());
        viewHolder.timeText.setText(DateTimePickerDialog.formatDateTimeCn(item.getStartTime()));
        viewHolder.locationText.setText(item.getActivityAddress());
        viewHolder.distanceText.setText(item.getDistanceString());
        viewHolder.countText.setText(ToastUtil.genderCount(activity, item.getClubActivityUserNum(),
                R.string.club_event_count_format));
        // The whole row is the click target, and each bind replaces its listener with one for the
        // current position.
        convertView.setOnClickListener(new EventItemClickListener(this, position));
        return convertView;
    }

    @Override
    public View createEmptyView() {
        // Inflates the empty view with a fresh inflater from the context and keeps a reference to
        // the last one created.
        LayoutInflater inflater = LayoutInflater.from(context);
        emptyView = inflater.inflate(R.layout.club_detail_event_none_event, null);
        return emptyView;
    }

    @Override
    public void onRefreshEnd() {
        // The base handling runs first, and only then is the next page requested.
        super.onRefreshEnd();

        if (loadCallback != null && loadCallback.getRequest() != null) {

            SendActivityGetClubActivityList request = (SendActivityGetClubActivityList) loadCallback
                    .getRequest();
            // The page key is the id of the last event in the list; for example, a list ending
            // with event id 42 requests with lastId 42.
            request.setLastId(getItems().get(getItems().size() - 1).getActivityId());
            HttpRequestUtil.send(activity, loadCallback.getRequest(), loadCallback);
        }

    }


    @Override
    public void onRefreshStart() {
        if (loadCallback != null && loadCallback.getRequest() != null) {

            SendActivityGetClubActivityList request = (SendActivityGetClubActivityList) loadCallback
                    .getRequest();
            // Refresh sends lastId -1 here, where the atlas and member adapters send null.
            request.setLastId(-1L);
            HttpRequestUtil.send(activity, loadCallback.getRequest(), loadCallback);
        }
    }

}
