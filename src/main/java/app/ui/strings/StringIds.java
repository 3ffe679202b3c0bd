/*
 * Holds integer string resource identifiers as compile-time constants. They cover search, image
 * picking, the crop menu and crop screen, a notification overflow label, and the abc toolbar,
 * search view, share and keyboard shortcut labels.
 */
package app.ui.strings;

/**
 * Every field is a static final int set to a literal, so the compiler copies the value into each
 * class that reads it. A changed value takes effect only in classes recompiled afterwards.
 */
public final class StringIds {

    /**
     * Declaration order does not follow value order, so a new entry must be checked against all
     * values, not just its neighbours.
     */
    public static final int search_menu_title = 2131820710;

    /**
     * This value and the ones on search_menu_title and status_bar_notification_info_overflow lie
     * outside both contiguous runs below.
     */
    public static final int pick_image_intent_chooser_title = 2131820695;

    /**
     * The eight crop image constants fill 2131820609 to 2131820616 with no gaps, in alphabetical
     * order of their names.
     */
    public static final int crop_image_menu_crop = 2131820611;

    public static final int crop_image_menu_flip = 2131820612;

    public static final int crop_image_menu_rotate_left = 2131820615;

    public static final int crop_image_menu_rotate_right = 2131820616;


    public static final int crop_image_activity_no_permissions =
            2131820609;

    public static final int crop_image_activity_title = 2131820610;

    public static final int status_bar_notification_info_overflow = 2131820719;

    /**
     * The 27 abc constants fill 2131820548 to 2131820574, each value used once, in alphabetical
     * order of their names.
     */
    public static final int abc_capital_on = 2131820555;

    public static final int crop_image_menu_flip_vertically =
            2131820614;

    public static final int abc_shareactionprovider_share_with_application =
            2131820573;

    public static final int abc_activitychooserview_choose_application =
            2131820553;

    public static final int abc_toolbar_collapse_description =
            2131820574;

    public static final int abc_searchview_description_search =
            2131820569;

    public static final int abc_searchview_description_submit =
            2131820570;

    public static final int abc_search_hint = 2131820566;

    public static final int abc_menu_ctrl_shortcut_label = 2131820557;

    public static final int abc_action_bar_home_description =
            2131820548;
    public static final int abc_action_menu_overflow_description =
            2131820550;


    public static final int abc_searchview_description_voice = 2131820571;

    public static final int crop_image_menu_flip_horizontally =
            2131820613;

    public static final int abc_shareactionprovider_share_with =
            2131820572;

    public static final int abc_activity_chooser_view_see_all =
            2131820552;

    public static final int abc_menu_meta_shortcut_label = 2131820561;

    public static final int abc_searchview_description_clear = 2131820567;

    public static final int abc_action_bar_up_description = 2131820549;

    public static final int abc_action_mode_done = 2131820551;

    public static final int abc_menu_alt_shortcut_label = 2131820556;

    public static final int abc_menu_space_shortcut_label = 2131820563;

    public static final int abc_searchview_description_query = 2131820568;

    public static final int abc_prepend_shortcut_label = 2131820565;

    public static final int abc_capital_off = 2131820554;

    public static final int abc_menu_function_shortcut_label = 2131820560;

    public static final int abc_menu_sym_shortcut_label = 2131820564;

    public static final int abc_menu_enter_shortcut_label = 2131820559;

    public static final int abc_menu_delete_shortcut_label = 2131820558;

    public static final int abc_menu_shift_shortcut_label = 2131820562;
}
