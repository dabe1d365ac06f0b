package com.galdavex.lk;

public final class R {

    public static final class anim {
        public static final int delete_btn_hide = 2130968576;
        public static final int delete_btn_show = 2130968577;
        public static final int zoom_in = 2130968578;
        public static final int zoom_out = 2130968579;
    }

    public static final class attr {
        public static final int swipeActionLeft = 2130771976;
        public static final int swipeActionRight = 2130771977;
        public static final int swipeAnimationTime = 2130771969;
        public static final int swipeBackView = 2130771974;
        public static final int swipeCloseAllItemsWhenMoveList = 2130771972;
        public static final int swipeDrawableChecked = 2130771978;
        public static final int swipeDrawableUnchecked = 2130771979;
        public static final int swipeFrontView = 2130771973;
        public static final int swipeMode = 2130771975;
        public static final int swipeOffsetLeft = 2130771970;
        public static final int swipeOffsetRight = 2130771971;
        public static final int swipeOpenOnLongPress = 2130771968;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131099648;
        public static final int activity_vertical_margin = 2131099649;
    }

    public static final class drawable {
        public static final int alert_msg_01 = 2130837504;
        public static final int alert_msg_02 = 2130837505;
        public static final int alert_msg_03 = 2130837506;
        public static final int alert_msg_04 = 2130837507;
        public static final int alert_msg_05 = 2130837508;
        public static final int alert_msg_06 = 2130837509;
        public static final int bg = 2130837510;
        public static final int btn_style_five_focused = 2130837511;
        public static final int btn_style_five_normal = 2130837512;
        public static final int btn_style_five_pressed = 2130837513;
        public static final int checkbox_normal = 2130837514;
        public static final int checkbox_select = 2130837515;
        public static final int checkbox_select_none = 2130837516;
        public static final int d_delete_btn = 2130837517;
        public static final int dialog_btn = 2130837518;
        public static final int dialog_title_bg = 2130837519;
        public static final int game_dialog_box_bg = 2130837520;
        public static final int game_dialog_box_btn = 2130837521;
        public static final int game_dialog_box_btn_hover = 2130837522;
        public static final int ic_launcher = 2130837523;
        public static final int login_progress_bg = 2130837524;
        public static final int login_progress_first = 2130837525;
        public static final int login_progress_second = 2130837526;
        public static final int login_textbox = 2130837527;
        public static final int login_textbox_normal = 2130837528;
        public static final int login_textbox_press = 2130837529;
        public static final int progress_hor = 2130837530;
        public static final int red_button = 2130837531;
        public static final int safe_background = 2130837553;
        public static final int transparent = 2130837554;
        public static final int yt_btn_style_alert_dialog_cancel_normal = 2130837532;
        public static final int yt_guide_dot_black = 2130837533;
        public static final int yt_guide_dot_white = 2130837534;
        public static final int yt_left_arrow = 2130837535;
        public static final int yt_lianjieact = 2130837536;
        public static final int yt_list_item_unselected_color_border = 2130837537;
        public static final int yt_list_newmessage = 2130837538;
        public static final int yt_loadfail = 2130837539;
        public static final int yt_mailact = 2130837540;
        public static final int yt_messact = 2130837541;
        public static final int yt_more = 2130837542;
        public static final int yt_pyqact = 2130837543;
        public static final int yt_qqact = 2130837544;
        public static final int yt_qqkjact = 2130837545;
        public static final int yt_reddot = 2130837546;
        public static final int yt_renrenact = 2130837547;
        public static final int yt_side = 2130837548;
        public static final int yt_tengxunact = 2130837549;
        public static final int yt_wxact = 2130837550;
        public static final int yt_xinlangact = 2130837551;
        public static final int yz_check = 2130837552;
    }

    public static final class id {
        public static final int back_layout = 2131296275;
        public static final int both = 2131296261;
        public static final int bottom = 2131296279;
        public static final int bottom_layout = 2131296270;
        public static final int categories_add = 2131296271;
        public static final int categories_back = 2131296273;
        public static final int categories_drawerlayout = 2131296274;
        public static final int categories_ok = 2131296272;
        public static final int check_all = 2131296276;
        public static final int choice = 2131296265;
        public static final int contact_check = 2131296283;
        public static final int contact_name = 2131296281;
        public static final int contact_number = 2131296282;
        public static final int container = 2131296268;
        public static final int content = 2131296285;
        public static final int dialog_btn_1 = 2131296256;
        public static final int dialog_btn_2 = 2131296257;
        public static final int dialog_btn_3 = 2131296258;
        public static final int dialog_progress = 2131296284;
        public static final int dismiss = 2131296266;
        public static final int id_item_btn = 2131296269;
        public static final int item = 2131296259;
        public static final int items = 2131296260;
        public static final int left = 2131296262;
        public static final int left_check = 2131296278;
        public static final int left_name = 2131296277;
        public static final int none = 2131296263;
        public static final int ranking_close = 2131296286;
        public static final int ranking_index = 2131296289;
        public static final int ranking_list = 2131296287;
        public static final int ranking_name = 2131296292;
        public static final int ranking_number = 2131296290;
        public static final int ranking_times = 2131296291;
        public static final int ranking_title = 2131296288;
        public static final int reveal = 2131296267;
        public static final int right = 2131296264;
        public static final int search_close = 2131296295;
        public static final int search_edt = 2131296293;
        public static final int search_list = 2131296296;
        public static final int search_search = 2131296294;
        public static final int search_title = 2131296297;
        public static final int top = 2131296280;
    }

    public static final class layout {
        public static final int activity_main = 2130903040;
        public static final int custom_dialog_input_for_text = 2130903041;
        public static final int custom_dialog_title = 2130903042;
        public static final int delete_btn = 2130903043;
        public static final int dialog_back = 2130903044;
        public static final int dialog_categories = 2130903045;
        public static final int dialog_categories_list_item = 2130903046;
        public static final int dialog_categories_subitem = 2130903047;
        public static final int dialog_progress = 2130903048;
        public static final int fragment_main = 2130903049;
        public static final int progress = 2130903050;
        public static final int ranking = 2130903051;
        public static final int ranking_item = 2130903052;
        public static final int search = 2130903053;
        public static final int search_item = 2130903054;
        public static final int title = 2130903055;
    }

    public static final class raw {
        public static final int default_contacts = 2131034112;
        public static final int settings = 2131034113;
    }

    public static final class string {
        public static final int action_settings = 2131165186;
        public static final int app_name = 2131165184;
        public static final int dialog_back_back = 2131165188;
        public static final int dialog_back_continue = 2131165187;
        public static final int hello_world = 2131165185;
        public static final int ok = 2131165189;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131230720;
        public static final int AppTheme = 2131230721;
        public static final int dialog = 2131230723;
        public static final int dialog_progress = 2131230725;
        public static final int popwindow_delete_btn_anim_style = 2131230726;
        public static final int textstyle = 2131230722;
        public static final int window_animation_zoom = 2131230724;
    }

    public static final class styleable {
        public static final int[] SwipeListView = {attr.swipeOpenOnLongPress, attr.swipeAnimationTime, attr.swipeOffsetLeft, attr.swipeOffsetRight, attr.swipeCloseAllItemsWhenMoveList, attr.swipeFrontView, attr.swipeBackView, attr.swipeMode, attr.swipeActionLeft, attr.swipeActionRight, attr.swipeDrawableChecked, attr.swipeDrawableUnchecked};
        public static final int SwipeListView_swipeActionLeft = 8;
        public static final int SwipeListView_swipeActionRight = 9;
        public static final int SwipeListView_swipeAnimationTime = 1;
        public static final int SwipeListView_swipeBackView = 6;
        public static final int SwipeListView_swipeCloseAllItemsWhenMoveList = 4;
        public static final int SwipeListView_swipeDrawableChecked = 10;
        public static final int SwipeListView_swipeDrawableUnchecked = 11;
        public static final int SwipeListView_swipeFrontView = 5;
        public static final int SwipeListView_swipeMode = 7;
        public static final int SwipeListView_swipeOffsetLeft = 2;
        public static final int SwipeListView_swipeOffsetRight = 3;
        public static final int SwipeListView_swipeOpenOnLongPress = 0;
    }
}
