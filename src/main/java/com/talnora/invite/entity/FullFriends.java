package com.talnora.invite.entity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole state of one invite screen: who invites (set by the entry), the rewards, the friends
 * and their working lists, and the friends saved as invited on this device.
 */
public class FullFriends {

	/** The invite count and the invite-count tiers. */
	public static class Rewards {
		private int inviteCount;
		private final List<Reward> defaultRewardlist = new ArrayList<Reward>();

		public int getInviteCount() {
			return inviteCount;
		}

		public void setInviteCount(int inviteCount) {
			this.inviteCount = inviteCount;
		}

		public List<Reward> getDefaultRewardlist() {
			return defaultRewardlist;
		}
	}

	/** Facebook's invitable friends (null before they load) and the lists the friends tab works on. */
	public static class InvitableFriends {
		/**
		 * This list is null until setInvitableFriends is called. The lists below start empty and,
		 * except submitList, are never replaced.
		 */
		private List<FacebookFriend> invitableFriendList;
		private final List<FacebookFriend> leftInvitableFriend = new ArrayList<FacebookFriend>();
		private final List<FacebookFriend> inviteList = new ArrayList<FacebookFriend>();
		private final List<FacebookFriend> alreadyInviteList = new ArrayList<FacebookFriend>();
		/**
		 * This can be replaced. SubmitInviteListCmd reads it when it is built, so set it before
		 * that.
		 */
		private List<FacebookFriend> submitList = new ArrayList<FacebookFriend>();

		public List<FacebookFriend> getInvitableFriendList() {
			return invitableFriendList;
		}

		/** The friends not yet invited from this screen. */
		public List<FacebookFriend> getLeftInvitableFriend() {
			return leftInvitableFriend;
		}

		/** The selected friends. */
		public List<FacebookFriend> getInviteList() {
			return inviteList;
		}

		public List<FacebookFriend> getAlreadyInviteList() {
			return alreadyInviteList;
		}

		public List<FacebookFriend> getSubmitList() {
			return submitList;
		}

		public void setSubmitList(List<FacebookFriend> submitList) {
			this.submitList = submitList;
		}
	}

	/** The friends saved as invited on this device, by user id. */
	public static class LocalInvitedFriendList {
		/**
		 * The invited list is rebuilt only in setMap. Changing this map in place leaves the
		 * invited list as it was.
		 */
		private Map<String, List<FacebookFriend>> map = new HashMap<String, List<FacebookFriend>>();
		private final List<FacebookFriend> invitedlist = new ArrayList<FacebookFriend>();

		public Map<String, List<FacebookFriend>> getMap() {
			return map;
		}

		/** Keeps the map; the invited list becomes every friend in it. */
		public void setMap(Map<String, List<FacebookFriend>> map) {
			// The map is kept as given, not copied. A null map fails at values().
			this.map = map;
			invitedlist.clear();
			// For example, {a: [x, y], b: [z]} gives x, y and z in the map's iteration order,
			// which a HashMap does not fix.
			for (List<FacebookFriend> friends : map.values()) {
				invitedlist.addAll(friends);
			}
		}

		public List<FacebookFriend> getInvitedlist() {
			return invitedlist;
		}
	}

	private final Rewards rewards = new Rewards();
	private final InvitableFriends invitableFriends = new InvitableFriends();
	private final LocalInvitedFriendList localInvitedFriendList = new LocalInvitedFriendList();
	/**
	 * This must be set before a ClaimDefaultRewardCmd is built, because its constructor reads the
	 * tier.
	 */
	private Reward defaultReward;
	private String uid;
	private String roleId;
	private String roleName;
	private String serverCode;
	private String language;
	private String platUserName;

	/**
	 * The argument order differs from the field order: language comes second.
	 */
	public FullFriends(String uid, String language, String roleId, String roleName, String serverCode, String platUserName) {
		this.uid = uid;
		this.language = language;
		this.roleId = roleId;
		this.roleName = roleName;
		this.serverCode = serverCode;
		this.platUserName = platUserName;
	}

	public Rewards getRewards() {
		return rewards;
	}

	public InvitableFriends getInvitableFriends() {
		return invitableFriends;
	}

	public void setInvitableFriends(List<FacebookFriend> friends) {
		// The list is kept as given, not copied.
		invitableFriends.invitableFriendList = friends;
	}

	public LocalInvitedFriendList getLocalInvitedFriendList() {
		return localInvitedFriendList;
	}

	/** The tier a claim names; null when none is being claimed. */
	public Reward getDefaultReward() {
		return defaultReward;
	}

	public void setDefaultReward(Reward defaultReward) {
		this.defaultReward = defaultReward;
	}

	public String getUid() {
		return uid;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getServerCode() {
		return serverCode;
	}

	public String getLanguage() {
		return language;
	}

	public String getPlatUserName() {
		return platUserName;
	}
}
