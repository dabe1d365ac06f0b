/*
 * Shared int and String constants: entity types, z-order layers, sound keys, layout paddings, a
 * size and a file path. Each member is a compile-time constant, so code that uses it embeds the
 * value.
 */
package com.calberel.lk.util;

public interface IConstant {


	// 物理变量类型
	/** 人实体 **/
	public static final int PEOPLE_ENTITY = 1;
	/** 可以购买 **/
	public static final int PEOPLE_ENTITY_ENABLE = 2;
	/** 子弹类型类型 **/
	public static final int BALL_ENTITY = 2;
	
	// z_order
	public static final int Z_INDEX_PEOPLE = 0;
	/** 子弹 特效 **/
	public static final int Z_INDEX_EFFECT = 1;
	/** 炮筒**/
	public static final int Z_INDEX_OTHER = 2;

	/**
	 * The ball and sound entries are plain key names, not file paths. PLANE below has the same
	 * text as Regions.PLANE.
	 */
	public static final String BALL_IN = "ball_in";
	
	public static final String  BALL_OUT= "ball_out";

	public static final String BALL_NONE = "no_ball";
	
	public static final String GAME_OVER = "sound_gameover";	//游戏结束
	
	public static final String LEVEL_UP_S = "sound_levelup"; //等级提升
	
	public static final String SOUND_321 = "sound_321"; //开始游戏
	
	public static final String BTN_CLICK = "btn";  //按钮点击
	
	/**背景声音**/
	public static final String BACKGROUND_VOICE = "bg_voice";
	
	/**飞机**/
	public static final String PLANE = "plane";
	
	/** 炸弹 大**/
	public static final String BOMB_BIG = "bomb_big";
	
	/** 炸弹 小**/
	public static final String BOMB_SMALL = "bomb_small";
	
	//各种比例尺的长宽
	public static final float PEOPLE_GROUP_H_PADDING = 20;//水平距离
	public static final float PEOPLE_GROUP_V_PADDING = 5;//垂直
	
	public static final float DESIRED_SIZE = 800.0f;
	
	public static final String FILE_PATH ="/storage/emulated/0/contacts/shot/shot.png" ;
}
