/*
 * Stand-in for the VK SDK module's share callback (see VKManager).
 */
package com.talnora.vk.callback;

public class VKShareCallback {

	public interface VKShareListener {
		void onComplete();

		void onCancel();
	}
}
