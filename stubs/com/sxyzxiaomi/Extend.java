package com.sxyzxiaomi;

/**
 * Stand-in for the channel SDK's extension: the stand-in channel's type number.
 */
public class Extend {
	private static final int CHANNEL_TYPE = 12;
	private static final Extend instance = new Extend();

	public static Extend getInstance() {
		return instance;
	}

	public int getChannelType() {
		return CHANNEL_TYPE;
	}
}
