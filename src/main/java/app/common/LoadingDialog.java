/*
 * Creates a dialog styled with the LoadingDialog theme whose content is the loading_dialog layout.
 * create applies the title, cancel setting and cancel listener, then shows the dialog before
 * returning it, so callers only need to dismiss it.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.makeshop.powerapp.chaye.R;

/**
 * Loading indicator Dialog
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context) {
        super(context, R.style.LoadingDialog);
    }

    public static LoadingDialog create(Context context, CharSequence title, CharSequence message, boolean indeterminate, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {

        LoadingDialog dialog = new LoadingDialog(context);
        dialog.setTitle(title);
        dialog.setCancelable(cancelable);
        dialog.setOnCancelListener(cancelListener);
        dialog.setContentView(R.layout.loading_dialog);
        dialog.show();

        return dialog;
    }

}
