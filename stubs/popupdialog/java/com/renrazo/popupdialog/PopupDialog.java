/*
 * Stand-in for the PopupDialog library (com.renrazo.popupdialog), which no registry serves: the
 * builder calls that this app makes, showing a plain dialog with a heading, a description and one
 * button. Its views are built in code.
 */
package com.renrazo.popupdialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renrazo.popupdialog.listener.OnDialogButtonClickListener;

public class PopupDialog {

    private final Context context;
    private Styles style;
    private String heading;
    private String description;
    private boolean cancelable = true;
    private String dismissButtonText;

    private PopupDialog(Context context) {
        this.context = context;
    }

    public static PopupDialog getInstance(Context context) {
        return new PopupDialog(context);
    }

    public PopupDialog setStyle(Styles style) {
        this.style = style;
        return this;
    }

    public PopupDialog setHeading(String heading) {
        this.heading = heading;
        return this;
    }

    public PopupDialog setDescription(String description) {
        this.description = description;
        return this;
    }

    public PopupDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PopupDialog setDismissButtonText(String dismissButtonText) {
        this.dismissButtonText = dismissButtonText;
        return this;
    }

    public Dialog showDialog(OnDialogButtonClickListener listener) {
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);

        TextView headingView = new TextView(context);
        headingView.setText(heading);
        headingView.setTextColor(style == Styles.FAILED ? 0xFFC62828 : 0xFF212121);
        layout.addView(headingView);
        TextView descriptionView = new TextView(context);
        descriptionView.setText(description);
        layout.addView(descriptionView);
        Button button = new Button(context);
        button.setText(dismissButtonText);
        button.setOnClickListener(v -> listener.onDismissClicked(dialog));
        layout.addView(button);

        dialog.setContentView(layout);
        dialog.setCancelable(cancelable);
        dialog.show();
        return dialog;
    }
}
