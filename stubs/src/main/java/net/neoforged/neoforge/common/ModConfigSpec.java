// Stand-in for NeoForge's ModConfigSpec: boolean values that read their defaults once loaded.
package net.neoforged.neoforge.common;

import java.util.ArrayList;
import java.util.List;

public class ModConfigSpec {
	private final List<BooleanValue> values;
	private boolean loaded;

	private ModConfigSpec(List<BooleanValue> values) {
		this.values = values;
		values.forEach(value -> value.spec = this);
	}

	public boolean isLoaded() { return loaded; }
	public List<BooleanValue> getValues() { return values; }

	/** Stands in for reading the config file: every value starts at its default. */
	public void load() {
		values.forEach(value -> value.value = value.defaultValue);
		loaded = true;
	}

	public static class Builder {
		private final List<BooleanValue> values = new ArrayList<>();

		public BooleanValue define(String path, boolean defaultValue) {
			BooleanValue value = new BooleanValue(path, defaultValue);
			values.add(value);
			return value;
		}

		public ModConfigSpec build() { return new ModConfigSpec(values); }
	}

	public static class BooleanValue {
		private final String path;
		private final boolean defaultValue;
		private ModConfigSpec spec;
		private boolean value;

		BooleanValue(String path, boolean defaultValue) {
			this.path = path;
			this.defaultValue = defaultValue;
		}

		public Boolean get() {
			if (!spec.loaded) { throw new IllegalStateException("Cannot get config value " + path + " before config is loaded"); }
			return value;
		}

		public void set(boolean value) { this.value = value; }
	}
}
