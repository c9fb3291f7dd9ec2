// Stand-in for the Bukkit API: an event that the server fires to the registered handlers.
package org.bukkit.event;

public abstract class Event {
}
