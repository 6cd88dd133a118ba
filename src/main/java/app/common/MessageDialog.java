/*
 * Shows a one-button message popup built from a view tree the caller supplies. showMessage
 * rebuilds a fresh Dialog around rootView on each call, sizes it to the screen, sets the text and
 * shows it. Pressing the close button dismisses the dialog and sends message code 2000 to the
 * given MainActivity.MessageHandler. The dialog ignores back presses and outside touches, so the
 * close button is the user's only way to dismiss it.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.makeshop.powerapp.chaye.MainActivity;
import com.makeshop.powerapp.chaye.R;

/**
 * Pop up message dialog
 */
public class MessageDialog {

    private Dialog dialog;

    private View rootView;
    private TextView messageView;
    private Context context;
    private boolean showFlag;
    private MainActivity.MessageHandler handler;

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            int id = v.getId();

            if(id == R.id.button_close) {
                dialog.dismiss();

                Message msg = new Message();
                // The message carries only what = 2000, with no arguments or object, so the
                // handler has to recognise it by that value alone.
                msg.what = 2000;
                handler.sendMessage(msg);
            }
        }
    };

    public MessageDialog(Context context, View rootView, MainActivity.MessageHandler handler) {
        this.rootView = rootView;
        this.context = context;
        this.handler = handler;
    }

    /**
     * The showFlag argument is not read here. rootView is set as content each time, so a second
     * show takes the same view tree out of the previous Dialog and reuses it.
     */
    private void setupDialog(boolean showFlag) {
        Button closeButton = rootView.findViewById(R.id.button_close);
        messageView = rootView.findViewById(R.id.text_message);

        closeButton.setOnClickListener(clickListener);

        dialog = new Dialog(context);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // Detaching first is required: setContentView fails if rootView still has a parent from
        // the previous Dialog's window.
        if (rootView.getParent() != null) ((ViewGroup) rootView.getParent()).removeView(rootView);
        dialog.setContentView(rootView);

        WindowManager windowManager = (WindowManager)context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();

        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);

        // Dialog width is 80% of the screen, message text width 80% of the dialog
        int width = (int)(size.x * 0.8);
        int textWidth = (int)(width * 0.8);

        // On a screen 1080 pixels wide, the dialog gets 864 pixels and the text 691, since 691.2
        // is truncated.
        params.width = width;
        messageView.setWidth(textWidth);
        messageView.setGravity(Gravity.CENTER_HORIZONTAL);
        dialog.getWindow().setAttributes(params);
    }

    public void showMessage(String message) {
        // setupDialog must run before the text is set, because it creates the Dialog and looks up
        // messageView; both are null before the first call.
        setupDialog(showFlag);

        messageView.setText(message);
        dialog.show();
    }
}
