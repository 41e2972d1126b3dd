/*
 * A callback interface with one method, run when the user asks for a refresh.
 */
package com.obmeno.ankara;

/**
 * Told when the user has asked for a refresh.
 */
public interface BaseListener {
    void onRefresh();
}
