/*
 * One click handler shared by the personal-center top bar, which branches on the clicked view's
 * id.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.R;
import cn.selraria.pd.activity.PersonSettingActivity;
import cn.selraria.pd.activity.PersonalInfoActivity;

class PersonalCenterClickListener implements View.OnClickListener {
    final FragmentPersonalCenter owner;

    PersonalCenterClickListener(FragmentPersonalCenter fragmentpersonalcenter) {
        owner = fragmentpersonalcenter;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tapping the head opens the info screen for result 4097, so the fragment gets the
            // result back. Tapping settings opens the settings screen with no result. Any other id
            // is ignored.
            case R.id.id_top_head:
                Intent intent1 = new Intent(owner.getActivity(), PersonalInfoActivity.class);
                owner.startActivityForResult(intent1, 4097);
                break;
            case R.id.id_top_setting:
                Intent intent = new Intent(owner.getActivity(), PersonSettingActivity.class);
                owner.startActivity(intent);
                break;
            default:
                break;
        }
    }
}
