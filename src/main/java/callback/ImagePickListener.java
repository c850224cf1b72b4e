package callback;

import android.content.Intent;
import android.graphics.Bitmap;

/**
 * Receives the picture that ImagePicker got: either the result intent with a bitmap, or only the
 * path of the saved file.
 */
public interface ImagePickListener {
	void onImagePicked(Intent data, Bitmap bitmap, String path);
}
