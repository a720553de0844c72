/*
 * Runs the Announcer plug-in inside the stub server. Each test writes config.yml into a temporary
 * plugins folder, loads the compiled plug-in, then sends console commands or advances ticks and
 * checks the lines the console received. Both helpers clear the shared message list first, so each
 * returns only what its own step produced.
 */
package me.torveza.announcer;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import me.torveza.announcer.announcements.AnnouncementHandler;

import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AnnouncerTest {
    /**
     * Records every line sent to it. Only an admin sender holds announcement.admin, and it holds
     * no other permission.
     */
    record Sender(boolean admin, List<String> messages) implements CommandSender {
        public boolean hasPermission(String permission) {
            return admin && permission.equals("announcement.admin");
        }

        public void sendMessage(String message) {
            messages.add(message);
        }
    }

    @TempDir
    Path plugins;
    /**
     * Broadcasts also land in this list, because the stub sends them to the console.
     */
    final Sender console = new Sender(true, new ArrayList<>());
    Server server = new Server(console);
    Announcer plugin;

    @BeforeEach
    void start() throws Exception {
        // writeConfig indents only the first entry, so the second entry supplies its own two
        // spaces to stay under announcements.
        writeConfig("first: ['&aOne']\n  second: ['&bTwo', 'Lines']");
        // The config is written before loading so that onEnable reads it. The Announcer folder
        // must match the name given in plugin.yml.
        plugin = (Announcer) server.load(new File("target/classes"), plugins.toFile());
    }

    void writeConfig(String announcements) throws Exception {
        Files.createDirectories(plugins.resolve("Announcer"));
        Files.writeString(plugins.resolve("Announcer/config.yml"), "interval: 2\nannouncements:\n  " + announcements);
    }

    List<String> run(String line) {
        console.messages.clear();
        server.dispatch(console, line);
        return console.messages;
    }

    List<String> ticks(int count) {
        console.messages.clear();
        for (int i = 0; i < count; i++) {
            server.tick();
        }
        return console.messages;
    }

    @Test
    void timerBroadcastsInFileOrderAndWraps() {
        // The first broadcast comes at tick 100, then one every 40 ticks: tick 140 gives the
        // second entry, and tick 180 wraps back to the first.
        assertEquals(List.of(), ticks(99));
        assertEquals(List.of("§aOne"), ticks(1));
        assertEquals(List.of(), ticks(39));
        assertEquals(List.of("§bTwo", "Lines"), ticks(1));
        assertEquals(List.of("§aOne"), ticks(40));
    }

    @Test
    void listShowsEveryAnnouncement() {
        assertEquals(List.of("§cfirst: ", "§aOne", " ", "§csecond: ", "§bTwo", "Lines", " "), run("announcement list"));
    }

    @Test
    void broadcastFindsAnyCasingOfTheId() {
        // dispatch strips the leading slash, and the id lookup ignores case.
        assertEquals(List.of("§bTwo", "Lines"), run("/announcement broadcast SECOND"));
        assertEquals(List.of("§cUnable to find announcement!"), run("announcement broadcast third"));
    }

    @Test
    void reloadFollowsTheFileAndTheTimerWraps() throws Exception {
        // Passing tick 100 means the timer is already running when the file changes. After the
        // reload, the lone new entry is due within 40 ticks.
        ticks(100);
        writeConfig("third: ['Three']");
        assertEquals(List.of("§eReloaded configuration!"), run("announcement reload"));
        assertEquals(List.of("Three"), ticks(40));
    }

    @Test
    void guardsAnswer() {
        assertEquals(List.of("§e/announcement reload - Reload configuration file"), run("announcement").subList(2, 3));
        // Subcommand names are matched case-sensitively, unlike announcement ids.
        assertEquals(List.of("§cInvalid command!"), run("announcement List"));
        List<String> player = new ArrayList<>();
        // A sender without announcement.admin is refused before list runs.
        server.dispatch(new Sender(false, player), "announcement list");
        assertEquals(List.of("§cYou do not have permission to perform this command!"), player);
    }

    @Test
    void firstStartWritesAndLoadsTheDefaultConfig(@TempDir Path empty) throws Exception {
        // A fresh Server repoints the static Bukkit.server, and the empty folder makes the plug-in
        // copy its bundled config.
        server = new Server(console);
        server.load(new File("target/classes"), empty.toFile());
        assertEquals(Files.readString(Path.of("src/main/resources/config.yml")), Files.readString(empty.resolve("Announcer/config.yml")));
        run("announcement reload");
        assertEquals(List.of("§aWelcome to the server!", "§7Be kind to each other."), ticks(6099));
    }

    @Test
    void randomAnnouncementIsOneOfTheLoaded() {
        // A second handler over the same plug-in; fifty draws are expected to hit both loaded ids.
        AnnouncementHandler handler = new AnnouncementHandler(plugin);
        Set<String> ids = new HashSet<>();
        for (int i = 0; i < 50; i++) {
            ids.add(handler.getRandomAnnouncement().getId());
        }
        assertEquals(Set.of("first", "second"), ids);
    }
}
