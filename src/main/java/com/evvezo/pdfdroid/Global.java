/*
 * Serves as the app's Application object and a holder of process-wide static state and helpers.
 * onCreate initializes the Mobile Ads SDK with the app id from resources, stores this instance and
 * the application context for the static getters, and logs an uppercase MD5 hex of the device's
 * ANDROID_ID. The static fields CustomerId and LanguageIso are filled from default shared
 * preferences by getUserInfo and written back by saveUserInfo under the same keys. A launch count
 * lives separately in the private "ini" preferences file. The other static helpers format text for
 * display or check an email address.
 */
package com.evvezo.pdfdroid;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.text.style.ScaleXSpan;
import android.util.Log;
import android.util.Patterns;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.DecimalFormat;

public class Global extends Application {

    public static final String logTag = "GLOBAL";
    public static final String AppLogTag = "";
    /**
     * Returned as is by getBaseUrl.
     */
    private static final String baseUrl = "http://google.com";

    /**
     * Key under which the launch count is read and written in the "ini" preferences file.
     */
    private static final String prefLaunchKey = "launchcount";

    public enum TrackerName {
        APP_TRACKER, GLOBAL_TRACKER, ECOMMERCE_TRACKER,
    }

    public static final int FRAGMENT_WELCOME_SCREEN = 0;
    public static final int FRAGMENT_PROMOTIONS = 1;
    public static final int FRAGMENT_LOG_PURCHASE = 2;
    public static final int FRAGMENT_REDEEM_POINTS = 3;
    public static final int FRAGMENT_EXPLORED_PRODUCTS = 4;
    public static final int FRAGMENT_MY_ACCOUNT = 5;
    public static final int FRAGMENT_SUPPORT_FAQ = 6;
    public static final int FRAGMENT_SHARE = 7;
    public static final int FRAGMENT_IMAGE_RECOGNITION = 8;
    public static final int FRAGMENT_FIND_OBAGI = 9;
    public static final int FRAGMENT_TERMS = 10;
    public static final int FRAGMENT_CHECKOUT_COMPLETE = 11;

    public static Bitmap userimg;

    public static String AUDIT_FILTERS1 = "AUDITFILTERS1";
    public static String AUDIT_FILTERS2 = "AUDITFILTERS2";
    public static String AUDIT_FILTERS3 = "AUDITFILTERS3";
    public static String SUMMARY_FILTERS1 = "SUMMARYFILTERS1";
    public static String SUMMARY_FILTERS2 = "SUMMARYFILTERS2";

    /**
     * CustomerId and LanguageIso are loaded by getUserInfo and persisted by saveUserInfo.
     */
    public static String CustomerId = "";
    public static String LanguageIso = "";
    public static String LanguageCode = "";
    public static int width;
    public static int height;

    public static int menuIntentCode = 0;
    public static int introCode = 1;


    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    /**
     * Hashes the string's bytes in the platform default charset and renders the 16-byte digest as
     * lowercase hex. If the MD5 algorithm is unavailable, the stack trace is printed and the empty
     * initial value is returned.
     */
    public String md5(String s) {
        String digest = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            md.update(s.getBytes());

            byte[] messageDigest = md.digest();

            StringBuffer hexString = new StringBuffer();
            for (int aMessageDigest : messageDigest) {
                // Two digits a byte: byte 0x0A adds "0a", so the result is always 32 characters.
                hexString.append(String.format("%02x", 0xFF & aMessageDigest));
            }
            digest = hexString.toString();

        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return digest;
    }

    /**
     * Both are set in onCreate, so getInstance and getAppContext return null until the Application
     * has been created.
     */
    static private Global sInstance;
    private static volatile Context mContext;


    @Override
    public void onCreate() {
        super.onCreate();
        // The Mobile Ads app id comes from the admob_app string resource.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app));

        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();

        Log.d(logTag, "Application Created");
        sInstance = this;
        mContext = getApplicationContext();

        String android_id = Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
        // The lowercase hex from md5 is uppercased here, giving 32 characters from 0-9 and A-F.
        String deviceId = md5(android_id).toUpperCase();
        Log.i("device id=", deviceId);

    }


    /**
     * The method is synchronized on the Global class object.
     */
    public static synchronized Application getInstance() {
        return sInstance;
    }

    /**
     * Writes under the keys "CustomerId" and "LangIso", the same ones getUserInfo reads. apply()
     * returns at once and the disk write finishes in the background.
     */
    public static void saveUserInfo(Context contx) {
        SharedPreferences.Editor settings = PreferenceManager.getDefaultSharedPreferences(contx).edit();
        settings.putString("CustomerId", Global.CustomerId);
        settings.putString("LangIso", Global.LanguageIso);
        settings.apply();
    }

    /**
     * Lowercases each character and puts a no-break space between neighbours but not after the
     * last one, then uppercases the whole string. For example, "abc" becomes "a b c" in the
     * builder and is returned as "A B C" with no-break spaces.
     */
    public static String spaceOut(String inString) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < inString.length(); i++) {
            String t = "" + inString.charAt(i);
            b.append(t.toLowerCase());
            if (i + 1 < inString.length())
                b.append("\u00A0"); // space = non breaking space in hex
        }
        SpannableString finalText = new SpannableString(b.toString());
        // The separators sit at odd indices. For "abc" the builder has length 5, so the loop
        // visits i = 1 and i = 3. A one-character input has no separator, so the loop is skipped.
        if(b.toString().length() > 1)
            {
                for(int i = 1; i < b.toString().length(); i+=2)
                    {
                        ScaleXSpan span = new ScaleXSpan(1f);
                        finalText.setSpan(span, i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
            }
        return finalText.toString().toUpperCase();
    }

    /**
     * Groups digits in threes, so "1234567" gives "1,234,567" and "500" gives "500".
     * Integer.parseInt throws NumberFormatException for text that is not a whole number in int
     * range.
     */
    public static String formatPoints(String t) {
        DecimalFormat formatter = new DecimalFormat("#,###,###");

        return formatter.format(Integer.parseInt(t));
    }


    /**
     * With nothing saved, CustomerId falls back to an empty string and LanguageIso to "en-US".
     */
    public static void getUserInfo(Context contx) {
        SharedPreferences settings = PreferenceManager.getDefaultSharedPreferences(contx);
        CustomerId = settings.getString("CustomerId", "");

        LanguageIso = settings.getString("LangIso", "en-US");
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void getPurchases(Context contx) {

    }

    /**
     * Turns plain text into styled text. "PointsSM" gets a superscript SM, each ® becomes a small
     * superscript, and newlines become <br>, because Html.fromHtml would otherwise treat them as
     * plain whitespace. Any other HTML-like text in the input is parsed as markup too.
     */
    public static Spanned superScript(String input) {
        String l = input.replaceAll("PointsSM", "Points<sup>SM</sup>");
        l = l.replaceAll("®", "<sup><small>®</small></sup>");
        l = l.replaceAll("\n", "<br>");
        SpannableString span = new SpannableString(Html.fromHtml(l));

        if (l.contains("<sup>SM</sup>")) {
            // This looks up the SM that follows Points in the rendered plain text. endPos shrinks
            // only the two letters to 60%.
            int startPos = span.toString().indexOf("PointsSM") + "Points".length();
            // For example, "Earn PointsSM" renders to the same plain text. indexOf gives 5, adding
            // 6 gives startPos 11, and endPos is 13.
            int endPos = startPos + 2;

            RelativeSizeSpan supsizexsmall = new RelativeSizeSpan(0.6f);
            span.setSpan(supsizexsmall, startPos, endPos, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /**
     * Returns false for null or empty input without running the pattern. Otherwise the whole
     * sequence must match the platform email pattern.
     */
    public static final boolean isValidEmail(CharSequence target) {
        if (TextUtils.isEmpty(target)) {
            return false;
        } else {
            return Patterns.EMAIL_ADDRESS.matcher(target).matches();
        }
    }

    public static Context getAppContext() {
        return Global.mContext;
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Log.w(logTag, "Application has low memory");

    }
    // -----------------------------------------------storing launch count
    // to shared preferences--------------------------------

    private int GetLaunchCount() {
        // The count is 0 before anything is saved.
        SharedPreferences pref = getSharedPreferences("ini", MODE_PRIVATE);
        return pref.getInt(prefLaunchKey, 0);
    }

    /**
     * Uses the same "ini" file and key that GetLaunchCount reads. commit() writes synchronously
     * and returns true only if the value was stored.
     */
    public boolean SaveAppLaunchCount(int Launches) {
        SharedPreferences sp = getSharedPreferences("ini", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        editor.putInt(prefLaunchKey, Launches);

        return editor.commit();
    }

}
