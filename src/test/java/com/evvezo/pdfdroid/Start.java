/*
 * Runs as a JUnit test only so that Robolectric can boot the app; it asserts nothing and reports
 * through standard output. After each tap it reads the same shared player field that the tests
 * use.
 */
package com.evvezo.pdfdroid;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start, not a test: launches MainActivity in Robolectric as a device would, prints each tile's
 * label as the grid lays it out, then taps the tiles named in -Dtap (labels split at a comma that
 * no space follows) and prints the asset that the player was given and its state.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Decoder.learnAssets(activity);
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        // An unbounded height lays out every tile at once.
        grid.measure(View.MeasureSpec.makeMeasureSpec(grid.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // Laying out at the full measured height makes every holder exist, so tile() never needs
        // to scroll here.
        grid.layout(0, 0, grid.getWidth(), grid.getMeasuredHeight());
        int count = grid.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            System.out.println((i + 1) + ". " + tile(grid, i).itemName.getText());
        }

        String tap = System.getProperty("tap", "");
        // The lookahead keeps a comma followed by a space inside a label, so "Hello,a, b" taps
        // "Hello" and then "a, b". An empty property is skipped because splitting "" would yield
        // one empty label.
        for (String label : tap.isEmpty() ? new String[0] : tap.split(",(?! )")) {
            int i = 0;
            // Labels are compared after trimming; when labels repeat, the first tile wins.
            while (i < count && !tile(grid, i).itemName.getText().toString().trim().equals(label.trim())) {
                i++;
            }
            if (i == count) {
                System.out.println("tap " + label + ": no such tile");
                continue;
            }
            tile(grid, i).itemView.performClick();
            ShadowMediaPlayer player = shadowOf(activity.player);
            String asset = "?";
            // This reverse lookup of the player's source leaves "?" when no asset matches.
            for (String name : activity.getAssets().list("")) {
                if (DataSource.toDataSource(name).equals(player.getDataSource())) {
                    asset = name;
                }
            }
            System.out.println("tap " + label + ": " + asset + ", " + player.getState());
        }
    }

    private static MainActivity.SolventViewHolders tile(RecyclerView grid, int position) {
        return (MainActivity.SolventViewHolders) grid.findViewHolderForAdapterPosition(position);
    }
}
