/*
 * One queued icon load: the icon index, its target and the owning loader.
 */
package com.obmeno.ankara;

final class LoadRequest {
    public int index;
    public DrawableTarget target;

    final IconLoader loader;

    LoadRequest(IconLoader loader) {
        this.loader = loader;
    }
}
