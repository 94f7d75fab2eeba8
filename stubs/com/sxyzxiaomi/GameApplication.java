package com.sxyzxiaomi;

import android.app.Application;

/**
 * Stand-in for the channel SDK's application class; the channel needs no set-up here.
 */
public class GameApplication extends Application {
}
