/* Stand-in for Bukkit's CommandExecutor: what a plug-in's command is handed to. */
package org.bukkit.command;

public interface CommandExecutor {
	boolean onCommand(CommandSender sender, Command cmd, String label, String[] args);
}
