// Bukkit API and Minecraft server stand-in.
package org.bukkit;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;

import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.SignChangeEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	static Bukkit server;
	public final File pluginFolder;
	final Map<String, Object> description = new Yaml().load(Bukkit.class.getResourceAsStream("/plugin.yml"));
	final World world = () -> "world";
	final Map<String, Player> players = new HashMap<>();
	final Map<String, Block> blocks = new HashMap<>();
	final List<Listener> listeners = new ArrayList<>();
	final JavaPlugin plugin;

	Bukkit(File folder) throws Exception {
		server = this;
		pluginFolder = new File(folder, "plugins/" + description.get("name"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
		plugin.onEnable();
	}

	public static void main(String[] args) throws Exception {
		new Bukkit(new File(args.length > 0 ? args[0] : "."));
		for (Scanner in = new Scanner(System.in); in.hasNextLine();) server.type(in.nextLine());
	}

	void type(String line) throws Exception {
		String[] words = line.split(" ");
		Player player = players.get(words[0]);
		switch (words[1]) {
		case "join":
			call(new PlayerJoinEvent(players.computeIfAbsent(words[0], name -> new Player(name, line.endsWith(" op"), new Location(world, 0, 64, 0, 0, 0)))));
			break;
		case "tp":
			player.teleport(new Location(world, Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]), 0, 0));
			break;
		case "sign":
			Block block = block(words);
			block.lines = line.split(" ", 6)[5].split("\\|", -1);
			call(new SignChangeEvent(block, player));
			System.out.println(block.lines == null ? "The sign broke." : String.join("|", block.lines));
			break;
		case "click":
			call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words)));
			break;
		default:
			String label = words[1].substring(1);
			CommandSender sender = words[0].equals("console") ? message -> System.out.println("[console] " + message) : player;
			if (((Map<?, ?>) description.get("commands")).containsKey(label)) plugin.onCommand(sender, () -> label, label, Arrays.copyOfRange(words, 2, words.length));
		}
	}

	Block block(String[] words) {
		return blocks.computeIfAbsent(words[2] + " " + words[3] + " " + words[4], place -> new Block());
	}

	void call(Object event) throws Exception {
		for (Listener listener : listeners)
			for (Method method : listener.getClass().getMethods())
				if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) method.invoke(listener, event);
	}

	public static Bukkit getServer() {
		return server;
	}

	/**
	 * Matches the exact name only, while Bukkit also falls back to a player whose name starts with
	 * the given text.
	 */
	public static Player getPlayer(String name) {
		return server.players.get(name);
	}

	/**
	 * Returns this server object, where Bukkit returns a separate PluginManager.
	 */
	public Bukkit getPluginManager() {
		return this;
	}

	/**
	 * The plugin argument is ignored here, while Bukkit ties the listener to that plugin.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		listeners.add(listener);
	}

	/**
	 * Only the name "world" gives a world here, while Bukkit looks up any loaded world by name.
	 */
	public World getWorld(String name) {
		return "world".equals(name) ? world : null;
	}
}
