// Stand-in for NeoForge's ModConfigSpec: the values a mod defines, with their paths, defaults, comments and ranges.
package net.neoforged.neoforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.DoubleSupplier;
import java.util.function.Predicate;

public final class ModConfigSpec {
    private final List<ConfigValue<?>> values;
    private final Map<List<String>, String> sectionComments;

    private ModConfigSpec(List<ConfigValue<?>> values, Map<List<String>, String> sectionComments) {
        this.values = List.copyOf(values);
        this.sectionComments = Map.copyOf(sectionComments);
    }

    /** Sets each missing or invalid value of the config back to its default, writes the comments and loads the values. */
    public void correct(CommentedConfig config) {
        for (ConfigValue<?> value : values) {
            if (!value.valid.test(config.get(value.path))) {
                // An invalid value is reset to its default here, whereas NeoForge's spec clamps an
                // out-of-range number to the nearest bound instead.
                config.set(value.path, value.defaultValue);
            }
            config.setComment(value.path, value.comment);
            value.load(config.get(value.path));
        }
        sectionComments.forEach(config::setComment);
    }

    public static final class Builder {
        private final List<String> path = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final Map<List<String>, String> sectionComments = new LinkedHashMap<>();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public Builder push(String name) {
            path.add(name);
            if (comment != null) {
                sectionComments.put(List.copyOf(path), takeComment());
            }
            return this;
        }

        public Builder pop() {
            path.remove(path.size() - 1);
            return this;
        }

        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) {
            return add(new DoubleValue(pathTo(key), defaultValue, takeComment(),
                    raw -> raw instanceof Number number && number.doubleValue() >= min && number.doubleValue() <= max));
        }

        public BooleanValue define(String key, boolean defaultValue) {
            return add(new BooleanValue(pathTo(key), defaultValue, takeComment()));
        }

        public ModConfigSpec build() {
            return new ModConfigSpec(values, sectionComments);
        }

        private List<String> pathTo(String key) {
            List<String> valuePath = new ArrayList<>(path);
            valuePath.add(key);
            return List.copyOf(valuePath);
        }

        private String takeComment() {
            String taken = comment;
            comment = null;
            return taken;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    public static class ConfigValue<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private final Predicate<Object> valid;
        private T value;

        ConfigValue(List<String> path, T defaultValue, String comment, Predicate<Object> valid) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
            this.valid = valid;
            // The value starts at the default, so get works before any file is read; NeoForge's
            // get throws until its config is loaded.
            this.value = defaultValue;
        }

        public T get() {
            return value;
        }

        /**
         * This only changes the held value; NeoForge's set writes into the loaded config, which
         * must then be saved.
         */
        public void set(T value) {
            this.value = value;
        }

        @SuppressWarnings("unchecked")
        void load(Object raw) {
            value = (T) raw;
        }
    }

    public static final class DoubleValue extends ConfigValue<Double> implements DoubleSupplier {
        DoubleValue(List<String> path, double defaultValue, String comment, Predicate<Object> valid) {
            super(path, defaultValue, comment, valid);
        }

        @Override
        void load(Object raw) {
            set(((Number) raw).doubleValue());
        }

        @Override
        public double getAsDouble() {
            return get();
        }
    }

    public static final class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment, raw -> raw instanceof Boolean);
        }
    }
}
