// Stand-in for the server that loads a plug-in: it enables one plug-in, then runs typed lines from players and the console.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;

import org.bukkit.command.PluginCommand;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public final class StandInServer {

    private StandInServer() {
    }

    // Lines: "op NAME", "NAME: /command args", "NAME: click", or a console command.
    public static void main(String[] args) throws Exception {
        load(new File(args[0]), new File("."));
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            try {
                run(line);
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
    }

    // Enables the plug-in in a jar or class folder, with its data folder under serverFolder/plugins.
    public static void load(File plugin, File serverFolder) throws IOException, ReflectiveOperationException {
        URLClassLoader loader = new URLClassLoader(new URL[] {plugin.toURI().toURL()}, StandInServer.class.getClassLoader());
        Map<String, Object> description;
        try (InputStream in = loader.findResource("plugin.yml").openStream()) {
            description = new Yaml().load(in);
        }
        // A missing name or main is not checked here and becomes the text "null", whereas a real
        // server rejects such a plugin.yml.
        String name = String.valueOf(description.get("name"));
        if (description.get("commands") instanceof Map<?, ?> declared) {
            declared.keySet().forEach(command -> Bukkit.commands.put(String.valueOf(command), new PluginCommand()));
        }
        // Only onEnable is called on the new instance, whereas a real server calls the plug-in's
        // onLoad before it.
        JavaPlugin main = (JavaPlugin) loader.loadClass(String.valueOf(description.get("main"))).getDeclaredConstructor().newInstance();
        main.init(new File(serverFolder, "plugins/" + name));
        System.out.println("Enabling " + name);
        try {
            main.onEnable();
        } catch (Throwable e) {
            System.out.println("Error occurred while enabling " + name);
            e.printStackTrace();
        }
    }

    public static void run(String line) {
        int colon = line.indexOf(": ");
        if (line.startsWith("op ")) {
            player(line.substring(3).trim()).setOp(true);
        } else if (colon < 0) {
            Bukkit.dispatchCommand(Bukkit.getConsoleSender(), line);
        } else if (line.substring(colon + 2).equals("click")) {
            Bukkit.getPluginManager().callEvent(new PlayerInteractEvent(player(line.substring(0, colon)), Action.RIGHT_CLICK_AIR));
        } else {
            Bukkit.dispatchCommand(player(line.substring(0, colon)), line.substring(colon + 2).replaceFirst("^/", ""));
        }
    }

    private static Player player(String name) {
        return Bukkit.players.computeIfAbsent(name, Player::new);
    }
}
