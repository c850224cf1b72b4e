/*
 * Binds ClubInfoVo records from the inherited data list to rows of a pull-to-refresh ranking list.
 * Each row shows a club's name, formatted member count, introduction and head image through a
 * cached view holder. Tapping a row opens ClubDetailActivity for a result, passing the club. A
 * pull-down refresh reposts the request held by the attached XUtilsCallBackListener, so
 * setListener must be called first for pulls to reload anything.
 */
package cn.selraria.pd.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.ClubDetailActivity;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.util.ToastUtil;
import cn.selraria.pd.view.RefreshListViewAdapter;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.io.Serializable;

public class FragmentRankingAdapter extends RefreshListViewAdapter<ClubInfoVo> {

    private Activity mContext;
    private PullToRefreshListView refreshView;
    private LayoutInflater inflater;
    /**
     * Never assigned or read in this class.
     */
    private Bitmap dafultHead = null;

    private XUtilsCallBackListener listener;

    public FragmentRankingAdapter(Activity ctx, PullToRefreshListView refreshView, LayoutInflater inflater) {
        super(ctx, refreshView, inflater);
        this.mContext = ctx;
        this.refreshView = refreshView;
        this.inflater = inflater;
    }

    @Override
    public View getView(int position, View cView) {
        // Reads the record up front; the position must be within the current data list.
        ClubInfoVo info = getData().get(position);
        ViewHodler hodler;
        // A new row inflates the layout and keeps its four child views in a holder stored as the
        // tag. A recycled row takes its holder back from the tag, which avoids repeated
        // findViewById calls.
        if (cView == null) {
            cView = inflater.inflate(R.layout.adapter_fragment_ranking_item, null);
            hodler = new ViewHodler();
            hodler.head = (ImageView) cView.findViewById(R.id.item_head);
            hodler.name = (TextView) cView.findViewById(R.id.item_name);
            hodler.count = (TextView) cView.findViewById(R.id.item_count);
            hodler.tip = (TextView) cView.findViewById(R.id.item_tip);
            cView.setTag(hodler);
        } else {
            hodler = (ViewHodler) cView.getTag();
        }
        hodler.name.setText(info.getClubName());
        // The member count is passed through the club_ranking_count_format string resource, so the
        // displayed wording comes from that resource.
        hodler.count.setText(ToastUtil.genderCount(mContext, info.getMemberNum(), R.string.club_ranking_count_format));
        hodler.tip.setText(info.getClubIntroduce());

        ToastUtil.loadClubHead(mContext, hodler.head, info);

        // The listener is set again each time a row is bound. It looks up getData().get(position)
        // when tapped, not when bound, so it sends whatever record is at that position after any
        // data change.
        cView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ctx, ClubDetailActivity.class);
                intent.putExtra("club_info", (Serializable) getData().get(position));
                // Request code 4097 is how the hosting activity's onActivityResult recognizes the
                // return from this screen.
                mContext.startActivityForResult(intent, 4097);
            }
        });
        return cView;
    }

    @Override
    public void onPullDownToRefresh() {
        // The parent's refresh handling runs first. A request is posted only when a listener is
        // attached and it holds a send payload; the listener also receives the response.
        super.onPullDownToRefresh();
        if (this.listener != null) {
            if (this.listener.getSend() != null) {
                XUtilsHttpUtil.doPostHttpRequest(mContext, this.listener.getSend(), this.listener);
            }
        }
    }

    /**
     * Holds a row's child views so bound rows can be refilled without looking them up again.
     */
    class ViewHodler {
        ImageView head;
        TextView name;
        TextView count;
        TextView tip;
    }

    public XUtilsCallBackListener getListener() {
        return listener;
    }

    public void setListener(XUtilsCallBackListener listener) {
        this.listener = listener;
    }
}
