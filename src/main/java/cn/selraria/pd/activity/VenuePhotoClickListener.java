package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.zendavan.base.domain.vo.venue.SpaceTypeImageVo;
import cn.zendavan.base.domain.vo.venue.VenueInfoVo;

import java.util.ArrayList;

/**
 * Opens the photo viewer with the keys of every space-type image of this venue (the viewer makes
 * them full image URLs).
 */
class VenuePhotoClickListener implements View.OnClickListener {
	final GroundDetailActivity activity;
    
    private final VenueInfoVo venue;
	
	VenuePhotoClickListener(GroundDetailActivity activity, VenueInfoVo venue) {
	    this.activity = activity;
	    this.venue = venue;
	}
    
	@Override
	public void onClick(View v) {
		// The list keeps the venue's image order. With no images, the viewer still opens, with an
		// empty list.
		ArrayList<String> pics = new ArrayList<String>();
		for (SpaceTypeImageVo vo : venue.getSpaceTypeImageList()) {
			pics.add(vo.getSpaceTypeImageUrl());
		}
		Intent intent = new Intent(activity, ShowPhotoActivity.class);
		intent.putStringArrayListExtra("url", pics);
		activity.startActivity(intent);
	}
}
