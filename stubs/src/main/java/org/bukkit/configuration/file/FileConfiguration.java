// Stand-in for the Bukkit API.
package org.bukkit.configuration.file;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** A YAML file: config.yml, or a plug-in's plugin.yml. */
public class FileConfiguration {
	private final Object root;

	public FileConfiguration(InputStream yaml) {
		root = new Yaml().load(yaml);
	}

	/** The value at a dotted path such as messages.onJoin, or null. */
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

	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object value = get(path);
		if (value instanceof List) {
			for (Object item : (List<?>) value) {
				list.add(String.valueOf(item));
			}
		}
		return list;
	}

	public String getVersion() {
		return getString("version");
	}

	public List<String> getAuthors() {
		return getStringList("authors");
	}
}
