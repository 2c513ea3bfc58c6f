/*
 * Plugin entry point: enabling stores the instance in a static field, binds spawn and setspawn to
 * separate spawnClass executors and world to a worldClass, and logs the saved "Loaded worlds"
 * value; disabling clears the field and saves the config.
 */
package me.Main;

import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {
	private static Plugin plugin;
   @Override
   public void onEnable() {
  	plugin=this;
    getCommand("spawn").setExecutor(new spawnClass(this));
    getCommand("setspawn").setExecutor(new spawnClass(this));
    getCommand("world").setExecutor(new worldClass(this));
    getLogger().info(getDescription().getName() + " has been ENABLED");
    
    getLogger().info(getDescription().getName() + " Worlds: ");
    getLogger().info("Loaded Worlds:" + this.getConfig().getString("Loaded worlds"));
    
   }
   
   @Override
   public void onDisable() {
	   plugin=null;
	   saveConfig();
   }
   public static Plugin getPlugin() {
	   return plugin;
   }
   
}
