/*
 * Action-sheet listener that copies the chosen entry of GENDER_NAMES into the gender field;
 * dismissal does nothing.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.view.ActionSheet;

class GenderSelectListener implements ActionSheet.ActionSheetListener {
    final PersonalInfoActivity activity;

    GenderSelectListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int index) {
        // index is used directly, so it has to fall within GENDER_NAMES.
        activity.genderInput.setText(PersonalInfoActivity.GENDER_NAMES[index]);
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
    }
}
