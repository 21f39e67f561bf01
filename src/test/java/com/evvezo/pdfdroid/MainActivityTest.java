/*
 * Drives MainActivity through Robolectric: each test starts from a freshly set-up activity whose
 * asset names are mapped for the media player, then reads or taps tiles and checks the shared
 * player field. View holders exist only for laid-out positions, so tile() scrolls and idles the
 * main looper first.
 */
package com.evvezo.pdfdroid;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private RecyclerView grid;

    @Before
    public void start() throws IOException {
        // setup() runs create, start and resume, so both the application and the activity have
        // finished onCreate here.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This must come before any tap, because the descriptor mapping is read when a clip's data
        // source is set.
        Decoder.learnAssets(activity);
        grid = activity.findViewById(R.id.recycler_view);
    }

    private TextView tile(int position) {
        grid.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        // The holder is null for a position still off screen, which the scroll and idle above
        // prevent; the cast expects the activity's own holder type.
        return ((MainActivity.SolventViewHolders) grid.findViewHolderForAdapterPosition(position)).itemName;
    }

    @Test
    public void startShowsTheTilesInThreeColumnsOverTheAd() {
        assertSame(RuntimeEnvironment.getApplication(), Global.getInstance());
        assertSame(RuntimeEnvironment.getApplication(), Global.getAppContext());
        // get(0) throws if nothing was logged under that tag; the pattern is 32 upper-case hex
        // digits.
        assertTrue(ShadowLog.getLogsForTag("device id=").get(0).msg.matches("[0-9A-F]{32}"));

        StaggeredGridLayoutManager layout = (StaggeredGridLayoutManager) grid.getLayoutManager();
        assertEquals(3, layout.getSpanCount());
        assertEquals(StaggeredGridLayoutManager.VERTICAL, layout.getOrientation());
        assertEquals(78, grid.getAdapter().getItemCount());
        assertEquals("Hello", tile(0).getText().toString());
        // Position 77 is the last of the 78 tiles.
        assertEquals("don't like to see people hurting", tile(77).getText().toString());

        int colour = ((ColorDrawable) tile(77).getBackground()).getColor();
        int[] colours = activity.getResources().getIntArray(R.array.androidcolors);
        // Only membership in the colour array is checked, not which entry was used.
        assertTrue(Arrays.stream(colours).anyMatch(c -> c == colour));
        assertNotNull(activity.findViewById(R.id.adView));
    }

    @Test
    public void tapPlaysTheTilesClipAndASecondTapCutsItOff() {
        ShadowMediaPlayer player = shadowOf(activity.player);
        tile(0).performClick();
        // The mapping from Decoder is what makes the player's source equal to the asset name.
        assertEquals(DataSource.toDataSource("sound10.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());

        // A second tile swaps the player's source while it plays and leaves it started again.
        tile(1).performClick();
        assertEquals(DataSource.toDataSource("sound16.mp3"), player.getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
    }

    @Test
    public void aTileWhoseAssetCannotBeOpenedIsCaughtAndNothingStarts() {
        activity.listViewItems.set(0, new ItemObjects("Hello", "missing.mp3"));
        tile(0).performClick();
        // The failed open is caught inside the click, so the player never leaves IDLE and the
        // activity is not finishing.
        assertEquals(ShadowMediaPlayer.State.IDLE, shadowOf(activity.player).getState());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void backFinishesWithAFade() {
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertEquals(android.R.anim.fade_in, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        assertEquals(android.R.anim.fade_out, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
    }
}
