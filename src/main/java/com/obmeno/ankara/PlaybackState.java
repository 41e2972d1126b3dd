/*
 * Four playback states; the enum has no fields or methods.
 */
package com.obmeno.ankara;

enum PlaybackState {
    Stopped, Preparing, Playing, Paused
}
