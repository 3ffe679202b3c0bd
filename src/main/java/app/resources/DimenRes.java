/*
 * Maps dimension names to fixed int identifiers in the range 0x7f060294 to 0x7f0603ee, each
 * distinct and rising in declaration order. The class has no methods and no instance state, and
 * callers read the public static fields directly. Most fields take their value in the declaration
 * and are compile-time constants. Twelve are blank finals filled once by the static block at the
 * end, so those twelve are read from the initialized class at run time.
 */
package app.resources;

/**
 * The final modifier blocks subclassing. No constructor is declared, so Java supplies a public
 * no-argument one, and any instance carries no state because every field is static.
 */
public final class DimenRes {
    /**
     * Initialized in place with a literal, so this field and every other one written this way is a
     * constant variable. The compiler copies 0x7f060294 into each class that reads it, and it can
     * serve as a switch case label. A changed value reaches a reader only after that reader is
     * recompiled.
     */
    public static final int abc_action_bar_content_inset_material = 0x7f060294;

    public static final int abc_action_bar_content_inset_with_nav = 0x7f060295;

    public static final int abc_action_bar_default_height_material = 0x7f060296;

    public static final int abc_action_bar_default_padding_end_material = 0x7f060297;

    public static final int abc_action_bar_default_padding_start_material = 0x7f060298;

    public static final int abc_action_bar_elevation_material = 0x7f060299;

    public static final int abc_action_bar_icon_vertical_padding_material = 0x7f06029a;

    public static final int abc_action_bar_overflow_padding_end_material = 0x7f06029b;

    public static final int abc_action_bar_overflow_padding_start_material = 0x7f06029c;

    /**
     * Blank final with no initializer, so Java requires the static block to assign it exactly
     * once, and it gets 0x7f06029d there. It is not a constant expression: readers load it through
     * the field at run time, the first such read initializes DimenRes, and it cannot label a
     * switch case.
     */
    public static final int abc_action_bar_stacked_max_height;

    /**
     * Set to 0x7f06029e in the static block, filling the gap between 0x7f06029d above and
     * 0x7f06029f below. Values therefore rise in declaration order whether they are set inline or
     * in the block.
     */
    public static final int abc_action_bar_stacked_tab_max_width;

    public static final int abc_action_bar_subtitle_bottom_margin_material = 0x7f06029f;

    public static final int abc_action_bar_subtitle_top_margin_material = 0x7f0602a0;

    public static final int abc_action_button_min_height_material = 0x7f0602a1;

    public static final int abc_action_button_min_width_material = 0x7f0602a2;

    public static final int abc_action_button_min_width_overflow_material = 0x7f0602a3;

    public static final int abc_alert_dialog_button_bar_height = 0x7f0602a4;

    public static final int abc_alert_dialog_button_dimen = 0x7f0602a5;

    public static final int abc_button_inset_horizontal_material = 0x7f0602a6;

    public static final int abc_button_inset_vertical_material = 0x7f0602a7;

    public static final int abc_button_padding_horizontal_material = 0x7f0602a8;

    public static final int abc_button_padding_vertical_material = 0x7f0602a9;

    /**
     * Takes 0x7f0602aa from the static block, and the next field takes 0x7f0602ab, directly after
     * 0x7f0602a9 and before 0x7f0602ac.
     */
    public static final int abc_cascading_menus_min_smallest_width;

    public static final int abc_config_prefDialogWidth;

    public static final int abc_control_corner_material = 0x7f0602ac;

    public static final int abc_control_inset_material = 0x7f0602ad;

    public static final int abc_control_padding_material = 0x7f0602ae;

    public static final int abc_dialog_corner_radius_material = 0x7f0602af;

    public static final int abc_dialog_fixed_height_major = 0x7f0602b0;

    public static final int abc_dialog_fixed_height_minor = 0x7f0602b1;

    public static final int abc_dialog_fixed_width_major = 0x7f0602b2;

    public static final int abc_dialog_fixed_width_minor = 0x7f0602b3;

    public static final int abc_dialog_list_padding_bottom_no_buttons = 0x7f0602b4;

    public static final int abc_dialog_list_padding_top_no_title = 0x7f0602b5;

    public static final int abc_dialog_min_width_major = 0x7f0602b6;

    public static final int abc_dialog_min_width_minor = 0x7f0602b7;

    public static final int abc_dialog_padding_material = 0x7f0602b8;

    public static final int abc_dialog_padding_top_material = 0x7f0602b9;

    public static final int abc_dialog_title_divider_material = 0x7f0602ba;

    public static final int abc_disabled_alpha_material_dark = 0x7f0602bb;

    public static final int abc_disabled_alpha_material_light = 0x7f0602bc;

    /**
     * This pair gets 0x7f0602bd and 0x7f0602be from the static block, so a change to either goes
     * there rather than on this line.
     */
    public static final int abc_dropdownitem_icon_width;

    public static final int abc_dropdownitem_text_padding_left;

    public static final int abc_dropdownitem_text_padding_right = 0x7f0602bf;

    public static final int abc_edit_text_inset_bottom_material = 0x7f0602c0;

    public static final int abc_edit_text_inset_horizontal_material = 0x7f0602c1;

    public static final int abc_edit_text_inset_top_material = 0x7f0602c2;

    public static final int abc_floating_window_z = 0x7f0602c3;

    public static final int abc_list_item_height_large_material = 0x7f0602c4;

    public static final int abc_list_item_height_material = 0x7f0602c5;

    public static final int abc_list_item_height_small_material = 0x7f0602c6;

    public static final int abc_list_item_padding_horizontal_material = 0x7f0602c7;

    public static final int abc_panel_menu_list_width = 0x7f0602c8;

    public static final int abc_progress_bar_height_material = 0x7f0602c9;

    /**
     * Both search view sizes, 0x7f0602ca and 0x7f0602cb, come from the static block, while their
     * neighbours are compile-time constants.
     */
    public static final int abc_search_view_preferred_height;

    public static final int abc_search_view_preferred_width;

    public static final int abc_seekbar_track_background_height_material = 0x7f0602cc;

    public static final int abc_seekbar_track_progress_height_material = 0x7f0602cd;

    public static final int abc_select_dialog_padding_start_material = 0x7f0602ce;

    public static final int abc_switch_padding = 0x7f0602cf;

    public static final int abc_text_size_body_1_material = 0x7f0602d0;

    public static final int abc_text_size_body_2_material = 0x7f0602d1;

    public static final int abc_text_size_button_material = 0x7f0602d2;

    public static final int abc_text_size_caption_material = 0x7f0602d3;

    public static final int abc_text_size_display_1_material = 0x7f0602d4;

    public static final int abc_text_size_display_2_material = 0x7f0602d5;

    public static final int abc_text_size_display_3_material = 0x7f0602d6;

    public static final int abc_text_size_display_4_material = 0x7f0602d7;

    public static final int abc_text_size_headline_material = 0x7f0602d8;

    public static final int abc_text_size_large_material = 0x7f0602d9;

    public static final int abc_text_size_medium_material = 0x7f0602da;

    public static final int abc_text_size_menu_header_material = 0x7f0602db;

    public static final int abc_text_size_menu_material = 0x7f0602dc;

    public static final int abc_text_size_small_material = 0x7f0602dd;

    public static final int abc_text_size_subhead_material = 0x7f0602de;

    public static final int abc_text_size_subtitle_material_toolbar = 0x7f0602df;

    public static final int abc_text_size_title_material = 0x7f0602e0;

    public static final int abc_text_size_title_material_toolbar = 0x7f0602e1;

    /**
     * The values here are distinct and ascending but not consecutive: 0x7f0602e1 above is followed
     * by 0x7f0602ec.
     */
    public static final int compat_button_inset_horizontal_material = 0x7f0602ec;

    public static final int compat_button_inset_vertical_material = 0x7f0602ed;

    public static final int compat_button_padding_horizontal_material = 0x7f0602ee;

    public static final int compat_button_padding_vertical_material = 0x7f0602ef;

    public static final int compat_control_corner_material = 0x7f0602f0;

    public static final int compat_notification_large_icon_max_height = 0x7f0602f1;

    public static final int compat_notification_large_icon_max_width = 0x7f0602f2;

    /**
     * Another jump, from 0x7f0602f2 to 0x7f060322, and 0x7f060323 is followed three lines down by
     * 0x7f060328.
     */
    public static final int disabled_alpha_material_dark = 0x7f060322;

    public static final int disabled_alpha_material_light = 0x7f060323;

    public static final int highlight_alpha_material_colored = 0x7f060328;

    public static final int highlight_alpha_material_dark = 0x7f060329;

    public static final int highlight_alpha_material_light = 0x7f06032a;

    public static final int hint_alpha_material_dark = 0x7f06032b;

    public static final int hint_alpha_material_light = 0x7f06032c;

    public static final int hint_pressed_alpha_material_dark = 0x7f06032d;

    public static final int hint_pressed_alpha_material_light = 0x7f06032e;

    /**
     * Fifteen consecutive values run from 0x7f0603cf to 0x7f0603dd in this group.
     */
    public static final int notification_action_icon_size = 0x7f0603cf;

    public static final int notification_action_text_size = 0x7f0603d0;

    public static final int notification_big_circle_margin = 0x7f0603d1;

    public static final int notification_content_margin_start = 0x7f0603d2;

    public static final int notification_large_icon_height = 0x7f0603d3;

    public static final int notification_large_icon_width = 0x7f0603d4;

    public static final int notification_main_column_padding_top = 0x7f0603d5;

    public static final int notification_media_narrow_margin = 0x7f0603d6;

    public static final int notification_right_icon_size = 0x7f0603d7;

    public static final int notification_right_side_padding_top = 0x7f0603d8;

    public static final int notification_small_icon_background_padding = 0x7f0603d9;

    public static final int notification_small_icon_size_as_large = 0x7f0603da;

    public static final int notification_subtext_size = 0x7f0603db;

    public static final int notification_top_pad = 0x7f0603dc;

    public static final int notification_top_pad_large_text = 0x7f0603dd;

    public static final int tooltip_corner_radius = 0x7f0603e7;

    public static final int tooltip_horizontal_padding = 0x7f0603e8;

    public static final int tooltip_margin = 0x7f0603e9;

    /**
     * This field and the next are blank finals set to 0x7f0603ea and 0x7f0603eb in the static
     * block. tooltip_vertical_padding between them keeps its inline 0x7f0603ec, and the two y
     * offsets after it are blank finals again.
     */
    public static final int tooltip_precise_anchor_extra_offset;

    public static final int tooltip_precise_anchor_threshold;

    public static final int tooltip_vertical_padding = 0x7f0603ec;

    public static final int tooltip_y_offset_non_touch;

    public static final int tooltip_y_offset_touch;

    static {
        // Runs once when the class is initialized, before another class can read any of the twelve
        // blank finals, and assigns them in declaration order. Removing an assignment here, or
        // adding a second one for the same field, is a compile error.
        abc_action_bar_stacked_max_height = 0x7f06029d;
        abc_action_bar_stacked_tab_max_width = 0x7f06029e;
        abc_cascading_menus_min_smallest_width = 0x7f0602aa;
        abc_config_prefDialogWidth = 0x7f0602ab;
        abc_dropdownitem_icon_width = 0x7f0602bd;
        abc_dropdownitem_text_padding_left = 0x7f0602be;
        abc_search_view_preferred_height = 0x7f0602ca;
        abc_search_view_preferred_width = 0x7f0602cb;
        tooltip_precise_anchor_extra_offset = 0x7f0603ea;
        tooltip_precise_anchor_threshold = 0x7f0603eb;
        // These last two assignments give the largest values in the class, 0x7f0603ed and
        // 0x7f0603ee.
        tooltip_y_offset_non_touch = 0x7f0603ed;
        tooltip_y_offset_touch = 0x7f0603ee;
    }
}
