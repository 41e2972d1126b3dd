/*
 * Enumerates three app stores, each holding a fixed integer code, and names one of them as the
 * default.
 */
package com.obmeno.ankara;

/**
 * Simple enum for representing the supported app stores.
 */
public enum AppStore {
    GOOGLE_PLAY(0), AMAZON_APP_STORE(1), SAMSUNG_APP_STORE(2);

    private final int code;

    private AppStore(int storeCode) {
        code = storeCode;
    }

    /**
     * Returns the first constant, in declaration order, whose code is 0, else GOOGLE_PLAY; with
     * these codes that is GOOGLE_PLAY.
     */
    public static AppStore defaultStore() {
        if (GOOGLE_PLAY.code == 0) {
            return GOOGLE_PLAY;
        }
        if (AMAZON_APP_STORE.code == 0) {
            return AMAZON_APP_STORE;
        }
        if (SAMSUNG_APP_STORE.code == 0) {
            return SAMSUNG_APP_STORE;
        }
        return GOOGLE_PLAY;
    }
}
