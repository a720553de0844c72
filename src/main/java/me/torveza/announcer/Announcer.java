/*
 * Bukkit plugin entry point: on enable it builds the announcement handler, which loads the config
 * and starts broadcasting, then binds the announcement command to an executor that shares that
 * handler.
 */
package me.torveza.announcer;

import me.torveza.announcer.announcements.AnnouncementHandler;
import me.torveza.announcer.commands.AnnouncementCommandExecutor;

import org.bukkit.plugin.java.JavaPlugin;

public class Announcer extends JavaPlugin {
    private AnnouncementHandler announcementHandler;

    public void onEnable() {
        announcementHandler = new AnnouncementHandler(this);
        getCommand("announcement").setExecutor(new AnnouncementCommandExecutor(announcementHandler));
    }

    public void onDisable() {

    }

    public static void log(String message) {
        System.out.println("[Announcer] " + message);
    }
}
