/*
 * Holds named int values in public static fields, read by other code as LayoutResources.input_view
 * and the like; nothing in the class uses them. The 36 fields run in name order, and each holds
 * one more than the field before it. They run from 2130968576 for additional_subtype_dialog up to
 * 2130968611 for vibration_settings_dialog.
 */
package com.brimetia.inputmethod.ios7.emoji;

/**
 * The fields are not final, so they are not compile-time constants and cannot serve as switch case
 * labels; any code may reassign them.
 */
public final class LayoutResources {
    public static int additional_subtype_dialog = 2130968576;
    public static int container_grid = 2130968577;
    public static int emoji = 2130968578;
    public static int grid_item = 2130968579;
    public static int gridview = 2130968580;
    public static int hint_add_to_dictionary = 2130968581;
    public static int input_view = 2130968582;
    public static int key_preview = 2130968583;
    public static int key_preview_ics = 2130968584;
    public static int key_preview_ios7 = 2130968585;
    /**
     * keyboard and keyboard_ios7 hold 2130968586 and 2130968587; IdResources has its own keyboard
     * field with the different value 2131558482.
     */
    public static int keyboard = 2130968586;
    public static int keyboard_ios7 = 2130968587;
    public static int more_keys_keyboard = 2130968588;
    public static int more_suggestions = 2130968589;
    public static int research_feedback_activity = 2130968590;
    public static int research_feedback_fragment_layout = 2130968591;
    public static int research_feedback_layout = 2130968592;
    public static int sound_effect_volume_dialog = 2130968593;
    public static int suggestion_divider = 2130968594;
    public static int suggestion_info = 2130968595;
    public static int suggestion_preview = 2130968596;
    public static int suggestion_word = 2130968597;
    public static int suggestions_strip = 2130968598;
    public static int umeng_common_download_notification = 2130968599;
    public static int umeng_download_notification = 2130968600;
    public static int umeng_fb_atom = 2130968601;
    public static int umeng_fb_conversation = 2130968602;
    public static int umeng_fb_conversation_item = 2130968603;
    public static int umeng_fb_conversations = 2130968604;
    public static int umeng_fb_conversations_item = 2130968605;
    public static int umeng_fb_download_notification = 2130968606;
    public static int umeng_fb_list_item = 2130968607;
    public static int umeng_fb_new_reply_alert_dialog = 2130968608;
    public static int umeng_fb_send_feedback = 2130968609;
    public static int update_layout = 2130968610;
    public static int vibration_settings_dialog = 2130968611;
}
