/*
 * Checks that ImageLoader shows a picture served by the test server. The test stores a 30 by 20
 * PNG in the server's file store and displays its small-picture URL in an ImageView. Once a
 * drawable appears, it checks that the bitmap keeps the stored size.
 */
package image;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import app.api.ApiUrls;
import cn.selraria.pd.AppTestBase;

import java.io.ByteArrayOutputStream;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends AppTestBase {

    @Test
    public void showsAPictureTheServerServes() throws Exception {
        Bitmap picture = Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        picture.compress(Bitmap.CompressFormat.PNG, 100, png);
        server.store.files.put("selraria_images/test/served.png", png.toByteArray());

        final ImageView view = new ImageView(RuntimeEnvironment.getApplication());
        new ImageLoader(RuntimeEnvironment.getApplication())
                .display(view, ApiUrls.getSmallPicUrl("selraria_images/test/served.png"));
        // Loading is asynchronous, so the test waits for a drawable to be set.
        waitFor(() -> view.getDrawable() != null);

        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // Matching 30 by 20 shows the stored bytes arrived without being scaled.
        assertEquals(30, shown.getWidth());
        assertEquals(20, shown.getHeight());
    }
}
