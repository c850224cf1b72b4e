package cn.selraria.pd.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import app.api.ApiUrls;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;

import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.io.File;

/**
 * Share board of one screen: the content is set first, then openShareBoard() shares it. The pages
 * shared are on the web server (ApiUrls.webUrl).
 */
public class ShareHelper {

    private final Activity activity;
    private final UMSocialService service = new UMSocialService();

    public ShareHelper(Activity activity) {
        this.activity = activity;
    }

    /** The app's own page. */
    public String getShareUrl() {
        return ApiUrls.webUrl;
    }

    public String getVenueShareUrl(long spaceTypeId) {
        return ApiUrls.webUrl + "venue?spaceTypeId=" + spaceTypeId;
    }

    /** sinaText is the one-line text, link included, for platforms that take no title. */
    public void setShareContent(String title, Bitmap image, String text, String sinaText, String url) {
        Bundle content = new Bundle();
        content.putString("title", title);
        content.putParcelable("image", image);
        content.putString("text", text);
        content.putString("sina_text", sinaText);
        content.putString("url", url);
        service.setShareContent(content);
    }

    private void setShareContent(String title, String text, String url) {
        setShareContent(title, null, text, text + " " + url, url);
    }

    public void shareActivity(Context context, ActivityInfoVo info) {
        setShareContent(info.getActivityName(), "一起来参加" + info.getActivityName() + "，地点："
                + info.getActivityAddress(), ApiUrls.webUrl + "activity?activityId=" + info.getActivityId());
    }

    public void shareClub(Context context, ClubInfoVo club) {
        setShareContent(club.getClubName(), "快来加入" + club.getClubName() + "，查看详情。",
                ApiUrls.webUrl + "club?clubId=" + club.getClubId());
    }

    public void shareDynamic(Context context, long atlasId) {
        setShareContent("运动动态", "快来看看这条运动动态，查看详情。", ApiUrls.webUrl + "dynamic?atlasId=" + atlasId);
    }

    public void setShareListener(SocializeListeners.UMShareBoardListener listener) {
        service.setShareBoardListener(listener);
    }

    public void openShareBoard() {
        service.openShare(activity);
    }

    /** Opens the phone's messaging app with the text addressed to mobile; a text message carries no picture. */
    public void shareBySms(String text, File icon, String mobile) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + mobile));
        intent.putExtra("sms_body", text);
        activity.startActivity(intent);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // the stand-in share service opens no sign-in screen, so no result comes back to it
    }
}
