/*
 * Two directions, passed to a promo's show method to choose which way it slides.
 */
package com.obmeno.ankara;

/**
 * The way a promo slides out of view.
 */
public enum SlideDirection {
    UP, DOWN
}
