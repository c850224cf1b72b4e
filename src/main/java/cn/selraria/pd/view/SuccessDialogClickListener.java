/*
 * Routes clicks on the success dialog: the root view only dismisses, the left button confirms then
 * dismisses, and the right button dismisses then cancels.
 */
package cn.selraria.pd.view;

import android.view.View;

class SuccessDialogClickListener implements View.OnClickListener {
    final SuccessDialog successDialog;

    SuccessDialogClickListener(SuccessDialog successDialog) {
        super();
        this.successDialog = successDialog;
    }

    public void onClick(View view) {
        int id = view.getId();
        if(id == this.successDialog.dismissId) {
            this.successDialog.dialog.dismiss();
        }
        else if (id == this.successDialog.leftButton.getId()) {
        	// The confirm and cancel callbacks do nothing unless a share listener has been set.
        	this.successDialog.onConfirm();
        	this.successDialog.dialog.dismiss();
        }
        else if (id == this.successDialog.rightButton.getId()) {
        	this.successDialog.dialog.dismiss();
        	this.successDialog.onCancel();
        }
        return;
    }
}
