// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
	private final Object root;

	public FileConfiguration(InputStream yaml) throws IOException {
		try (InputStream in = yaml) {
			root = new Yaml().load(in);
		}
	}

	public Object get(String path) {
		Object value = root;
		for (String key : path.split("\\.")) {
			value = value instanceof Map ? ((Map<?, ?>) value).get(key) : null;
		}
		return value;
	}

	public String getString(String path) {
		Object value = get(path);
		return value == null ? null : value.toString();
	}

	@SuppressWarnings("unchecked")
	public List<String> getStringList(String path) {
		Object value = get(path);
		// List items stay unconverted here; Bukkit turns scalar items into strings.
		return value instanceof List ? (List<String>) value : new ArrayList<>();
	}

	public String getVersion() {
		return getString("version");
	}

	public List<String> getAuthors() {
		return getStringList("authors");
	}
}
