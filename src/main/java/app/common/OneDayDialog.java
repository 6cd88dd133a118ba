/*
 * Full-screen translucent popup that shows the image URL cached under AppConfig.popupImageKey,
 * with a "don't show today" checkbox. onCreate wires the close image, the surrounding close area
 * and the checkbox, and computes today's date as yyyyMMdd. Either close action saves today's date
 * into PREF_CHECKONEDAY_VALUE when the box is checked, dismisses the dialog, and reports "Y" for
 * the image or "N" for the area to the listener.
 */
package app.common;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.makeshop.powerapp.chaye.R;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.Calendar;

/**
 * This Dialog notice pop up image  only once for one day
 */
public class OneDayDialog extends Dialog implements View.OnClickListener {
    private OneDayDialogListener listener;
    private ImageView imageView;
    private Context context;
    /**
     * Mirrors the checkbox state through checkListener and starts out false.
     */
    private boolean checkedToday;
    /**
     * Set in onCreate and read in onClick, so clicks rely on onCreate having run.
     */
    private String todayValue;

    /**
     * Initialize dialog
     * @param context  application context
     * @param listener result listener
     */
    public OneDayDialog(Context context, OneDayDialogListener listener) {
        super(context, android.R.style.Theme_Translucent_NoTitleBar);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        PrefStore prefStore = new PrefStore(context);
        String checkoneDay = prefStore.getString("PREF_CHECKONEDAY_VALUE", "");
        switch (v.getId()) {
            case R.id.close_btn:
                // Today's date is saved only when the box is checked and either nothing is stored
                // yet or CommonUtil.daysBetween reports a nonzero gap; an entry that already holds
                // today is left as is.
                long daysBetween = CommonUtil.daysBetween(todayValue, checkoneDay);
                if (checkedToday && (daysBetween != 0 || checkoneDay.isEmpty()))
                    prefStore.putString("PREF_CHECKONEDAY_VALUE", todayValue);
                dismiss();
                // Tapping the image reports "Y".
                if (listener != null) listener.onChoice("Y");
                break;
            case R.id.close_area:
                daysBetween = CommonUtil.daysBetween(todayValue, checkoneDay);
                if (checkedToday && (daysBetween != 0 || checkoneDay.isEmpty()))
                    prefStore.putString("PREF_CHECKONEDAY_VALUE", todayValue);
                dismiss();
                // Tapping the surrounding area reports "N".
                if (listener != null) listener.onChoice("N");
                break;
        }
    }

    private CompoundButton.OnCheckedChangeListener checkListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            checkedToday = isChecked;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstance) {
        super.onCreate(savedInstance);
        setContentView(R.layout.oneday_dialog_layout);
        // The view with the close_btn id both shows the popup image and acts as the "Y" button.
        imageView = findViewById(R.id.close_btn);
        LinearLayout closeArea = findViewById(R.id.close_area);
        CheckBox checkOneDay = findViewById(R.id.check_oneday);
        checkOneDay.setText(CommonUtil.getLocalizedText(context, R.string.oneday_dialog_btn));
        imageView.setOnClickListener(this);
        closeArea.setOnClickListener(this);
        checkOneDay.setOnCheckedChangeListener(checkListener);
        Calendar calendar = Calendar.getInstance();
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        String month_ = "";
        String day_ = "";
        // Calendar.MONTH counts from 0, so it is increased by one. Months and days below 10 get a
        // leading zero; for example, month index 2 becomes "03" and day 5 becomes "05".
        month++;
        if(month < 10) month_ = "0" + String.valueOf(month);
        else month_ = String.valueOf(month);
        if(day < 10) day_ = "0" + String.valueOf(day);
        else day_ = String.valueOf(day);
        // todayValue is always eight digits, year then month then day, in the same form that
        // onClick stores.
        todayValue = String.valueOf(year) + month_ + day_;
        String imageUrl = (String) AppConfig.itemCache.get(AppConfig.popupImageKey);
        // With an empty URL the image stays blank, but both click targets still work.
        if(imageUrl.isEmpty()) {
            return;
        }
        ImageLoader.getInstance().displayImage (
                imageUrl, imageView, CommonUtil.buildDisplayOptions()
        );
    }

    /**
     * Interface which provide callback when user make a choice
     */
    public interface OneDayDialogListener {
        /**
         * Callback when user made a choice
         */
        void onChoice(String choice);
    }
}
