/*
 * Lets the user write a comment and posts it as a SendAddCommentInfo, using the comment type and
 * target value from the intent. The request goes through HttpRequestUtil with
 * DiscussResponseCallback, showing a dialog and errors. Leaving by the back view or the back key
 * calls setResultAndFinish. That method returns the new comment and count only when hasResult is
 * true.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.datatype.PageBackTypeDate;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.activity.CommentInfo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendAddCommentInfo;
import cn.selraria.pd.remote.response.ResultAddCommentInfo;
import cn.selraria.pd.util.ToastUtil;

public class DiscussActivity extends BaseActivity implements View.OnClickListener {
	public static final String EXTRA_COMMENT_TYPE = "commenttype";
	public static final String EXTRA_ACTIVITY_NAME = "activityname";
	public static final String EXTRA_COMMENT_INFO = "commentInfo";
	public static final String EXTRA_COMMENT_NUM = "commentNum";
	public static final String EXTRA_COMMENT_VALUE = "commentValue";

	// activity元素
	private EditText contentEdit;// 评论内容
	private ImageView backView;
	private Button saveButton;

	CommentInfo commentInfo;
	// 获取传递传递过来的值
	private int commentType; // 评论类型
	/**
	 * The target of the comment; 0 when the intent lacks it.
	 */
	private long commentValue = 0;

	ResultAddCommentInfo resultInfo;
	/**
	 * Guards setResultAndFinish: while false, the screen closes without a result and resultInfo is
	 * never read.
	 */
	boolean hasResult = false;

	public static final String EXTRA_INFO = "info";
	private String activityName;

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.index_ground_discuss);

		commentValue = getIntent().getLongExtra(EXTRA_COMMENT_VALUE, 0);
		commentType = getIntent().getIntExtra(EXTRA_COMMENT_TYPE, 0);
		activityName = getIntent().getStringExtra(EXTRA_ACTIVITY_NAME);

		contentEdit = (EditText) findViewById(R.id.content);
		backView = (ImageView) findViewById(R.id.id_index_btn_back);
		backView.setOnClickListener(this);
		saveButton = (Button) findViewById(R.id.save);
		saveButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save) {
			String comment = contentEdit.getText().toString();
			if (TextUtils.isEmpty(comment)) {
				ToastUtil.showToast(this, "请输入您的评论");
			} else if (comment.length() < 4) {
				ToastUtil.showToast(this, "评论不能少于4个字");
			} else {
				save(commentType, commentValue, comment);
			}
		} else if (v == backView) {
			setResultAndFinish();
		}
	}

	private void save(int commentType, long commentValue, String comment) {
		SendAddCommentInfo sendAddCommentInfo = new SendAddCommentInfo();
		sendAddCommentInfo.setCommentType(commentType);
		sendAddCommentInfo.setCommentValue(commentValue);
		sendAddCommentInfo.setContent(contentEdit.getText().toString());

		ResponseCallback callback = new DiscussResponseCallback(this,
				sendAddCommentInfo.action);
		callback.setShowDialog(true);
		callback.setShowError(true);
		HttpRequestUtil.send(this, sendAddCommentInfo, callback);
	}

	/**
	 * The returned intent holds the comment info as a serializable extra plus the comment type and
	 * count, under PageBackTypeDate.ACTIVITY_RESULT_DISCUSS.
	 */
	final void setResultAndFinish() {
		if (hasResult) {
			Intent intent = new Intent();
			Bundle bundle = new Bundle();
			bundle.putSerializable(EXTRA_COMMENT_INFO,
					resultInfo.contents.commentInfo);
			intent.putExtras(bundle);
			intent.putExtra(EXTRA_COMMENT_TYPE, commentType);
			intent.putExtra(EXTRA_COMMENT_NUM, resultInfo.contents.commentNum);
			setResult(PageBackTypeDate.ACTIVITY_RESULT_DISCUSS, intent);
		}

		finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;

		// Only the first event of a back press is handled here; repeats and other keys go to the
		// default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			setResultAndFinish();
			result = true;
		} else {
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

}
