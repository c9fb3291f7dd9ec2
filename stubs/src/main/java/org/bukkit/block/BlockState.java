// Stand-in for the Bukkit API: the state of a block.
package org.bukkit.block;

public class BlockState {
}
