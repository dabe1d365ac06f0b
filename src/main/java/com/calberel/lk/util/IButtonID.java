/*
 * Integer IDs for buttons: menu entries, in-game and dialog controls, number keys and generic
 * dialog buttons. MENU_IDS and NUMBER_IDS gather two of these groups in a fixed order, so an array
 * index maps to an ID.
 */
package com.calberel.lk.util;

public interface IButtonID {

	/**
	 * 顶部按钮
	 */
	public static final int menu_type_study = 1;
	public static final int menu_type_tz = 2;
	public static final int menu_type_ph = 3;
	public static final int menu_type_search = 4;

	public static final int menu_settings = 5;
	public static final int menu_pause = 6;
	public static final int top_resume_game = 7;
	public static final int top_back_game = 8;
	public static final int top_continue_game = 9;
	public static final int top_share = 10;
	public static final int top_settings_save = 11;

	public static final int top_category_save = 12;

	public static final int top_back = 13;

	/**
	 * At -1000, BUTTON_NULL lies below every other ID in this interface, all of which are between
	 * 1 and 102.
	 */
	public static final int BUTTON_NULL = -1000;

	/**
	 * number
	 */
	public static final int BUTTON_0 = 10;
	public static final int BUTTON_1 = 11;
	public static final int BUTTON_2 = 12;
	public static final int BUTTON_3 = 13;
	public static final int BUTTON_4 = 14;
	public static final int BUTTON_5 = 15;
	public static final int BUTTON_6 = 16;
	public static final int BUTTON_7 = 17;
	public static final int BUTTON_8 = 18;
	public static final int BUTTON_9 = 19;
	public static final int BUTTON_10 = 20;
	public static final int BUTTON_11 = 21;

	/**
	 * Index i holds the value i + 1, e.g. index 0 is menu_type_study with value 1, and index 3 is
	 * menu_type_search with value 4.
	 */
	public static final int[] MENU_IDS = { menu_type_study, menu_type_tz,
			menu_type_ph, menu_type_search };

	/**
	 * Index i holds BUTTON_i, whose value is i + 10, e.g. index 3 gives 13. BUTTON_10 and
	 * BUTTON_11 are not in this array.
	 */
	public static final int[] NUMBER_IDS = { BUTTON_0, BUTTON_1, BUTTON_2,
			BUTTON_3, BUTTON_4, BUTTON_5, BUTTON_6, BUTTON_7, BUTTON_8,
			BUTTON_9 };

	/**
	 * DIALOG BUTTON
	 */
	public static final int DIALOG_BTN_1 = 100;
	/**
	 * The dialog button IDs run on from 100 with no gaps.
	 */
	public static final int DIALOG_BTN_2 = 101;
	public static final int DIALOG_BTN_3 = 102;
}
