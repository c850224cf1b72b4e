package cn.selraria.pd.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Watches the SMS inbox after a login code was asked for. When the newest message holds a
 * four-digit code, the handler gets it as what 1 with the code in obj.
 */
public class AuthcodeHelper extends ContentObserver {
	private static final Pattern CODE = Pattern.compile("(?<!\\d)\\d{4}(?!\\d)");

	private final Context context;
	private final Handler handler;

	public AuthcodeHelper(Context context, Handler handler, String mobile) {
		super(handler);
		this.context = context;
		this.handler = handler;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = context.getContentResolver().query(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor == null) {
			return;
		}
		try {
			if (cursor.moveToFirst()) {
				Matcher matcher = CODE.matcher(cursor.getString(0));
				if (matcher.find()) {
					Message message = handler.obtainMessage(1, matcher.group());
					handler.sendMessage(message);
				}
			}
		} finally {
			cursor.close();
		}
	}
}
