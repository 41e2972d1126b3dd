/*
 * Tests IconLoader against a counting wrapper around a real LruDrawableCache. Each load call
 * starts loader.thread. The load helper joins that thread and then drains the main looper, so any
 * result posted back to the view has landed before the assertions run. The puts counter tells a
 * fresh load apart from a cache hit.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IconLoaderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Counts only the puts that go through the wrapper. The direct lru.put in the drawing test
     * bypasses it.
     */
    private int puts;
    private final LruDrawableCache lru = new LruDrawableCache(context);
    private final DrawableCache cache = new DrawableCache() {
        @Override
        public Drawable get(int index) {
            return lru.get(index);
        }

        @Override
        public void put(int index, Drawable drawable) {
            puts++;
            lru.put(index, drawable);
        }

        @Override
        public boolean contains(int index) {
            return lru.contains(index);
        }
    };
    private final IconLoader loader = new IconLoader(cache, context);

    private ImageView load(int tag, int index) throws InterruptedException {
        ImageView view = new ImageView(context);
        view.setTag(tag);
        loader.load(index, new ImageViewTarget(view, tag));
        // Joining first ensures the background work has finished and posted its result. Idling the
        // main looper afterwards runs that posted result.
        loader.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    private static int color(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void loadsTheIconAndServesItAgainFromTheCache() throws Exception {
        assertEquals(0xFF388E3C, color(load(1, 1)));
        assertEquals(1, puts);
        // A second load of the same index leaves puts at 1, so the icon was served from the cache
        // instead of being loaded and stored again.
        assertEquals(0xFF388E3C, color(load(1, 1)));
        assertEquals(1, puts);
    }

    @Test
    public void cacheDrawsDrawablesThatHaveNoBitmap() {
        // A ColorDrawable has no bitmap of its own, yet get returns a BitmapDrawable whose first
        // pixel has the colour that was put.
        lru.put(3, new ColorDrawable(0xFFD32F2F));
        assertEquals(0xFFD32F2F, ((BitmapDrawable) lru.get(3)).getBitmap().getPixel(0, 0));
    }

    @Test
    public void givesNothingPastTheArrayOrToAViewTaggedAnew() throws Exception {
        // Index 7 is expected to lie past the loader's icon array, so the view is left with no
        // drawable.
        assertNull(load(7, 7).getDrawable());

        ImageView view = new ImageView(context);
        view.setTag(2);
        loader.load(2, new ImageViewTarget(view, 2));
        // Retagging the view after the load starts, but before its result arrives, makes the
        // target stale, so the posted result must not reach the view.
        view.setTag(5);
        loader.thread.join();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(view.getDrawable());
    }
}
