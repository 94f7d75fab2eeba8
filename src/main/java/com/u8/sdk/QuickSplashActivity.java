package com.u8.sdk;

import android.content.Intent;
import android.graphics.Color;

import com.sxyzxiaomi.GameSplashActivity;

public class QuickSplashActivity extends GameSplashActivity{

	@Override
	public int getBackgroundColor() {
		/**
		 * 定义背景色
		 */
		return Color.RED;
	}

	/**
	 * for a splash is ended or canceled. do what you what.
	 */
	@Override
	public void onSplashStop() {
		//打开游戏主页面 entryActivity
		try{
			
			// The entry activity is loaded by name. If it is missing, the exception is logged and
			// the splash stays open.
			Class<?> entryAct = Class.forName("com.cy.xngame.XNGameNativeActivity");
			startActivity(new Intent(this, entryAct));
			this.finish();
		}catch(Exception e){
			e.printStackTrace();
		}
	}
}
