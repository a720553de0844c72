// Stand-in for the Bukkit API, written from the plug-in's calls.
package org.bukkit;

public final class ChatColor {
    public static final String RED = "\u00a7c";
    public static final String YELLOW = "\u00a7e";
}
