/*
 * Click handler for recommendation images: reads the item stored in the clicked view's tag and
 * passes it to the adapter, which decides where to go.
 */
package cn.selraria.pd.fragment;

import android.view.View;

import cn.zendavan.base.domain.vo.index.IndexRecommendInfoVo;

/**
 * Ad广告推荐，单击事件
 *
 * @see AdRecommendAdapter
 */
class AdClickListener implements View.OnClickListener {
    final AdRecommendAdapter adapter;

    AdClickListener(AdRecommendAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        IndexRecommendInfoVo info = (IndexRecommendInfoVo) v.getTag();
        adapter.handleRecommendClick(info);
    }
}
