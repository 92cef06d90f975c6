/*
 * Backs a list or grid with an internal list of Game entries: refreshGames replaces the entries,
 * appendGames adds more, and both notify the view to redraw. getView reuses a recycled row when
 * one is given, sets the game's name and passes its small picture url to the shared ImageLoader.
 */
package com.talnora.app.support.module.game.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.talnora.core.tools.EfunResourceUtil;

import java.util.ArrayList;

import librarys.entity.game.Game;

/** The game grid: each game's icon and name. */
public class GameAdapter extends BaseAdapter {
	private final Context context;
	/**
	 * Owned by the adapter; addAll copies the references passed in, so later changes to a caller's
	 * list don't show until it is passed again.
	 */
	private final ArrayList<Game> games = new ArrayList<Game>();

	public GameAdapter(Context context) {
		this.context = context;
	}

	public void refreshGames(ArrayList<Game> list) {
		// Clearing before appending makes this a full replacement, with one notify for both steps.
		games.clear();
		appendGames(list);
	}

	public void appendGames(ArrayList<Game> list) {
		games.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return games.size();
	}

	@Override
	public Object getItem(int position) {
		return games.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Positions double as ids, so an id points at different games after a refresh.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and both its name and its icon are set again for the new
		// position.
		View row = convertView != null ? convertView : LayoutInflater.from(context).inflate(
				EfunResourceUtil.findLayoutIdByName(context, "efun_pf_game_item"), parent, false);
		Game game = games.get(position);
		((TextView) row.findViewById(EfunResourceUtil.findViewIdByName(context, "game_name"))).setText(game.getGameName());
		ImageLoader.getInstance().displayImage(game.getSmallpic(),
				(ImageView) row.findViewById(EfunResourceUtil.findViewIdByName(context, "game_icon")));
		return row;
	}
}
