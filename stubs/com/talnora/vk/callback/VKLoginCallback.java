/*
 * Stand-in for the VK SDK module's login callback (see VKManager).
 */
package com.talnora.vk.callback;

public class VKLoginCallback {

	public interface VKLoginListener {
		void onLoginFinish(String userId);
	}
}
