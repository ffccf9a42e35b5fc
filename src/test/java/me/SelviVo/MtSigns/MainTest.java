/*
 * Runs the plugin end to end on the stub server: each test feeds a script of command lines to
 * Bukkit.main through standard input, matches the printed output against a regex, and then reads
 * the YAML the plugin saved under a fresh temporary folder. Each call to type starts a new server,
 * and a player exists only after a join line for that name.
 */
package me.SelviVo.MtSigns;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;

import org.bukkit.Bukkit;
import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class MainTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Swaps System.in and System.out for the whole JVM; the replaceAll drops each two-character
	 * colour code, so "§cError" is matched as "Error".
	 */
	String type(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		System.setIn(new ByteArrayInputStream(lines.getBytes()));
		System.setOut(new PrintStream(out, true, "UTF-8"));
		Bukkit.main(new String[] {folder.getRoot().getPath()});
		return out.toString("UTF-8").replaceAll("§.", "");
	}

	/**
	 * A missing file or key reads as 0, because the stub getInt returns 0 for any value that is
	 * not a number.
	 */
	int read(String file, String path) {
		return YamlConfiguration.loadConfiguration(new File(folder.getRoot(), "plugins/MtSigns/" + file)).getInt(path);
	}

	@Test
	public void enableWritesZoneFile() throws Exception {
		type("");
		assertTrue(new File(folder.getRoot(), "plugins/MtSigns/Zone.yml").exists());
	}

	@Test
	public void joinRecordsZoneThatSetzoneChanges() throws Exception {
		assertTrue(type("A join op\nB join\nB /minetopia setzone A 5\nA /minetopia setzone B\nA /minetopia setzone C 2\nA /minetopia setzone B 2\nB join").matches("\\[B] Je.*\n\\[A] Error.*\n\\[A] Helaas.*\n\\[A] Je.*\n\\[B] Je.* 2.\n"));
		// Zone.yml is keyed by UUID, which the stub derives from the player name, so the key for a
		// name is the same in every run.
		assertEquals(1, read("Zone.yml", Bukkit.getPlayer("A").getUniqueId() + ""));
		assertEquals(2, read("Zone.yml", Bukkit.getPlayer("B").getUniqueId() + ""));
	}

	@Test
	public void setStoresCityThatWarpGoesTo() throws Exception {
		assertTrue(type("B join\nB /minetopia set A 1\nB /minetopia warp A\nA join op\nA /minetopia set\nA tp 1.5 70 -3.5\nA /minetopia set A 2\nA /minetopia warp\nA /minetopia warp X\nA /minetopia warp A").matches("(?s)\\[B] Sorry.*\n\\[B] Je.*\n\\[A] Error.*\n\\[A] Error.*Stad]\n\\[A] Die.*\nA is now at world 1.0 70.0 -4.0\n"));
		assertEquals(2, read("config.yml", "A.Zone"));
	}

	@Test
	public void teleportSignTakesPlayersOfItsZone() throws Exception {
		assertTrue(type("A join op\nA /minetopia set A 1\nB join\nB sign 0 0 0 [Teleport]|to|A|\nA sign 1 1 1 [Teleport]|x||\nA sign 2 2 2 [Teleport]|to|A|\nA sign 3 3 3 [Teleport]|to|X|\nA sign 4 4 4 [Teleport]|to||\nB click 2 2 2\nA /minetopia set A 2\nB click 2 2 2\nB click 3 3 3\nB click 4 4 4").matches("(?s).*\\[B] Sorry.*\n\\[Teleport].*\\[A] Error.*broke.*\\[Zone] 1\n.*B is now at world 0.0 64.0 0.0\n.*Zone: 2!\n\\[B] Die.*\\[B] Er.*"));
	}

	@Test
	public void consoleMayNotUseCommand() throws Exception {
		// The name console makes the stub send the command from a plain CommandSender rather than
		// a Player.
		assertTrue(type("console /minetopia").startsWith("[console] Alleen spelers"));
	}
}
