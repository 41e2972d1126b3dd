/*
 * The package-private constructor means only code in this package, such as SingletonHolder, can
 * create instances.
 */
package com.obmeno.ankara;

public final class Singleton {
    Singleton() { }
}
