/*
 * Stand-in for the PopupDialog library's button listener (com.renrazo.popupdialog), which no
 * registry serves: only the dismiss button that this app uses.
 */
package com.renrazo.popupdialog.listener;

import android.app.Dialog;

public abstract class OnDialogButtonClickListener {

    /** Called when the dialog's button is tapped; closes the dialog. */
    public void onDismissClicked(Dialog dialog) {
        dialog.dismiss();
    }
}
