/*
 * Starts a photo source from the sheet pick: position 0 captures with the camera to a file, 1
 * picks from the gallery, and any other position is ignored.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.view.ActionSheet;

class PhotoSourceSheetListener implements ActionSheet.ActionSheetListener {

    final PublishPhotoActivity owner;

    PhotoSourceSheetListener(PublishPhotoActivity owner) {
        this.owner = owner;
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
        // do nothing
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int which) {
        switch (which) {
            case 0:
                owner.photoHelper.startCaptureToFile();
                break;
            case 1:
                owner.photoHelper.startGalleryPick();
                break;
            default:
                break;
        }
    }
}
