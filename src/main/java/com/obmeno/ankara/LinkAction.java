package com.obmeno.ankara;

/**
 * The action that clicking on a link should cause.
 */
public enum LinkAction {
    /**
     * Shows the link as RSS content.
     */
    SHOW_RSS_CONTENT,

    /**
     * Opens the link in the app.
     */
    OPEN_LINK_IN_APP,

    /**
     * Opens the link in a browser.
     */
    OPEN_LINK_IN_BROWSER
}
