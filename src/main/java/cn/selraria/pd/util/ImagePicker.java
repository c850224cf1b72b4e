/*
 * Gets an image from the camera, from a camera capture written to a file, or from the gallery, can
 * pass it through the system crop activity, and reports the result to the ImagePickListener set
 * with setCallback. Each start method launches an activity with its own request code. The host
 * activity must forward its results to onActivityResult, which routes them by that code. A
 * returned Uri goes through handlePickedUri. An inline camera bitmap is written to a temp file by
 * SaveBitmapThread behind a loading dialog and then delivered on the main thread by
 * PickResultHandler, and those two helpers share the callback, handler and loadingDialog fields.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import callback.ImagePickListener;
import cn.selraria.pd.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.apache.commons.io.IOUtils;

/**
 * 从相机或相册获取图片，可选裁剪，结果通过ImagePickListener回调。
 * 裁剪的结果在onActivityResult中处理。
 */
public class ImagePicker {
    /**
     * The request codes differ so that onActivityResult can tell the four launches apart; a host
     * that also starts its own activities for result must keep its codes clear of these values.
     */
    public static final int REQUEST_CAMERA = 0x1110;
    public static final int REQUEST_CROP = 0x1111;
    public static final int REQUEST_PICK = 0x1112;

    /**
     * Read only in handlePickedUri, and not on its branch where the query returns no cursor, which
     * crops regardless; inline camera bitmaps never consult it.
     */
    private boolean cropEnabled = true;

    public static final int REQUEST_CAPTURE_FILE = 0x1113;
    Activity activity;
    /**
     * Package-visible so PickResultHandler and SaveBitmapThread can reach it; several paths call
     * it without a null check, so it must be set before any result arrives.
     */
    ImagePickListener callback;

    /**
     * Bound to the main looper in the constructor, so messages sent from SaveBitmapThread are
     * handled on the UI thread.
     */
    Handler handler;
    /**
     * Assigned by showLoadingDialog on the main thread and dismissed by SaveBitmapThread once the
     * bitmap has been written; each inline bitmap replaces the previous reference.
     */
    Dialog loadingDialog;

    public ImagePicker(Activity activity) {
        this.activity = activity;
        handler = new PickResultHandler(this, this.activity.getMainLooper());
    }

    /**
     * resultCode is checked only for the file capture; other cancelled picks arrive with a null
     * intent and stop at the null checks further down.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {

        // Camera results without EXTRA_OUTPUT and gallery picks share handlePickResult, which
        // looks first for a Uri and then for an inline "data" bitmap.
        if (requestCode == REQUEST_CAMERA) {
            handlePickResult(intent);
        } else if (requestCode == REQUEST_CAPTURE_FILE) {
            if (resultCode != Activity.RESULT_OK) return;
            // The path is computed again here rather than kept from startCaptureToFile, so
            // getTempLargeHeadFileName must return the same name both times; the callback gets
            // only that path, with no intent or bitmap.
            String path = ToastUtil.getTempLargeHeadFileName(activity);
            callback.onImagePicked(null, null,path);
        } else if (requestCode == REQUEST_PICK) {
            handlePickResult(intent);
            // 处理裁剪的结果
        } else if (requestCode == REQUEST_CROP) {
            if(intent == null) return;
            // 获取返回数据
            Bitmap bitmap = intent.getParcelableExtra("data");
            if (bitmap != null && callback != null) {
                callback.onImagePicked(intent, bitmap, "");
            }
        }
    }

    /**
     * Without EXTRA_OUTPUT the camera app returns only a small thumbnail in the "data" extra,
     * which handlePickResult then saves to a file through SaveBitmapThread.
     */
    public void startCamera() {
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        openCameraIntent.setAction("android.media.action.IMAGE_CAPTURE");
        activity.startActivityForResult(openCameraIntent, REQUEST_CAMERA);
    }

    public void startCaptureToFile() {

        // The camera writes the full photo straight to the file named below, so the
        // REQUEST_CAPTURE_FILE branch ignores the result intent and works from the path alone.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 指定调用相机拍照后照片的储存路径
        String path = ToastUtil.getTempLargeHeadFileName(activity);
        intent.putExtra(
                MediaStore.EXTRA_OUTPUT,
                Uri.fromFile(new File(path)));
        intent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
        activity.startActivityForResult(intent, REQUEST_CAPTURE_FILE);
    }

    /**
     * The chosen item comes back as a Uri in the result data, which handlePickedUri resolves.
     */
    public void startGalleryPick() {
        Intent intent = new Intent(Intent.ACTION_PICK,
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent,
                ImagePicker.REQUEST_PICK);
    }



    /**
     * Builds and shows a view, so it must run on the main thread; the dialog can be cancelled, but
     * cancelling it does not stop SaveBitmapThread.
     */
    private void showLoadingDialog() {
        loadingDialog = new Dialog(activity, R.style.DialogStyle);
        LayoutInflater inflater = LayoutInflater.from(activity);
        View contentView = inflater.inflate(R.layout.remote_alert_view, null);
        TextView viewTxt = (TextView) contentView.findViewById(R.id.view_txt);
        viewTxt.setText("正在加载图片...");
        loadingDialog.setContentView(contentView);
        loadingDialog.setCancelable(true);
        loadingDialog.show();
    }


    /**
     * A Uri in the result takes precedence over any extras. The "data" bitmap is used only when
     * there is no Uri, and a bundle lacking that key hands processBitmap a null bitmap, which
     * SaveBitmapThread then skips.
     */
    private void handlePickResult(Intent intent) {
        if(intent == null) return;

        Uri uri = intent.getData();
        // 若有uri
        if (uri != null) {
            handlePickedUri(uri);
        } else {
            Bundle bundle = intent.getExtras();

            // 图片数据不为空，保存图片并裁剪
            if (bundle != null) {
                // 获得图片数据
                Bitmap bitmap = bundle.getParcelable("data");
                processBitmap(intent, bitmap);
            }
        }
    }

    /**
     * The dialog is shown before the thread starts so that the thread's dismiss call finds
     * loadingDialog already assigned.
     */
    private void processBitmap(Intent intent, Bitmap bitmap) {
        showLoadingDialog();
        new SaveBitmapThread(this, bitmap).start();
    }


    /**
     * Decodes the full image behind the Uri through the content resolver; any exception, such as a
     * missing file, is printed and yields null.
     */
    private Bitmap loadBitmap(Uri uri) {
        Bitmap bitmap = null;
        try {
            bitmap = MediaStore.Images.Media.getBitmap(this.activity.getContentResolver(), uri);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Asks a crop activity for a square 300x300 image returned inline, so the REQUEST_CROP branch
     * of onActivityResult reads it from the "data" extra rather than from a Uri.
     */
    private void startCrop(Uri uri) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 设置裁剪（发起的intent为裁剪的intent）
        intent.putExtra("crop", "true");
        // 裁剪时宽高比
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // 裁剪时图片的宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);

        intent.putExtra("return-data", true);// true:不返回uri，false：返回uri
        intent.putExtra("noFaceDetection", true);// 去除面部检测
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    /**
     * Writes the bitmap as a full-quality PNG named after the current millisecond, so storePath
     * "/x" at time 1234 gives "/x/1234.png", and then launches the crop on that file. Returns the
     * path, or "" when the bitmap is null or writing throws an IOException; no crop starts in
     * either case.
     */
    public String saveBitmap(Bitmap bitmap, String storePath) {

        String path = "";
        if (bitmap != null) {
            path = storePath + "/" + System.currentTimeMillis() + ".png";
            // 将图片保存至本地
            File file = new File(path);
            OutputStream outputStream = null;
            try {
                outputStream = new FileOutputStream(file);
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                path = "";
                // closeQuietly accepts a null stream, which is what it gets when the
                // FileOutputStream constructor itself threw.
                IOUtils.closeQuietly(outputStream);
            }
            // 跳转至裁剪
            if (path.length() > 0) {
                startCrop(Uri.fromFile(new File(path)));
            }
        }
        return path;
    }


    public ImagePickListener getCallback() {
        return callback;
    }

    public void setCallback(ImagePickListener callback) {
        this.callback = callback;
    }


    /**
     * File Uris give their path directly. Content Uris are queried for their DATA and DISPLAY_NAME
     * columns. When the query returns no cursor, the Uri is sent to crop as a fallback.
     */
    private void handlePickedUri(Uri uri) {
        // 文件类型的Uri
        if (uri.toString().startsWith("file://")) {
            String path = uri.getPath();

            if (path != null) {
                if (cropEnabled) {
                    startCrop(uri);
                } else {
                    callback.onImagePicked(null, null,path);
                }
            }

            return;
        }
        String[] filePathColumn = {MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME};
        // The query runs on the Uri as received, before the gallery3d rewrite below, so the cursor
        // comes from the original provider.
        Cursor cursor = activity.getContentResolver()
                .query(uri,
                        filePathColumn, null, null, null);
        if (uri.toString().startsWith("content://com.android.gallery3d.provider")) {
            // use the com.google provider,not the com.android provider.
            uri = Uri
                    .parse(uri
                            .toString()
                            .replace("com.android.gallery3d",
                                    "com.google.android.gallery3d"));
        }

        if (cursor != null) {
            // An empty cursor leaves columnIndex at -1, so neither branch below delivers anything
            // and the pick ends silently; getColumnIndex also returns -1 when the provider lacks
            // the column.
            boolean hasRow = cursor.moveToFirst();
            int columnIndex = hasRow ? cursor
                    .getColumnIndex(filePathColumn[0]) : -1;

            // gallery3d的Uri取DISPLAY_NAME这一列
            if (uri.toString().startsWith("content://com.google.android.gallery3d")) {
                columnIndex = hasRow ? cursor.getColumnIndex(filePathColumn[1]) : -1;
                if (columnIndex != -1) {
                    // For these providers, when cropping is off, the callback receives the display
                    // name rather than a file path.
                    String fileName = cursor.getString(columnIndex);
                    if (cropEnabled) {
                        startCrop(uri);
                    } else {
                        callback.onImagePicked(null, null,fileName);
                    }
                }
            } else if (columnIndex != -1) {
                // On this branch the DATA column supplies a file path for the callback when
                // cropping is off.
                String fileName = cursor.getString(columnIndex);
                if (cropEnabled) {
                    startCrop(uri);
                } else {
                    callback.onImagePicked(null, null,fileName);
                }
            }
        } else {
            // With no cursor the Uri goes to crop whatever cropEnabled says.
            if (uri != null && uri.toString().length() > 0) {
                startCrop(uri);
            }
        }
        // Closed only after the column values have been read, because getString needs an open
        // cursor.
        if (cursor != null) {
            cursor.close();
        }
    }

    public boolean isCropEnabled() {
        return cropEnabled;
    }

    public void setCropEnabled(boolean cropEnabled) {
        this.cropEnabled = cropEnabled;
    }

}
