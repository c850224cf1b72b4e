/*
 * Keeps the fee and participant-limit inputs of the publish screen in line with their checkboxes.
 * In create mode (publishMode 1) both checkboxes are handled. Unchecking one stashes the typed
 * text in draftTitle or draftContent, so checking it again restores that text. In any other mode
 * only the participant box is handled, and its value comes from editingActivity instead of a
 * draft. Turning a handled box off blanks the field, shows the placeholder hint and blocks typing.
 */
package cn.selraria.pd.activity;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;

import cn.selraria.pd.R;

class PublishCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    final PublishActivityActivity activity;

    PublishCheckedChangeListener(PublishActivityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if(activity.publishMode == 1) {//创建模式
            if (buttonView.getId() == R.id.index_publish_activity_checkbox_cost) {
                if (isChecked) {//收费
                    // Restores the fee text saved when the box was last unchecked.
                    activity.costValueInput.setText(activity.draftTitle);
                    activity.costValueInput.setHint("请填写");
                    activity.costValueInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {//免费
                    activity.draftTitle = activity.costValueInput.getText().toString();//将已经输入的值暂时存放起来
                    activity.costValueInput.setText("");
                    activity.costValueInput.setHint("免费");

                    // TYPE_NULL stops keyboard text entry while the field stays focusable.
                    activity.costValueInput.setInputType(InputType.TYPE_NULL);
                    activity.costValueInput.setFocusable(true);
                    activity.costValueInput.setFocusableInTouchMode(true);
                    // Showing and then hiding the soft keyboard closes any keyboard left open for
                    // the field.
                    InputMethodManager imead = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imead.showSoftInput(activity.costValueInput, 0);
                    imead.hideSoftInputFromWindow(activity.costValueInput.getWindowToken(), 0);
                }
            } else if (buttonView.getId() == R.id.index_publish_activity_checkbox_person) {
                if (isChecked) {//有限制
                    // Restores the limit saved in draftContent when the box was last unchecked.
                    activity.personNumInput.setText(activity.draftContent);
                    activity.personNumInput.setHint("请填写");

                    activity.personNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                } else {//不限制
                    activity.draftContent = activity.personNumInput.getText().toString();//将已经输入的值暂时存放起来
                    activity.personNumInput.setText("");
                    activity.personNumInput.setHint("不限");

                    activity.personNumInput.setInputType(InputType.TYPE_NULL);
                    activity.personNumInput.setFocusable(true);
                    activity.personNumInput.setFocusableInTouchMode(true);
                    InputMethodManager imem = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imem.showSoftInput(activity.personNumInput, 0);
                    imem.hideSoftInputFromWindow(activity.personNumInput.getWindowToken(), 0);
                }
            }
        }else {//编辑模式
            // The fee checkbox is not handled in this mode.
            if (buttonView.getId() == R.id.index_publish_activity_checkbox_person) {
                if (isChecked) {//有限制
                    activity.personNumInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // A stored maximum of 0 means no limit, so the field is left blank with a
                    // prompt; a maximum of 20, for example, is shown as "20".
                    if(activity.editingActivity.getMaxJoinCount() == 0) {
                        activity.personNumInput.setText("");
                        activity.personNumInput.setHint("请填写");
                    }else{
                        activity.personNumInput.setText(String.valueOf(activity.editingActivity.getMaxJoinCount()));
                    }
                } else {//不限制
                    // Unlike create mode, the typed value is not kept, so checking the box again
                    // reloads it from editingActivity.
                    activity.personNumInput.setInputType(InputType.TYPE_NULL);
                    activity.personNumInput.setFocusable(true);
                    activity.personNumInput.setFocusableInTouchMode(true);
                    InputMethodManager imem = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
                    imem.showSoftInput(activity.personNumInput, 0);
                    imem.hideSoftInputFromWindow(activity.personNumInput.getWindowToken(), 0);
                    // The text is cleared after the keyboard calls, ending in the same blank,
                    // unlimited state as create mode.
                    activity.personNumInput.setText("");
                    activity.personNumInput.setHint("不限");
                }
            }
        }
    }
}
