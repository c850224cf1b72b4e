/*
 * Callback delivering an Intent, a Bitmap and a file name together.
 */
package cn.selraria.pd.listener;

import android.content.Intent;
import android.graphics.Bitmap;

public interface PhotoAppendListener{
	public void complete(Intent data,Bitmap bitmap,String fileName);
}
