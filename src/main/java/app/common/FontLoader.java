package app.common;

import android.content.Context;
import android.graphics.Typeface;

/**
 * This static class supports font management
 */
//원한다면 getTypeface 함수를 통해 원하는 font 가져올 수 있음. 현재는 app 타이틀만 대상으로 되어 있으니 필요한 경우 추가 작업 필요
public abstract class FontLoader {
    /**
     * Holds only the title font. It is loaded from assets once and then reused.
     */
    private static Typeface cachedTypeface = null;

    // FontType is supported font list enumeration type
    public static enum FontType {
        /**
         * toString gives the asset path that is passed to createFromAsset.
         */
        TITLE_FONT { public String toString() { return "fonts/fontawesome-webfont.ttf"; } };
    }

    /**
     * Gets typeface from assets
     * @param context   application context
     * @param fontType  font type
     * @return typeface to load
     */
    public static Typeface getTypeface(Context context, FontType fontType) {
        return loadTypeface(context, fontType.toString());
    }

    /**
     * Gets typeface from assets
     * @param context   application context
     * @param fontName  font name
     * @return typeface to load
     */
    public static Typeface loadTypeface(Context context, String fontName) {
        // Any name other than the title font path returns null, not DEFAULT.
        Typeface tf = null;

        try {
            if (fontName.equals(FontType.TITLE_FONT.toString())) {
                if (cachedTypeface == null)
                    cachedTypeface = Typeface.createFromAsset(context.getAssets(), fontName);

                tf = cachedTypeface;
            }
        }
        catch (Exception e) {
            // If loading fails, DEFAULT is returned and the cache stays null, so the next call
            // tries again.
            tf = Typeface.DEFAULT;
        }

        return tf;
    }
}
