// Stand-in for the Bukkit API: a scoreboard of objectives.
package org.bukkit.scoreboard;

import java.util.ArrayList;
import java.util.List;

public class Scoreboard {

	private final List<Objective> objectives = new ArrayList<>();

	public Objective registerNewObjective(String name, String criteria) {
		for (Objective o : objectives) {
			if (o.getName().equals(name)) throw new IllegalArgumentException("An objective of name '" + name + "' already exists");
		}
		Objective o = new Objective(name);
		objectives.add(o);
		return o;
	}

	//the objective shown in that slot, null when none
	public Objective getObjective(DisplaySlot slot) {
		for (Objective o : objectives) {
			if (o.getDisplaySlot() == slot) return o;
		}
		return null;
	}

	public void clearSlot(DisplaySlot slot) {
		Objective o = getObjective(slot);
		if (o != null) o.setDisplaySlot(null);
	}
}
