// Stand-in for the Bukkit API, written from the plug-in's calls.
package org.bukkit;

public final class Bukkit {
    static Server server;

    public static Server getServer() {
        return server;
    }

    /** Sends the line to everyone on the server: in the stand-in, its console. */
    public static void broadcastMessage(String message) {
        server.console.sendMessage(message);
    }
}
