/*
 * Hides the overlay (8 is View.GONE) and then opens the personal info screen for result 4097 from
 * the fragment.
 */
package cn.selraria.pd.fragment;

import android.content.Intent;
import android.view.View;

import cn.selraria.pd.activity.PersonalInfoActivity;

class PersonalCenterHeadClickListener implements View.OnClickListener {
    final FragmentPersonalCenter owner;

    PersonalCenterHeadClickListener(FragmentPersonalCenter fragmentpersonalcenter) {
        owner = fragmentpersonalcenter;
    }

    @Override
    public void onClick(View view) {
        owner.overlayLayout.setVisibility(8);
        Intent intent = new Intent(owner.getActivity(), PersonalInfoActivity.class);
        owner.startActivityForResult(intent, 4097);
    }
}
