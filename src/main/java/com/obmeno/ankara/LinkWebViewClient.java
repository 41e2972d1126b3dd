package com.obmeno.ankara;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.URLUtil;
import android.webkit.WebView;
import android.webkit.WebViewClient;

final class LinkWebViewClient extends WebViewClient {

	final RSSContentFragment fragment;

	LinkWebViewClient(RSSContentFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
        // The flag is set before the callback so the fragment already sees the new state inside
        // it.
        fragment.loading = false;
		fragment.onLoadFinished();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
        fragment.loading = true;
		fragment.onLoadStarted();

	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// tel: links open the dialer.
		if (url.startsWith("tel:")) {
			try {
				Intent i = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				fragment.startActivity(i);
			} catch (Exception e) {
				// Any failure to start the dialer falls back to loading the link in the WebView.
				view.loadUrl(url);
			}
		}
		// mailto:, geo: and market:// links are handed to another app
		// through a VIEW intent.
		else if (url.startsWith("mailto:") || url.startsWith("geo:")
				|| url.startsWith("market://")) {
			try {
				Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				fragment.startActivity(i);
			} catch (Exception e) {
				// Any failure to start another app falls back to loading the link in the WebView.
				view.loadUrl(url);
			}
		}
		// Links with a known HitTestResult type open externally, unless
		// they are asset URLs; everything else loads in the WebView.
		else {
			WebView.HitTestResult hitTestResult = view.getHitTestResult();
			if ((hitTestResult != null)
					&& (hitTestResult.getType() != WebView.HitTestResult.UNKNOWN_TYPE)) {
				try {
					if (!URLUtil.isAssetUrl(url)) {
						try {
							LinkOpener.openExternally(view.getContext(), url);
						} catch (ActivityNotFoundException notFound) {
							// No activity can handle the link, so the
							// WebView loads it instead.
							view.loadUrl(url);
						}
					} else {
						view.loadUrl(url);
					}
				} catch (Exception e) {
					view.loadUrl(url);
				}
			} else {
				view.loadUrl(url);
			}
		}
		// Always true: the WebView never loads on its own here, so each branch that keeps the link
		// calls loadUrl itself.
		return true;
	}
}
