package com.obmeno.ankara;

public final class Singleton {
    private Singleton() { }

    /**
     * Gives package code access to the private constructor; the byte is ignored.
     */
    Singleton(byte b) {
        this();
    }
}
