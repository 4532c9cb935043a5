/*
 * Stand-in for MPAndroidChart 2.x (not served here): only what the app calls. See README.
 */
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations. The stand-in chart does not animate.
 */
public class Easing {
    public enum EasingOption {
        Linear
    }
}
