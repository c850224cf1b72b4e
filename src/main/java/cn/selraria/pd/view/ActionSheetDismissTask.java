/*
 * Runnable that removes the given sheet's view from the sheet's root group each time it runs.
 */
package cn.selraria.pd.view;

class ActionSheetDismissTask implements Runnable {
    final ActionSheet sheet;

    ActionSheetDismissTask(ActionSheet sheet) {
        super();
        this.sheet = sheet;
    }

    public void run() {
        this.sheet.rootGroup.removeView(this.sheet.sheetView);
    }
}
