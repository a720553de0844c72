/*
 * Loads an interval in seconds and named announcements from the plugin's config.yml, then rotates
 * through the announcements on a repeating scheduler task. The constructor loads before it starts
 * the task, so the timer period comes from the first load. loadConfiguration swaps in a fresh
 * list, and the running task, the lookups and the listing all read that list.
 */
package me.torveza.announcer.announcements;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import me.torveza.announcer.Announcer;

import org.bukkit.ChatColor;
import org.bukkit.configuration.ConfigurationSection;
import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.scheduler.BukkitRunnable;

public class AnnouncementHandler {
    private Announcer plugin;
    private List<Announcement> announcements;
    private int interval;

    public AnnouncementHandler(Announcer plugin) {
        this.plugin = plugin;
        loadConfiguration();
        startAnnouncementTask(plugin);
    }

    public void loadConfiguration() {
        final File file = new File(plugin.getDataFolder() + File.separator + "config.yml");

        announcements = new ArrayList<>();

        // Writes the default configuration only when it does not exist yet
        plugin.saveDefaultConfig();

        if (file.exists()) {
            final YamlConfiguration configuration = YamlConfiguration.loadConfiguration(file);

            // Interval
            this.interval = configuration.getInt("interval");

            // Announcements
            final ConfigurationSection announcementSection = configuration.getConfigurationSection("announcements");

            if (announcementSection != null) {
                // Top-level keys only: each key becomes an id, and its string list becomes the
                // lines.
                for (String key : announcementSection.getKeys(false)) {
                    List<String> message = announcementSection.getStringList(key);
                    Announcement announcement = new Announcement(key, message);
                    announcements.add(announcement);
                    Announcer.log("Loaded announcement " + key);
                }
            }

            Announcer.log("Loaded " + announcements.size() + " announcements!");
        }
    }

    public Announcement getAnnouncement(int index) {
        return announcements.get(index);
    }

    public Announcement getAnnouncement(String id) {
        for (Announcement a: announcements) {
            // Ids match case-insensitively, so if two ids differ only by case, the first one
            // loaded wins. Returns null when nothing matches.
            if (a.getId().equalsIgnoreCase(id)) {
                return a;
            }
        }

        return null;
    }

    public List<String> composeAnnouncementList() {
        List<String> list = new ArrayList<>();

        for (Announcement announcement: announcements) {
            list.add(ChatColor.RED + announcement.getId() + ": ");
            list.addAll(announcement.getAnnouncementMessage());
            list.add(" ");
        }

        return list;
    }

    public Announcement getRandomAnnouncement() {
        // Throws on an empty list, because nextInt needs a positive bound.
        return announcements.get(new Random().nextInt(announcements.size()));
    }

    private void startAnnouncementTask(Announcer plugin) {
        new BukkitRunnable() {
            // Rotation position kept between runs. It wraps to 0 once it passes the end, which
            // also covers a reload that shrank the list. With three announcements the order is 0,
            // 1, 2, 0.
            int index = 0;
            public void run() {
                if (announcements.size() > 0) {
                    if (index >= announcements.size()) {
                        index = 0;
                    }
                    Announcement announcement = getAnnouncement(index);
                    announcement.broadcast();
                    index++;
                }
            }
        }.runTaskTimer(plugin, 100L, interval * 20);
    }
}
