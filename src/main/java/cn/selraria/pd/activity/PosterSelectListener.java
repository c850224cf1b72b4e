/*
 * Action-sheet listener for the poster source, working through photoPicker. Item 0 captures with
 * the camera to a file and item 1 picks from the gallery; other indices and dismissal are ignored.
 */
package cn.selraria.pd.activity;

import cn.selraria.pd.view.ActionSheet;

class PosterSelectListener implements ActionSheet.ActionSheetListener {
    final PublishActivityActivity activity;

    PosterSelectListener(PublishActivityActivity params) {
        this.activity = params;
    }

    @Override
    public void onItemSelected(ActionSheet actionSheet, int index) {
        // The indices follow the order of the sheet items.
        switch (index) {
            case 0:
                activity.photoPicker.startCaptureToFile();
                break;
            case 1:
                activity.photoPicker.startGalleryPick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onDismissed(ActionSheet actionSheet, boolean isCancel) {
    }
}
