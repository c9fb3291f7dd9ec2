// Stand-in for the Bukkit API: a section of a configuration, read and written by dotted paths.
package org.bukkit.configuration;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationSection {

	private final Map<String, Object> map = new LinkedHashMap<>();

	//this section's own keys, in the order they were added, as a new set
	public Set<String> getKeys(boolean deep) {
		return new LinkedHashSet<>(map.keySet());
	}

	public Object get(String path) {
		int dot = path.indexOf('.');
		if (dot < 0) return map.get(path);
		Object sub = map.get(path.substring(0, dot));
		return sub instanceof ConfigurationSection ? ((ConfigurationSection) sub).get(path.substring(dot + 1)) : null;
	}

	//missing parts and parts that hold a plain value become sections; null removes the key and all under it
	public void set(String path, Object value) {
		int dot = path.indexOf('.');
		if (dot < 0) {
			if (value == null) map.remove(path);
			else map.put(path, value);
			return;
		}
		String key = path.substring(0, dot);
		Object sub = map.get(key);
		if (!(sub instanceof ConfigurationSection)) {
			if (value == null) return;
			sub = new ConfigurationSection();
			map.put(key, sub);
		}
		((ConfigurationSection) sub).set(path.substring(dot + 1), value);
	}

	public ConfigurationSection createSection(String path) {
		ConfigurationSection section = new ConfigurationSection();
		set(path, section);
		return section;
	}

	public ConfigurationSection getConfigurationSection(String path) {
		Object v = get(path);
		return v instanceof ConfigurationSection ? (ConfigurationSection) v : null;
	}

	//a value's text, a section's too; null where nothing is
	public String getString(String path) {
		Object v = get(path);
		return v == null ? null : v.toString();
	}

	//any number, truncated; 0 where there is none
	public int getInt(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).intValue() : 0;
	}

	public double getDouble(String path) {
		Object v = get(path);
		return v instanceof Number ? ((Number) v).doubleValue() : 0;
	}

	public boolean getBoolean(String path) {
		Object v = get(path);
		return v instanceof Boolean && (Boolean) v;
	}

	//a new list; empty where the value is no list
	public List<String> getStringList(String path) {
		List<String> list = new ArrayList<>();
		Object v = get(path);
		if (v instanceof List) {
			for (Object o : (List<?>) v) {
				if (o != null) list.add(o.toString());
			}
		}
		return list;
	}

	//nested maps, as YAML holds them
	protected Map<String, Object> toMap() {
		Map<String, Object> out = new LinkedHashMap<>();
		for (Map.Entry<String, Object> e : map.entrySet()) {
			Object v = e.getValue();
			out.put(e.getKey(), v instanceof ConfigurationSection ? ((ConfigurationSection) v).toMap() : v);
		}
		return out;
	}

	protected void putAll(Map<?, ?> values) {
		for (Map.Entry<?, ?> e : values.entrySet()) {
			Object v = e.getValue();
			if (v instanceof Map) {
				ConfigurationSection sub = new ConfigurationSection();
				sub.putAll((Map<?, ?>) v);
				v = sub;
			}
			map.put(String.valueOf(e.getKey()), v);
		}
	}

	@Override
	public String toString() {
		return toMap().toString();
	}
}
