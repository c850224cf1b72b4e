/*
 * Shows date-only and date-and-time picker dialogs that take their start value from an EditText
 * and write the result back into it. It also converts between yyyy-MM-dd style and Chinese style
 * date text. Picker callbacks keep selectedDate and selectedDateTime current as Chinese-formatted
 * strings, and the confirm listeners read those package-visible fields when the positive button is
 * pressed. Each show call builds new pickers and overwrites the dialog field, so one instance
 * tracks only its latest dialog. The parsing helpers return an empty string or 0 instead of
 * throwing when text is empty or does not parse.
 */
package cn.selraria.pd.util;

import android.app.Activity;
import android.app.AlertDialog;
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

public class DateTimePickerDialog implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {

    /**
     * The Chinese patterns are the text shown in the EditTexts; the plain patterns are the text
     * used by showDateDialog and the conversion helpers.
     */
    public static final String DATE_FORMAT_CN = "yyyy年MM月dd日";
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATETIME_FORMAT_CN = "yyyy年MM月dd日 HH时mm分";
    public static final String DATETIME_FORMAT = "yyyy-MM-dd HH:mm";
    
    private DatePicker datePicker;
    private TimePicker timePicker;
	private Activity activity;
	private AlertDialog dialog;
	/**
	 * Latest picked date in DATE_FORMAT_CN, read by DateConfirmClickListener.
	 */
	String selectedDate;
	 
	/**
	 * Latest picked date and time in DATETIME_FORMAT_CN, read by TimeConfirmClickListener.
	 */
	String selectedDateTime;
	
	
	/** 【设置一些初始化的东西】 **/
	public DateTimePickerDialog(Activity activity) {
		this.activity = activity;
	}

	/**
	 * 初始化时间
	 */
	public void initPicker(DatePicker datePicker, Date date) {
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
		datePicker
				.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), this);
		selectedDate = new SimpleDateFormat(DATE_FORMAT_CN).format(cal.getTime());
	}

	/**
	 * Takes the start date as yyyy-MM-dd text; empty or unparseable text falls back to the current
	 * time.
	 */
	public AlertDialog showDateDialog(EditText edit, String isoDate) {
		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
		Date date;
		if (TextUtils.isEmpty(isoDate)) {
			date = new Date(System.currentTimeMillis());
		} else {
			try {
				date = sdf.parse(isoDate);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date(System.currentTimeMillis());
			}
		}
		return showDatePickerDialog(edit, date);
	}

	/**
	 * Reads the start date from the EditText in the Chinese pattern that the confirm button
	 * writes, so reopening resumes from the last choice. Empty or unparseable text falls back to
	 * now.
	 */
	public AlertDialog showDateDialogForText(EditText edit) {
		String text = edit.getText().toString();
		Date date = null;
		if (TextUtils.isEmpty(text)) {
			date = new Date();
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CN);
			try {
				date = sdf.parse(text);
			} catch (ParseException e) {
				e.printStackTrace();
				date = new Date();
			}
		}
		return showDatePickerDialog(edit, date);
	}

	public AlertDialog showDatePickerDialog(EditText edit, Date date) {
		DatePicker datePicker = new DatePicker(activity);
		// FOCUS_BLOCK_DESCENDANTS keeps the picker's inner text fields from taking focus, so the
		// soft keyboard does not open.
		datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		
		initPicker(datePicker, date);

		dialog = new AlertDialog.Builder(activity)
		.setTitle("选择日期")
		.setView(datePicker)
		.setPositiveButton("设置", new DateConfirmClickListener(this, edit))
		.setNegativeButton("取消", new CancelClickListener(this))
		.show();
		
		return dialog;

	}

	@Override
	public void onDateChanged(DatePicker view, int year, int month, int day) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, year);
		cal.set(Calendar.MONTH, month);
		cal.set(Calendar.DATE, day);
		if (timePicker != null) {
			cal.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
			cal.set(Calendar.MINUTE, timePicker.getCurrentMinute());
		}

		SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CN);
		selectedDate = sdf.format(cal.getTime());
		
		sdf = new SimpleDateFormat(DATETIME_FORMAT_CN);
		selectedDateTime = sdf.format(cal.getTime());
	}

	/**
	 * Turns Chinese date text into yyyy-MM-dd; empty or unparseable text gives an empty string.
	 */
	public String toIsoDate(String text) {
		String isoDate;
		if (TextUtils.isEmpty(text)) {
			isoDate = "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_CN);
			Date date = null;
			try {
				date = sdf.parse(text);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				sdf = new SimpleDateFormat(DATE_FORMAT);
				isoDate = sdf.format(date);
			} else {
				isoDate = "";
			}
		}
		return isoDate;
	}

	/**
	 * The same conversion as toIsoDate at minute precision, from the Chinese date-time pattern to
	 * yyyy-MM-dd HH:mm.
	 */
	public static String toIsoDateTime(String text) {
		String isoDateTime;
		if (TextUtils.isEmpty(text)) {
			isoDateTime = "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT_CN);
			Date date = null;
			try {
				date = sdf.parse(text);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				sdf = new SimpleDateFormat(DATETIME_FORMAT);
				isoDateTime = sdf.format(date);
			} else {
				isoDateTime = "";
			}
		}
		return isoDateTime;
	}

	public static String formatDateTime(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT);
		return sdf.format(date);
	}

	public static String formatDateTimeCn(long timeMillis) {
		Date date = new Date(timeMillis);
		SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT_CN);
		return sdf.format(date);
	}

	/**
	 * 0 doubles as the failure value for empty or unparseable text, and initDateTimePickers relies
	 * on it to try a second pattern.
	 */
	public static long parseTimeMillis(String text, String format) {
		long t = 0;
		if (!TextUtils.isEmpty(text)) {
			SimpleDateFormat sdf = new SimpleDateFormat(format);
			Date date;
			try {
				date = sdf.parse(text);
				t = date.getTime();
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		return t;
	}

	/**
	 * The inverse of toIsoDate; empty or unparseable input gives an empty string.
	 */
	public String toCnDate(String isoDate) {
		String cnDate;
		if (TextUtils.isEmpty(isoDate)) {
			cnDate = "";
		} else {
			SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT);
			Date date = null;
			try {
				date = sdf.parse(isoDate);
			} catch (ParseException e) {
				e.printStackTrace();
			}
			if (date != null) {
				sdf = new SimpleDateFormat(DATE_FORMAT_CN);
				cnDate = sdf.format(date);
			} else {
				cnDate = "";
			}
		}
		return cnDate;
	}

	/**
	 * The pickers are kept in fields because onTimeChanged and onDateChanged each read the other
	 * picker. There is no cancel button.
	 */
	public AlertDialog showDateTimeDialog(EditText edit) {
		LinearLayout ll = new LinearLayout(activity);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		ll.setOrientation(LinearLayout.VERTICAL);
		ll.setLayoutParams(layoutParams);

		datePicker = new DatePicker(activity);
		timePicker = new TimePicker(activity);
		
		datePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
		timePicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);

		// Runs before setOnTimeChangedListener is attached below, so setting the start hour and
		// minute does not fire onTimeChanged.
		initDateTimePickers(edit, datePicker, timePicker);

		ll.addView(datePicker);
		ll.addView(timePicker);
		
		timePicker.setOnTimeChangedListener(this);

		dialog = new AlertDialog.Builder(activity).setTitle("请选择开始时间")
				.setView(ll).setPositiveButton("设置", new TimeConfirmClickListener(this, edit)).show();
		return dialog;
	}

	/**
	 * Tries the EditText text first as yyyy-MM-dd HH:mm and then in the Chinese pattern, because
	 * parseTimeMillis reports failure with 0. If both fail, timeInMillis stays 0 and the pickers
	 * open at the epoch in local time, not at now.
	 */
	public void initDateTimePickers(EditText edit, DatePicker datePicker,
			TimePicker timePicker) {

		long timeInMillis = System.currentTimeMillis();
		
		String currDateTime = edit.getText().toString();
		
		if (!TextUtils.isEmpty(currDateTime)) {
			
			timeInMillis = parseTimeMillis(currDateTime, DATETIME_FORMAT);
			if(timeInMillis==0){
				timeInMillis = parseTimeMillis(currDateTime, DATETIME_FORMAT_CN);
			}
		}
		
		Calendar cal = Calendar.getInstance();
		cal.setTimeInMillis(timeInMillis);

		datePicker.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DATE), this);

		// The 24-hour view matches the HH pattern used for selectedDateTime.
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(cal.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(cal.get(Calendar.MINUTE));
		
		SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT_CN);
		// Set here so that confirming without changes writes the initial value.
		selectedDateTime = sdf.format(cal.getTime());
	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, datePicker.getYear());
		cal.set(Calendar.MONTH, datePicker.getMonth());
		cal.set(Calendar.DATE, datePicker.getDayOfMonth());
		cal.set(Calendar.HOUR_OF_DAY, hourOfDay);
		cal.set(Calendar.MINUTE, minute);

		SimpleDateFormat sdf = new SimpleDateFormat(DATETIME_FORMAT_CN);
		selectedDateTime = sdf.format(cal.getTime());
		
	}

}
