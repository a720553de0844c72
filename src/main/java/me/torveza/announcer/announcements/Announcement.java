/*
 * Holds one named announcement whose lines are colour-translated once, at construction, and
 * broadcast to all online players one line at a time.
 */
package me.torveza.announcer.announcements;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import net.md_5.bungee.api.ChatColor;

import org.bukkit.Bukkit;

public class Announcement {
    private String id;
    private List<String> content;

    public Announcement(String id, List<String> content) {
        this.id = id;
        this.content = new ArrayList<>();
        // Translating '&' codes here gives ready lines to both broadcast and listing; for example
        // "&aHi" becomes "Hi" in green.
        this.content.addAll(content.stream().map(string -> ChatColor.translateAlternateColorCodes('&', string)).collect(Collectors.toList()));
    }

    public String getId() {
        return id;
    }

    public List<String> getAnnouncementMessage() {
        return content;
    }

    public void broadcast() {
        content.forEach(Bukkit::broadcastMessage);
    }
}
