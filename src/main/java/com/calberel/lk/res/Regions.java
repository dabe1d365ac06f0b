/*
 * Holds the string keys the game uses for its graphics: paths of XML files under gfx/, and plain
 * names such as "bg", "logo" or "game_cannonball", grouped by screen. Every member is a public
 * static final String or String array, so each key is fixed at compile time and shared by every
 * class that reads it. Some keys carry the same text, such as GAME_BTN and LEVEL_BTN, or SCORE and
 * TOP_SCORE, so both resolve to one entry and a rename must change both.
 */
package com.calberel.lk.res;

public class Regions {

	//层级划分
	public static final String[] ALL_XML = {Regions.XML_GFX_MENU, Regions.XML_GFX_PIC};	
	/**首页加载界面**/
	public static final String XML_GFX_BG = "gfx/game_load.xml";
	/**
	 * The four cloud keys differ only in their trailing digit, 1 to 4, so code that builds one
	 * from an index must keep that numbering.
	 */
	public static final String BG_CLOUD_1 = "bg_cloud1";
	public static final String BG_CLOUD_2 = "bg_cloud2";
	public static final String BG_CLOUD_3 = "bg_cloud3";
	public static final String BG_CLOUD_4 = "bg_cloud4";
	/**
	 * XML_GFX_BG is not listed in ALL_XML, which holds only the menu and game_01 files, so
	 * anything that walks ALL_XML does not reach the loading screen file.
	 */
	public static final String BG_BACKGROUND = "bg";
	
	/**菜单界面**/
	public static final String XML_GFX_MENU = "gfx/game_menu.xml";
	/**
	 * The menu keys belong with XML_GFX_MENU. MENU_SETTING and MENU_BTN end in _normal, the suffix
	 * used elsewhere here for the unpressed state.
	 */
	public static final String MENU_LOGO = "logo";
	public static final String MENU_EXERCISE = "menu_exercise";//练习
	public static final String MENU_CHALLENGE = "menu_challenge";//挑战
	public static final String MENU_SETTING = "menu_setting_normal";//设置
	public static final String MENU_RANKING = "menu_ranking_list";//排行榜
	public static final String MENU_INQUIRE = "menu_inquire";//更多查号
	public static final String MENU_BTN = "menu_btn_normal";
	/**次界面**/
	public static final String XML_GFX_PIC = "gfx/game_01.xml";

	/**游戏界面**/
	public static final String TOP_BG = "game_score_bar"; // 分数背景
	/**
	 * TOP_BG starts with the constant prefix TOP_ but its text starts with game_. A search by
	 * constant name and a search by key text therefore find different places.
	 */
	public static final String GAME_NUM_BG  = "game_num_bg";  // 号码背景
	public static final String TOP_LEVEL_BG = "game_level_bg";// 等级背景
	
	public static final String GAME_BARBETTE = "game_barbette";// 炮台
	public static final String GAME_ARTILLERY = "game_artillery";// 炮筒
	/**
	 * The pause button has two keys, one for each touch state. The dialog buttons below follow the
	 * same pattern, using a _hover suffix for the pressed key.
	 */
	public static final String GAME_PAUSE_NORMAL = "game_stop_normal";// 停止
	public static final String GAME_PAUSE_PRESS = "game_stop_press";// 停止

	public static final String GAME_CANNONBALL = "game_cannonball"; // 炮弹
	public static final String GAME_AVATAR = "game_avatar";// 弹头
	public static final String GAME_READY = "ready";//准备
	public static final String GAME_PARTICLE_STAR = "game_particle_star";//星星
	public static final String GAME_PARTICLE_POINT = "particle_point";//点
	public static final String GAME_BOMB_BIG = "big_boom";//爆炸 大
	public static final String GAME_BOMB_SMALL = "small_boom";//爆炸 小
	public static final String GAME_PHONENUMBER = "num_p";//号码
	/**
	 * The combo label and the combo digits are separate keys that share the combo_ prefix.
	 */
	public static final String GAME_COMBO_LABEL= "combo_label";  // combo标签 
	public static final String GAME_COMBO_NUM=  "combo_num";  // combo数字 
	/**
	 * This key has the same text as LEVEL_BTN, so both constants name one entry.
	 */
	public static final String GAME_BTN = "num_btn";  //按钮
	public static final String GAME_LEVEL_UP= "level_up";  // level_up标签
	
	public static final String GAME_COMBO_NONE= "no_cannonball";  // no_cannonball标签
	
	/**降落伞**/
	public static final String GAME_PARACHUTE = "parachute";
	
	//等级界面
	public static final String LEVEL_LOCK = "lock"; //锁
	public static final String LEVEL_BTN = "num_btn"; //按钮
	public static final String LEVEL_TEXT = "level"; //数字字体

	/**飞机**/
	public static final String PLANE = "plane";
	
	// 分数等级
	public static final String SCORE = "score";
	/**
	 * NUM is the only key written in upper case. Java string comparison is case sensitive, so it
	 * does not equal "num".
	 */
	public static final String NUM = "NUM";
	
	// top
	public static final String TOP_SCORE = "score";
	/**
	 * TOP_SCORE has the same text as SCORE above, so the score key is shared by both groups.
	 */
	public static final String TOP_LEVEL_NUM = "game_bar_level";
	public static final String TOP_LIFE = "game_cannonball_life";
	
	//弹出界面
	public static final String TOPLAYER_TITLE_BG = "dialog_title_bg"; //弹出层背景
	/**
	 * The dialog background is split into three keys, top, middle and bottom, which are separate
	 * from the title background.
	 */
	public static final String TOPLAYER_BG_TOP = "dialog_top";
	public static final String TOPLAYER_BG_MIDDLE = "dialog_middle";
	public static final String TOPLAYER_BG_BOTTOM = "dialog_bottom";
	/**
	 * Each of the left and right dialog buttons has a normal key and a _hover key.
	 */
	public static final String TOPLAYER_BTN_LEFT_NORMAL="game_dialog_box_btn_back";
	public static final String TOPLAYER_BTN_LEFT_PRESSED="game_dialog_box_btn_back_hover";
	public static final String TOPLAYER_BTN_RIGHT_NORMAL="game_dialog_box_btn_close";
	public static final String TOPLAYER_BTN_RIGHT_PRESSED="game_dialog_box_btn_close_hover";
	public static final String TOPLAYER_ALERT_MSG="alert_msg";
	
	//游戏结束界面
	public static final String TOPLAYER_ALERT_GAMEOVER="gameover";// GAME OVER
	public static final String TOPLAYER_OVER_SCORE_LABEL="score_label";//分数标签
	public static final String TOPLAYER_OVER_ACCURACY_LABEL="accuracy";//命中率标签
	/**
	 * The game over buttons follow the same normal and _hover pairing as the dialog buttons, with
	 * a _word part in the exit and reset names.
	 */
	public static final String TOPLAYER_OVER_BACK_NORMAL = "game_dialog_box_btn_exit_word";
	public static final String TOPLAYER_OVER_BACK_PRESSED = "game_dialog_box_btn_exit_word_hover";
	public static final String TOPLAYER_OVER_RESUME_NORMAL = "game_dialog_box_btn_reset_word";
	public static final String TOPLAYER_OVER_RESUME_PRESSED = "game_dialog_box_btn_reset_word_hover";
	public static final String TOPLAYER_OVER_CONTINUE_NORMAL = "game_dialog_box_btn_continue";
	public static final String TOPLAYER_OVER_CONTINUE_PRESSED = "game_dialog_box_btn_continue_hover";
	public static final String TOPLAYER_OVER_SHARE  = "share";
	
	//暂停界面
	public static final String TOPLAYER_ALERT_PAUSE="stop"; //stop开始状态的背景图片,名字stop
	
	//设置界面
	public static final String TOPLAYER_SETTING_SOUND="setting_sound";//声音
	public static final String TOPLAYER_SETTING_SAVE="setting_save";//保存
	public static final String TOPLAYER_SETTING_VOLUME="setting_volume";//音量
	/**
	 * All three checkbox keys share the prefix setting_checkbox_, and they sit beside the sound,
	 * save and volume keys.
	 */
	public static final String TOPLAYER_SETTINGS_MODIFY_BTN="setting_checkbox_modify";// 修改
	public static final String TOPLAYER_SETTING_CHECKED_BG="setting_checkbox_bg";// 选中状态
	public static final String TOPLAYER_SETTING_CHECKED_BTN="setting_checkbox_slide_btn";// 选中


	//排行榜
	public static final String TOPLAYER_RANKING_WEB="dialog_ranklist_web";//网络排行榜
	public static final String TOPLAYER_RANKING_LOCAL="dialog_ranklist_local";//本地排行榜
	public static final String TOPLAYER_RANKING_ALL="dialog_ranklist_all";//所有排行榜
	public static final String TOPLAYER_RANKING_ITEM_LEFT="dialog_ranklist_bg_left";//排行榜背景左
	public static final String TOPLAYER_RANKING_ITEM_MIDDLE="dialog_ranklist_bg_middle";//排行榜背景中
	public static final String TOPLAYER_RANKING_ITEM_RIGHT="dialog_ranklist_bg_right";//排行榜背景右
	
}
