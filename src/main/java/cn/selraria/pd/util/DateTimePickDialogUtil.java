/*
 * Builds AlertDialogs with a DatePicker, or a DatePicker above a 24-hour TimePicker, that write
 * the chosen value into an EditText. It also has helpers that convert date strings between the
 * display patterns and the yyyy-MM-dd patterns. The instance registers itself as the pickers'
 * change listener, and each change re-formats the selection into the shared fields datePickTime or
 * dateTimePickTime, which the positive buttons copy into the EditText. onTimeChanged reads the
 * datePicker field, which only the date-time dialog sets. All parsing and formatting use
 * SimpleDateFormat with the default locale and time zone.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期时间选择控件
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener,
		TimePicker.OnTimeChangedListener {

	public static final String SHOW_DATE_FORMAT = "yyyy年MM月dd日";
	public static final String SHOW_DATE_TIME_FORMAT = "yyyy年MM月dd日 HH时mm分";
	public static final String ANALYTICAL_DATE_FORMAT = "yyyy-MM-dd";
	public static final String ANALYTICAL_DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm";

	private DatePicker datePicker;
	private TimePicker timePicker;
	private AlertDialog ad;
	/**
	 * Display-pattern date of the selection in the date-only dialog; set by initDate and
	 * onDateChanged and copied to the EditText on confirm.
	 */
	private String datePickTime;
	/**
	 * Display-pattern date and time of the selection in the date-time dialog; initDateTime,
	 * onDateChanged and onTimeChanged keep it current.
	 */
	private String dateTimePickTime;
	private Activity activity;

	/**
	 * 日期时间弹出选择框构造函数
	 * 
	 * @param activity
	 *            ：调用的父activity
	 */
	public DateTimePickDialogUtil(Activity activity) {
		this.activity = activity;
	}

	/**
	 * Calendar months are 0-based like DatePicker's, so the fields pass straight through.
	 * datePickTime is seeded here so that confirming without touching the picker still writes the
	 * starting date.
	 */
	public void initDate(DatePicker datePicker,Date date){
		 Calendar calendar = Calendar.getInstance();
		calendar.setTime(date); 
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), DateTimePickDialogUtil.this);
		
		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_FORMAT);
		datePickTime = sdf.format(calendar.getTime());
	}
	
	/**
	 * initDate must be yyyy-MM-dd; an empty or unparseable value opens the picker on today
	 * instead.
	 */
	public AlertDialog dateTimePicKDialog(EditText inputDate,String initDate){
		SimpleDateFormat sdf = new SimpleDateFormat(ANALYTICAL_DATE_FORMAT);
		Date date;
		if(TextUtils.isEmpty(initDate)){
			date = new Date(System.currentTimeMillis());
		}else{
			try {
				date = sdf.parse(initDate);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date(System.currentTimeMillis());
			}
		}
		
		return dateTimePicKDialog(inputDate,date);
	}

	/**
	 * Reads the EditText in the same display pattern the confirm button writes, so reopening
	 * starts on the previously chosen day; empty or unparseable text falls back to today.
	 */
	public AlertDialog dateBirthDialog(EditText inputDate){
		String input = inputDate.getText().toString();
        Date date=null;
		if(TextUtils.isEmpty(input)){
			date = new Date();
		}else{
			SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_FORMAT);
			try {
				date = sdf.parse(input);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date();
			}
		}
		return dateTimePicKDialog(inputDate,date);
	}
	
	public AlertDialog dateTimePicKDialog(final EditText inputDate,Date date) {
		// A local picker: the datePicker field is left as it was, and only onDateChanged,
		// registered in initDate, updates the selection.
		DatePicker datePicker = new DatePicker(activity);
		 
		// Keeps the picker's child views from taking focus.
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);

		initDate(datePicker, date);
		ad = new AlertDialog.Builder(activity)
				.setTitle("选择日期")
				.setView(datePicker)
				.setPositiveButton("设置",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								inputDate.setText(datePickTime);
							}
						})
				.setNegativeButton("取消",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								
							}
						}).show();
		return ad;
	}

	/**
	 * Year, month and day are set, plus hour and minute from the time picker when there is one;
	 * the remaining calendar fields keep the values of the current time.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, monthOfYear);
		calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
		if (timePicker != null) {
			calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			calendar.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		}
		// Both strings are refreshed so that whichever dialog is open finds its field current.
		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_FORMAT);
		datePickTime = sdf.format(calendar.getTime());
		sdf = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
		dateTimePickTime = sdf.format(calendar.getTime());
	}

	/**
	 * 根据传入时间获取时间
	 */
	public String getDate(String dateTime) {
		if(TextUtils.isEmpty(dateTime)){
			return "";
		}
		// Expects the display date pattern, such as a value written by the date dialog, and
		// returns yyyy-MM-dd; a parse failure leaves date null and gives an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_FORMAT);
		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					ANALYTICAL_DATE_FORMAT);
			return format.format(date);
		}
		return "";
	}

	/**
	 * 格式化日期，显示用
	 */
	public static String formatDateTime(String dateTime) {
		if(TextUtils.isEmpty(dateTime)){
			return "";
		}
		// Converts display date-time text to the yyyy-MM-dd HH:mm pattern; a parse failure yields
		// an empty string.
		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
		Date date = null;
		try {
			date = sdf.parse(dateTime);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			SimpleDateFormat format = new SimpleDateFormat(
					ANALYTICAL_DATE_TIME_FORMAT);
			return format.format(date);
		}
		return "";
	}

	/**
	 * 时间毫秒格式成yyyy-MM-dd HH:mm
	 */
	public static String formatDateTime(long dateTime) {
		Date date = new Date(dateTime);
		SimpleDateFormat format = new SimpleDateFormat(ANALYTICAL_DATE_TIME_FORMAT);
		return format.format(date);
	}
	
	/**
	 * 时间毫秒格式成yyyy年MM月dd日 HH时mm分
	 */
	public static String formatShowDateTime(long dateTime) {
		Date date = new Date(dateTime);
		SimpleDateFormat format = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
		return format.format(date);
	}
	
	
	/**
	 * 转换日期格式
	 */
	public static long parseDateTime(String dateStr,String formatStr) {
		// Empty input or a failed parse returns 0, the epoch.
		long time = 0;
		if(!TextUtils.isEmpty(dateStr)){
			SimpleDateFormat format = new SimpleDateFormat(formatStr);
			try {
				time = format.parse(dateStr).getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return time;
	}
	
	/**
	 * 格式化日期，显示用
	 */
	public String formatShowDate(String dateStr) {
		if(TextUtils.isEmpty(dateStr)){
			return "";
		}
		// The reverse of getDate: yyyy-MM-dd in, display date out, and an empty string on failure.
		SimpleDateFormat format = new SimpleDateFormat(ANALYTICAL_DATE_FORMAT);
		Date date = null;
		try {
			date = format.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		if (date != null) {
			SimpleDateFormat slf = new SimpleDateFormat(SHOW_DATE_FORMAT);
			return slf.format(date);
		}
		return "";
	}

	/**
	 * 弹出日期时间选择框方法
	 * 
	 * @param inputDate
	 *            :为需要设置的日期时间文本编辑框
	 */
	public AlertDialog dateTimePicKDialog(final EditText inputDate) {
		LinearLayout dateTimeLayout = new LinearLayout(activity);
		ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		dateTimeLayout.setOrientation(LinearLayout.VERTICAL);
		dateTimeLayout.setLayoutParams(lp);
		// Kept in fields so that onTimeChanged can read the date part from datePicker; the
		// DatePicker listener is attached inside initDateTime through init.
		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);
		datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
		initDateTime(inputDate,datePicker,timePicker);
		dateTimeLayout.addView(datePicker);
		dateTimeLayout.addView(timePicker);
		timePicker.setOnTimeChangedListener(this);

		ad = new AlertDialog.Builder(activity)
				.setTitle("请选择开始时间")
				.setView(dateTimeLayout)
				.setPositiveButton("设置",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {
								SimpleDateFormat sip = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
								try {
									Date choicDate = sip.parse(dateTimePickTime);
									long choice = choicDate.getTime();
									// Only times strictly after now are accepted. An earlier or
									// equal choice shows a toast and leaves the EditText
									// unchanged, and a parse failure also returns without writing.
									if(choice<=System.currentTimeMillis()){
										ToastUtil.showToast(activity, "开始时间要晚于现在时间");
										return;
									}
								} catch (ParseException e) {
									e.printStackTrace();
									return ;
								}
								inputDate.setText(dateTimePickTime);
							}
						}).show();
		return ad;
	}

	public void initDateTime(EditText inputDate,DatePicker datePicker,TimePicker timePicker){
		long currenTime = System.currentTimeMillis();
		String dateStr = inputDate.getText().toString();
		// Read in the display date-time pattern the confirm button writes; an unparseable value
		// becomes 0 through parseDateTime, so the pickers open at the epoch in the default time
		// zone.
		if(!TextUtils.isEmpty(dateStr)){
			currenTime = parseDateTime(dateStr,SHOW_DATE_TIME_FORMAT);
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(currenTime);
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), DateTimePickDialogUtil.this);
		// With the 24-hour view, HOUR_OF_DAY maps directly onto the picker's hour.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));

		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
		dateTimePickTime = sdf.format(calendar.getTime());
	}
	
	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		// Starts from now and then overwrites the date from datePicker and the hour and minute
		// from the callback; the seconds left over are dropped by the display pattern.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, datePicker.getYear());
		calendar.set(Calendar.MONTH, datePicker.getMonth());
		calendar.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth());
		calendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
		calendar.set(Calendar.MINUTE, minute);

		SimpleDateFormat sdf = new SimpleDateFormat(SHOW_DATE_TIME_FORMAT);
		dateTimePickTime = sdf.format(calendar.getTime());
	}
}
