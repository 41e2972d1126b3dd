/*
 * A final class with no members, so it carries no values.
 */
package com.obmeno.ankara;

public final class Constants {
}
