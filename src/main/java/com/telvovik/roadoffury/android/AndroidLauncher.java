/*
 * Android entry point that puts the libGDX game view and a QZAdMgr banner and interstitial manager
 * into one full-screen RelativeLayout, then acts as the game's AdInterface. CallbackPage passes a
 * page code to QZAdMgr.sendMessage. HandleMessage turns a code into ad actions: MAIN_SCENE shows
 * the interstitial once and hides the banner, MENU_BUTTON shows the banner, and every other code
 * hides it.
 */
package com.telvovik.roadoffury.android;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidApplicationConfiguration;
import com.telvovik.roadoffury.AdInterface;
import com.telvovik.roadoffury.RoadOfFury;

import qz.ad.QZAdMgr;

public class AndroidLauncher extends AndroidApplication implements AdInterface {
	/**
	 * Both ad unit IDs are passed unchanged into the QZAdMgr constructor in onCreate.
	 */
	private static final String ADMOB_BANNER_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX";
	private static final String ADMOB_INTERSTITIAL_ID = "ca-app-pub-XXXXXXXXXXXXXXXX/YYYYYYYYYY";

	private QZAdMgr mgr;
	
	/**
	 * Once set, it stays true for the life of this activity, so the delayed interstitial is shown
	 * at most once per launch.
	 */
	private boolean bShowAD;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		RelativeLayout relativeLayout = new RelativeLayout(this);
		//去除标题栏
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		//取消强制非全屏
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
		// Create the libGDX View
		AndroidApplicationConfiguration config = new AndroidApplicationConfiguration();
		config.useWakelock = true;
		// The game receives this activity as its AdInterface, which lets game code call
		// CallbackPage.
		View gameView = initializeForView(new RoadOfFury( this ), config);
		// Add the libGDX view to the Layout
		relativeLayout.addView(gameView);

		// Create and setup QZADMgr.
		mgr = new QZAdMgr(this, relativeLayout, ADMOB_BANNER_ID, ADMOB_INTERSTITIAL_ID, true, true);
		// Set up the banner position.
		mgr.setupBannerTC(false);
		//开始隐藏banner广告
		mgr.hideBannerImmediately();
		// The banner starts hidden, and the interstitial has not been shown yet.
		bShowAD = false;
		
		// Add the Layout to the screen
		setContentView(relativeLayout);
	}


	@Override
	//发送消息
	public void CallbackPage(int nPage) {
		QZAdMgr.sendMessage(nPage);
	}

	@Override
	//处理消息
	public void HandleMessage(int nPage) {
		// Any code other than MAIN_SCENE or MENU_BUTTON, including EXIT_GAME and unknown values,
		// hides the banner.
		switch (nPage) {
		case MAIN_SCENE:
			//显示广告,500ms后
			if( !bShowAD ) {
				mgr.showInterstitialDelay(500);
				bShowAD = true;
			}
			//隐藏banner广告
			mgr.hideBannerImmediately();
			break;
		case MENU_BUTTON:
			//显示banner广告
			mgr.showBannerImmediately();
			break;
		default:
			//隐藏banner广告
			mgr.hideBannerImmediately();
			break;
		}
	}

}
