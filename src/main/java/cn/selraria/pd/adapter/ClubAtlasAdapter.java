/*
 * Binds a club's atlas items into a pull-to-refresh list. Each row shows the poster's avatar and
 * nickname, the insert time, the text, a photo grid and, when enabled, a button for the linked
 * activity. A tap on the text or photos opens the dynamic detail screen, a tap on the header opens
 * the poster's profile, and a tap on the activity button opens the activity. Refresh and load-more
 * both resend the single request held by loadCallback and differ only in its lastId: null for the
 * first page, or the last shown atlas id for the next.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.ApiUrls;
import app.api.HttpRequestUtil;
import cn.zendavan.base.domain.vo.atlas.AtlasUserActivityMergeVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendClubGetClubAtlasList;
import cn.selraria.pd.util.DateFormatter;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.PhotoGridLayout;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ClubAtlasAdapter extends BaseClubAdapter<AtlasUserActivityMergeVo> {

  private ClubInfoVo clubInfo;

  /**
   * Set once in the constructor; when false the activity button is hidden for every row, even when
   * the item has an activity.
   */
  private boolean showActivities;

  public ClubAtlasAdapter(Context context, PullToRefreshListView listView,
                          LayoutInflater inflater, ClubInfoVo clubInfo, boolean showActivity) {
    super(context, listView, inflater);
    this.clubInfo = clubInfo;
    this.showActivities = showActivity;
  }

  /**
   * Caches a row's child views in the row's tag, so a recycled row skips the findViewById lookups.
   */
  class AtlasViewHolder {
    ImageView headImage;
    TextView nameText;
    TextView timeText;
    Button reportCountButton;
    PhotoGridLayout photoGrid;
    TextView contentText;
    View titleView;
  }

  @Override
  public View getItemView(int position, View convertView) {

    final AtlasUserActivityMergeVo item = getItems().get(position);
    AtlasViewHolder viewHolder;
    // A null convertView means no recycled row is available, so a new one is inflated and its
    // holder attached; otherwise the holder comes back from the tag.
    if (convertView == null) {
      viewHolder = new AtlasViewHolder();
      convertView = inflater.inflate(R.layout.club_altas_adapter_item, null);
      viewHolder.headImage = (ImageView) convertView.findViewById(R.id.id_index_head_img);
      viewHolder.nameText = (TextView) convertView.findViewById(R.id.id_index_club_name);
      viewHolder.timeText = (TextView) convertView.findViewById(R.id.id_index_time);
      viewHolder.photoGrid = (PhotoGridLayout) convertView
          .findViewById(R.id.id_index_gridlayout);
      viewHolder.reportCountButton = (Button) convertView
          .findViewById(R.id.id_index_dynamic_report_count);
      viewHolder.contentText = (TextView) convertView.findViewById(R.id.id_index_content);
      viewHolder.titleView = convertView.findViewById(R.id.item_titl_view);
      convertView.setTag(viewHolder);
    } else {
      viewHolder = (AtlasViewHolder) convertView.getTag();
    }

    // 设置头像、姓名
    ToastUtil.displayImage(context, viewHolder.headImage,
        ApiUrls.getSmallHeadUrl(item.getUserInfo().getHeadUrl()));
    // An empty or null nickname clears the text, so a recycled row never keeps the previous user's
    // name.
    if (!TextUtils.isEmpty(item.getUserInfo().getNickName())) {
      viewHolder.nameText.setText(item.getUserInfo().getNickName());
    } else {
      viewHolder.nameText.setText("");
    }

    // 设置时间
    if (item.getAtlasInfo().getInsertTime() != null) {
      viewHolder.timeText.setText(DateFormatter.format(item.getAtlasInfo().getInsertTime()));
    } else {
      viewHolder.timeText.setText("");
    }

    // 设置内容
    if (item.getAtlasInfo() != null) {
      String content = item.getAtlasInfo().getContent();
      if (!TextUtils.isEmpty(content)) {
        viewHolder.contentText.setVisibility(View.VISIBLE);
        viewHolder.contentText.setText(content);
      } else {
        // When the text is empty the view is hidden, and the photo grid listener below still leads
        // to the same detail screen.
        viewHolder.contentText.setVisibility(View.GONE);
      }
      // 点击看详情
      viewHolder.contentText.setOnClickListener(new AtlasContentClickListener(this, item));
    }

    // 设置关联活动按钮
    if (item.getActivityInfo() != null && showActivities) {
      viewHolder.reportCountButton.setVisibility(View.VISIBLE);
      // A name is required for the button to be tappable; without one both the text and the
      // listener are cleared, so a recycled button keeps nothing from its earlier row.
      if (!TextUtils.isEmpty(item.getActivityInfo().getActivityName())) {// 活动名称
        viewHolder.reportCountButton.setText(item.getActivityInfo().getActivityName());
        // 点击事件，进入活动详情
        ActivityButtonClickListener listener = new ActivityButtonClickListener(this, position);
        viewHolder.reportCountButton.setOnClickListener(listener);
      } else {
        viewHolder.reportCountButton.setText("");
        viewHolder.reportCountButton.setOnClickListener(null);
      }
    } else {
      viewHolder.reportCountButton.setVisibility(View.GONE);
    }
    viewHolder.photoGrid.loadAtlasUserActivity(context, item);
    viewHolder.photoGrid.setOnClickListener(new AtlasPhotoClickListener(this, item));
    // The header listener gets the position rather than the item and reads the item from the list
    // when tapped.
    viewHolder.titleView.setOnClickListener(new UserProfileClickListener2(this, position));

    return convertView;
  }

  @Override
  public View createEmptyView() {
    return inflater.inflate(R.layout.club_detail_atlas_none, null);
  }

  @Override
  public void onRefreshEnd() {
    super.onRefreshEnd();
    // Nothing loads until setLoadCallback has given a callback that carries a request.
    if (loadCallback != null && loadCallback.getRequest() != null) {
      SendClubGetClubAtlasList request = (SendClubGetClubAtlasList) loadCallback.getRequest();
      // The page key is the atlas id of the last loaded item, set only when an item exists. For
      // example, a list ending with atlas id 57 sends the request with lastId 57.
      if (!getItems().isEmpty()) {
        request.setLastId(getItems().get(getItems().size() - 1).getAtlasInfo().getAtlasId());
      }
      HttpRequestUtil.send(context, request, loadCallback);
    }
  }


  /**
   * Resends the stored request from the first page.
   */
  @Override
  public void onRefreshStart() {
    // Clearing lastId before the send marks this as a first-page request; onRefreshEnd later gives
    // the same request object a new lastId.
    if (loadCallback != null && loadCallback.getRequest() != null) {
      ((SendClubGetClubAtlasList) loadCallback.getRequest()).setLastId(null);
      HttpRequestUtil.send(context, loadCallback.getRequest(), loadCallback);
    }
  }

}
