// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

/** A YAML file whose dotted paths name nested sections. */
public class FileConfiguration {

	private final File file;
	private Map<String, Object> root = new LinkedHashMap<String, Object>();
	private final Map<String, Object> defaults = new LinkedHashMap<String, Object>();
	private boolean copyDefaults;

	public FileConfiguration(File file) {
		this.file = file;
		if (file.exists())
			try (Reader r = new FileReader(file)) {
				Map<String, Object> loaded = new Yaml().load(r);
				if (loaded != null) root = loaded;
			} catch (IOException e) {
				e.printStackTrace();
			}
	}

	public void addDefault(String path, Object value) { defaults.put(path, value); }
	public FileConfiguration options() { return this; }
	public void copyDefaults(boolean copy) { copyDefaults = copy; }

	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}
	public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }

	/**
	 * A stored value of the wrong type still hides the default here. Bukkit's getInt and
	 * getBoolean fall back to the default then.
	 */
	private Object get(String path) {
		Object v = find(path);
		return v != null ? v : defaults.get(path);
	}

	private Object find(String path) {
		Object v = root;
		for (String key : path.split("\\."))
			v = v instanceof Map ? ((Map<?, ?>) v).get(key) : null;
		return v;
	}

	@SuppressWarnings("unchecked")
	public void save() {
		if (copyDefaults)
			for (Map.Entry<String, Object> d : defaults.entrySet())
				if (find(d.getKey()) == null) {
					Map<String, Object> section = root;
					String[] keys = d.getKey().split("\\.");
					for (int i = 0; i < keys.length - 1; i++) {
						if (!(section.get(keys[i]) instanceof Map)) section.put(keys[i], new LinkedHashMap<String, Object>());
						section = (Map<String, Object>) section.get(keys[i]);
					}
					section.put(keys[keys.length - 1], d.getValue());
				}
		// Write errors are printed here, unlike Bukkit's save(File), which throws IOException.
		file.getParentFile().mkdirs();
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer w = new FileWriter(file)) {
			new Yaml(options).dump(root, w);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
