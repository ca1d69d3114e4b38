/*
 * Holds integer identifiers for mipmap image resources as compile-time constants that other code
 * reads by field name. There is no state and no behaviour beyond a private constructor, so the
 * class only groups the values.
 */
package com.norletec.projectionscreen;

/**
 * Because every field is a static final int set from a literal, javac copies each value into any
 * class that references it, so a changed value here only takes effect after those classes are
 * recompiled too.
 */
public final class R$mipmap {
    /**
     * Each value keeps 0x7f0c in its upper 16 bits, the app package and resource type part of
     * Android's resource id layout, while the low 16 bits index the entry; here 0x0031 is entry
     * 49.
     */
    public static final int vbps_ic_12 = 0x7f0c0031;
    public static final int vbps_ic_13 = 0x7f0c0032;
    public static final int vbps_ic_14 = 0x7f0c0033;
    public static final int vbps_ic_15 = 0x7f0c0034;
    public static final int vbps_ic_16 = 0x7f0c0035;
    public static final int vbps_ic_back_02 = 0x7f0c0036;
    public static final int vbps_ic_search = 0x7f0c0037;
    public static final int vbps_icon_arrow_right = 0x7f0c0038;
    public static final int vbps_icon_audio_screen = 0x7f0c0039;
    public static final int vbps_icon_board_close = 0x7f0c003a;
    public static final int vbps_icon_cast_device = 0x7f0c003b;
    public static final int vbps_icon_cast_last = 0x7f0c003c;
    public static final int vbps_icon_cast_next = 0x7f0c003d;
    public static final int vbps_icon_cast_stop = 0x7f0c0040;
    public static final int vbps_icon_cast_volume = 0x7f0c0041;
    public static final int vbps_icon_circle = 0x7f0c0042;
    public static final int vbps_icon_delete_tag = 0x7f0c0043;
    public static final int vbps_icon_media_delete = 0x7f0c0044;
    public static final int vbps_icon_media_rename = 0x7f0c0045;
    public static final int vbps_icon_media_time = 0x7f0c0046;
    public static final int vbps_icon_media_touping = 0x7f0c0047;
    public static final int vbps_icon_more = 0x7f0c0048;
    public static final int vbps_icon_net_state = 0x7f0c0049;
    public static final int vbps_icon_progress_add = 0x7f0c004a;
    public static final int vbps_icon_progress_reduce = 0x7f0c004b;
    public static final int vbps_icon_video_screen = 0x7f0c0051;
    public static final int vbps_icon_volume_add = 0x7f0c0052;
    public static final int vbps_icon_volume_reduce = 0x7f0c0053;
    public static final int vbps_img_device_connect_hint = 0x7f0c0054;
    public static final int vbps_img_fault = 0x7f0c0055;
    public static final int vbps_img_history_nodata = 0x7f0c0056;
    public static final int vbps_img_screen = 0x7f0c0057;
    public static final int vbps_screen_selected = 0x7f0c005b;
    /**
     * Declaration order does not follow id order: these two entries, 0x001c and 0x001d, sit lower
     * in the numbering than the vbps fields above, so no code should assume the fields appear
     * sorted by value.
     */
    public static final int il_sticker_delete = 0x7f0c001c;
    public static final int il_sticker_rotate = 0x7f0c001d;
    public static final int bg_base_transparent = 0x7f0c0007;
    public static final int ic_base_title_back = 0x7f0c0009;
    public static final int ic_close = 0x7f0c000a;
    public static final int ic_controller_easy_photos = 0x7f0c000b;
    public static final int ic_delete_easy_photos = 0x7f0c000c;
    public static final int ic_editor_easy_photos = 0x7f0c000d;
    public static final int ic_gezh_bj_01 = 0x7f0c000e;
    public static final int ic_gezh_bj_02 = 0x7f0c000f;
    public static final int vbps_ic_07 = 0x7f0c002c;
    public static final int vbps_ic_08 = 0x7f0c002d;
    public static final int vbps_ic_09 = 0x7f0c002e;
    public static final int vbps_ic_10 = 0x7f0c002f;
    public static final int vbps_ic_11 = 0x7f0c0030;
    public static final int ic_mirror_easy_photos = 0x7f0c0017;
    public static final int ic_ok = 0x7f0c0019;
    public static final int ic_rotate_easy_photos = 0x7f0c001a;
    public static final int icon_add_text = 0x7f0c001b;
    public static final int vbp_ic_head_st1 = 0x7f0c001f;
    /**
     * Ids rise with the names compared as text rather than by their numeric suffix: st1 is
     * 0x7f0c001f, st10 is 0x7f0c0020 and st2 is 0x7f0c0021, so st10 falls between st1 and st2.
     */
    public static final int vbp_ic_head_st10 = 0x7f0c0020;
    public static final int vbp_ic_head_st2 = 0x7f0c0021;
    public static final int vbp_ic_head_st3 = 0x7f0c0022;
    public static final int vbp_ic_head_st4 = 0x7f0c0023;
    public static final int vbp_ic_head_st5 = 0x7f0c0024;
    public static final int vbp_ic_head_st6 = 0x7f0c0025;
    public static final int vbp_ic_head_st7 = 0x7f0c0026;
    public static final int vbp_ic_head_st8 = 0x7f0c0027;
    public static final int vbp_ic_head_st9 = 0x7f0c0028;
    public static final int vbp_ic_s_menu_46 = 0x7f0c0029;
    public static final int vbp_ic_s_menu_47 = 0x7f0c002a;
    public static final int vbps_aa_learning_hint = 0x7f0c002b;
    /**
     * The pause and play ids, 0x003e and 0x003f, fall inside the run of cast icons declared
     * further up, between cast_next at 0x003d and cast_stop at 0x0040.
     */
    public static final int vbps_icon_cast_pause = 0x7f0c003e;
    public static final int vbps_icon_cast_play = 0x7f0c003f;
    public static final int vbps_icon_record_start = 0x7f0c004c;
    public static final int vbps_icon_recording = 0x7f0c004d;
    public static final int vbps_icon_select_add = 0x7f0c004e;
    public static final int vbps_icon_select_none = 0x7f0c004f;
    public static final int vbps_icon_selected = 0x7f0c0050;
    public static final int vbps_item_default = 0x7f0c0058;
    public static final int vbps_item_selected = 0x7f0c0059;
    public static final int vbps_local_audio = 0x7f0c005a;
    /**
     * The private constructor keeps the class from being instantiated, so it acts only as a holder
     * for the constants.
     */
    private R$mipmap() {
    }
}
