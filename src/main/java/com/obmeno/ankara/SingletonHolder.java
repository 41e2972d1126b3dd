/*
 * JVM class initialization creates INSTANCE once, on first use, without locking.
 */
package com.obmeno.ankara;

final class SingletonHolder {
    public static final Singleton INSTANCE = new Singleton();
}
