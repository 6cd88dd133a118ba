package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.makeshop.powerapp.chaye.MainActivity;
import com.makeshop.powerapp.chaye.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    // Job 13: the login prompt opens with its layout and texts.
    @Test
    public void choiceDialogOpens() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ChoiceDialog dialog = new ChoiceDialog(activity, null);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("이동", ((TextView) dialog.findViewById(R.id.login_dialog_confirm_text)).getText().toString());
    }
}
