/*
 * Dispatches clicks on the personal info screen by view id. The top bar buttons go back or save.
 * The head and gender rows open action sheets, and the birthday row opens a date dialog. The other
 * rows start child screens for a result, each with its own request code so onActivityResult can
 * tell them apart.
 */
package cn.selraria.pd.activity;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.view.ActionSheet;

class PersonalInfoClickListener implements View.OnClickListener {
    final PersonalInfoActivity activity;

    PersonalInfoClickListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topbar_left:
                activity.handleBack();
                break;
            case R.id.topbar_right:
                activity.save();
                break;
            case R.id.personal_info_input_head:
                // The theme is set on the activity before the sheet is built, so the sheet is
                // created under ActionSheetStyleIOS7.
                activity.setTheme(R.style.ActionSheetStyleIOS7);
                // The items come from PHOTO_OPTIONS, and the attached listener reads the chosen
                // entry by index.
                ActionSheet.create(activity, activity.getSupportFragmentManager())
                        .setCancelTitle(R.string.cancel)
                        .setItems(PersonalInfoActivity.PHOTO_OPTIONS)
                        .setCancelable(true)
                        .setListener(activity.choiceSheetListener).show();
                break;
            case R.id.personal_info_input_xb:
                activity.setTheme(R.style.ActionSheetStyleIOS7);
                // Same sheet setup, with GENDER_NAMES as items; the attached listener receives the
                // picked index.
                ActionSheet.create(activity, activity.getSupportFragmentManager())
                        .setCancelTitle(R.string.cancel)
                        .setItems(PersonalInfoActivity.GENDER_NAMES)
                        .setCancelable(true)
                        .setListener(activity.photoSheetListener).show();
                break;
            case R.id.personal_info_input_birthday:
                // The date dialog is given birthdayInput as the field it works on.
                activity.dateHelper.showDateDialogForText(activity.birthdayInput);
                break;
            case R.id.personal_info_input_chioce:
                Intent sports = new Intent(activity, ChoiceLikeActivity.class);
                // The request codes used here are 4097 for sports, 4098 for occupation, 4099 for
                // account and 4100 for phone; BindPhoneCallback replies with result code 4100.
                activity.startActivityForResult(sports, 4097);
                break;
            case R.id.personal_info_input_occ:
                Intent occ = new Intent(activity, OccupationActivity.class);
                activity.startActivityForResult(occ, 4098);
                break;
            case R.id.personal_info_input_phone:
                Intent intentPhone = new Intent(activity, PersonalBingPhoneActivity.class);
                activity.startActivityForResult(intentPhone, 4100);
                break;
            case R.id.personal_info_input_account:
                Intent intentAccount = new Intent(activity, AccountActivity.class);
                activity.startActivityForResult(intentAccount, 4099);
                break;
            default:
                break;
        }
    }
}
