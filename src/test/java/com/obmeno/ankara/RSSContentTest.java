/*
 * Covers the item pager of RSSClassicContentActivity, its web pages, link handling and date
 * formatting. launchWithItems writes rows into the items table and closes the database before
 * building the activity, which reads the rows on setup; ShareTest uses it too. page() makes the
 * pager adapter create and commit a fragment, so the fragment has a view to inspect even when it
 * is not the current page.
 */
package com.obmeno.ankara;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class RSSContentTest {
    static RSSClassicContentActivity launchWithItems(String[]... items) {
        SQLiteDatabase db = new ItemsDatabase(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (String[] item : items) {
            // Each array is bound in order to title, link, pubdate and description, so it must
            // hold exactly four strings.
            db.execSQL("INSERT INTO items (title, link, pubdate, description) VALUES (?, ?, ?, ?)", item);
        }
        db.close();
        return Robolectric.buildActivity(RSSClassicContentActivity.class).setup().get();
    }

    private static View page(RSSClassicContentActivity activity, int position) {
        Fragment fragment = (Fragment) activity.adapter.instantiateItem(activity.pager, position);
        // On a fragment pager adapter, instantiateItem only stages the fragment. finishUpdate
        // commits it; without that call, getView would still return null.
        activity.adapter.finishUpdate(activity.pager);
        return fragment.getView();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesThroughTheItemsNewestFirstWithTheirDates() {
        // The date is written in the RSS pubdate form with a US locale, and set two hours back so
        // that the label reads "2 hours ago".
        String twoHoursAgo = new java.text.SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", java.util.Locale.US)
                .format(new Date(System.currentTimeMillis() - 2 * 3600 * 1000L));
        RSSClassicContentActivity activity = launchWithItems(
                new String[] {"Old", "https://example.com/old", "no date", "<p>old</p>"},
                new String[] {"New", "https://example.com/new", twoHoursAgo, "<p>new</p>"});

        // Both rows are counted as pages, including the one whose date does not parse.
        assertEquals(2, activity.adapter.getCount());
        View first = page(activity, 0);
        // Page 0 holds the dated item even though it was inserted second. A pubdate that does not
        // parse gives an empty date label rather than an error.
        assertEquals("New", text(first, R.id.title));
        assertEquals("2 hours ago", text(first, R.id.date));
        View second = page(activity, 1);
        assertEquals("Old", text(second, R.id.title));
        assertEquals("", text(second, R.id.date));

        // The content screen has no parent, so the home-as-up display flag is off and findParent
        // gives null. shouldUseHomeAsUp with "left" still answers true, so that answer does not
        // depend on a parent being found.
        assertEquals(0, activity.getSupportActionBar().getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP);
        assertNull(UpNavigation.findParent(activity));
        assertTrue(new HomeAsUpResolver().shouldUseHomeAsUp(activity, "left"));
    }

    @Test
    public void pageShowsProgressWhileItsContentLoads() {
        RSSClassicContentActivity activity = launchWithItems(
                new String[] {"Item", "https://example.com/item", "", "<p>content</p>"});
        View page = page(activity, 0);
        WebView webView = (WebView) page.findViewById(R.id.content);
        ShadowWebView shadow = shadowOf(webView);
        // The page's web view uses LinkWebViewClient, and the description is loaded as raw HTML
        // data with a base URL, not fetched from the link.
        assertTrue(shadow.getWebViewClient() instanceof LinkWebViewClient);
        assertEquals("<p>content</p>", shadow.getLastLoadDataWithBaseURL().data);

        View progress = page.findViewById(R.id.progress);
        // The client's callbacks are called directly, because Robolectric's WebView loads nothing.
        // onPageStarted shows the progress view and onPageFinished sets it to GONE.
        shadow.getWebViewClient().onPageStarted(webView, "https://example.com/item", null);
        assertEquals(View.VISIBLE, progress.getVisibility());
        shadow.getWebViewClient().onPageFinished(webView, "https://example.com/item");
        assertEquals(View.GONE, progress.getVisibility());
    }

    @Test
    public void linksOpenTheirAppsOrLoadInPlace() {
        RSSClassicContentActivity activity = launchWithItems(
                new String[] {"Item", "https://example.com/item", "", "<p>content</p>"});
        WebView webView = (WebView) page(activity, 0).findViewById(R.id.content);
        ShadowWebView shadow = shadowOf(webView);
        LinkWebViewClient client = (LinkWebViewClient) shadow.getWebViewClient();

        // tel: links are consumed by the client, which returns true and starts a dial intent. A
        // mailto: link starts a view intent whose data is the whole link.
        assertTrue(client.shouldOverrideUrlLoading(webView, "tel:123"));
        assertEquals(Intent.ACTION_DIAL, shadowOf(activity).getNextStartedActivity().getAction());
        client.shouldOverrideUrlLoading(webView, "mailto:a@example.com");
        Intent mail = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertEquals("mailto:a@example.com", mail.getDataString());

        // A tapped link that no app opens loads in place; once a browser is there, it opens there.
        WebView.HitTestResult tapped = new WebView.HitTestResult();
        // A SRC_ANCHOR_TYPE hit-test result marks the next load as coming from a tapped link. No
        // activity can view an https link yet, so the client loads it into the same web view and
        // starts nothing.
        tapped.setType(WebView.HitTestResult.SRC_ANCHOR_TYPE);
        shadow.setHitTestResult(tapped);
        client.shouldOverrideUrlLoading(webView, "https://example.com/other");
        assertEquals("https://example.com/other", shadow.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());

        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("https");
        // The default category is required, because an implicit VIEW intent only resolves to
        // activities whose filters declare it.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        ComponentName browser = new ComponentName("com.example.browser", "com.example.browser.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, filter);
        client.shouldOverrideUrlLoading(webView, "https://example.com/next");
        assertEquals("https://example.com/next", shadowOf(activity).getNextStartedActivity().getDataString());

        // A link that the page follows by itself, not by a tap, stays in place.
        shadow.setHitTestResult(new WebView.HitTestResult());
        // A default HitTestResult has no anchor type, so this load is treated as one the page made
        // by itself, even though a viewing activity now exists.
        client.shouldOverrideUrlLoading(webView, "https://example.com/redirect");
        assertEquals("https://example.com/redirect", shadow.getLastLoadedUrl());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void datesParseAndShowRelativeToNow() {
        Date date = DateHelper.parse("Tue, 15 Dec 2026 07:00:00 +0000");
        // parse must yield exactly this instant in milliseconds, which depends on the +0000 offset
        // being applied. A text that is not a date gives null instead of throwing.
        assertEquals(1797318000000L, date.getTime());
        assertNull(DateHelper.parse("yesterday"));
        assertEquals("3 hours ago", DateHelper.format(date, new Date(date.getTime() + 3 * 3600 * 1000L)));
        // When the date lies three hours after "now", format does not use "ago" wording.
        assertFalse(DateHelper.format(date, new Date(date.getTime() - 3 * 3600 * 1000L)).contains("ago"));
    }
}
