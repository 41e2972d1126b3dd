/*
 * Checks, under Robolectric, several small parts of the app: the bitmap cache, the wallpaper task,
 * a stream wrapper that has to skip over a source that will not skip, the easing curve, the
 * default app store, and parcelling an audio item. Each test builds its own inputs with the bitmap
 * helper or in-memory streams. The wallpaper test swaps in its own WallpaperManager shadow so that
 * the task can run at all.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Looper;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.ByteArrayInputStream;
import java.io.FilterInputStream;
import java.lang.reflect.Constructor;

@RunWith(RobolectricTestRunner.class)
public class UtilitiesTest {
    /**
     * ARGB_8888 takes four bytes a pixel, so a 1024 x 1024 bitmap is 4096 KB, the size the
     * kilobyte budget below is counted in.
     */
    private static Bitmap bitmap(int width, int height) {
        return Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
    }

    @Test
    public void bitmapCacheKeepsScalesAndEvictsByKilobytes() throws Exception {
        BitmapLruCache shared = BitmapLruCache.getInstance();
        Bitmap small = bitmap(10, 10);
        shared.a("https://example.com/small.png", small);
        assertSame(small, shared.a("https://example.com/small.png"));
        // A 2048 x 100 bitmap is expected back at 1024 x 1024, so the cache keeps a resized bitmap
        // rather than the one it was given, and the asserted result is square whatever the source
        // shape.
        shared.a("https://example.com/big.png", bitmap(2048, 100));
        Bitmap scaled = shared.a("https://example.com/big.png");
        assertEquals(1024, scaled.getWidth());
        assertEquals(1024, scaled.getHeight());
        // Caching null under a key must not throw, and that key then reads back as null.
        shared.a("https://example.com/none.png", null);
        assertNull(shared.a("https://example.com/none.png"));

        // Room for two 1024 x 1024 bitmaps of 4096 KB each.
        Constructor<BitmapLruCache> sized = BitmapLruCache.class.getDeclaredConstructor(int.class);
        // setAccessible lets the test reach the sized constructor whatever its visibility, so it
        // can build a cache with an 8192 KB budget.
        sized.setAccessible(true);
        BitmapLruCache cache = sized.newInstance(8192);
        cache.a("first", bitmap(1024, 1024));
        cache.a("second", bitmap(1024, 1024));
        // Reading first here makes it the most recently used entry, so adding third, which goes
        // past the room for two, evicts second instead.
        assertNotNull(cache.a("first"));
        cache.a("third", bitmap(1024, 1024));
        assertNull(cache.a("second"));
        assertNotNull(cache.a("first"));
        assertNotNull(cache.a("third"));
    }

    /**
     * Takes the wallpaper in place of Robolectric's own shadow, which on SDK 35 needs a class
     * that only SDK 36 has.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        /**
         * Static because Robolectric makes the shadow instance, not the test; it holds the last
         * bitmap passed to setBitmap so the test can check what the task set.
         */
        static Bitmap wallpaper;

        @Implementation
        protected int setBitmap(Bitmap bitmap, Rect visibleCrop, boolean allowBackup, int which) {
            wallpaper = bitmap;
            // WallpaperManager.setBitmap returns the new wallpaper's id, or 0 on failure, so any
            // nonzero value here stands for success.
            return 1;
        }
    }

    @Test
    @Config(shadows = WallpaperShadow.class)
    public void wallpaperTaskReportsWhetherItSetTheBitmap() throws Exception {
        // Lambdas can only capture effectively final variables, so each callback writes its result
        // into its own slot of this array.
        final Boolean[] results = new Boolean[2];
        SetWallpaperTask withBitmap = new SetWallpaperTask(RuntimeEnvironment.getApplication(),
                success -> results[0] = success);
        withBitmap.execute(new Bitmap[] {bitmap(4, 4)});
        SetWallpaperTask withNone = new SetWallpaperTask(RuntimeEnvironment.getApplication(),
                success -> results[1] = success);
        // A null bitmap is the failure case, so this task's callback is expected to report false.
        withNone.execute(new Bitmap[] {null});
        // get blocks until each task's background work has ended, and idling the main looper then
        // runs what the tasks posted to it, where the callbacks fill results; asserting earlier
        // would find null slots.
        withBitmap.get();
        withNone.get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results[0]);
        assertEquals(4, WallpaperShadow.wallpaper.getWidth());
        assertFalse(results[1]);
    }

    @Test
    public void skippingInputStreamSkipsAllOverAStallingStreamUntilTheEnd() throws Exception {
        // skip here always returns 0, yet available falls from 10 to 6 below, so
        // SkippingInputStream must move through the data some other way when skip makes no
        // progress.
        FilterInputStream stalling = new FilterInputStream(new ByteArrayInputStream(new byte[10])) {
            @Override
            public long skip(long n) {
                return 0;
            }
        };
        SkippingInputStream in = new SkippingInputStream(stalling);
        assertEquals(4, in.skip(4));
        assertEquals(6, in.available());
        // Asking for 100 with 6 bytes left skips only those 6, and the stream then reports its end
        // with -1.
        assertEquals(6, in.skip(100));
        assertEquals(-1, in.read());
    }

    @Test
    public void smallParts() {
        // These values agree with c × (1 − (1 − t/d)³) for arguments (t, c, d): 0.5 of 1 gives 1 −
        // 0.125 = 0.875, and t equal to d gives the full change of 10.
        assertEquals(0.875f, Easing.easeOutCubic(0.5f, 1f, 1f), 1e-6f);
        assertEquals(10f, Easing.easeOutCubic(2f, 10f, 2f), 1e-6f);
        assertEquals(AppStore.GOOGLE_PLAY, AppStore.defaultStore());

        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(new AudioItem(), 0);
        // The read starts where the write left off, so the position goes back to 0 first; the
        // check is only that the round trip yields an AudioItem, not that any field survives.
        parcel.setDataPosition(0);
        assertTrue(parcel.readParcelable(AudioItem.class.getClassLoader()) instanceof AudioItem);
        parcel.recycle();
    }
}
