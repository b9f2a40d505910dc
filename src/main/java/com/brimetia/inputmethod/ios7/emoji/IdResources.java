/*
 * Holds named int values in public static fields that other code reads by name, such as
 * IdResources.keyboard_view. The class has no methods, and nothing in it reads or writes a field,
 * so each value is the literal here unless other code assigns a new one. Because the fields are
 * not final, they are not constant expressions. Java will not accept them as switch case labels,
 * and each use reads the field at run time rather than inlining the number. Being static and
 * public, a reassignment by any class is seen by every reader in the same class loader.
 */
package com.brimetia.inputmethod.ios7.emoji;

/**
 * Being final, the class cannot be subclassed; it declares no constructor, so Java supplies a
 * public no-argument one, though no field needs an instance.
 */
public final class IdResources {
    /**
     * Fields are ordered by name in character-code order, which puts the two capitalised names
     * first, not by value: LinearLayout01 holds 2131558481 while the later ScrollLayoutTest holds
     * the smaller 2131558480.
     */
    public static int LinearLayout01 = 2131558481;
    public static int ScrollLayoutTest = 2131558480;
    public static int action = 2131558405;
    /**
     * The nine fields from actionCustomLabel to actionUnspecified hold the consecutive values
     * 2131558451 to 2131558459, with actionUnspecified lowest and actionCustomLabel highest; the
     * separate action field holds 2131558405, outside that run.
     */
    public static int actionCustomLabel = 2131558459;
    public static int actionDone = 2131558457;
    public static int actionGo = 2131558453;
    public static int actionNext = 2131558456;
    public static int actionNone = 2131558452;
    public static int actionPrevious = 2131558458;
    public static int actionSearch = 2131558454;
    public static int actionSend = 2131558455;
    public static int actionUnspecified = 2131558451;
    public static int alignLeft = 2131558412;
    public static int alignLeftOfCenter = 2131558414;
    public static int alignRight = 2131558413;
    /**
     * The five alphabet fields hold 2131558437 to 2131558441 in the order alphabet,
     * alphabetManualShifted, alphabetAutomaticShifted, alphabetShiftLocked,
     * alphabetShiftLockShifted, which differs from their order by name.
     */
    public static int alphabet = 2131558437;
    public static int alphabetAutomaticShifted = 2131558439;
    public static int alphabetManualShifted = 2131558438;
    public static int alphabetShiftLockShifted = 2131558441;
    public static int alphabetShiftLocked = 2131558440;
    public static int altCodeWhileTyping = 2131558410;
    /**
     * app and appIcon hold 2131558509 and 2131558510, which differ from the prefixed fields ending
     * in _app and _appIcon (2131558502 and 2131558503), so choosing the wrong one of a similarly
     * named pair reads a different value.
     */
    public static int app = 2131558509;
    public static int appIcon = 2131558510;
    public static int autoCorrectBold = 2131558400;
    public static int autoCorrectUnderline = 2131558401;
    public static int autoXScale = 2131558427;
    public static int backemoji = 2131558489;
    public static int bell = 2131558486;
    public static int bold = 2131558434;
    public static int boldItalic = 2131558436;
    public static int button_with_counter = 2131558477;
    public static int container = 2131558462;
    public static int description = 2131558514;
    public static int disableAdditionalMoreKeys = 2131558432;
    public static int disableKeyHintLabel = 2131558431;
    public static int email = 2131558449;
    public static int embedded_text_editor = 2131558478;
    public static int emoji_panel = 2131558474;
    public static int emojikeyboard = 2131558463;
    public static int emojiline = 2131558467;
    public static int emojipreview = 2131558475;
    public static int emojitip = 2131558465;
    public static int enableLongPress = 2131558411;
    public static int fillRight = 2131558433;
    public static int flower = 2131558485;
    public static int followKeyHintLabelRatio = 2131558421;
    public static int followKeyLabelRatio = 2131558419;
    public static int followKeyLargeLabelRatio = 2131558420;
    public static int followKeyLargeLetterRatio = 2131558417;
    public static int followKeyLetterRatio = 2131558418;
    public static int fontMonoSpace = 2131558416;
    public static int fontNormal = 2131558415;
    public static int fromCustomActionLabel = 2131558430;
    public static int functional = 2131558404;
    public static int grid_icon = 2131558464;
    public static int gridemoji = 2131558468;
    public static int gridemojihistory = 2131558466;
    public static int hasHintLabel = 2131558424;
    public static int hasPopupHint = 2131558422;
    public static int hasShiftedLetterHint = 2131558423;
    public static int im = 2131558450;
    public static int isRepeatable = 2131558408;
    public static int italic = 2131558435;
    public static int key_preview_backing = 2131558469;
    /**
     * keyboard here holds 2131558482, while LayoutResources.keyboard holds 2130968586, so a bare
     * keyboard reference must be qualified with its class.
     */
    public static int keyboard = 2131558482;
    public static int keyboard_layout_set_spinner = 2131558461;
    public static int keyboard_view = 2131558473;
    public static int more_keys_keyboard_view = 2131558491;
    public static int more_suggestions_view = 2131558492;
    public static int noKeyPreview = 2131558409;
    public static int normal = 2131558403;
    public static int notification = 2131558512;
    public static int number = 2131558446;
    public static int pageControl = 2131558479;
    public static int phone = 2131558444;
    public static int phoneSymbols = 2131558445;
    public static int preserveCase = 2131558428;
    public static int progress_bar = 2131558515;
    public static int progress_text = 2131558511;
    public static int recent = 2131558483;
    /**
     * The six research_feedback fields hold consecutive values 2131558493 to 2131558498;
     * research_feedback_layout also exists in LayoutResources with the different value 2130968592.
     */
    public static int research_feedback_cancel_button = 2131558497;
    public static int research_feedback_contents = 2131558495;
    public static int research_feedback_fragment = 2131558494;
    public static int research_feedback_include_history = 2131558496;
    public static int research_feedback_layout = 2131558493;
    public static int research_feedback_send_button = 2131558498;
    public static int segmentDivider = 2131558490;
    public static int send_button_emoji = 2131558476;
    public static int shiftedLetterActivated = 2131558429;
    public static int smile = 2131558484;
    public static int sound_effect_volume_bar = 2131558500;
    public static int sound_effect_volume_value = 2131558499;
    public static int stickyOff = 2131558406;
    public static int stickyOn = 2131558407;
    public static int subtype_locale_spinner = 2131558460;
    public static int suggestion_strip_view = 2131558472;
    public static int suggestions_container = 2131558471;
    public static int suggestions_operator = 2131558470;
    /**
     * suggestions_strip likewise has a namesake in LayoutResources, which holds 2130968598 there.
     */
    public static int suggestions_strip = 2131558501;
    public static int symbol = 2131558488;
    public static int symbols = 2131558442;
    public static int symbolsShifted = 2131558443;
    public static int text = 2131558447;
    public static int title = 2131558513;
    /**
     * The next seven fields share one prefix and hold each value from 2131558502 to 2131558508
     * once, in an order unlike their names; for example, the _title field holds 2131558506.
     */
    public static int umeng_common_app = 2131558502;
    public static int umeng_common_appIcon = 2131558503;
    public static int umeng_common_description = 2131558507;
    public static int umeng_common_notification = 2131558505;
    public static int umeng_common_progress_bar = 2131558508;
    public static int umeng_common_progress_text = 2131558504;
    public static int umeng_common_title = 2131558506;
    /**
     * The 33 fields that follow share a longer prefix and take each value from 2131558516 to
     * 2131558548 once; the first by name, _age_spinner, holds 2131558546.
     */
    public static int umeng_fb_age_spinner = 2131558546;
    public static int umeng_fb_app = 2131558531;
    public static int umeng_fb_appIcon = 2131558532;
    public static int umeng_fb_atomLinearLayout = 2131558516;
    public static int umeng_fb_atom_left_margin = 2131558517;
    public static int umeng_fb_atom_right_margin = 2131558521;
    public static int umeng_fb_atomtxt = 2131558519;
    public static int umeng_fb_bottom_sub = 2131558523;
    public static int umeng_fb_btnSendFb = 2131558525;
    public static int umeng_fb_bubble = 2131558518;
    public static int umeng_fb_content = 2131558545;
    public static int umeng_fb_conversation_title = 2131558522;
    public static int umeng_fb_description = 2131558536;
    public static int umeng_fb_dev_reply = 2131558529;
    public static int umeng_fb_editTxtFb = 2131558524;
    public static int umeng_fb_exitBtn = 2131558540;
    public static int umeng_fb_feedbackpreview = 2131558528;
    public static int umeng_fb_gender_spinner = 2131558547;
    public static int umeng_fb_goback_btn = 2131558543;
    public static int umeng_fb_imgBtn_submitFb = 2131558526;
    public static int umeng_fb_new_dev_reply_box = 2131558539;
    public static int umeng_fb_new_reply_alert_title = 2131558538;
    public static int umeng_fb_new_reply_notifier = 2131558527;
    public static int umeng_fb_notification = 2131558534;
    public static int umeng_fb_progress_bar = 2131558537;
    public static int umeng_fb_progress_text = 2131558533;
    public static int umeng_fb_rootId = 2131558542;
    public static int umeng_fb_see_detail_btn = 2131558541;
    public static int umeng_fb_see_list_btn = 2131558544;
    public static int umeng_fb_stateOrTime = 2131558520;
    public static int umeng_fb_state_or_date = 2131558530;
    public static int umeng_fb_submit = 2131558548;
    public static int umeng_fb_title = 2131558535;
    /**
     * update_ignore holds 2131558550, one more than update_tip_info at 2131558549, even though it
     * sorts first by name.
     */
    public static int update_ignore = 2131558550;
    public static int update_tip_info = 2131558549;
    public static int url = 2131558448;
    public static int validTypedWordBold = 2131558402;
    public static int vehicle = 2131558487;
    /**
     * vibration_settings holds 2131558552, the largest value here, and autoCorrectBold holds
     * 2131558400, the smallest, so every value fits in a Java int, whose maximum is 2147483647.
     */
    public static int vibration_settings = 2131558552;
    public static int vibration_value = 2131558551;
    public static int withIconLeft = 2131558425;
    public static int withIconRight = 2131558426;
}
