/*
 * Saves and restores per-user lists of invited friends. createJsonFromMap turns a map from uid to
 * friends into the JSON text that saveInviteListJsonToLocalFriendList stores, and
 * getFriendListMapFromLocalJson rebuilds the map from the text that
 * getInviteListJsonToLocalFriendList returns.
 */
package com.talnora.invite.utils;

import android.content.Context;

import com.talnora.core.db.EfunDatabase;
import com.talnora.invite.entity.FacebookFriend;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The friends saved as invited on this device: JSON {"uid":[{"fbid","name","picture"}]} kept in
 * "Efun.db" under EFUN_INVITED_FRIENDS.
 */
public class DataUtils {

	private static final String DB = "Efun.db";
	private static final String KEY = "EFUN_INVITED_FRIENDS";

	/** The saved JSON; "" when none. */
	public static String getInviteListJsonToLocalFriendList(Context context) {
		return EfunDatabase.getSimpleString(context, DB, KEY);
	}

	public static void saveInviteListJsonToLocalFriendList(Context context, String json) {
		EfunDatabase.saveSimpleInfo(context, DB, KEY, json);
	}

	public static boolean friendListIsNULLOrEmpty(List<FacebookFriend> friends) {
		return friends == null || friends.isEmpty();
	}

	public static String createJsonFromMap(Map<String, List<FacebookFriend>> map) {
		JSONObject json = new JSONObject();
		try {
			// Each uid becomes one key whose value is an array of its friends, in list order.
			for (Map.Entry<String, List<FacebookFriend>> entry : map.entrySet()) {
				JSONArray friends = new JSONArray();
				for (FacebookFriend friend : entry.getValue()) {
					// org.json drops a key that is put with a null value, so a friend with no name
					// or picture is saved without that field and reads back as "".
					friends.put(new JSONObject().put("fbid", friend.getFbid()).put("name", friend.getName())
							.put("picture", friend.getPicture()));
				}
				json.put(String.valueOf(entry.getKey()), friends);
			}
		} catch (JSONException e) {
			// JSON errors come out unchecked, as IllegalStateException.
			throw new IllegalStateException(e);
		}
		return json.toString();
	}

	/** The saved map; empty for "" or unreadable JSON. */
	public static Map<String, List<FacebookFriend>> getFriendListMapFromLocalJson(String json) {
		Map<String, List<FacebookFriend>> map = new HashMap<String, List<FacebookFriend>>();
		try {
			JSONObject saved = new JSONObject(json);
			for (Iterator<String> uids = saved.keys(); uids.hasNext();) {
				String uid = uids.next();
				// If any uid's value is not an array of objects, the exception ends the whole
				// parse.
				JSONArray friends = saved.getJSONArray(uid);
				List<FacebookFriend> list = new ArrayList<FacebookFriend>();
				for (int i = 0; i < friends.length(); i++) {
					FacebookFriend friend = new FacebookFriend();
					friend.setFbid(friends.getJSONObject(i).optString("fbid"));
					friend.setName(friends.getJSONObject(i).optString("name"));
					friend.setPicture(friends.getJSONObject(i).optString("picture"));
					list.add(friend);
				}
				map.put(uid, list);
			}
		} catch (JSONException e) {
			// Clearing discards the uids already read, so one bad entry yields an empty map rather
			// than a partial one.
			map.clear();
		}
		return map;
	}
}
