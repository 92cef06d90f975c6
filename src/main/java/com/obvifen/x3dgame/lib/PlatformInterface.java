package com.obvifen.x3dgame.lib;

/**
 * One function that the game script can call by its integer key. The returned string goes back to
 * the script; null means no value.
 */
public interface PlatformInterface {
	/**
	 * callid identifies the script's call, for a later answer through CallScriptFunc.
	 */
	String PlatformFunc(String data, int callid);
}
