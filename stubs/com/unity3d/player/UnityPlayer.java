/*
 * Stand-in for the Unity engine's UnityPlayer. No game scripts run here: each message that the
 * Java side sends to the game is recorded and printed, so a run shows what the game received.
 */
package com.unity3d.player;

import java.util.ArrayList;
import java.util.List;

public class UnityPlayer {
	private static final List<String[]> sSent = new ArrayList<String[]>();

	public static void UnitySendMessage(String gameObject, String methodName, String message) {
		synchronized (sSent) {
			sSent.add(new String[] { gameObject, methodName, message });
		}
		System.out.println("UnitySendMessage " + gameObject + "." + methodName + "(\"" + message + "\")");
	}

	/** The messages sent so far, in order (a copy). */
	public static List<String[]> getSentMessages() {
		synchronized (sSent) {
			return new ArrayList<String[]>(sSent);
		}
	}

	/**
	 * Not in Unity's UnityPlayer, which keeps no record of sent messages.
	 */
	public static void clearSentMessages() {
		synchronized (sSent) {
			sSent.clear();
		}
	}
}
