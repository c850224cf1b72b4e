/*
 * Builds a form that either creates a new club activity or edits an existing one, with the mode
 * chosen in initView from the launching intent's extras. initViews fills the form, prefilling it
 * from the edited activity, the stored user phone or a preset venue. Click handlers open date
 * pickers, a location search and a camera-or-gallery sheet; a picked image is stored in
 * posterBitmap once it has loaded. submitActivity validates the input and fills either a create
 * request or update params, and a worker thread may upload the poster before sending. Result
 * callbacks dismiss the shared progress dialog, post texts to handler, and either finish with
 * result code 4097 or show a success dialog that can lead to sharing.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.api.HttpRequestUtil;
import app.api.ResultCallback;
import app.httpdata.HttpResponse2;
import callback.ImagePickListener;
import cn.zendavan.base.domain.vo.activity.ActivityInfoVo;
import cn.zendavan.base.domain.vo.club.ClubInfoVo;
import cn.zendavan.base.domain.vo.gps.Gps;
import cn.zendavan.base.domain.vo.venue.VenueInfoVo;
import cn.selraria.pd.R;
import cn.selraria.pd.datatype.SprotTypeData;
import cn.selraria.pd.remote.request.CreateActivityInfo;
import cn.selraria.pd.remote.request.ResultCreateActivityInfo;
import cn.selraria.pd.remote.request.SendActivityCreateActivityInfo;
import cn.selraria.pd.remote.request.SendPubUploadFile;
import cn.selraria.pd.remote.request.UpdateActivityParams;
import cn.selraria.pd.view.ActionSheet;

import image.DisplayOptions;
import image.ImageLoadFailure;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements ImagePickListener so ImagePicker can return picked images through onImagePicked.
 * Every field the listeners and submitActivity read is assigned in initView and initViews, so
 * those two must run before any click or submit.
 */
public class PublishActivityActivity extends BaseFragmentActivity implements ImagePickListener {

  /**
   * Holds MODE_CREATE or MODE_EDIT once initView has read the intent, and stays 0 if there is no
   * intent. initViews, submitActivity and CreateResultCallback all branch on it.
   */
  int publishMode = 0;
  /**
   * Set only in edit mode. submitActivity compares each form field against it to decide which
   * values changed.
   */
  ActivityInfoVo editingActivity;
  private static final int MODE_CREATE = 1;
  private static final int MODE_EDIT = 2;
  /**
   * When non-null, the address field is locked to this venue and the location search is never
   * wired to it.
   */
  private VenueInfoVo venueInfo;// 从选择地点进入
  /**
   * Required by initViews, which reads its name, sport type and logo. In edit mode it comes from
   * the edited activity; otherwise it comes from the club_info extra.
   */
  private ClubInfoVo clubInfo;
  private ScrollView scrollView;
  /**
   * Receives the delayed empty message from initView, and the messages from worker threads and
   * result callbacks whose obj carries a text.
   */
  Handler handler = new PublishActivityHandler(this);

  private EditText activityNameInput;
  EditText applyBeginTimeInput;
  EditText applyEndTimeInput;
  EditText activityBeginTimeInput;
  EditText activityEndTimeInput;
  private EditText addressInput;
  private EditText phoneInput;
  private EditText extraInput;
  private EditText tipInput;
  private EditText secondTipInput;
  EditText posterUploadInput;
  private LinearLayout posterUploadLayout;
  private ImageView posterView;
  EditText costValueInput;
  private CheckBox costCheckBox;
  EditText personNumInput;
  private CheckBox personCheckBox;

  cn.selraria.pd.util.DateTimePickerDialog dateTimePicker;
  cn.selraria.pd.util.ImagePicker photoPicker;
  /**
   * The last image delivered by imageLoadCallback. It stays null until a poster finishes loading,
   * and while it is null both submit paths skip the upload.
   */
  Bitmap posterBitmap;

  /**
   * Shared by startCreate and startUpdate. Each result callback and each upload-failure path
   * dismisses it.
   */
  Dialog progressDialog;

  String draftTitle = "";
  String draftContent = "";
  /**
   * The location chosen for the activity, either built from venueInfo or returned by
   * SearchLocationActivity. Null means nothing was picked: create mode refuses to submit, and edit
   * mode keeps the stored coordinates.
   */
  private cn.selraria.pd.view.GeoPoint selectedAddress;
  /**
   * Pixel size used for both the width and the height of the poster preview in onImagePicked.
   */
  private int posterItemHeight;
  image.ImageLoader imageLoader;
  /**
   * Intent extra key under which a preset VenueInfoVo arrives in create mode.
   */
  public static final String ACTIVITY_ADDRESS_KEY = "activity_address";
  cn.selraria.pd.util.ShareHelper shareHelper;

  @Override
  public void initView(Bundle savedInstanceState) {
    setContentView(R.layout.index_publish_activity);
    findViewById(R.id.id_index_back).setOnClickListener(clickListener);
    imageLoader = cn.selraria.pd.util.ToastUtil.getImageLoader(this);
    // Converting the int through Float and back leaves the pixel size unchanged.
    posterItemHeight = Float.valueOf(getResources().getDimensionPixelSize(R.dimen.publish_activity_photo_item_height)).intValue();
    Intent intent = getIntent();
    if (intent != null) {
      // The activity_id extra carries the mode marker. The value editevent selects edit mode and
      // reads activity_info; any other value selects create mode and reads the club_info and venue
      // extras.
      String edtTingResult = intent.getStringExtra("activity_id");
      if (edtTingResult.equals("editevent")) {
        publishMode = MODE_EDIT;
        editingActivity = (ActivityInfoVo) getIntent().getSerializableExtra("activity_info");
        clubInfo = editingActivity.getClubInfoVo();
      } else {
        publishMode = MODE_CREATE;
        clubInfo = (ClubInfoVo) getIntent().getSerializableExtra("club_info");
        venueInfo = (VenueInfoVo) getIntent().getSerializableExtra(ACTIVITY_ADDRESS_KEY);
      }
    }
    initViews();
    // Sends message 0 to handler half a second after setup; what that message does depends on
    // PublishActivityHandler.
    handler.sendEmptyMessageDelayed(0, 500);
  }

  private void initViews() {
    shareHelper = new cn.selraria.pd.util.ShareHelper(this);
    scrollView = (ScrollView) findViewById(R.id.tmp_scrollview_1);
    scrollView.smoothScrollTo(0, 0);
      cn.selraria.pd.util.ToastUtil.loadClubHead(this, (ImageView) findViewById(R.id.id_index_activity_logo), clubInfo);
    ((TextView) findViewById(R.id.id_index_club_name)).setText(clubInfo.getClubName());
    String sportName = SprotTypeData.GetSprotName(clubInfo.getSportTypeId());
    String format = String.format(getString(R.string.club_detail_top_type), sportName);
    ((TextView) findViewById(R.id.id_index_club_type)).setText(format);
    activityNameInput = (EditText) findViewById(R.id.index_publish_activity_name);
    addressInput = (EditText) findViewById(R.id.index_publish_activity_address);
    applyBeginTimeInput = (EditText) findViewById(R.id.please_activity_apply_begin_time);
    applyEndTimeInput = (EditText) findViewById(R.id.please_activity_apply_over_time);
    activityBeginTimeInput = (EditText) findViewById(R.id.please_activity_begin_time);
    activityEndTimeInput = (EditText) findViewById(R.id.please_activity_over_time);
    applyBeginTimeInput.setOnClickListener(clickListener);
    applyEndTimeInput.setOnClickListener(clickListener);
    activityBeginTimeInput.setOnClickListener(clickListener);
    activityEndTimeInput.setOnClickListener(clickListener);
    phoneInput = (EditText) findViewById(R.id.please_activity_connect_telphone);
    phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
    // A stored mobile of 0 counts as no number, so the field is left empty with a hint; any other
    // value is prefilled. In edit mode the activity's own mobile later overrides this.
    if (String.valueOf(cn.selraria.pd.util.UserInfoStore.getInstance().loadLocalUserInfo(this).mobile).equals("0")) {
      phoneInput.setHint("请填写手机号码");
      phoneInput.setText("");
    } else {
      phoneInput.setText(String.valueOf(cn.selraria.pd.util.UserInfoStore.getInstance().loadLocalUserInfo(this).mobile));
    }
    posterView = (ImageView) findViewById(R.id.poster_show);
    posterUploadLayout = (LinearLayout) findViewById(R.id.activity_upload_poster);
    posterUploadInput = (EditText) findViewById(R.id.please_activity_upload_poster);
    // Create mode asks for a poster through the hint. Edit mode shows no hint.
    if (publishMode == MODE_CREATE)
      posterUploadInput.setHint(R.string.please_activity_upload_poster);
    else
      posterUploadInput.setHint(null);
    posterUploadLayout.setOnClickListener(clickListener);
    photoPicker = new cn.selraria.pd.util.ImagePicker(this);
    photoPicker.setCallback(this);
    photoPicker.setCropEnabled(false);
    // Without a preset venue, tapping the address field opens SearchLocationActivity. With one,
    // input type 0 stops typing and the venue's address and coordinates fill selectedAddress
    // directly.
    if (venueInfo == null)
      addressInput.setOnClickListener(clickListener);
    else {
      addressInput.setText(venueInfo.getVenueName());
      addressInput.setInputType(0);
      selectedAddress = new cn.selraria.pd.view.GeoPoint();
      selectedAddress.name = venueInfo.getVenueAddress();
      selectedAddress.latitude = venueInfo.getVenueLatitude();
      selectedAddress.longitude = venueInfo.getVenueLongitude();
    }
    dateTimePicker = new cn.selraria.pd.util.DateTimePickerDialog(this);
    costCheckBox = (CheckBox) findViewById(R.id.index_publish_activity_checkbox_cost);
    costValueInput = (EditText) findViewById(R.id.index_publish_activity_checkbox_cost_value);
    // The tag links the cost box to its input, so checkedChangeListener can enable or disable the
    // input. The person box gets no tag, so toggling it leaves its input as it is.
    costCheckBox.setTag(costValueInput);
    personCheckBox = (CheckBox) findViewById(R.id.index_publish_activity_checkbox_person);
    personNumInput = (EditText) findViewById(R.id.index_publish_activity_checkbox_person_num);
    costCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    personCheckBox.setOnCheckedChangeListener(checkedChangeListener);
    tipInput = (EditText) findViewById(R.id.index_publish_activity_tip);
    secondTipInput = (EditText) findViewById(R.id.two_index_publish_activity_tip);
    findViewById(R.id.index_publish_activity_submit).setOnClickListener(clickListener);
    secondTipInput.setVisibility(View.GONE);
    // In edit mode the fee is shown but cannot be typed into: the cost box is hidden, input type 0
    // blocks the keyboard, and the sms note field becomes visible.
    if (publishMode == MODE_EDIT) {
      costCheckBox.setVisibility(View.GONE);
      costValueInput.setFocusable(true);
      costValueInput.setFocusableInTouchMode(true);
      costValueInput.setInputType(0);
      secondTipInput.setVisibility(View.VISIBLE);
      activityNameInput.setText(editingActivity.getActivityName());
      addressInput.setText(editingActivity.getActivityAddress());
      applyBeginTimeInput.setText(editingActivity.getSignStartDate());
      applyEndTimeInput.setText(editingActivity.getSignEndDate());
      activityBeginTimeInput.setText(editingActivity.getStartDate());
      activityEndTimeInput.setText(editingActivity.getEndDate());
      // A mobile of 0 means none, which is shown as an empty field with a hint.
      if (editingActivity.getMobile() == 0L) {
        phoneInput.setHint("请填写");
        phoneInput.setText("");
      } else {
        phoneInput.setText(String.valueOf(editingActivity.getMobile()));
      }
      // A fee of 0 is shown as the free label instead of a number.
      if (editingActivity.getFee() == 0) {
        costValueInput.setText("免费");
      } else {
        costValueInput.setText(String.valueOf(editingActivity.getFee()));
      }
      // A max join count of 0 leaves the person box unchecked and the field empty. Any other count
      // is prefilled and checks the box, which submitActivity reads to decide whether a limit is
      // sent.
      if (editingActivity.getMaxJoinCount() == 0) {
        personNumInput.setHint("请填写");
        personNumInput.setText("");
      } else {
        personNumInput.setText(String.valueOf(editingActivity.getMaxJoinCount()));
        personCheckBox.setChecked(true);
      }
      tipInput.setText(editingActivity.getActivityDes());
    }
  }

  /**
   * Enables a checkbox's tagged input only while the box is checked. A box with no View tag is
   * ignored.
   */
  CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
      Object tv = buttonView.getTag();
      if (tv instanceof View) {
        ((View) tv).setEnabled(isChecked);
      }
    }
  };

  /**
   * Routes every wired click by view id. Each branch returns at once, so only one action runs per
   * click.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    public void onClick(View v) {
      switch (v.getId()) {
        case R.id.id_index_back: {
          // The header back button finishes with ACTIVITY_RESULT_EDITEVENT, not with 4097.
          finishCancelled(true);
          return;
        }
        case R.id.index_publish_activity_address: {
          Intent intent = new Intent(PublishActivityActivity.this, SearchLocationActivity.class);
          // The picked location comes back in onActivityResult as a GeoPoint under the address
          // extra.
          startActivityForResult(intent, 4097);
          return;
        }
        case R.id.please_activity_apply_begin_time: {
          String tag = "editevent";
          // The picker fills the time field that was tapped.
          dateTimePicker.showDateTimeDialog((EditText) v);
          return;
        }
        case R.id.please_activity_apply_over_time: {
          String tag = "editevent";
          dateTimePicker.showDateTimeDialog((EditText) v);
          return;
        }
        case R.id.please_activity_begin_time: {
          String tag = "editevent";
          dateTimePicker.showDateTimeDialog((EditText) v);
          return;
        }
        case R.id.please_activity_over_time: {
          String tag = "editevent";
          dateTimePicker.showDateTimeDialog((EditText) v);
          return;
        }
        case R.id.activity_upload_poster: {
          // The sheet lists PHOTO_SOURCE_OPTIONS in order, so actionSheetListener reads index 0 as
          // camera and index 1 as gallery.
          ActionSheet.create(PublishActivityActivity.this, getSupportFragmentManager()).setCancelTitle(R.string.cancel)
              .setItems(PHOTO_SOURCE_OPTIONS).setCancelable(true).setListener(actionSheetListener).show();
          return;
        }
        case R.id.index_publish_activity_submit: {
          submitActivity();
          return;
        }
      }
    }
  };

  ActionSheet.ActionSheetListener actionSheetListener = new ActionSheet.ActionSheetListener() {
    public void onItemSelected(ActionSheet actionsheet, int index) {
      // The indexes match the order of PHOTO_SOURCE_OPTIONS; any other index does nothing.
      if (index == 0) {
        photoPicker.startCamera();
      }
      if (index == 1)
        photoPicker.startGalleryPick();
    }

    public void onDismissed(ActionSheet actionsheet, boolean isCancel) {
    }
  };

  /**
   * Order matters: actionSheetListener maps position 0 to the camera and position 1 to the
   * gallery.
   */
  public static final String[] PHOTO_SOURCE_OPTIONS = {"拍照", "相册"};

  image.ImageLoadCallback<ImageView> imageLoadCallback = new image.ImageLoadCallback<ImageView>() {

    // posterBitmap is set only after the loader delivers the image. It is the bitmap uploaded when
    // an activity is created or edited.
    public void onLoadCompleted(ImageView view, String uri, Bitmap bitmap, DisplayOptions options, ImageLoadFailure from) {
      // The instanceof test also filters out a null view before the bitmap is shown and kept.
      if ((view instanceof ImageView)) {
        view.setImageBitmap(bitmap);
        posterBitmap = bitmap;
      }
    }

  };

  /**
   * Validates the form from top to bottom and stops at the first failure with a toast, so nothing
   * is sent until every check passes. Checks shared by both modes come first. Then create mode
   * fills the create request and edit mode fills only the update params, and each path ends in a
   * background send.
   */
  final void submitActivity() {
    SendActivityCreateActivityInfo sendActivityCreateActivityInfo = new SendActivityCreateActivityInfo();
    UpdateActivityParams param = new UpdateActivityParams();
    String name = activityNameInput.getText().toString();
    if (TextUtils.isEmpty(name)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请输入活动名称");
      return;
    }
    String signBeginTime = applyBeginTimeInput.getText().toString();
    if (TextUtils.isEmpty(signBeginTime)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请选择报名开始时间");
      return;
    }
    String signEndTime = applyEndTimeInput.getText().toString();
    if (TextUtils.isEmpty(signEndTime)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请选择报名结束时间");
      return;
    }
    String startTime = activityBeginTimeInput.getText().toString();
    if (TextUtils.isEmpty(startTime)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请选择活动开始时间");
      return;
    }
    String endTime = activityEndTimeInput.getText().toString();
    if (TextUtils.isEmpty(endTime)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请选择活动结束时间");
      return;
    }
    // Both modes need a phone that passes validatePhone. On failure validatePhone shows its own
    // toast as well as the one here.
    String phone = phoneInput.getText().toString();
    if (TextUtils.isEmpty(phone)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, "请输入手机号码");
      return;
    } else {
      if (!validatePhone(phone)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "输入手机号码格式错误");
        return;
      }
    }

    // The fee applies only while the cost box is checked. A digits-only value above 9999 is
    // refused, so 9999 is sent and 10000 shows the limit toast. Text with any other character,
    // such as the free label, sends 0. The fee goes only into the create request.
    if (costCheckBox.isChecked()) {
      String price = costValueInput.getText().toString();
      if (TextUtils.isEmpty(price)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "请输入活动费用");
        return;
      } else if (price.matches("[0-9]+")) {
        // The int conversion is taken before the range check but used only after the value is
        // known to be at most 9999.
        int newPrice = Long.valueOf(price).intValue();
        if (Long.valueOf(price) > 9999) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "活动费用已超出最大限制，请重新输入");
          return;
        } else {
          sendActivityCreateActivityInfo.setFee(newPrice);
        }
      } else {
        sendActivityCreateActivityInfo.setFee(0);
      }
    } else {
      sendActivityCreateActivityInfo.setFee(0);
    }
    // A checked person box needs a count. Digits go through isValidPersonCount, so 2147483647 is
    // accepted and 2147483648 is refused. Non-digit text and an unchecked box both send 0.
    if (personCheckBox.isChecked()) {
      String number = personNumInput.getText().toString();
      if (TextUtils.isEmpty(number)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "请输入活动人数");
        return;
      }
      if (number.matches("[0-9]+")) {
        if (!isValidPersonCount(number)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "活动人数已超出最大限制，请重新输入");
          return;
        }
        int newNum = Integer.valueOf(number);
        sendActivityCreateActivityInfo.setMaxJoinCount(newNum);
      } else {
        sendActivityCreateActivityInfo.setMaxJoinCount(0);
      }
    } else {
      sendActivityCreateActivityInfo.setMaxJoinCount(0);
    }

    String address = addressInput.getText().toString();
    if (publishMode == MODE_CREATE) {
      sendActivityCreateActivityInfo.setActivityName(name);
      if (TextUtils.isEmpty(address)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "请选择活动地点");
        return;
      } else {
        // Typed text alone is not enough: a location must have been picked or preset, because its
        // coordinates are sent.
        if (selectedAddress == null) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "请选择活动地点");
          return;
        }
      }
      // Only the WG latitude and longitude are sent: a picked address is converted here, a venue's
      // coordinates come converted from its getters.
      Gps gps = venueInfo != null ? new Gps(selectedAddress.latitude, selectedAddress.longitude)
          : cn.selraria.pd.util.GpsConverter.toWgs84(selectedAddress.latitude, selectedAddress.longitude);
      // Each input is rewritten from the yyyy年MM月dd日 HH时mm分 form that formatDateString parses into
      // yyyy-MM-dd HH:mm, so isTimeNotAfter can compare the results as numbers.
      String longSignEndTime = formatDateString(signEndTime);
      String longSignBeginTime = formatDateString(signBeginTime);
      String longActivityBegin = formatDateString(startTime);
      String longActivityEnd = formatDateString(endTime);
      // isTimeNotAfter is true on equal values, so these four checks refuse equal times as well as
      // earlier ones. For example, a sign-up end equal to the sign-up begin shows the first toast.
      if (isTimeNotAfter(longSignEndTime, longSignBeginTime)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间要晚于报名开始时间");
        return;
      }
      if (isTimeNotAfter(longActivityBegin, longSignBeginTime)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "活动开始时间要晚于报名开始时间");
        return;
      }
      if (isTimeNotAfter(longActivityEnd, longActivityBegin)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "活动结束时间要晚于活动开始时间");
        return;
      }
      if (isTimeNotAfter(longActivityEnd, longSignEndTime)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "活动结束时间要晚于报名结束时间");
        return;
      }
      // These two refuse a sign-up begin later than the activity begin and a sign-up end later
      // than the activity end. Equal times pass them.
      if (!isTimeNotAfter(longSignBeginTime, longActivityBegin)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "报名开始时间要提前与活动开始时间");
        return;
      }
      if (!isTimeNotAfter(longSignEndTime, longActivityEnd)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间要提前与活动时间");
        return;
      }
      // The request gets the reformatted times, recomputed from the same inputs that passed the
      // checks above.
      sendActivityCreateActivityInfo.setActivityAddress(address);
      sendActivityCreateActivityInfo.setStartTimeStr(formatDateString(startTime));
      sendActivityCreateActivityInfo.setEndTimeStr(formatDateString(endTime));
      sendActivityCreateActivityInfo.setSignStartTimeStr(formatDateString(signBeginTime));
      sendActivityCreateActivityInfo.setSignEndTimeStr(formatDateString(signEndTime));
      sendActivityCreateActivityInfo.setMobile(Long.valueOf(phone));
      sendActivityCreateActivityInfo.setLatitude(gps.getWgLat());
      sendActivityCreateActivityInfo.setLongitude(gps.getWgLon());
      sendActivityCreateActivityInfo.setActivityDes(tipInput.getText().toString());  //添加活动简介
      sendActivityCreateActivityInfo.setClubId(clubInfo.getClubId());
      sendActivityCreateActivityInfo.setSportTypeId(clubInfo.getSportTypeId());
      // startCreate hands over posterBitmap as it stands at this moment.
      startCreate(sendActivityCreateActivityInfo);

    } else {
      // Edit mode sends the activity id plus the fields. An unchanged name, phone or person count
      // reuses the stored value, while the address and description are set only when their text
      // changed.
      param.setActivityId(editingActivity.getActivityId());
      if (name.equals(editingActivity.getActivityName())) {
        param.setActivityName(editingActivity.getActivityName());
      } else {
        param.setActivityName(name);
      }
      param.setSportTypeId(clubInfo.getSportTypeId());
      if (selectedAddress == null) {//选择的地址为空不修改
        param.setLongitude(editingActivity.getLongitude());
        param.setLatitude(editingActivity.getLatitude());
      } else {
        // A location picked while editing is converted to WGS84 in the same way as a picked
        // address in create mode.
        Gps gps = cn.selraria.pd.util.GpsConverter.toWgs84(selectedAddress.latitude, selectedAddress.longitude);
        param.setLongitude(gps.getWgLon());
        param.setLatitude(gps.getWgLat());
      }

      if (!address.equals(editingActivity.getActivityAddress()))
        param.setActivityAddress(address);
      if (!tipInput.getText().toString().equals(editingActivity.getActivityDes())) {
        param.setActivityDes(tipInput.getText().toString());
      }

      // A time left exactly as loaded is sent as the stored text. A changed one is reformatted,
      // and its local string is null if it failed to parse. The four local strings then drive the
      // order checks.
      String beginStr;
      if (signBeginTime.equals(editingActivity.getSignStartDate())) {//没有变化
        param.setSignStartTimeStr(signBeginTime);
        beginStr = signBeginTime;
      } else {
        beginStr = formatDateString(signBeginTime);
        param.setSignStartTimeStr(formatDateString(signBeginTime));
      }

      String endStr;
      if (signEndTime.equals(editingActivity.getSignEndDate())) {
        param.setSignEndTimeStr(signEndTime);
        endStr = signEndTime;
      } else {
        endStr = formatDateString(signEndTime);
        param.setSignEndTimeStr(formatDateString(signEndTime));
      }

      String activityStartStr;
      if (startTime.equals(editingActivity.getStartDate())) {
        param.setStartTimeStr(startTime);
        activityStartStr = startTime;
      } else {
        activityStartStr = formatDateString(startTime);
        param.setStartTimeStr(formatDateString(startTime));
      }

      String activityEndStr;
      if (endTime.equals(editingActivity.getEndDate())) {
        param.setEndTimeStr(endTime);
        activityEndStr = endTime;
      } else {
        activityEndStr = formatDateString(endTime);
        param.setEndTimeStr(formatDateString(endTime));
      }

      // Checks that the sign-up begin is not later than the activity begin. There are three cases,
      // depending on which of the two strings is null; when both are null, nothing is checked
      // here.
      if (beginStr == null && activityStartStr != null) {
        String getActivityStartStr = formatDateString(startTime);
        if (!isTimeNotAfter(signBeginTime, getActivityStartStr)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "报名开始时间要提前活动开始时间之前");
          return;
        }
      } else if (beginStr != null && activityStartStr == null) {
        String getBeginStr = formatDateString(signBeginTime);
        if (!isTimeNotAfter(getBeginStr, startTime)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "报名开始时间要提前活动开始时间之前");
          return;
        }
      } else {
        if (beginStr != null && activityStartStr != null) {
          if (!isTimeNotAfter(beginStr, activityStartStr)) {
              cn.selraria.pd.util.ToastUtil.showToast(this, "报名开始时间要提前活动开始时间之前");
            return;
          }
        }
      }

      // With one end time unparsable, the two can't be compared and the edit is refused.
      if (endStr == null && activityEndStr != null) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间晚与活动结束时间");
        return;
      } else if (endStr != null && activityEndStr == null) {
          cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间晚与活动结束时间");
        return;
      } else {
        if (endStr != null && activityEndStr != null) {
          if (!isTimeNotAfter(endStr, activityEndStr)) {
              cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间晚与活动结束时间");
            return;
          }
        }
      }

      // Unlike create mode, edit mode allows equal times. These checks refuse only a begin that is
      // later than its end, and only when both strings exist.
      if (beginStr != null && endStr != null) {
        if (!isTimeNotAfter(beginStr, endStr)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "报名结束时间晚与报名开始时间");
          return;
        }
      }

      if (activityStartStr != null && activityEndStr != null) {
        if (!isTimeNotAfter(activityStartStr, activityEndStr)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "活动结束时间晚与活动开始时间");
          return;
        }
      }

      // An unchanged phone keeps the stored number. A changed one is validated again before being
      // parsed into a long.
      if (phone.equals(String.valueOf(editingActivity.getMobile()))) {
        param.setMobile(editingActivity.getMobile());
      } else {
        if (!validatePhone(phone)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "手机格式输入错误");
          return;
        }
        param.setMobile(Long.valueOf(phone));
      }

      // Same rules as the shared person check, except that text equal to the stored count reuses
      // the stored value. An unchecked box sends 0.
      if (personCheckBox.isChecked()) {
        String pNum = personNumInput.getText().toString();
        if (TextUtils.isEmpty(pNum)) {
            cn.selraria.pd.util.ToastUtil.showToast(this, "请输入活动人数");
          return;
        } else if (pNum.equals(String.valueOf(editingActivity.getMaxJoinCount()))) {
          param.setMaxJoinCount(editingActivity.getMaxJoinCount());
        } else {
          if (pNum.matches("[0-9]+")) {
            if (!isValidPersonCount(pNum)) {
                cn.selraria.pd.util.ToastUtil.showToast(this, "活动人数已超出最大限制，请重新输入");
              return;
            }
            int nNum = Integer.valueOf(pNum);
            param.setMaxJoinCount(nNum);
          } else {
            param.setMaxJoinCount(0);
          }
        }
      } else {
        param.setMaxJoinCount(0);
      }

      // The second note field, visible only in edit mode, is sent as the sms message when it has
      // text.
      if (secondTipInput.getText().toString() != null && !secondTipInput.getText().toString().equals("")) {
        param.setSmsMessage(secondTipInput.getText().toString());
      }

      startUpdate(param);
    }
  }

  /**
   * Shows a non-cancelable progress dialog, then sends from a worker thread. The dialog stays
   * until UpdateResultCallback or the upload-failure path dismisses it.
   */
  private void startUpdate(UpdateActivityParams param) {
    progressDialog = new Dialog(this, R.style.DialogStyle);
    progressDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.remote_alert_view, null));
    progressDialog.setCancelable(false);
    progressDialog.show();
    new PublishActivityActivity.UpdateActivityThread(this, param).start();
  }

  /**
   * 启动创建动作
   */
  private void startCreate(SendActivityCreateActivityInfo info) {
    // Blocks the screen with the same non-cancelable dialog as startUpdate.
    progressDialog = new Dialog(this, R.style.DialogStyle);
    progressDialog.setContentView(LayoutInflater.from(this).inflate(R.layout.remote_alert_view, null));
    progressDialog.setCancelable(false);
    progressDialog.show();
    // Unlike the update thread, this thread receives the poster now instead of reading the field
    // later.
    new PublishActivityActivity.CreateActivityThread(this, info, posterBitmap).start();
  }

  /**
   * Reads posterBitmap when it runs, not when it is created. With a poster it uploads first and
   * puts the returned URL into params before sending.
   */
  class UpdateActivityThread extends Thread {
    final PublishActivityActivity activity = PublishActivityActivity.this;
    private File posterFile;
    private Context context;
    private UpdateActivityParams params;

    public UpdateActivityThread(Context context, UpdateActivityParams params) {
      this.context = context;
      this.params = params;
    }

    @Override
    public void run() {
      Bitmap poster = posterBitmap;
      if (poster != null) {
        uploadPosterAndUpdate(poster);
      } else {
        sendUpdate(params);
      }
    }

    private void uploadPosterAndUpdate(Bitmap poster) {
      // Writes the bitmap to the temp file path from getTempLargeHeadFileName so it can be
      // uploaded as a file.
      posterFile = cn.selraria.pd.util.ToastUtil.saveBitmap(context, cn.selraria.pd.util.ToastUtil.getTempLargeHeadFileName(context), poster);
      SendPubUploadFile uploadFileParams = new SendPubUploadFile();
      uploadFileParams.addFile(posterFile);
      //活动海报
      uploadFileParams.setUploadType(5);
      ArrayList<String> imageUrls = HttpRequestUtil.uploadImages(context, uploadFileParams, "selraria_images/clubImages/");
      // Only the first returned URL is used. An empty list stops the update, closes the dialog and
      // posts the upload-error text to handler.
      if (!imageUrls.isEmpty()) {
        String url = imageUrls.get(0);
        params.setPosterUrl(url);
        sendUpdate(params);
      } else {
        progressDialog.dismiss();
        Message message = new Message();
        message.obj = getResources().getString(R.string.psersonal_info_save_upload_head_error);
        handler.sendMessage(message);
      }
    }

    /**
     * Sends the params with an UpdateResultCallback, which handles both success and the error
     * message.
     */
    private void sendUpdate(UpdateActivityParams params) {
      ResultCallback callback = new UpdateResultCallback(context);
      HttpRequestUtil.send(context, params, callback);
    }


  }

  /**
   * 新建动作线程
   */
  class CreateActivityThread extends Thread {
    final PublishActivityActivity activity = PublishActivityActivity.this;
    private File posterFile;
    private Context context;
    private SendActivityCreateActivityInfo activityInfo;
    /**
     * Captured at construction, so a poster picked after submitting is not part of this request.
     */
    private Bitmap poster;

    /**
     * @param context      上下文
     * @param activityInfo 动作基本信息
     */
    public CreateActivityThread(Context context, SendActivityCreateActivityInfo activityInfo, Bitmap poster) {
      this.context = context;
      this.activityInfo = activityInfo;
      this.poster = poster;
    }

    @Override
    public void run() {
      if (poster != null) {
        uploadPosterAndCreate(poster);
      } else {
        sendCreate(activityInfo);
      }
    }

    private void uploadPosterAndCreate(Bitmap poster) {
      SendPubUploadFile uploadFileParams = new SendPubUploadFile();
      //活动海报
      uploadFileParams.setUploadType(5);
      // Compresses the bitmap into the temp file, and that file is what gets uploaded.
      posterFile = cn.selraria.pd.util.ToastUtil.compressBmpToFile(cn.selraria.pd.util.ToastUtil.getTempLargeHeadFileName(context), poster);
      uploadFileParams.addFile(posterFile);
      ArrayList<String> imageUrls = HttpRequestUtil.uploadImages(context, uploadFileParams, "selraria_images/clubImages/");
      // The temporary poster file is deleted after the upload, whether it succeeds or not.
      if (posterFile.exists()) {
        posterFile.delete();
      }
      // Only the first URL becomes the poster. An empty list stops the create, closes the dialog
      // and posts the upload-error text.
      if (!imageUrls.isEmpty()) {
        String url = imageUrls.get(0);
        activityInfo.setPosterUrl(url);
        sendCreate(activityInfo);
      } else {
        //说明图片上传有问题，或者解析不到结果
        progressDialog.dismiss();
        Message message = new Message();
        message.obj = getResources().getString(R.string.psersonal_info_save_upload_head_error);
        handler.sendMessage(message);
      }
    }

    private void sendCreate(SendActivityCreateActivityInfo activityInfo) {
      // publishMode decides what CreateResultCallback does on success.
      ResultCallback callback = new CreateResultCallback(context, activityInfo.action);
      HttpRequestUtil.send(context, activityInfo, callback);
    }
  }

  /**
   * Builds the success dialog with the congratulation text and icon. Its PublishShareCallback
   * receives the created info, and the activity stays open until that callback acts.
   */
  private void showCreateSuccess(CreateActivityInfo info) {
    cn.selraria.pd.view.SuccessDialog remindDialog = new cn.selraria.pd.view.SuccessDialog(PublishActivityActivity.this);
    callback.ShareCallback listener = new PublishShareCallback(this, info);
    remindDialog.buildDialog();
    String text = "恭喜您!您的活动已发布成功!";
    int resourceID = R.drawable.icon_create_activity_success;
    remindDialog.setRemindText(text);
    remindDialog.setBackgroundResource(resourceID);
    remindDialog.setListener(listener);
    remindDialog.show();
  }

  /**
   * Sets the created activity as the share content, then opens the share board.
   */
  void sendCreateResult(CreateActivityInfo createActivityInfo) {
    shareHelper.shareActivity(this, createActivityInfo.activityInfo);
    shareHelper.openShareBoard();
  }


  /**
   * 对用户输入的手机号码进行校验
   */
  private boolean validatePhone(String phoneNumber) {
    // Returns true only when the number is non-empty and PhoneValidator accepts it. Each failure
    // shows its own toast before returning false.
    boolean result = false;
    if (TextUtils.isEmpty(phoneNumber)) {
        cn.selraria.pd.util.ToastUtil.showToast(this, R.string.login_phone_empty);
    } else {
      if (!cn.selraria.pd.util.PhoneValidator.isValid(phoneNumber)) {
          cn.selraria.pd.util.ToastUtil.showToast(this, R.string.login_phone_correct);
      } else {
        result = true;
      }
    }
    return result;
  }

  private static final String DATE_FORMAT_STR = "yyyy-MM-dd HH:mm";
  private static final String DATE_ORIGIN_FORMAT_STR = "yyyy年MM月dd日 HH时mm分";

  /**
   * Parses text in DATE_ORIGIN_FORMAT_STR and rewrites it in DATE_FORMAT_STR with the same digits,
   * so yyyy年MM月dd日 HH时mm分 becomes yyyy-MM-dd HH:mm. Text that does not parse logs the stack trace
   * and returns null. A new formatter is built on each call.
   */
  private String formatDateString(String theDate) {
    SimpleDateFormat originDateFormat = new SimpleDateFormat(DATE_ORIGIN_FORMAT_STR);
    Date date;
    try {
      date = originDateFormat.parse(theDate);
      SimpleDateFormat outputDateFormat = new SimpleDateFormat(DATE_FORMAT_STR);
      theDate = outputDateFormat.format(date);
    } catch (ParseException e) {
      e.printStackTrace();
      return null;
    }
    return theDate;
  }

  /**
   * Removes dashes, whitespace and colons and compares what is left as numbers, so a yyyy-MM-dd
   * HH:mm time becomes the 12-digit number yyyyMMddHHmm. Every field is zero-padded and ordered
   * from year to minute, so a larger number is a later time. The result is true when time is
   * earlier than or equal to compare.
   */
  public boolean isTimeNotAfter(String time,String compare){
    Long star = Long.valueOf(time.replaceAll("[-\\s:]", ""));
    Long end = Long.valueOf(compare.replaceAll("[-\\s:]",""));
    return star <=end;
  }

  /**
   * ShareCallback for the success dialog. Confirming shares the created activity when info is
   * present, or else finishes as created; cancelling finishes as created.
   */
  private class CreateSuccessCallback implements callback.ShareCallback {
    CreateActivityInfo info;

    public CreateSuccessCallback(CreateActivityInfo info) {
      this.info = info;
    }

    @Override
    public void onConfirm() {
      if (info != null) {
        sendCreateResult(info);
      } else {
        finishWithResult(true);
      }
    }

    @Override
    public void onCancel() {
      finishWithResult(true);
    }
  }

  /**
   * Parses the response as ResultCreateActivityInfo and stores the action it is given.
   */
  private class CreateResultCallback extends ResultCallback {
    int action = 0;

    public CreateResultCallback(Context owner, int action) {
      super(owner, ResultCreateActivityInfo.class);
      this.action = action;
    }

    public void onData(Object data, HttpResponse2<String> response) {
      progressDialog.dismiss();
      // Create mode shows the success dialog. Edit mode posts a toast message and finishes with
      // is_create false.
      switch (publishMode) {
        case MODE_CREATE:
          // In create mode the parsed contents feed the success dialog, and the activity stays
          // open until that dialog's callback acts.
          showCreateSuccess(((ResultCreateActivityInfo) data).contents);
          break;
        case MODE_EDIT:
          Message message = new Message();
          message.obj = getResources().getString(R.string.edit_activity_succeed);
          handler.sendMessage(message);
          finishWithResult(false);
          break;
      }
    }

    @Override
    public void showMessage(String errorMsg) {
      progressDialog.dismiss();
      Message message = new Message();
      message.obj = errorMsg;
      handler.sendMessage(message);
    }

  }

  private class UpdateResultCallback extends ResultCallback {

    public UpdateResultCallback(Context owner) {
      super(owner, null);
    }

    /**
     * Posts message 0 to handler at once, then closes the dialog and finishes with is_create true.
     */
    public void onData(Object data, HttpResponse2<String> response) {
      handler.sendMessageDelayed(handler.obtainMessage(0), 0);
      progressDialog.dismiss();
      finishWithResult(true);
    }

    @Override
    public void showMessage(String errorMsg) {
      progressDialog.dismiss();
      Message message = new Message();
      message.obj = errorMsg;
      handler.sendMessage(message);
    }
  }

  /**
   * Returns result code 4097 with the is_create flag to the caller, then closes the screen.
   */
  void finishWithResult(boolean isCreate) {
    Intent intent = new Intent();
    intent.putExtra("is_create", isCreate);
    setResult(4097, intent);
    finish();
  }

  /**
   * Returns ACTIVITY_RESULT_EDITEVENT with an intent carrying no extras, whatever isCreate is.
   */
  void finishCancelled(boolean isCreate) {
    Intent intent = new Intent();
    setResult(PageBackTypeDate.ACTIVITY_RESULT_EDITEVENT, intent);
    finish();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    boolean handled = false;
    // Only the first back event finishes, with is_create false. Repeats from holding the key, and
    // all other keys, get the default handling.
    if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      finishWithResult(false);
      handled = true;
    } else {
      handled = super.onKeyDown(keyCode, event);
    }
    return handled;
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // This branch keys on the result code SearchLocationActivity returns, not on request code 4097.
    // Any other result is passed to the image picker, which handles camera and gallery returns.
    if (resultCode == 4097) {
      // The GeoPoint under the address extra replaces any preset or earlier location, and its name
      // fills the field.
      selectedAddress = (cn.selraria.pd.view.GeoPoint) data.getSerializableExtra("address");
      addressInput.setText(selectedAddress.name);
    } else {
      photoPicker.onActivityResult(requestCode, resultCode, data);
    }
  }

  @Override
  public void onImagePicked(Intent intent, Bitmap bitmap, String path) {
    // Sizes the preview as a posterItemHeight square and loads the image from path. posterBitmap
    // changes only when imageLoadCallback fires, so a submit made before then sends the previous
    // poster or none.
    posterView.setScaleType(ImageView.ScaleType.FIT_XY);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(posterItemHeight, posterItemHeight);
    posterView.setLayoutParams(params);
    imageLoader.display(posterView, path, imageLoadCallback);
  }

  /**
   * Accepts only non-blank digit strings of up to 10 characters whose value fits in an int. The
   * length check keeps parseLong in range: 2147483647 passes, 2147483648 has 10 digits but exceeds
   * Integer.MAX_VALUE, and 12345678901 is refused by length.
   */
  public boolean isValidPersonCount(String str) {
    if (str == null || "".equals(str.trim()))
      return false;
    if (str.length() > 10)
      return false;
    Pattern pattern = Pattern.compile("[0-9]*");
    Matcher matcher = pattern.matcher(str);
    if ((matcher.matches()) && (Long.valueOf(Long.parseLong(str)).longValue() <= Integer.MAX_VALUE))
      return true;
    return false;
  }
}
