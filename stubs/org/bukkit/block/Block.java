// Bukkit API stand-in.
package org.bukkit.block;

public class Block {
	public String[] lines;

	/**
	 * Gives null once the block is broken, while Bukkit always returns a state object.
	 */
	public Sign getState() {
		return lines == null ? null : index -> lines[index];
	}

	public void breakNaturally() {
		lines = null;
	}
}
