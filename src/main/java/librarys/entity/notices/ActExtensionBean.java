package librarys.entity.notices;

import java.util.ArrayList;
import librarys.entity.game.Game;

/** A game the notice card promotes: currentState "0" no reward, "1" reward ready, "2" claimed; each task is kept as its JSON text. */
public class ActExtensionBean {
	/**
	 * A state compared as text, not as a number.
	 */
	private String currentState;
	private Game gameBean;
	private String context;
	private String endTime;
	/**
	 * Each entry is raw JSON text that its reader must parse.
	 */
	private ArrayList<String> arrayOfTask;

	public String getCurrentState() {
		return currentState;
	}

	public Game getGameBean() {
		return gameBean;
	}

	public String getContext() {
		return context;
	}

	public String getEndTime() {
		return endTime;
	}

	public ArrayList<String> getArrayOfTask() {
		return arrayOfTask;
	}
}
