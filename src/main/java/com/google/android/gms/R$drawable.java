/*
 * Holds public int constants that code elsewhere passes where a drawable resource id is expected,
 * one constant per named image. The class has no methods or mutable state. Each field is a static
 * final int initialised with a literal, so it is a compile-time constant, and Java copies its
 * value into every class that reads it when that class is compiled.
 */
package com.google.android.gms;

/**
 * The class is final, so it cannot be subclassed, and its only members are the id fields below.
 */
public final class R$drawable {
    public static final int common_signin_btn_icon_dark = 2130837637;
    public static final int common_signin_btn_icon_disabled_dark = 2130837638;
    public static final int common_signin_btn_icon_disabled_focus_dark = 2130837639;
    public static final int common_signin_btn_icon_disabled_focus_light = 2130837640;
    public static final int common_signin_btn_icon_disabled_light = 2130837641;
    public static final int common_signin_btn_icon_focus_dark = 2130837642;
    public static final int common_signin_btn_icon_focus_light = 2130837643;
    public static final int common_signin_btn_icon_light = 2130837644;
    public static final int common_signin_btn_icon_normal_dark = 2130837645;
    public static final int common_signin_btn_icon_normal_light = 2130837646;
    public static final int common_signin_btn_icon_pressed_dark = 2130837647;
    public static final int common_signin_btn_icon_pressed_light = 2130837648;
    public static final int common_signin_btn_text_dark = 2130837649;
    public static final int common_signin_btn_text_disabled_dark = 2130837650;
    public static final int common_signin_btn_text_disabled_focus_dark = 2130837651;
    public static final int common_signin_btn_text_disabled_focus_light = 2130837652;
    public static final int common_signin_btn_text_disabled_light = 2130837653;
    public static final int common_signin_btn_text_focus_dark = 2130837654;
    public static final int common_signin_btn_text_focus_light = 2130837655;
    public static final int common_signin_btn_text_light = 2130837656;
    public static final int common_signin_btn_text_normal_dark = 2130837657;
    public static final int common_signin_btn_text_normal_light = 2130837658;
    public static final int common_signin_btn_text_pressed_dark = 2130837659;
    public static final int common_signin_btn_text_pressed_light = 2130837660;
    /**
     * This group starts at a higher value, so its ids do not overlap the block above.
     */
    public static final int ic_plusone_medium_off_client = 2130837713;
    public static final int ic_plusone_small_off_client = 2130837714;
    public static final int ic_plusone_standard_off_client = 2130837715;
    public static final int ic_plusone_tall_off_client = 2130837716;
    /**
     * The dark and light variants get adjacent values, 2130837735 and 2130837736.
     */
    public static final int powered_by_google_dark = 2130837735;
    public static final int powered_by_google_light = 2130837736;
}
