/*
 * Action-sheet listener for the avatar, working through the activity's photoHelper. Item 0 starts
 * a camera capture to a file and item 1 a gallery pick; other indices and dismissal do nothing.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.view.ActionSheet;

class HeadPhotoSelectListener implements ActionSheet.ActionSheetListener {
    final PersonalInfoActivity activity;

    HeadPhotoSelectListener(PersonalInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int index) {
        // The index order has to match the order of the items shown in the sheet.
        switch (index) {
            case 0:
                activity.photoHelper.startCaptureToFile();
                break;
            case 1:
                activity.photoHelper.startGalleryPick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
    }
}
