// Stand-in for the Bukkit API: a command.
package org.bukkit.command;

public class Command {

	public Command(String name) {
	}
}
