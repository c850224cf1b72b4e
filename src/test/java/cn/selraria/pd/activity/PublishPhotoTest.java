/*
 * Exercises the club photo form and the club album under Robolectric, checking results both on
 * screen and in the stub server's store. openForm builds the form with a club in its intent.
 * pickFromGallery adds one picture by going through the form's own picker and feeding back a file
 * result, and served reads a stored picture back over HTTP. Each test logs in a new user and
 * creates its own club first, so its posts are found by club id in the store.
 */
package cn.selraria.pd.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.EditText;

import app.api.ApiUrls;
import cn.selraria.pd.R;
import cn.selraria.pd.TestUsers;
import cn.selraria.pd.remote.response.ResultLoginMobileLogin;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URL;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stubserver.AtlasModule;

/** Publishing photos to a club, with a text and an optional event of the club. */
public class PublishPhotoTest extends PostTestBase {

    /** The photo form for the club, as the club picker opens it. */
    static PublishPhotoActivity openForm(long clubId, String clubName) {
        // The club reaches the form only as the "club_info" extra; setup() drives the activity to
        // resumed so its views are ready on return.
        ClubInfoVo club = new ClubInfoVo();
        club.setClubId(clubId);
        club.setClubName(clubName);
        return Robolectric.buildActivity(PublishPhotoActivity.class,
                new Intent().putExtra("club_info", club)).setup().get();
    }

    /** Picks a picture of that colour from the gallery, as the user does. */
    static void pickFromGallery(final PublishPhotoActivity form, int color) throws Exception {
        // The colour is part of the name so each colour gets its own file; 0xFFFF0000 is the int
        // -65536, giving "gallery-65536.png".
        File file = new File(form.getFilesDir(), "gallery" + color + ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        // The count is taken before the pick so the wait below can tell when this picture, not an
        // earlier one, has been added.
        final int before = form.photos.size();
        form.findViewById(R.id.choice_photo).performClick();
        // The second of the shared photo options is the one expected to start the gallery, as the
        // next assertion checks.
        shown(form, PersonalInfoActivity.PHOTO_OPTIONS[1]).performClick();
        Intent pick = shadowOf(form).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // The result carries a file Uri to the picture written above in place of a real gallery
        // item.
        shadowOf(form).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        until(() -> form.photos.size() == before + 1);
    }

    static byte[] served(String key) throws Exception {
        return new URL(ApiUrls.getImageUrl(key)).openStream().readAllBytes();
    }

    @Test
    public void twoPickedPicturesAndATextArePostedToTheClubAndShowInTheFeed() throws Exception {
        ResultLoginMobileLogin user = TestUsers.loginNewUser("发图人");
        long club = newClub(user, "发图跑团", 1);
        final PublishPhotoActivity form = openForm(club, "发图跑团");
        pickFromGallery(form, 0xFFFF0000);
        pickFromGallery(form, 0xFF0000FF);
        ((EditText) form.findViewById(R.id.content)).setText("两张新照片");
        form.findViewById(R.id.publish_button).performClick();
        until(form::isFinishing);
        // 4098 is the result code the form is expected to finish with after a successful post.
        assertEquals(4098, shadowOf(form).getResultCode());

        // The club is new, so the first post listed for it is the one just published.
        AtlasModule.Atlas post = AtlasModule.ofClub(server.store, club, 0).get(0);
        assertEquals("两张新照片", post.content);
        assertEquals(2, post.pictureUrlList.size());
        for (String url : post.pictureUrlList) {
            // Each picture URL must be a key in the store's files and be served unchanged, so the
            // upload and the image endpoint agree.
            assertArrayEquals(server.store.files.get(url), served(url));
            assertTrue(served(url).length > 0);
        }
        final MainActivity main = openMain();
        until(() -> shown(main, "两张新照片") != null);
    }

    @Test
    public void aPostTiedToOneOfTheClubsEventsCarriesThatEvent() throws Exception {
        ResultLoginMobileLogin user = TestUsers.loginNewUser("活动摄影");
        long club = newClub(user, "摄影羽球会", 3);
        long event = newEvent(user, club, "周六双打", 0);
        // A second event is made so the test proves the picked one is attached, not merely the
        // only one.
        newEvent(user, club, "周日单打", 0);
        final PublishPhotoActivity form = openForm(club, "摄影羽球会");
        pickFromGallery(form, 0xFF00FF00);
        form.findViewById(R.id.publish_activiyt).performClick();
        // The event list fills before its entries can be clicked, hence the wait for the event's
        // name.
        until(() -> shown(form, "周六双打") != null);
        shown(form, "周六双打").performClick();
        form.findViewById(R.id.publish_button).performClick();
        until(form::isFinishing);
        assertEquals(event, AtlasModule.ofClub(server.store, club, 0).get(0).activityId);
    }

    @Test
    public void publishingWithoutAPictureSaysSoAndSendsNothing() throws Exception {
        ResultLoginMobileLogin user = TestUsers.loginNewUser("空手发图");
        long club = newClub(user, "空图俱乐部", 1);
        PublishPhotoActivity form = openForm(club, "空图俱乐部");
        ((EditText) form.findViewById(R.id.content)).setText("没有照片");
        form.findViewById(R.id.publish_button).performClick();
        // No wait is needed: the missing picture is reported at once, the form stays open and the
        // club gets no post.
        assertEquals("请选择照片", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
        assertTrue(AtlasModule.ofClub(server.store, club, 0).isEmpty());
    }

    @Test
    public void aClubsAlbumListsItsPosts() throws Exception {
        ResultLoginMobileLogin user = TestUsers.loginNewUser("相册主人");
        long club = newClub(user, "相册俱乐部", 1);
        newPost(user, club, "相册里的一条", "al.png");
        ClubInfoVo info = new ClubInfoVo();
        info.setClubId(club);
        // The album gets the club through the same "club_info" extra as the form, plus a title.
        final AtlasListActivity album = Robolectric.buildActivity(AtlasListActivity.class,
                new Intent().putExtra("club_info", info).putExtra("title", "相册俱乐部")).setup().get();
        until(() -> shown(album, "相册里的一条") != null);
    }
}
