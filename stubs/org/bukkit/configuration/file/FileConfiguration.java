// Bukkit API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.TreeMap;

import org.yaml.snakeyaml.Yaml;

/**
 * Keys are stored flat, so a dotted path is a single key here, while Bukkit nests it into
 * sections.
 */
public class FileConfiguration {
	final Map<String, Object> values = new TreeMap<>();

	public static FileConfiguration loadConfiguration(File file) {
		FileConfiguration config = new YamlConfiguration();
		if (file.exists()) try {
			config.values.putAll(new Yaml().<Map<String, Object>>load(new String(Files.readAllBytes(file.toPath()), "UTF-8")));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return config;
	}

	public String getString(String path) {
		return values.containsKey(path) ? values.get(path).toString() : null;
	}

	public int getInt(String path) {
		Object value = values.get(path);
		return value instanceof Number ? ((Number) value).intValue() : 0;
	}

	public boolean contains(String path) {
		return values.keySet().stream().anyMatch(key -> (key + ".").startsWith(path + "."));
	}

	public void set(String path, Object value) {
		values.put(path, value);
	}

	public void save(File file) throws IOException {
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), new Yaml().dump(values).getBytes("UTF-8"));
	}
}
