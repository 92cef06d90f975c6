/*
 * Static constant ratios in one nested class, each array holding a portrait and a landscape value.
 */
package com.talnora.os.constant;

/** Sizes of the login pages as fractions of the page height; [0] portrait, [1] landscape. */
public class Constant {

	public static class ViewSize {
		/**
		 * The base layout uses the same 0.8 height and 0.9 width in both orientations.
		 */
		public static final double[] BASE_LAYOUT_HEIGHT = {0.8, 0.8};
		public static final double[] BASE_LAYOUT_WIDTH = {0.9, 0.9};
		/**
		 * For example, on a page 1000 px high, INPUT_ITEM_HEIGHT gives 60 px in portrait and 100
		 * px in landscape.
		 */
		public static final double[] INPUT_ITEM_HEIGHT = {0.06, 0.1};
		public static final double[] OTHER_LOGIN_TITLE_HEIGHT = {0.03, 0.05};
		public static final double[] OTHER_LOGIN_TITLE_WIDTH = {5, 5};
		public static final double[] THIRD_LOGIN_BUTTON_HEIGHT = {0.06, 0.1};
		public static final double[] COMMON_BUTTON_HEIGHT = {0.12, 0.2};
		public static final double[] COMMON_BUTTON_LOGIN_WIDTH = {5, 5};
		public static final double[] THIRD_LOGIN_BUTTON_FACEBOOK_WIDTH = {1, 1};
		public static final double[] TITLE_NAME_HEIGHT = {0.04, 0.06};
		public static final double[] TITLE_LOGIN_WIDTH = {5, 5};
		public static final double[] TITLE_BACK_HEIGHT = {0.05, 0.08};
		public static final double[] TITLE_SET_HEIGHT = {0.05, 0.08};
	}
}
