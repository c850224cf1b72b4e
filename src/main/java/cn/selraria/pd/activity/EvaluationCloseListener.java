/*
 * Click handler that closes the evaluation screen by finishing EvaluationActivity, without setting
 * any result.
 */
package cn.selraria.pd.activity;

import android.view.View;

class EvaluationCloseListener implements View.OnClickListener {
    final EvaluationActivity activity;

    EvaluationCloseListener(EvaluationActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
    }
}
