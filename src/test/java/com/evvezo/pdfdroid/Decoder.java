/*
 * Called once per activity, after setup and before any clip is played, so that a tap's data source
 * can be compared with a plain asset name.
 */
package com.evvezo.pdfdroid;

import android.content.Context;
import android.content.res.AssetFileDescriptor;

import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Host stand-in: the media decoder's knowledge of the app's clips. ShadowMediaPlayer wants media
 * info for a data source before it prepares; this names a descriptor's data source after the asset
 * that starts at its offset in the APK, and gives each MP3 asset half a second of media.
 */
final class Decoder {

    static void learnAssets(Context context) throws IOException {
        final Map<Long, String> assets = new HashMap<>();
        for (String name : context.getAssets().list("")) {
            if (name.endsWith(".mp3")) {
                try (AssetFileDescriptor fd = context.getAssets().openFd(name)) {
                    // Keys are start offsets, so two assets at the same offset would keep only the
                    // last name.
                    assets.put(fd.getStartOffset(), name);
                }
                ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(name), new ShadowMediaPlayer.MediaInfo(500, 0));
            }
        }
        // A descriptor at an unknown offset keeps a name of its own, and no media info is
        // registered for that name.
        DataSource.setFileDescriptorTransform((fd, offset) -> assets.getOrDefault(offset, fd + "@" + offset));
    }
}
