package com.obmeno.ankara;

public final class Easing {
    /**
     * At t = d this returns c. Example: t = 0.5 and d = 1 give 0.875c.
     */
    public static float easeOutCubic(float t, float c, float d) {
        // t: current time, c: change in value, d: duration; the starting value is 0
        return c * ((t = t / d - 1.f) * (t * t) + 1) + 0.0f;
    }
}
