// Stand-in for the Minecraft server: loads a plug-in, ticks 20 times a second, runs console commands.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
    final CommandSender console;
    private final Map<String, PluginCommand> commands = new HashMap<>();
    private final Map<Runnable, long[]> timers = new LinkedHashMap<>();
    private long currentTick;

    public Server(CommandSender console) {
        this.console = console;
        Bukkit.server = this;
    }

    public JavaPlugin load(File file, File pluginsFolder) throws Exception {
        ClassLoader loader = new URLClassLoader(new URL[] {file.toURI().toURL()}, getClass().getClassLoader());
        Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
        ((Map<String, Object>) description.get("commands")).keySet().forEach(name -> commands.put(name.toLowerCase(), new PluginCommand(name)));
        JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getDeclaredConstructor().newInstance();
        plugin.init(new File(pluginsFolder, (String) description.get("name")));
        plugin.onEnable();
        return plugin;
    }

    public PluginCommand getPluginCommand(String name) {
        return commands.get(name.toLowerCase());
    }

    public void dispatch(CommandSender sender, String line) {
        String[] words = line.trim().replaceFirst("^/", "").split("\\s+");
        PluginCommand command = getPluginCommand(words[0]);
        if (command == null) {
            // Bukkit's reply to an unknown command differs from this fixed text.
            sender.sendMessage("Unknown command: " + words[0]);
        } else {
            command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
        }
    }

    public void schedule(Runnable task, long delay, long period) {
        // Here a negative period repeats every tick, whereas Bukkit runs a task with a negative
        // period only once. A period of zero becomes one in both.
        timers.put(task, new long[] {currentTick + delay, Math.max(1, period)});
    }

    public void tick() {
        currentTick++;
        new LinkedHashMap<>(timers).forEach((task, dueAndPeriod) -> {
            if (dueAndPeriod[0] <= currentTick) {
                dueAndPeriod[0] += dueAndPeriod[1];
                task.run();
            }
        });
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server(new CommandSender() {
            public boolean hasPermission(String permission) {
                return true;
            }

            public void sendMessage(String message) {
                System.out.println(message);
            }
        });
        JavaPlugin plugin = server.load(new File(args[0]), new File("plugins"));
        BlockingQueue<String> lines = new LinkedBlockingQueue<>();
        new Thread(() -> {
            new BufferedReader(new InputStreamReader(System.in)).lines().forEach(lines::add);
            lines.add("stop");
        }).start();
        while (true) {
            for (String line; (line = lines.poll()) != null; ) {
                if (line.trim().equalsIgnoreCase("stop")) {
                    plugin.onDisable();
                    System.exit(0);
                }
                server.dispatch(server.console, line);
            }
            server.tick();
            Thread.sleep(50);
        }
    }
}
