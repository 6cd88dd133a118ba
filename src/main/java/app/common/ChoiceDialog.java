/*
 * Shows a modal confirm-or-cancel dialog with localized texts, sized to 70% of the display width,
 * and reports a confirm to the ConfirmListener given at construction. The constructor only stores
 * the listener and context. onCreate inflates the layout, fills in the texts, sizes the window and
 * wires up the two buttons, which are the only way to close the dialog.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.makeshop.powerapp.chaye.R;

public class ChoiceDialog extends Dialog {

    private ConfirmListener listener;
    private LinearLayout confirmButton;
    private LinearLayout cancelButton;
    private Context context;

    public ChoiceDialog(Context context, ConfirmListener listener) {
        // Uses the platform's translucent theme with no title bar, so the area around the layout
        // stays see-through.
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must run before setContentView; requesting a window feature after the content is
        // set throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.choice_dialog);

        confirmButton = findViewById(R.id.login_dialog_confirm);
        cancelButton = findViewById(R.id.login_dialog_cancel);

        TextView btnText = findViewById(R.id.login_bottom_title);
        // Every text is set from CommonUtil.getLocalizedText with the stored context, overriding
        // whatever the layout holds, so the wording shown depends on that helper.
        btnText.setText(CommonUtil.getLocalizedText(this.context, R.string.comm_title_login));

        TextView text = findViewById(R.id.login_dialog_text);
        text.setText(CommonUtil.getLocalizedText(this.context, R.string.login_dialog1));

        TextView cancelText = findViewById(R.id.login_dialog_cancel_text);
        cancelText.setText(CommonUtil.getLocalizedText(this.context, R.string.comm_btn_cancel));

        TextView confirmText = findViewById(R.id.login_dialog_confirm_text);
        confirmText.setText(CommonUtil.getLocalizedText(this.context, R.string.comm_btn_move));

        WindowManager w = (WindowManager) this.context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams params = this.getWindow().getAttributes();

        // get the device window size.
        Point size = new Point();
        Display d = w.getDefaultDisplay();
        d.getSize(size);

        // Only the width is changed: for a display 1080 pixels wide this gives (int)(1080 * 0.7) =
        // 756, and the height attribute is left as it was.
        params.width = (int) (size.x * 0.7);
        this.getWindow().setAttributes(params);

        // Neither the back press nor a touch outside closes the dialog, so the user must pick one
        // of the two buttons.
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);

        confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The action fires on release. Returning true consumes every event, so no click
                // listener on these views would run.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    listener.onConfirm();
                    dismiss();
                }
                return true;
            }
        });

        cancelButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Cancel only dismisses the dialog; the listener is not told, so the caller sees
                // nothing for this choice.
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    dismiss();
                }
                return true;
            }
        });
    }

    public interface ConfirmListener {
        void onConfirm();
    }

}
