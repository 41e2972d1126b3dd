/*
 * Declares an empty interface with no methods to implement.
 */
package com.obmeno.ankara;

public interface RefreshCallback { }
