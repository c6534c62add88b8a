package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

// Stand-in for NeoForge's ModConfigSpec: typed values with defaults and ranges, kept in a TOML file.
public class ModConfigSpec {

    private final List<ConfigValue<?>> values;

    private ModConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
    }

    /** Takes each valid value from the file, else its default, and writes all back with comments. */
    public void load(Path file) {
        try (CommentedFileConfig config = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().preserveInsertionOrder().build()) {
            config.load();
            for (ConfigValue<?> value : values) {
                value.set(config.get(value.path));
                config.set(value.path, value.value);
                config.setComment(value.path, value.comment);
            }
            config.save();
        }
    }

    public static class Builder {
        private final List<String> section = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        public void push(String name) {
            section.add(name);
        }

        public void pop() {
            section.remove(section.size() - 1);
        }

        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String key, int def, int min, int max) {
            return add(new IntValue(), key, def, o -> o instanceof Integer i && i >= min && i <= max);
        }

        public DoubleValue defineInRange(String key, double def, double min, double max) {
            return add(new DoubleValue(), key, def, o -> o instanceof Double d && d >= min && d <= max);
        }

        public BooleanValue define(String key, boolean def) {
            return add(new BooleanValue(), key, def, o -> o instanceof Boolean);
        }

        private <T, V extends ConfigValue<T>> V add(V value, String key, T def, Predicate<Object> valid) {
            value.path = new ArrayList<>(section);
            value.path.add(key);
            value.comment = comment;
            value.value = value.def = def;
            value.valid = valid;
            comment = null;
            values.add(value);
            return value;
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values);
        }
    }

    public static class ConfigValue<T> {
        List<String> path;
        String comment;
        T def, value;
        Predicate<Object> valid;

        @SuppressWarnings("unchecked")
        private void set(Object raw) {
            value = valid.test(raw) ? (T) raw : def;
        }

        public T get() {
            return value;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
