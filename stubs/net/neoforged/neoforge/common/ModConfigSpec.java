/*
 * Ranged values get no range note in their comment, unlike NeoForge, which adds one.
 */
package net.neoforged.neoforge.common;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.ConfigSpec;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import com.electronwill.nightconfig.toml.TomlFormat;

// Stand-in for NeoForge's ModConfigSpec: typed values with defaults and ranges, kept in a TOML file.
public class ModConfigSpec {

    private final ConfigSpec spec = new ConfigSpec();
    private final Map<List<String>, String> comments = new HashMap<>();
    private CommentedConfig config;

    public void load(Path file) {
        CommentedFileConfig loaded = CommentedFileConfig.builder(file, TomlFormat.instance()).sync().build();
        loaded.load();
        spec.correct(loaded);
        comments.forEach(loaded::setComment);
        loaded.save();
        config = loaded;
    }

    public static class Builder {
        private final ModConfigSpec built = new ModConfigSpec();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public void push(String name) { section.add(name); }
        public void pop() { section.remove(section.size() - 1); }

        /**
         * The comment stays on every later define until replaced; NeoForge's builder clears it
         * after each define.
         */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public IntValue defineInRange(String key, int def, int min, int max) {
            return define(new IntValue(), key, path -> built.spec.defineInRange(path, def, min, max));
        }

        public DoubleValue defineInRange(String key, double def, double min, double max) {
            return define(new DoubleValue(), key, path -> built.spec.defineInRange(path, def, min, max));
        }

        public BooleanValue define(String key, boolean def) {
            return define(new BooleanValue(), key, path -> built.spec.defineOfClass(path, def, Boolean.class));
        }

        private <V extends ConfigValue<?>> V define(V value, String key, Consumer<List<String>> rule) {
            value.spec = built;
            value.path = new ArrayList<>(section);
            value.path.add(key);
            rule.accept(value.path);
            built.comments.put(value.path, comment);
            return value;
        }

        public ModConfigSpec build() { return built; }
    }

    public static class ConfigValue<T> {
        ModConfigSpec spec;
        List<String> path;

        public T get() { return spec.config.get(path); }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class DoubleValue extends ConfigValue<Double> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }
}
