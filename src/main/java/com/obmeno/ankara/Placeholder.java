/*
 * Empty final class with no fields, methods or declared constructor.
 */
package com.obmeno.ankara;

public final class Placeholder {
}
