/*
 * Declares the mod's settings with NeoForge's ModConfigSpec builder, in a combat section (combo
 * cap, per-stack bonus percentage, timeout, restart delay) and a sounds section (switch and
 * volume). The static fields are live value handles that the combat handler reads at each use, and
 * SPEC is registered by the mod constructor.
 */
package com.example.critcombo;

import net.neoforged.neoforge.common.ModConfigSpec;

public class CritComboConfig {

    public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
    /**
     * Built only at the end of the static block, after every value is defined and each push is
     * matched by a pop, so each key lands in its own section.
     */
    public static final ModConfigSpec SPEC;

    // Combat settings
    public static final ModConfigSpec.IntValue MAX_COMBO;
    public static final ModConfigSpec.DoubleValue BONUS_PER_STACK;
    public static final ModConfigSpec.IntValue COMBO_TIMEOUT_SECONDS;
    public static final ModConfigSpec.IntValue COMBO_START_DELAY;

    // Sound settings
    public static final ModConfigSpec.BooleanValue SOUND_ENABLED;
    public static final ModConfigSpec.DoubleValue SOUND_VOLUME;

    static {

        BUILDER.push("combat");

        MAX_COMBO = BUILDER
                .comment("Maximum combo cap (default: 15)")
                .defineInRange("maxCombo", 15, 1, 100);

        BONUS_PER_STACK = BUILDER
                .comment("Bonus crit damage per combo stack as a percentage (default: 3 = 3%)")
                .defineInRange("bonusPerStack", 3.0, 0.1, 50.0);

        COMBO_TIMEOUT_SECONDS = BUILDER
                .comment("Seconds of inactivity before combo resets (default: 10)")
                .defineInRange("comboTimeoutSeconds", 10, 1, 60);

        // Unlike the other combat ranges, zero is allowed here, so a new combo can start on the
        // very next crit after a reset.
        COMBO_START_DELAY = BUILDER
                .comment("Cooldown in seconds before a new combo can start after reset (0 = disabled)")
                .defineInRange("comboStartDelay", 5, 0, 30);

        BUILDER.pop();

        BUILDER.push("sounds");

        SOUND_ENABLED = BUILDER
                .comment("Enable or disable combo sounds")
                .define("soundEnabled", true);

        SOUND_VOLUME = BUILDER
                .comment("Volume of the combo sound (0.0 = silent, 1.0 = full volume)")
                .defineInRange("soundVolume", 0.3, 0.0, 1.0);

        BUILDER.pop();

        SPEC = BUILDER.build();
    }
}
