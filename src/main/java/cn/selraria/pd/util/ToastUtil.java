/*
 * Static helpers shared across the app: short toasts and dialogs, circular avatar bitmaps, cache
 * paths for avatars, temp files and pictures, image saving and compression, date checks, a
 * distance test, update checks and logout. Avatars go through loadHead. It maps a URL to a
 * per-user MD5-named file under a cache folder and shows that file if it exists. Otherwise it
 * downloads the file first, and it falls back to a rounded default drawable. Cache folders are
 * created lazily, the root before each subfolder. Logout runs the application's own logout, then
 * clears cached images and local user data, tells the server, and reopens the loading screen.
 */
package cn.selraria.pd.util;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.user.UserInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.activity.CustomCenterActivity;
import cn.selraria.pd.activity.LoadingActivity;
import cn.selraria.pd.activity.LoginActivity;
import cn.selraria.pd.activity.SelraRiaApplication;
import cn.selraria.pd.listener.HeadBitmapLoadCallBack;
import cn.selraria.pd.remote.URLRecord;
import cn.selraria.pd.remote.XUtilsCallBackListener;
import cn.selraria.pd.remote.XUtilsHttpUtil;
import cn.selraria.pd.remote.request.SendBackStart;
import cn.selraria.pd.remote.response.ResultBackStart;

import com.easemob.EMCallBack;
import image.ImageLoader;
import com.lidroid.xutils.exception.HttpException;
import app.httpdata.HttpResponse2;
import app.callback.HttpCallback;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class ToastUtil {

    /**
     * Holds the loader most recently built by getImageLoader; each call replaces it with a fresh
     * instance.
     */
    private static ImageLoader bitmapUtils;

    public static final String PROTOCOLVER_VALUE = "1.0";
    public final static int DEFAULT_ACTIVITY_RESULT_1 = 0x1001;
    public final static int DEFAULT_ACTIVITY_RESULT_2 = 0x1002;
    public final static int DEFAULT_ACTIVITY_RESULT_3 = 0x1003;

    // 个人头像
    public final static int HEAD_TYPE_PERSONAL = 0x1001;
    // 他人头像
    public final static int HEAD_TYPE_OTHER = 0x1002;
    // 俱乐部头像
    public final static int HEAD_TYPE_CLUB = 0x1003;

    public static void showToast(Context context, int res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(Context context, String res) {
        Toast.makeText(context, res, Toast.LENGTH_SHORT).show();
    }

    /** Tells the user to log in first and opens the login screen. */
    public static void showLoginTip(Context context) {
        showToast(context, R.string.login_tip);
        Intent intent = new Intent(context, LoginActivity.class);
        // NEW_TASK lets this start from a context that is not an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** The first back press of a start screen only warns; its caller counts the presses. */
    public static void showExitDialog(Context context) {
        showToast(context, R.string.exit_tip);
    }

    /**
     * 圆角图片
     */
    public static Bitmap toRoundBitmap(Bitmap bitmap) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // The circle's diameter is the shorter side. For a 200x100 bitmap, size is 100, the output
        // stays 200x100, and the circle sits in its top-left 100x100 square.
        int size;
        if (width > height) {
            size = height;
        } else {
            size = width;
        }

        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(output);

        final Paint paint = new Paint();
        paint.setAntiAlias(true);
        final RectF rectF = new RectF(0, 0, size, size);

        // 画出带有圆角的矩形区域
        canvas.drawRoundRect(rectF, size / 2, size / 2, paint);

        // SRC_IN keeps source pixels only where the circle already has alpha, so the circle must
        // be drawn before this mode is set; the rest of the output stays transparent. The whole
        // source is scaled into rectF, so a non-square bitmap is squeezed rather than cropped.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, null, rectF, paint);
        return output;
    }

    public static final boolean IS_TEST = true;
    public static final String MEMORY_ROOT = "/Selraria";
    public static final String HEAD_DIR = "/head_dir";
    public static final String TEMP_DIR = "/tem_dir";
    public static final String USER_HEAD_DIR = "/user_head_dir";
    public static final String CLUB_HEAD_DIR = "/user_club_dir";
    public static final String PIC_DIR = "/pic_dir";

    /**
     * Uses the Selraria folder on external storage when it is mounted, creating it if needed.
     * Otherwise it returns the app's internal files directory with no extra folder.
     */
    public static String getSDCardMemoryPath(Context context) {
        boolean sdCardExist =
                Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        if (!sdCardExist) {
            return context.getFilesDir().getAbsolutePath();
        }
        File dirFirstFile = new File(getSDPath());
        if (!dirFirstFile.exists()) {
            dirFirstFile.mkdir();
        }
        return dirFirstFile.getAbsolutePath();
    }

    public static String getHeadMemoryPath(Context context) {
        return getMemoryPaht(context, HEAD_DIR);
    }

    /**
     * Appends one subfolder to the storage root and creates it if missing. mkdir makes only the
     * last level, which works because getSDCardMemoryPath has already made the root.
     */
    private static String getMemoryPaht(Context context, String dir) {
        String headDir = getSDCardMemoryPath(context).concat(dir);
        File dirFirstFile = new File(headDir);
        if (!dirFirstFile.exists()) {
            dirFirstFile.mkdir();
        }
        return headDir;
    }

    public static String getTempMemoryPath(Context context) {
        return getMemoryPaht(context, TEMP_DIR);
    }

    public static String getUserHeadMemoryPath(Context context) {
        return getMemoryPaht(context, USER_HEAD_DIR);
    }

    public static String getClubHeadMemoryPath(Context context) {
        return getMemoryPaht(context, CLUB_HEAD_DIR);
    }

    public static String getPicMemoryPath(Context context) {
        return getMemoryPaht(context, PIC_DIR);
    }

    /**
     * 获取自己的头像
     * 
     * @param context
     * @return
     */
    public static String getSmallHeadFileName(Context context, String url) {
        // Keyed only on the current user's id, so url has no effect on the name.
        return getHeadMemoryPath(context) + "/"
                + md5("" + UserInfoStore.getInstance().loadLocalUserInfo(context).userId) + "_small";
    }

    /**
     * 获取个人头像
     * 
     * @param context
     * @return
     */
    public static String getPersonalSmallHeadFileName(Context context, String url) {
        // The key joins user id and URL, so the same URL is cached separately for each logged-in
        // user. getClubSmallHeadFileName uses the same formula and folder, so both give one URL
        // the same file.
        return getHeadMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + url) + "_small";
    }

    /**
     * 获取自己的俱乐部头像
     * 
     * @param context
     * @return
     */
    public static String getClubSmallHeadFileName(Context context, String url) {
        return getHeadMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + url) + "_small";
    }

    /**
     * 获取图片文件名称
     * 
     * @param context
     * @return
     */
    public static String getPicFileName(Context context, String url) {
        // Same per-user key as the head names, but in the picture folder with a _pic suffix.
        return getPicMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + url) + "_pic";
    }

    public static void loadPersonalHead(Context context, ImageView headImage, String headUrl) {

    }

    public static String getUserHeadFileName(Context context, String url) {
        // Uses a folder apart from the head folder and no suffix, so these names never meet the
        // _small files.
        return getUserHeadMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + url);
    }

    public static String getClubHeadFileName(Context context, String url) {
        return getClubHeadMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + url);
    }

    public static void loadPersnalHead(Context context, ImageView headImage, String headUrl) {
        loadHead(context, headImage, headUrl, HEAD_TYPE_PERSONAL);
    }

    public static void displayImage(Context context, ImageView headImage, String headUrl) {
        loadHead(context, headImage, headUrl, HEAD_TYPE_OTHER);
    }

    public static void loadClubHead(Context context, ImageView headImage, ClubInfoVo clubInfo) {
        // A null club goes down loadHead's empty-URL branch and shows the default club head.
        if (clubInfo != null) {
            loadHead(context, headImage, URLRecord.getHeaderPicUrl(clubInfo.getUserPicUrl()),
                    HEAD_TYPE_CLUB);
        } else {
            loadHead(context, headImage, "", HEAD_TYPE_CLUB);
        }
    }

    public static void loadClubHead(Context context, ImageView headImage, String url) {
        loadHead(context, headImage, url, HEAD_TYPE_CLUB);
    }

    public static void loadHead(final Context context, final ImageView headImage, String headUrl,
            final int headType) {
        // An empty or null URL skips disk and network and shows the default head at once.
        if (TextUtils.isEmpty(headUrl)) {
            addDefaltHead(context, headImage, headType);
        } else {
            String headPath = "";
            // headType picks both the cache folder and the naming rule. Because the name is
            // derived from the URL, a changed URL gets a new file while an unchanged one is read
            // from disk.
            switch (headType) {
            case HEAD_TYPE_PERSONAL:
                headPath = getPersonalSmallHeadFileName(context, headUrl);
                break;
            case HEAD_TYPE_OTHER:
                headPath = getUserHeadFileName(context, headUrl);
                break;
            case HEAD_TYPE_CLUB:
                headPath = getClubHeadFileName(context, headUrl);
                break;
            }
            File headFile = new File(headPath);
            final HeadBitmapLoadCallBack headLoadCallBack = new HeadBitmapLoadCallBack(context);
            // A cached file is displayed directly. Otherwise the URL is downloaded to exactly that
            // path, so the next call finds it there; a failed download shows the default head.
            if (headFile != null && headFile.exists()) {
                getImageLoader(context).display(headImage, headPath, headLoadCallBack);
            } else {
                XUtilsHttpUtil.downloadFile(headUrl, headPath, new HttpCallback<File>() {

                    @Override
                    public void onFailure(HttpException exception, String message) {
                        addDefaltHead(context, headImage, headType);
                    }

                    @Override
                    public void onSuccess(HttpResponse2<File> responseInfo) {
                        // Shows the downloaded file through the same callback the cached branch
                        // uses.
                        getImageLoader(context).display(headImage,
                                responseInfo.result.getAbsolutePath(), headLoadCallBack);
                    }

                });
            }
        }
    }

    public static void addDefaltHead(final Context context, final ImageView headImage,
            final int headType) {
        Bitmap headBitmap = null;
        // headType must be one of the three HEAD_TYPE constants; any other value leaves headBitmap
        // null when it reaches toRoundBitmap.
        switch (headType) {
        case HEAD_TYPE_PERSONAL:
            headBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_head_m);
            break;
        case HEAD_TYPE_OTHER:
            headBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.icon_head_m);
            break;
        case HEAD_TYPE_CLUB:
            headBitmap = BitmapFactory.decodeResource(context.getResources(),
                    R.drawable.tmp_index_dynamic_today_img_1);
            break;
        }
        headImage.setImageBitmap(ToastUtil.toRoundBitmap(headBitmap));
    }

    /**
     * 获取临时放大头像文件名称
     * 
     * @param context
     * @return
     */
    public static String getTempLargeHeadFileName(Context context) {
        // Temp name keyed on user id only; the overload below adds a caller key so several temp
        // images can exist side by side.
        return getTempMemoryPath(context) + "/"
                + md5("" + UserInfoStore.getInstance().loadLocalUserInfo(context).userId) + "_small_temp.png";
    }

    /**
     * 获取临时放大头像文件名称
     * 
     * @param context
     * @return
     */
    public static String getTempLargeHeadFileName(Context context, String key) {
        return getTempMemoryPath(context) + "/"
                + md5(UserInfoStore.getInstance().loadLocalUserInfo(context).userId + "_" + key)
                + "_small_temp.png";
    }

    private static String getSDPath() {
        File sdDir = null;
        sdDir = Environment.getExternalStorageDirectory(); // 获取根目录
        return sdDir.toString().concat(ToastUtil.MEMORY_ROOT);
    }

    public static void renameFile(String tempPath, String targetPath) {
        File tmpFile = new File(tempPath);
        // After a successful rename the temp path no longer exists; if the rename fails, the temp
        // file is still deleted. A missing temp file does nothing.
        if (tmpFile != null && tmpFile.exists()) {
            File targetFile = new File(targetPath);
            tmpFile.renameTo(targetFile);
            tmpFile.delete();
        }
    }

    public static void deleteFile(String path) {
        File f = new File(path);
        if (f != null && f.exists()) {
            f.delete();
        }
    }

    public static String md5(String string) {
        byte[] hash;
        try {
            // Both checked exceptions are rethrown unchecked, so callers need no try block; every
            // Java platform must provide MD5 and UTF-8.
            hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Huh, MD5 should be supported?", e);
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException("Huh, UTF-8 should be supported?", e);
        }

        // Each byte is masked to 0..255 and written as two lowercase hex digits, with values below
        // 0x10 padded by a zero (0x0A becomes "0a"). The 16-byte digest therefore always gives 32
        // characters.
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            if ((b & 0xFF) < 0x10)
                hex.append("0");
            hex.append(Integer.toHexString(b & 0xFF));
        }

        return hex.toString();
    }

    public static String getImei(Context context) {
        TelephonyManager telephonyManager =
                (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        // A null or empty device id comes back as an empty string, so this method returns no null.
        if (TextUtils.isEmpty(imei)) {
            imei = "";
        }
        return imei;
    }

    public static String getSoftVersion(Context context) {
        PackageManager manager;
        PackageInfo info = null;
        // Any failure, including a missing package entry, yields an empty string instead of an
        // exception.
        try {
            manager = context.getPackageManager();
            info = manager.getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 保存bitmap到文件
    public static File saveBitmap(Context context, String path, Bitmap mBitmap) {
        // 删除源文件
        File f = new File(path);
        // Any old file is removed first so a new one is created. The File is returned even when
        // writing throws, so its contents are the only sign of success.
        if (f != null && f.exists()) {
            f.delete();
        }
        f = null;
        FileOutputStream fOut = null;
        try {
            f = new File(path);
            f.createNewFile();
            fOut = new FileOutputStream(f);
            mBitmap.compress(Bitmap.CompressFormat.PNG, 100, fOut);
            fOut.flush();
            fOut.close();
        } catch (Exception e) {
            if (fOut != null) {
                try {
                    fOut.flush();
                    fOut.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return f;
    }

    public static File compressBmpToFile(String path, Bitmap bmp) {
        // 删除源文件
        File f = new File(path);
        if (f != null && f.exists()) {
            f.delete();
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // Starts at JPEG quality 80 and drops by 10 per pass while the size in KB, using integer
        // division, exceeds 500. For example, 512,000 bytes gives 500 and stops, while 513,024
        // bytes gives 501 and triggers another pass at 70.
        int options = 80;
        bmp.compress(Bitmap.CompressFormat.JPEG, options, baos); // 质量压缩方法，把压缩后的数据存放到baos中
        while (baos.toByteArray().length / 1024 > 500) { // 循环判断如果压缩后图片是否大于500kb,大于继续压缩
            baos.reset();// 重置baos即让下一次的写入覆盖之前的内容
            options -= 10;// 图片质量每次减少10
            bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 将压缩后的图片保存到baos中
        }
        FileOutputStream fos = null;
        try {
            // The old file was deleted above. Only the final bytes are written, after all the
            // compression passes have run in memory.
            fos = new FileOutputStream(f);
            fos.write(baos.toByteArray());
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
        }
        return f;
    }

    public static ImageLoader getImageLoader(Context context) {
        // Builds a new loader with memory and disk caching on every call and also stores it in the
        // static field.
        bitmapUtils = new ImageLoader(context);
        bitmapUtils.configMemoryCacheEnabled(true);
        bitmapUtils.configDiskCacheEnabled(true);
        return bitmapUtils;
    }

    /**
     * Marks where genderCount's colored span begins: just after the first colon-space.
     */
    private static String startIndex = ": ";

    public static SpannableString genderCount(Context context, int count, int strRes) {
        String format = String.format(context.getResources().getString(strRes), count);
        String endIndex = format.substring(format.length() - 1, format.length());
        SpannableString mspSring = new SpannableString(format);
        // The colored span runs from just after the first ": " to the last occurrence of the
        // string's final character. For a formatted result such as "Total: 12p", start is 7 and
        // end is 9, so "12" is colored. If ": " is missing, indexOf gives -1 and the span starts
        // at 1.
        int start = format.indexOf(startIndex) + startIndex.length();
        int end = format.lastIndexOf(endIndex);
        mspSring.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_1)),
                start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return mspSring;
    }

    public static String getDataString(long time) {
        Date date = new Date(time);
        return getDataString(date);
    }

    public static String getDataString(Date date) {
        // A new formatter is built on each call, using the device's default locale and time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static boolean isActivityEnd(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        // Moves the time to 00:00 of the following day while keeping the input's milliseconds. An
        // event at 15:30 counts as ended only after the midnight that closes its day.
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        long tagTime = calendar.getTimeInMillis();
        return tagTime < System.currentTimeMillis();
    }

    /** Whether a "yyyy-MM-dd HH:mm" time lies ahead; an unreadable one does not. */
    public static boolean isFutureDate(String date) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm").parse(date).getTime() > System.currentTimeMillis();
        } catch (Exception e) {
            return false;
        }
    }

    public static boolean isToday(long time) {
        // Compares calendar-day strings in the default time zone, so 23:59 and 00:01 of the next
        // day differ although they are two minutes apart.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        String tagTime = format.format(new Date(time));
        String today = format.format(new Date());
        return tagTime.equals(today);
    }

    public static void startCustomCenter(Context context, UserInfoVo info) {
        Intent intent = new Intent(context, CustomCenterActivity.class);
        // info and its user id must be non-null; the id is unboxed here.
        intent.putExtra(CustomCenterActivity.EXTRA_USER_ID, info.getUserId().longValue());
        context.startActivity(intent);
    }

    public static final String UMENG_CHANNEL_ID = "1001";
    public static final int CHANNEL_ID = 1;

    // 检查更新
    public static void update(final Context context, final boolean isShowToast) {
        // Checks may run on any network and the library's own popup is off, so the listener
        // decides what to show. It is registered before update() so the result reaches it.
        UmengUpdateAgent.setUpdateOnlyWifi(false);
        UmengUpdateAgent.setUpdateAutoPopup(false);
        UmengUpdateAgent.setUpdateListener(new UmengUpdateListener() {

            @Override
            public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
                // Status 0 shows the library's update dialog. Codes 1 to 3 toast only when
                // isShowToast is true, so background checks stay silent. Code 4 and any other code
                // do nothing.
                switch (updateStatus) {
                case 0: // has update
                    UmengUpdateAgent.showUpdateDialog(context, updateInfo);
                    break;
                case 1: // has no update
                    if (isShowToast) {
                        Toast.makeText(context, "没有更新", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2: // none wifi
                    if (isShowToast) {
                        Toast.makeText(context, "没有wifi连接， 只在wifi下更新", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 3: // time out
                    if (isShowToast) {
                        Toast.makeText(context, "更新超时", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    break;

                }
            }

        });
        UmengUpdateAgent.update(context);
    }

    public static Dialog createDialog(Context context, String msg) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle);
        // Inflated with no parent view; setContentView attaches it to the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.remote_alert_view, null);
        TextView msgTxt = (TextView) view.findViewById(R.id.view_txt);
        msgTxt.setText(msg);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        return dialog;
    }

    /**
     * 当前位置与给定坐标的距离是否小于1000米
     */
    public static final boolean isSigin(SelraRiaApplication application, double lat, double lon) {
        double EARTH_RADIUS = 6366.0;
        // 角度转弧度的除数
        double pk = 57.2940041824623;
        double radLat1 = (application.latitude / pk);
        double radlng1 = (application.longitude / pk);
        double radLat2 = (lat / pk);
        double radlng2 = (lon / pk);
        // Spherical law of cosines. x1 + x2 equals cos(lat1)cos(lat2)cos(lng1 - lng2), x3 adds
        // sin(lat1)sin(lat2), and acos gives the central angle in radians. Multiplying by the
        // radius in metres gives the distance, so the check passes when the angle is under 1000 /
        // 6366000, about 0.000157 radians.
        double x1 = Math.cos(radLat1) * Math.cos(radlng1) * Math.cos(radLat2) * Math.cos(radlng2);
        double x2 = Math.cos(radLat1) * Math.sin(radlng1) * Math.cos(radLat2) * Math.sin(radlng2);
        double x3 = Math.sin(radLat1) * Math.sin(radLat2);
        double x4 = x1 + x2 + x3;
        double t = Math.acos(x4);
        double tt = (EARTH_RADIUS * 1000 * t);
        return tt < 1000;
    }

    public static void reLogin(Context context) {
        // Takes the same path as logout.
        logout(context);
    }

    public static void logout(final Context context) {
        // Local state is cleared only after the application's logout reports success. onError and
        // onProgress do nothing, so on error the cache, user data and screen stay as they were.
        SelraRiaApplication.getInstance().logout(new EMCallBack() {

            @Override
            public void onSuccess() {
                ImageLoader bitmapUtils = ToastUtil.getImageLoader(context);
                bitmapUtils.clearCache();
                UserInfoStore.getInstance().logout(context);
                sendLogoutToServer(context);
            }

            @Override
            public void onProgress(int progress, String status) {
            }

            @Override
            public void onError(int code, String message) {
            }
        });
    }

    // 注销
    public static void logoutWhenLogin(Context context) {
        // Skips the application logout and the image cache clearing; it only drops local user data
        // and notifies the server.
        UserInfoStore.getInstance().logout(context);
        sendLogoutToServer(context);
    }

    private static void sendLogoutToServer(final Context context) {
        // 退出请求
        SendBackStart send = new SendBackStart();
        // The same action code goes into both the request and the listener.
        send.action = 24577;
        send.init(context);
        XUtilsCallBackListener listener = new XUtilsCallBackListener(send.action) {

            @Override
            public void doFaild(int resCode) {
                super.doFaild(resCode);
            }

            @Override
            public void refreshUI(Object object) {
                // A null result does nothing, so the user stays on the current screen. Otherwise
                // the returned contents are saved as the new token before the loading screen
                // opens.
                if (object != null) {
                    ResultBackStart result = (ResultBackStart) object;
                    UserInfoStore.getInstance().saveUserToken(context, result.contents);
                    logoutApp(context);
                }
            }
        };
        XUtilsHttpUtil.doPostHttpRequest(context, send, listener);
    }

    private static void logoutApp(Context context) {
        // logout sucess
        Intent intent = new Intent(context, LoadingActivity.class);
        // NEW_TASK allows a non-activity context to start the loading screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Index 0 holds 0, which is not a drawable, so the real icons fill indices 1 to 10.
     */
    public static final int[] SERVE_TAG_IMAGES = new int[] {
            0, R.drawable.index_icon_serve_av, R.drawable.index_icon_serve_lease,
            R.drawable.index_icon_serve_park, R.drawable.index_icon_serve_post,
            R.drawable.index_icon_serve_rest, R.drawable.index_icon_serve_sell,
            R.drawable.index_icon_serve_store, R.drawable.index_icon_serve_toilet,
            R.drawable.index_icon_serve_vip, R.drawable.index_icon_serve_wifi
    };

    /**
     * Index 0 holds 0 as well; the sport icons fill indices 1 to 6.
     */
    public static final int[] SPORT_TYPE_IMAGES = new int[] {
            0, R.drawable.index_dynamic_run, R.drawable.index_dynamic_basketball,
            R.drawable.index_dynamic_football, R.drawable.index_dynamic_other,
            R.drawable.index_dynamic_tennis, R.drawable.index_dynamic_badminton
    };
    /** 计时器0至9的图片 */
    public static final int[] NUMBER_IMAGES = new int[] {
            R.drawable.clock_number_0, R.drawable.clock_number_1, R.drawable.clock_number_2,
            R.drawable.clock_number_3, R.drawable.clock_number_4, R.drawable.clock_number_5,
            R.drawable.clock_number_6, R.drawable.clock_number_7, R.drawable.clock_number_8,
            R.drawable.clock_number_9
    };
}
