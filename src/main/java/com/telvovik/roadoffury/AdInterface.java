/*
 * Integer codes for game scenes (SCENE_ENTER through EQUIP_SCENE) and for button presses
 * (BUTTON_CLICKED through OK_BUTTON), plus an exit code. An implementation sends these codes out
 * with CallbackPage and reacts to them with HandleMessage.
 */
package com.telvovik.roadoffury;

public interface AdInterface {
	public static final int SCENE_ENTER 	= 0;
	public static final int MAIN_SCENE 		= 3;		//控制广告
	public static final int GAME_SCENE		= 6;		//控制广告
	public static final int GAMEOVER_SCENE		= 9;	//控制广告
	public static final int EQUIP_SCENE		= 18;		//控制广告
	
	/**
	 * Button codes start at 100, kept apart from the scene codes below 100.
	 */
	public static final int BUTTON_CLICKED	= 100;
	public static final int PLAY_BUTTON		= 101;		//隐藏广告
	public static final int BACK_BUTTON		= 102;		//隐藏广告
	public static final int GO_BUTTON		= 103;		//隐藏广告
	public static final int MENU_BUTTON		= 104;		//显示广告
	public static final int RESUME_BUTTON	= 105;		//隐藏广告
	public static final int EXIT_BUTTON		= 106;		//隐藏广告
	public static final int OK_BUTTON		= 107;		//隐藏广告
	
	/**
	 * EXIT_GAME is neither a scene nor a button code.
	 */
	public static final int EXIT_GAME		= 999;
	
	public void CallbackPage(int nPage);		//给主线程发消息
	public void HandleMessage(int nPage);		//主线程处理消息
}
