/*
 * Maps drawable names to fixed int identifiers from 0x7f070008 to 0x7f07016d, each distinct and
 * rising in declaration order. Like DimenRes, it has no methods or instance state, and code reads
 * the public static fields directly. Forty-five fields are blank finals that receive their values
 * in the static block at the end, so they are read from the initialized class at run time. The
 * rest are compile-time constants copied into any class that reads them.
 */
package app.resources;

/**
 * Cannot be subclassed. The implicit public no-argument constructor still allows instances, but
 * they hold nothing because all fields are static.
 */
public final class DrawableRes {
    /**
     * The first of the forty-five blank finals assigned in the static block, here getting
     * 0x7f070008, the smallest value in the class. It is not a constant expression, so it cannot
     * label a switch case, and each read goes through the field.
     */
    public static final int abc_ab_share_pack_mtrl_alpha;

    /**
     * Inline literal, so this is a compile-time constant. Readers hold their own copy of
     * 0x7f070009 and see a new value only after being recompiled.
     */
    public static final int abc_action_bar_item_background_material = 0x7f070009;

    public static final int abc_btn_borderless_material;

    public static final int abc_btn_check_material;

    public static final int abc_btn_check_material_anim;

    /**
     * The fields suffixed 000 and 015 take 0x7f07000d and 0x7f07000e, between the static-block
     * values 0x7f07000c and 0x7f07000f.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000d;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000e;

    public static final int abc_btn_colored_material;

    public static final int abc_btn_default_mtrl_shape;

    public static final int abc_btn_radio_material;

    public static final int abc_btn_radio_material_anim;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070013;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070014;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070015;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070016;

    /**
     * Three consecutive blank finals, 0x7f070017 to 0x7f070019, all set in the static block.
     */
    public static final int abc_cab_background_internal_bg;

    public static final int abc_cab_background_top_material;

    public static final int abc_cab_background_top_mtrl_alpha;

    public static final int abc_control_background_material = 0x7f07001a;

    public static final int abc_dialog_material_background;

    public static final int abc_edit_text_material;

    public static final int abc_ic_ab_back_material = 0x7f07001d;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001e;

    public static final int abc_ic_clear_material = 0x7f07001f;

    /**
     * Set to 0x7f070020 in the static block, between the inline 0x7f07001f above and 0x7f070021
     * below.
     */
    public static final int abc_ic_commit_search_api_mtrl_alpha;

    public static final int abc_ic_go_search_api_material = 0x7f070021;

    public static final int abc_ic_menu_copy_mtrl_am_alpha;

    public static final int abc_ic_menu_cut_mtrl_alpha;

    public static final int abc_ic_menu_overflow_material = 0x7f070024;

    public static final int abc_ic_menu_paste_mtrl_am_alpha;

    public static final int abc_ic_menu_selectall_mtrl_alpha;

    public static final int abc_ic_menu_share_mtrl_alpha;

    public static final int abc_ic_search_api_material = 0x7f070028;

    public static final int abc_ic_star_black_16dp = 0x7f070029;

    public static final int abc_ic_star_black_36dp = 0x7f07002a;

    public static final int abc_ic_star_black_48dp = 0x7f07002b;

    public static final int abc_ic_star_half_black_16dp = 0x7f07002c;

    public static final int abc_ic_star_half_black_36dp = 0x7f07002d;

    public static final int abc_ic_star_half_black_48dp = 0x7f07002e;

    public static final int abc_ic_voice_search_api_material = 0x7f07002f;

    public static final int abc_item_background_holo_dark = 0x7f070030;

    public static final int abc_item_background_holo_light = 0x7f070031;

    public static final int abc_list_divider_material = 0x7f070032;

    public static final int abc_list_divider_mtrl_alpha;

    public static final int abc_list_focused_holo = 0x7f070034;

    public static final int abc_list_longpressed_holo = 0x7f070035;

    public static final int abc_list_pressed_holo_dark = 0x7f070036;

    public static final int abc_list_pressed_holo_light = 0x7f070037;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070038;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f070039;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f07003a;

    public static final int abc_list_selector_disabled_holo_light = 0x7f07003b;

    public static final int abc_list_selector_holo_dark = 0x7f07003c;

    public static final int abc_list_selector_holo_light = 0x7f07003d;

    /**
     * Five blank finals in a row, 0x7f07003e through 0x7f070042, are filled by the static block.
     */
    public static final int abc_menu_hardkey_panel_mtrl_mult;

    public static final int abc_popup_background_mtrl_mult;

    public static final int abc_ratingbar_indicator_material;

    public static final int abc_ratingbar_material;

    public static final int abc_ratingbar_small_material;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070043;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070044;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070045;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070046;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070047;

    /**
     * From here down to abc_textfield_search_material, every field is a blank final except
     * abc_tab_indicator_mtrl_alpha. Its inline 0x7f070050 splits the static-block runs 0x7f070048
     * to 0x7f07004f and 0x7f070051 to 0x7f07005c.
     */
    public static final int abc_seekbar_thumb_material;

    public static final int abc_seekbar_tick_mark_material;

    public static final int abc_seekbar_track_material;

    public static final int abc_spinner_mtrl_am_alpha;

    public static final int abc_spinner_textfield_background_material;

    public static final int abc_switch_thumb_material;

    public static final int abc_switch_track_mtrl_alpha;

    public static final int abc_tab_indicator_material;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f070050;

    public static final int abc_text_cursor_material;

    public static final int abc_text_select_handle_left_mtrl_dark;

    public static final int abc_text_select_handle_left_mtrl_light;

    public static final int abc_text_select_handle_middle_mtrl_dark;

    public static final int abc_text_select_handle_middle_mtrl_light;

    public static final int abc_text_select_handle_right_mtrl_dark;

    public static final int abc_text_select_handle_right_mtrl_light;

    public static final int abc_textfield_activated_mtrl_alpha;

    public static final int abc_textfield_default_mtrl_alpha;

    public static final int abc_textfield_search_activated_mtrl_alpha;

    public static final int abc_textfield_search_default_mtrl_alpha;

    public static final int abc_textfield_search_material;

    /**
     * After this inline value the numbering jumps from 0x7f07005d to 0x7f070075, and from here to
     * the end every field is initialized in its declaration.
     */
    public static final int abc_vector_test = 0x7f07005d;

    /**
     * Eight consecutive values, 0x7f070075 to 0x7f07007c.
     */
    public static final int btn_checkbox_checked_mtrl = 0x7f070075;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070076;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f070077;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070078;

    public static final int btn_radio_off_mtrl = 0x7f070079;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f07007a;

    public static final int btn_radio_on_mtrl = 0x7f07007b;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f07007c;

    /**
     * Twelve consecutive values, 0x7f07011e to 0x7f070129.
     */
    public static final int notification_action_background = 0x7f07011e;

    public static final int notification_bg = 0x7f07011f;

    public static final int notification_bg_low = 0x7f070120;

    public static final int notification_bg_low_normal = 0x7f070121;

    public static final int notification_bg_low_pressed = 0x7f070122;

    public static final int notification_bg_normal = 0x7f070123;

    public static final int notification_bg_normal_pressed = 0x7f070124;

    public static final int notification_icon_background = 0x7f070125;

    public static final int notification_template_icon_bg = 0x7f070126;

    public static final int notification_template_icon_low_bg = 0x7f070127;

    public static final int notification_tile_bg = 0x7f070128;

    public static final int notify_panel_notification_icon_bg = 0x7f070129;

    /**
     * This pair holds the two largest values in the class, 0x7f07016c and 0x7f07016d, both
     * compile-time constants.
     */
    public static final int tooltip_frame_dark = 0x7f07016c;

    public static final int tooltip_frame_light = 0x7f07016d;

    static {
        // Runs once during class initialization and gives each of the forty-five blank finals its
        // only value, in declaration order. Leaving a field out or assigning one twice makes the
        // class fail to compile, and any new field declared without an initializer needs a line
        // here.
        abc_ab_share_pack_mtrl_alpha = 0x7f070008;
        abc_btn_borderless_material = 0x7f07000a;
        abc_btn_check_material = 0x7f07000b;
        abc_btn_check_material_anim = 0x7f07000c;
        abc_btn_colored_material = 0x7f07000f;
        abc_btn_default_mtrl_shape = 0x7f070010;
        abc_btn_radio_material = 0x7f070011;
        abc_btn_radio_material_anim = 0x7f070012;
        abc_cab_background_internal_bg = 0x7f070017;
        abc_cab_background_top_material = 0x7f070018;
        abc_cab_background_top_mtrl_alpha = 0x7f070019;
        abc_dialog_material_background = 0x7f07001b;
        abc_edit_text_material = 0x7f07001c;
        abc_ic_commit_search_api_mtrl_alpha = 0x7f070020;
        abc_ic_menu_copy_mtrl_am_alpha = 0x7f070022;
        abc_ic_menu_cut_mtrl_alpha = 0x7f070023;
        abc_ic_menu_paste_mtrl_am_alpha = 0x7f070025;
        abc_ic_menu_selectall_mtrl_alpha = 0x7f070026;
        abc_ic_menu_share_mtrl_alpha = 0x7f070027;
        abc_list_divider_mtrl_alpha = 0x7f070033;
        abc_menu_hardkey_panel_mtrl_mult = 0x7f07003e;
        abc_popup_background_mtrl_mult = 0x7f07003f;
        abc_ratingbar_indicator_material = 0x7f070040;
        abc_ratingbar_material = 0x7f070041;
        abc_ratingbar_small_material = 0x7f070042;
        abc_seekbar_thumb_material = 0x7f070048;
        abc_seekbar_tick_mark_material = 0x7f070049;
        abc_seekbar_track_material = 0x7f07004a;
        abc_spinner_mtrl_am_alpha = 0x7f07004b;
        abc_spinner_textfield_background_material = 0x7f07004c;
        abc_switch_thumb_material = 0x7f07004d;
        abc_switch_track_mtrl_alpha = 0x7f07004e;
        abc_tab_indicator_material = 0x7f07004f;
        abc_text_cursor_material = 0x7f070051;
        abc_text_select_handle_left_mtrl_dark = 0x7f070052;
        abc_text_select_handle_left_mtrl_light = 0x7f070053;
        abc_text_select_handle_middle_mtrl_dark = 0x7f070054;
        abc_text_select_handle_middle_mtrl_light = 0x7f070055;
        abc_text_select_handle_right_mtrl_dark = 0x7f070056;
        abc_text_select_handle_right_mtrl_light = 0x7f070057;
        abc_textfield_activated_mtrl_alpha = 0x7f070058;
        abc_textfield_default_mtrl_alpha = 0x7f070059;
        abc_textfield_search_activated_mtrl_alpha = 0x7f07005a;
        abc_textfield_search_default_mtrl_alpha = 0x7f07005b;
        // This is the final assignment, 0x7f07005c. The block sets nothing larger, so every value
        // from 0x7f07005d upward comes from an inline initializer.
        abc_textfield_search_material = 0x7f07005c;
    }
}
