/*
 * Plain BaseAdapter that shows one image per drawable resource id in the given array. Each row
 * reuses a cached ImageView from its tag.
 */
package cn.selraria.pd.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import cn.selraria.pd.R;

public class ResourceImageAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Drawable resource ids, one per row; the array is read directly and not copied.
	 */
	private int[] images;

	public ResourceImageAdapter(Context context, int[] images) {
		this.images = images;
		this.context = context;
	}

	@Override
	public int getCount() {
		// The row count is the array length, so a null array throws when the list asks for its
		// count.
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// The item and the id are both the position, not the resource id.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		ImageViewHolder holder;
		if (convertView == null) {
			holder = new ImageViewHolder();
			// Inflated only for a new row; recycled rows take their holder from the tag.
			convertView = LayoutInflater.from(context).inflate(R.layout.item_activity_choice_club_head, null);
			holder.icon = (ImageView) convertView.findViewById(R.id.item_activity_choice_club_head_img);
			convertView.setTag(holder);
		} else {
			holder = (ImageViewHolder) convertView.getTag();
		}

		// Sets the image from the resource id at this position on every bind, so a recycled row
		// shows the right image.
		holder.icon.setImageResource(images[position]);
		return convertView;
	}

	private class ImageViewHolder {
		ImageView icon;
	}
}
