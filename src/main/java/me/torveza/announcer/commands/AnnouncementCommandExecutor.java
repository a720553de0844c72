/*
 * Handles /announcement for senders with the announcement.admin permission. No arguments prints
 * usage, list and reload take one argument, and broadcast takes an announcement name. Every path
 * returns true, so Bukkit never shows the command's own usage text.
 */
package me.torveza.announcer.commands;

import me.torveza.announcer.announcements.Announcement;
import me.torveza.announcer.announcements.AnnouncementHandler;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AnnouncementCommandExecutor implements CommandExecutor {
    private AnnouncementHandler announcementHandler;

    public AnnouncementCommandExecutor(AnnouncementHandler announcementHandler) {
        this.announcementHandler = announcementHandler;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // If this executor is attached to another command name, it does nothing.
        if (command.getName().equalsIgnoreCase("announcement")) {
            // Permission check
            if (sender.hasPermission("announcement.admin")) {
                // No arguments
                if (args.length == 0) {
                    sender.sendMessage(ChatColor.YELLOW + "/announcement broadcast [name] - Broadcast announcement");
                    sender.sendMessage(ChatColor.YELLOW + "/announcement list - List all announcements");
                    sender.sendMessage(ChatColor.YELLOW + "/announcement reload - Reload configuration file");
                } else if (args.length == 1) {
                    // These subcommand words match case-sensitively, unlike broadcast below.
                    if (args[0].equals("list")) {
                        // Each line is sent separately: a red id header, the coloured lines, then
                        // a blank spacer.
                        announcementHandler.composeAnnouncementList().forEach(sender::sendMessage);
                    } else if (args[0].equals("reload")) {
                        // Rereads the file into the shared handler, but the timer keeps its
                        // original period.
                        announcementHandler.loadConfiguration();
                        sender.sendMessage(ChatColor.YELLOW + "Reloaded configuration!");
                    } else {
                        sender.sendMessage(ChatColor.RED + "Invalid command!");
                    }
                } else if (args.length == 2) {
                    if (args[0].equalsIgnoreCase("broadcast")) {
                        String name = args[1];
                        // The lookup ignores case and returns null when nothing matches. The
                        // broadcast reaches all players, not only the sender.
                        Announcement announcement = announcementHandler.getAnnouncement(name);
                        if (announcement != null) {
                            announcement.broadcast();
                        } else {
                            sender.sendMessage(ChatColor.RED + "Unable to find announcement!");
                        }
                    } else {
                        sender.sendMessage(ChatColor.RED + "Invalid command");
                    }
                } else {
                    // Three or more arguments end up here.
                    sender.sendMessage(ChatColor.RED + "/announcement");
                }
            } else {
                sender.sendMessage(ChatColor.RED + "You do not have permission to perform this command!");
            }
        }
        return true;
    }
}
