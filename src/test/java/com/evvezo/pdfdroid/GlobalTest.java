/*
 * Checks Global's static helpers and stored preferences against the Robolectric application;
 * CustomerId and LanguageIso are static fields, so each test sets and reads them directly.
 */
package com.evvezo.pdfdroid;

import android.content.Context;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.text.style.SuperscriptSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GlobalTest {

    /**
     * The cast fails unless the manifest's application class is Global.
     */
    private Global app() {
        return (Global) RuntimeEnvironment.getApplication();
    }

    @Test
    public void userInfoIsSavedAndReadBackWithDefaultsWhenNoneIsStored() {
        Global.getUserInfo(app());
        assertEquals("", Global.CustomerId);
        assertEquals("en-US", Global.LanguageIso);

        Global.CustomerId = "C-1042";
        Global.LanguageIso = "fr-FR";
        Global.saveUserInfo(app());
        // Clearing the statics first proves that the second read comes from storage, not from
        // leftover values.
        Global.CustomerId = "";
        Global.LanguageIso = "";
        Global.getUserInfo(app());
        assertEquals("C-1042", Global.CustomerId);
        assertEquals("fr-FR", Global.LanguageIso);
    }

    @Test
    public void launchCountIsCommittedToTheIniPreferences() {
        assertTrue(app().SaveAppLaunchCount(3));
        assertEquals(3, app().getSharedPreferences("ini", Context.MODE_PRIVATE).getInt("launchcount", 0));
    }

    @Test
    public void formatPointsGroupsThousandsAndRejectsNonNumbers() {
        // Grouping follows the default locale; fixing it to US gives commas, so 1234567 becomes
        // 1,234,567.
        Locale.setDefault(Locale.US);
        assertEquals("1,234,567", Global.formatPoints("1234567"));
        assertThrows(NumberFormatException.class, () -> Global.formatPoints("12 points"));
    }

    @Test
    public void spaceOutAndIsValidEmail() {
        // After upper-casing, three characters get two no-break separators, with none at the ends.
        assertEquals("A\u00A0B\u00A0C", Global.spaceOut("aBc"));
        assertTrue(Global.isValidEmail("ann@example.com"));
        assertFalse(Global.isValidEmail(""));
        assertFalse(Global.isValidEmail("ann@"));
    }

    @Test
    public void superScriptRaisesSmAndRegisteredAndBreaksLines() {
        Spanned text = Global.superScript("Earn PointsSM\nToday®");
        assertEquals("Earn PointsSM\nToday®", text.toString());
        // One superscript is for SM and one for ®; only the size of SM is checked below.
        assertEquals(2, text.getSpans(0, text.length(), SuperscriptSpan.class).length);

        int sm = text.toString().indexOf("SM");
        // Querying only the range of SM keeps the span for ® out of the count.
        RelativeSizeSpan[] shrunk = text.getSpans(sm, sm + 2, RelativeSizeSpan.class);
        assertEquals(1, shrunk.length);
        assertEquals(0.6f, shrunk[0].getSizeChange(), 0f);
        assertEquals(sm, text.getSpanStart(shrunk[0]));
        assertEquals(sm + 2, text.getSpanEnd(shrunk[0]));
    }

    @Test
    public void md5GivesAllThirtyTwoHexDigits() {
        // The digest of "a" begins with 0, so a hex conversion that dropped leading zeros would
        // give 31 digits.
        assertEquals("0cc175b9c0f1b6a831c399e269772661", app().md5("a"));
    }
}
