/*
 * Robolectric tests of the app's dialogs and small UI helpers. Each test starts the stub platform
 * server and the app, builds a dialog, and drives its views with clicks or synthetic touch events.
 * It then checks the shown texts, the listener calls and the computed sizes. Every listener
 * appends to the shared events list, so a single assertion on that list checks both which
 * callbacks ran and their order. tearDown closes the notice and update dialogs that CommonUtil
 * keeps through static calls before it stops the server, so a dialog from one test cannot still be
 * showing in the next.
 */
package app.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.makeshop.powerapp.chaye.MainActivity;
import com.makeshop.powerapp.chaye.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import platform.AppStart;
import platform.PlatformServer;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {
    /**
     * Started fresh for each test and stopped in tearDown; it serves the settings and files that
     * the dialogs load.
     */
    private PlatformServer server;
    private MainActivity activity;
    /**
     * JUnit makes a new test instance for each test method, so this list starts empty in every
     * test.
     */
    private final List<Object> events = new ArrayList<>();
    /**
     * Records the clicked view's id as a boxed Integer, which is why assertions build the expected
     * list with an (Object) cast.
     */
    private final View.OnClickListener clicks = new View.OnClickListener() {
        @Override
        public void onClick(View v) { events.add(v.getId()); }
    };

    @Before
    public void setUp() throws Exception {
        // The platform goes up first because starting the app posts to the settings page on that
        // server, as AppTest checks.
        server = AppStart.startPlatform();
        activity = AppStart.startApp();
    }

    @After
    public void tearDown() {
        // These are static calls, so the dialogs live in CommonUtil rather than in the test;
        // dismissing them here keeps later tests from finding an old dialog still open.
        CommonUtil.dismissNoticeDialog();
        CommonUtil.dismissUpdateDialog();
        server.stop();
    }

    /**
     * Throws ClassCastException if the id is not a TextView, and NullPointerException if the
     * dialog has no such view.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    private static void touch(View view, int action, float x) {
        // Arguments are downTime 0, eventTime 0, the action, x, y fixed at 10, and meta state 0,
        // so only the horizontal position changes between the events of a swipe.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 10, 0));
    }

    /**
     * Sends only a DOWN at fromX and an UP at toX with no MOVE events, so the dialog has to decide
     * from those two positions alone.
     */
    private static void swipe(View view, float fromX, float toX) {
        touch(view, MotionEvent.ACTION_DOWN, fromX);
        touch(view, MotionEvent.ACTION_UP, toX);
    }

    /** A text over the 300 characters that get a sized dialog. */
    private static String longText() {
        // Filling with one Hangul syllable gives exactly 301 characters, one past the 300 limit.
        char[] text = new char[301];
        Arrays.fill(text, '가');
        return new String(text);
    }

    /**
     * Measured through the default display; the notice test bases its size check on this, while
     * the update test uses the display metrics instead.
     */
    private Point screen() {
        Point point = new Point();
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getSize(point);
        return point;
    }

    // Job 13: the login prompt; Move calls the listener, Cancel only closes.
    @Test
    public void choiceDialogMoveCallsListenerCancelCloses() {
        // The listener only appends "confirm", so an empty events list after Cancel shows that
        // Cancel did not reach it.
        ChoiceDialog dialog = new ChoiceDialog(activity, new ChoiceDialog.ConfirmListener() {
            @Override
            public void onConfirm() { events.add("confirm"); }
        });
        dialog.show();
        assertEquals("로그인", text(dialog, R.id.login_bottom_title));
        assertEquals("이동", text(dialog, R.id.login_dialog_confirm_text));
        // A lone ACTION_UP with no DOWN first is enough to close the dialog, which shows that the
        // buttons act on touch-up rather than on click.
        touch(dialog.findViewById(R.id.login_dialog_cancel), MotionEvent.ACTION_UP, 0);
        assertFalse(dialog.isShowing());
        assertTrue(events.isEmpty());

        // The same instance is shown again after Cancel, which checks that a cancelled dialog can
        // be reused for the Move path.
        dialog.show();
        touch(dialog.findViewById(R.id.login_dialog_confirm), MotionEvent.ACTION_UP, 0);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("confirm"), events);
    }

    // Job 14: LoadingDialog.create shows the loading layout.
    @Test
    public void loadingDialogShows() {
        // create shows the dialog itself, so the test never calls show() before asserting
        // isShowing.
        LoadingDialog dialog = LoadingDialog.create(activity, "", "", true, false, null);
        assertTrue(dialog.isShowing());
        // The window's content root holds the layout; its first child being a ProgressBar is the
        // whole check of the loading layout.
        ViewGroup content = (ViewGroup) dialog.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ProgressBar);
    }

    // Job 15: the message shows; Close dismisses and sends 2000.
    @Test
    public void messageDialogCloseSends2000() {
        // The test inflates the root itself and passes it in, so it can click button_close on that
        // root directly.
        View root = LayoutInflater.from(activity).inflate(R.layout.message_dialog, null);
        MessageDialog messages = new MessageDialog(activity, root, new MainActivity.MessageHandler() {
            @Override
            public void handleMessage(Message msg) { events.add(msg.what); }
        });
        messages.showMessage("주문이 완료되었습니다");
        // MessageDialog does not hand back its Dialog here, so the newest dialog is taken from
        // Robolectric's shadow.
        Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        assertEquals("주문이 완료되었습니다", text(shown, R.id.text_message));
        root.findViewById(R.id.button_close).performClick();
        // The 2000 reply reaches the handler through the main looper, so without this idle the
        // events list would still be empty.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(shown.isShowing());
        assertEquals(Arrays.asList((Object) 2000), events);

        // A second showMessage after closing must bring up a showing dialog with the new text, not
        // stay closed.
        messages.showMessage("배송이 시작되었습니다");
        Dialog second = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(second.isShowing());
        assertEquals("배송이 시작되었습니다", text(second, R.id.text_message));
    }

    // Job 16: the popup image from the settings; "don't show today" stores today; image "Y",
    // close area "N".
    @Test
    public void oneDayDialogShowsImageAndStoresToday() throws Exception {
        // Serves a 40 by 30 PNG, and the settings cache points the popup image key at its URL.
        server.putFile("popup.png", DeviceHelpersTest.png(40, 30));
        AppConfig.itemCache.put(AppConfig.popupImageKey, server.url("/files/popup.png"));
        OneDayDialog.OneDayDialogListener listener = new OneDayDialog.OneDayDialogListener() {
            @Override
            public void onChoice(String choice) { events.add(choice); }
        };
        OneDayDialog dialog = new OneDayDialog(activity, listener);
        dialog.show();
        ImageView image = (ImageView) dialog.findViewById(R.id.close_btn);
        // The image arrives off the main thread. Each pass idles the main looper and then waits 50
        // ms, for at most 200 passes, about 10 s, before the width check runs.
        for (int i = 0; i < 200 && image.getDrawable() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // A width of 40 proves that the drawable is the image served above and not a placeholder.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());

        ((CheckBox) dialog.findViewById(R.id.check_oneday)).setChecked(true);
        // With the checkbox ticked, tapping the close area must both close the dialog and save
        // today's date as yyyyMMdd, and it reports "N".
        dialog.findViewById(R.id.close_area).performClick();
        assertFalse(dialog.isShowing());
        // Formatted in the JVM's default time zone, so this matches only if the dialog stores the
        // date in the same zone.
        String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
        assertEquals(today, new PrefStore(activity).getString("PREF_CHECKONEDAY_VALUE", null));

        OneDayDialog again = new OneDayDialog(activity, listener);
        again.show();
        // Tapping the image reports "Y", so the events list now holds "N" from the close area,
        // then "Y".
        again.findViewById(R.id.close_btn).performClick();
        assertEquals(Arrays.asList("N", "Y"), events);

        // With an empty image URL the dialog must still show, and the close area must still close
        // it and report "N".
        AppConfig.itemCache.put(AppConfig.popupImageKey, "");
        OneDayDialog noImage = new OneDayDialog(activity, listener);
        noImage.show();
        assertTrue(noImage.isShowing());
        noImage.findViewById(R.id.close_area).performClick();
        assertFalse(noImage.isShowing());
        assertEquals(Arrays.asList("N", "Y", "N"), events);
    }

    // Job 17: only a left swipe of more than 250 px on the top bar closes the dialog.
    @Test
    public void swipeDismissNeedsLongLeftSwipe() {
        // The second constructor argument is passed as null; only the swipe callback is checked.
        SwipeDismissDialog dialog = new SwipeDismissDialog(activity, null, new SwipeDismissDialog.SwipeListener() {
            @Override
            public void onSwipe() { events.add("swipe"); }
        });
        dialog.show();
        View bar = dialog.findViewById(R.id.dialog_top_bar);
        // 600 to 400 is a left swipe of only 200 px, and 300 to 600 moves right, so neither may
        // close the dialog.
        swipe(bar, 600, 400);
        swipe(bar, 300, 600);
        assertTrue(dialog.isShowing());
        assertTrue(events.isEmpty());
        // 600 to 300 is a left swipe of 300 px, over 250, so the dialog closes and the listener
        // runs once.
        swipe(bar, 600, 300);
        assertFalse(dialog.isShowing());
        assertEquals(Arrays.asList("swipe"), events);
    }

    // Job 18: the notice dialog shows its text and OK; long texts get a sized scroll area and
    // button, on a screen tall enough for a button over its least height of 48dp.
    @Test
    @Config(qualifiers = "h1000dp")
    public void noticeDialogShowsAndSizesLongText() {
        // The h1000dp qualifier gives a screen tall enough that 10% of 80% of its height is over
        // 48dp.
        Dialog notice = CommonUtil.showNoticeDialog(activity, "배송 안내", clicks, true);
        notice.show();
        assertEquals("배송 안내", text(notice, R.id.notice_text));
        assertEquals("확인", text(notice, R.id.notice_ok_text));
        // button1 is the OK button, and its id lands in events through the shared clicks listener.
        notice.findViewById(R.id.button1).performClick();
        assertEquals(Arrays.asList((Object) R.id.button1), events);
        CommonUtil.dismissNoticeDialog();
        assertFalse(notice.isShowing());

        // Each call builds a new dialog instead of reusing the one just dismissed, as
        // assertNotSame checks.
        Dialog sized = CommonUtil.showNoticeDialog(activity, longText(), clicks, true);
        assertNotSame(notice, sized);
        // For example, if the screen were 1000 px high, the window would be 800 px, the text area
        // 720 px and the OK button 80 px.
        int height = (int) (screen().y * 0.8);
        assertEquals(height, sized.getWindow().getAttributes().height);
        assertEquals((int) (height * 0.9), sized.findViewById(R.id.textlayout).getLayoutParams().height);
        sized.show();
        // A view's height is only known after layout, so the looper is idled after show() before
        // getHeight is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals((int) (height * 0.1), sized.findViewById(R.id.notice_ok_text).getHeight());
    }

    // Job 19: the update dialog shows its text and buttons; dismissUpdateDialog closes it.
    @Test
    public void updateDialogShowsAndDismisses() {
        Dialog update = CommonUtil.showUpdateDialog(activity, "새 버전이 있습니다", clicks, true);
        update.show();
        assertEquals("새 버전이 있습니다", text(update, R.id.update_text));
        assertEquals("나중에", text(update, R.id.update_later_text));
        update.findViewById(R.id.update_ok_button).performClick();
        update.findViewById(R.id.button2).performClick();
        assertEquals(Arrays.asList((Object) R.id.update_ok_button, R.id.button2), events);
        CommonUtil.dismissUpdateDialog();
        assertFalse(update.isShowing());

        // Built with the last argument false, unlike the first update dialog; the split asserted
        // below is 85% text and 15% buttons.
        Dialog sized = CommonUtil.showUpdateDialog(activity, longText(), clicks, false);
        // Here 80% of the display metrics height is the base, instead of the display size used by
        // the notice test.
        int height = (int) (activity.getResources().getDisplayMetrics().heightPixels * 0.8);
        assertEquals((int) (height * 0.85), sized.findViewById(R.id.update_textlayout).getLayoutParams().height);
        sized.show();
        shadowOf(Looper.getMainLooper()).idle();
        // Both update_box_title and the Later text get 15% of that height; for an 800 px base,
        // that is 120 px each.
        assertEquals((int) (height * 0.15), sized.findViewById(R.id.update_box_title).getHeight());
        assertEquals((int) (height * 0.15), sized.findViewById(R.id.update_later_text).getHeight());
    }

    // Job 20: the language dialog lists the settings' languages and marks the current one.
    @Test
    public void languageDialogListsAndMarksLanguages() {
        // With "kr,en" in the settings, only the Korean and English rows are visible and the
        // Chinese row is GONE.
        AppConfig.itemCache.put(AppConfig.langDetail, "kr,en");
        Dialog dialog = CommonUtil.showLanguageDialog(activity, clicks);
        dialog.show();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lang_kr).getVisibility());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.lang_en).getVisibility());
        assertEquals(View.GONE, dialog.findViewById(R.id.lang_cn).getVisibility());
        // Called after the dialog is shown and without a reference to it, yet it must update the
        // labels in that shown dialog: checked for en, none for kr.
        CommonUtil.setLanguageLabels(activity, "en");
        assertEquals(activity.getString(R.string.lang_checked_str), text(dialog, R.id.lang_en_txt));
        assertEquals(activity.getString(R.string.lang_none_str), text(dialog, R.id.lang_kr_txt));
        dialog.findViewById(R.id.lang_en).performClick();
        assertEquals(Arrays.asList((Object) R.id.lang_en), events);
    }

    // Job 20: texts come in the saved language, in Korean for a free shop or use_lang N.
    @Test
    public void localizedTextFollowsSavedLanguageAndShopRules() {
        PrefStore prefs = new PrefStore(activity);
        // Order of rules checked: the default is Korean; a saved locale of en gives English;
        // use_lang N forces Korean again; and a free shop forces Korean even with use_lang Y.
        assertEquals("확인", CommonUtil.getLocalizedText(activity, R.string.ok_str));
        prefs.putString("PREF_SAVED_LOCALE", "en");
        assertEquals("OK", CommonUtil.getLocalizedText(activity, R.string.ok_str));
        AppConfig.itemCache.put(AppConfig.useLang, "N");
        assertEquals("확인", CommonUtil.getLocalizedText(activity, R.string.ok_str));
        AppConfig.itemCache.put(AppConfig.useLang, "Y");
        AppConfig.itemCache.put(AppConfig.freeShop, "true");
        assertEquals("확인", CommonUtil.getLocalizedText(activity, R.string.ok_str));
    }

    // Job 21: closeWindow tells the WebChromeClient to close the window.
    @Test
    public void popupWebViewCloseWindowReachesClient() {
        PopupWebView popup = new PopupWebView(activity);
        popup.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onCloseWindow(WebView window) { events.add(window); }
        });
        // The client must be called with the popup itself as its window argument, exactly once.
        popup.closeWindow();
        assertEquals(1, events.size());
        assertSame(popup, events.get(0));
    }

    // Job 22: a toast shows; text is shared through a chooser.
    @Test
    public void toastAndShareText() {
        CommonUtil.showToast(activity, "저장되었습니다");
        assertEquals("저장되었습니다", ShadowToast.getTextOfLatestToast());

        // The chooser's title is the given label, while the wrapped SEND intent carries the text
        // along with its own please_choose title.
        CommonUtil.shareText(activity, "https://shop.example/item/1", "공유하기");
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("공유하기", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("https://shop.example/item/1", send.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(activity.getString(R.string.please_choose), send.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
    }
}
