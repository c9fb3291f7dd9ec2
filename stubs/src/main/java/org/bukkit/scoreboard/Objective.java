// Stand-in for the Bukkit API: one objective, its title, slot and scores.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Bukkit's Objective is an interface with no getScores list; this stub is a class that adds one,
 * highest score first.
 */
public class Objective {

	private final String name;
	private String displayName;
	private DisplaySlot displaySlot;
	private final Map<String, Score> scores = new LinkedHashMap<>();

	Objective(String name) {
		this.name = name;
		this.displayName = name;
	}

	public String getName() {
		return name;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public DisplaySlot getDisplaySlot() {
		return displaySlot;
	}

	public void setDisplaySlot(DisplaySlot displaySlot) {
		this.displaySlot = displaySlot;
	}

	public Score getScore(String entry) {
		Score s = scores.get(entry);
		if (s == null) {
			s = new Score(entry);
			scores.put(entry, s);
		}
		return s;
	}

	//the rows, highest score first
	public List<Score> getScores() {
		List<Score> rows = new ArrayList<>(scores.values());
		rows.sort((a, b) -> b.getScore() - a.getScore());
		return rows;
	}
}
