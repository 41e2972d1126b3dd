/*
 * Builds one page from the arguments that newInstance packs. The title and date go into text
 * views, and the HTML body is loaded into a web view with the item's URL as its base. A
 * LinkWebViewClient receives the fragment, and onLoadStarted and onLoadFinished show and hide the
 * progress view.
 */
package com.obmeno.ankara;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * One RSS item: its title, its date and its content in a web view.
 */
public final class RSSContentFragment extends Fragment {
    /** Whether the web view is loading a page; the progress indicator shows meanwhile. */
    boolean loading;

    private View progress;

    public static RSSContentFragment newInstance(String title, String url, String data,
            String dateString, int contentSettings) {
        // The values are kept in arguments, not fields, so that the framework can rebuild the
        // fragment with them after re-creation.
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("url", url);
        args.putString("data", data);
        args.putString("date", dateString);
        args.putInt("textZoom", contentSettings);
        RSSContentFragment fragment = new RSSContentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments();
        View view = inflater.inflate(R.layout.rss_content_page, container, false);
        ((TextView) view.findViewById(R.id.title)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.date)).setText(args.getString("date"));
        progress = view.findViewById(R.id.progress);

        WebView webView = (WebView) view.findViewById(R.id.content);
        webView.setWebViewClient(new LinkWebViewClient(this));
        // textZoom is a percentage, so the activity's default of 100 shows text at normal size.
        webView.getSettings().setTextZoom(args.getInt("textZoom"));
        // With the item's link as base URL, relative links and images in the description resolve
        // against it.
        webView.loadDataWithBaseURL(args.getString("url"), args.getString("data"), "text/html",
                "utf-8", null);
        return view;
    }

    void onLoadStarted() {
        // progress is assigned in onCreateView, so these two methods work only once the view
        // exists.
        progress.setVisibility(View.VISIBLE);
    }

    void onLoadFinished() {
        progress.setVisibility(View.GONE);
    }
}
