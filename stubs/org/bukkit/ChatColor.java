/* Stand-in for Bukkit's ChatColor: the colours SetSpawn uses, each printing as its Minecraft colour code. */
package org.bukkit;

public enum ChatColor {
	DARK_GREEN('2'), DARK_RED('4'), GRAY('7'), BLUE('9'), GREEN('a'), RED('c'), WHITE('f'), BOLD('l'), ITALIC('o');

	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "\u00a7" + code;
	}

	/**
	 * Null throws here; Bukkit returns null.
	 */
	public static String stripColor(String text) {
		return text.replaceAll("\u00a7.", "");
	}
}
