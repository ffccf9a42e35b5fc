// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
	RED, AQUA, DARK_AQUA;

	public String toString() {
		return "§" + "cb3".charAt(ordinal());
	}
}
