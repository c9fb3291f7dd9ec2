/*
 * Holds the integer bounds of the box between two locations and iterates its blocks. The iterator
 * first builds a full list, so the list's size is the product of the three inclusive spans.
 */
package API;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.block.Block;

/**
 * Every block in the box between two corners, both ends included, in the first corner's world.
 */
public class Cuboid implements Iterable<Block> {

	private final World world;
	private final int[] min = new int[3];
	private final int[] max = new int[3];

	public Cuboid(Location l1, Location l2){
		world = l1.getWorld();
		double[] a = {l1.getX(), l1.getY(), l1.getZ()};
		double[] b = {l2.getX(), l2.getY(), l2.getZ()};
		for(int i = 0; i < 3; i++){
			// Flooring rather than casting sends -0.5 to -1, not 0. Corners at x 4.7 and 0.2 give
			// min 0 and max 4, whichever corner comes first.
			min[i] = (int)Math.floor(Math.min(a[i], b[i]));
			max[i] = (int)Math.floor(Math.max(a[i], b[i]));
		}
	}

	@Override
	public Iterator<Block> iterator(){
		List<Block> blocks = new ArrayList<>();
		for(int x = min[0]; x <= max[0]; x++){
			for(int y = min[1]; y <= max[1]; y++){
				for(int z = min[2]; z <= max[2]; z++){
					blocks.add(world.getBlockAt(x, y, z));
				}
			}
		}
		return blocks.iterator();
	}
}
