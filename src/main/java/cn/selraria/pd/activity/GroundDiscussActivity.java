/*
 * Lets the user rate a venue and write a comment about it. create reads the venueId extra and
 * wires the save and back buttons. Save checks the text, then sends SendVenueSaveScore with the
 * bar's progress. Leaving by the back button or the back key goes through finishWithResult, which
 * returns code 4099 only when scoreChanged is true; GroundDetailActivity refreshes its ratings on
 * that code.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import app.api.HttpRequestUtil;
import app.api.ResponseCallback;
import cn.zendavan.base.domain.vo.venue.SpaceTypeScoreVo;
import cn.selraria.pd.R;
import cn.selraria.pd.remote.request.SendVenueSaveScore;
import cn.selraria.pd.util.ToastUtil;

public class GroundDiscussActivity extends BaseActivity implements View.OnClickListener {

	public static final String VENUE_ID_KEY = "venueId";

	private long venueId = 0l;

	private RatingBar ratingBar;
	
	private EditText contentEdit;

	SpaceTypeScoreVo score;

	boolean scoreChanged = false;
	
	public static final String INFO_KEY = "info";

	@Override
	public void create(Bundle savedInstanceState) {
		setContentView(R.layout.index_ground_discuss);

		LinearLayout headerView = (LinearLayout) findViewById(R.id.tmp_linearlayout_2);
		headerView.setVisibility(View.VISIBLE);

		// Falls back to 0 when the extra is absent; save sends this value as the space type id.
		venueId = getIntent().getLongExtra(VENUE_ID_KEY, 0l);

		ratingBar = (RatingBar) findViewById(R.id.id_index_rating);
		
		findViewById(R.id.save).setOnClickListener(this);
		findViewById(R.id.id_index_btn_back).setOnClickListener(this);

		contentEdit = (EditText) findViewById(R.id.content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.save) {
			// 保存
			int rating = ratingBar.getProgress();
			String content = contentEdit.getText().toString();
			// The empty check only gives its own message; an empty string would also fail the
			// length check below.
			if (TextUtils.isEmpty(content)) {
				ToastUtil.showToast(this, "请输入您的评价");
				return;
			}
			if (content.length() < 4) {
				ToastUtil.showToast(this, "评价不能少于4个字");
				return;
			}
			save(rating, content);
		} else if (v.getId() == R.id.id_index_btn_back) {
			finishWithResult();
		}

	}
	
	private void save(int rating, String content) {
		SendVenueSaveScore param = new SendVenueSaveScore();
		
		param.setSpaceTypeId(venueId);
		param.setSpaceTypeScore(rating);
		param.setSpaceTypeScoreComment(content);
		
		ResponseCallback responseCallback = new SaveScoreCallback(this, param.action);
		responseCallback.setShowDialog(true);
		responseCallback.setShowError(true);
		HttpRequestUtil.send(GroundDiscussActivity.this, param, responseCallback);
	}

	final void finishWithResult() {
		if (scoreChanged) {
			// Only set when scoreChanged is true; otherwise no result is set and the caller gets
			// the default cancelled result.
			setResult(4099, new Intent());
		}
		finish();
	}

	/**
	 * 返回键关闭页面并回传结果
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A repeat count of 0 acts only on the first key-down, not on the repeats sent while the
		// key is held.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finishWithResult();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

}
