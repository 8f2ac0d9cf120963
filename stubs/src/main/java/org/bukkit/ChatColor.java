// Stand-in for the Bukkit API.
package org.bukkit;

public enum ChatColor {
	GREEN, GRAY, RED, DARK_RED;

	@Override
	public String toString() {
		return "\u00a7" + "a7c4".charAt(ordinal());
	}
}
