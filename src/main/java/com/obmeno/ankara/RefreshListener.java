/*
 * An interface adding no methods of its own to BaseListener.
 */
package com.obmeno.ankara;

public interface RefreshListener extends BaseListener { }
