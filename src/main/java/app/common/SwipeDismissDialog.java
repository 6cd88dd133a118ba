/*
 * Translucent dialog with no title bar, dismissed by dragging its top bar to the left. onCreate
 * inflates the layout and attaches a touch listener to the bar. The listener records where a
 * gesture starts and compares it with where the finger lifts. A leftward travel of more than 250
 * pixels dismisses the dialog and then calls the SwipeListener given to the constructor.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.makeshop.powerapp.chaye.R;

/**
 * Dialog dismissed by swiping left on its top bar
 */
public class SwipeDismissDialog extends Dialog {

    private View.OnClickListener clickListener;
    private SwipeListener swipeListener;

    private ImageView handle;

    /**
     * The swipe start point is recorded on the first event of a gesture, whatever its action, and
     * cleared on ACTION_UP or ACTION_CANCEL.
     */
    private float downX;
    private float upX;
    private boolean dragging;

    public SwipeDismissDialog(Context context, View.OnClickListener clickListener, SwipeListener swipeListener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.clickListener = clickListener;
        this.swipeListener = swipeListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.swipe_dismiss_dialog);

        handle = findViewById(R.id.dialog_top_bar);
        handle.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {

                if(!dragging) {
                    downX = event.getX();
                    dragging = true;
                }

                // A cancelled gesture resets without dismissing, so the next touch starts a fresh
                // swipe.
                if(event.getAction() == MotionEvent.ACTION_CANCEL) dragging = false;

                if(event.getAction() == MotionEvent.ACTION_UP) {

                    upX = event.getX();
                    dragging = false;

                    // Example: down at 600 and up at 300 gives 300, which is over 250, so the
                    // dialog dismisses. A rightward drag gives a negative value and never
                    // dismisses. The dialog is dismissed before onSwipe runs.
                    if(downX - upX > 250) {
                        SwipeDismissDialog.this.dismiss();
                        swipeListener.onSwipe();
                    }
                }

                // Returning true consumes every event on the bar, so the bar receives the whole
                // gesture and its own click handling never runs.
                return true;
            }
        });
    }

    public interface SwipeListener {
        public void onSwipe();
    }

}
