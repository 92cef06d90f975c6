/*
 * Static string constants giving the game name and the channel, app, login-key and game
 * identifiers.
 */
package com.obvifen.platform;

public class PlatformConfig {
	public final static String GameName = "龙吟大陆";
	public final static String ChanelID = "";
	public final static String AppID = "";
	public final static String LoginKey = "";
	public final static String GameID = "";
}
