/*
 * Forwards the application's create, base-context attach, configuration-change and terminate
 * callbacks to the U8SDK singleton; apart from onTerminate, each first runs the inherited
 * GameApplication handler.
 */
package com.u8.sdk;

import android.content.Context;
import android.content.res.Configuration;

import com.sxyzxiaomi.GameApplication;

public class QuickChProxyApplication extends GameApplication {
	@Override
	public void onCreate() {
		super.onCreate();
		U8SDK.getInstance().onAppCreate(this);
	}


	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		U8SDK.getInstance().onAppAttachBaseContext(this, base);
	}
	@Override
	public void onTerminate() {
		U8SDK.getInstance().onTerminate();

	}
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        U8SDK.getInstance().onAppConfigurationChanged(this, newConfig);
	}

}
