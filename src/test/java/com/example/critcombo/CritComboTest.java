/*
 * Drives the mod's combo handler through the stub event bus the way the game would: one player
 * tick event per game tick, then for each hit an incoming-damage event followed by a pre-damage
 * event whose new damage is the result. Each test loads the mod once, optionally from a config it
 * writes first. It then reads what the handler left on the player's action bar and in the level's
 * sounds and particles. The helpers share one bus, level and mob, so game time only moves forward
 * within a test.
 */
package com.example.critcombo;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.*;
import java.util.*;
import java.util.function.Consumer;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import net.minecraft.server.level.*;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.neoforge.event.entity.living.*;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

// Through the mod as the host joins it; the handler's maps are static, so each test has its own player.
class CritComboTest {
    static final String ONE = "§6⚔ Combo: §e1x", TWO = "§6⚔ Combo: §e2x";

    @TempDir
    Path dir;
    final IEventBus bus = BusBuilder.builder().build();
    final ServerLevel level = new ServerLevel();
    final LivingEntity mob = new LivingEntity(level);
    ServerPlayer player = new ServerPlayer(level);

    // Loads the mod with this config file, if any, at game time 100: the start delay is over.
    void load(String config) {
        // The file is written before the mod is built, since construction loads the config and
        // creates it with defaults when absent, as the first test checks.
        if (config != null) assertDoesNotThrow(() -> Files.writeString(dir.resolve("critcombo-common.toml"), config));
        // The mod gets its own throwaway bus; its handler listens on this test's bus instead.
        new CritComboMod(BusBuilder.builder().build(), new ModContainer("critcombo", dir));
        bus.register(CritComboHandler.class);
        level.gameTime = 100;
    }

    void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            level.gameTime++;
            bus.post(new PlayerTickEvent.Post(player));
        }
    }

    // After the ticks, the player hits the mob for 10: the damage after the mod.
    float attack(int ticks, boolean falling) {
        tick(ticks);
        player.fallDistance = falling ? 1 : 0;
        bus.post(new LivingIncomingDamageEvent(mob));
        return bus.post(new LivingDamageEvent.Pre(mob, new DamageSource(player), 10)).getNewDamage();
    }

    String last() {
        return player.actionBar.get(player.actionBar.size() - 1);
    }

    @Test
    void modLoadCreatesConfigWithDefaultsAndComments() throws IOException {
        load(null);
        String file = Files.readString(dir.resolve("critcombo-common.toml"));
        assertTrue(file.contains("#Maximum combo cap (default: 15)\n\tmaxCombo = 15") && file.contains("soundVolume = 0.3"));
    }

    @Test
    void configValuesInRangeAreUsedAndOutOfRangeFallBack() {
        // bonusPerStack 99.0 is out of range, so the default applies: the capped third hit still
        // gives 10.6 and the bar stays at 2x.
        load("[combat]\nmaxCombo = 2\nbonusPerStack = 99.0\n[sounds]\nsoundEnabled = false\n");
        attack(1, true);
        attack(1, true);
        assertEquals(10.6f, attack(1, true), 1e-4);
        assertEquals(List.of(ONE, TWO, TWO), player.actionBar);
        assertEquals(List.of(), level.sounds);
    }

    @Test
    void critsBuildTheComboWithBonusAndBellOncePerTick() {
        load(null);
        assertEquals(10f, attack(1, true));
        assertEquals(10.6f, attack(1, true), 1e-4);
        // A second crit in the same tick returns the plain 10 and adds no message.
        assertEquals(10f, attack(0, true));
        assertEquals(List.of(ONE, TWO), player.actionBar);
        assertEquals(0.3f, level.sounds.get(1).volume());
        // Pitch rises 0.05 per stack: 0.85 at 1x, 0.9 at 2x.
        assertEquals(0.85f, level.sounds.get(0).pitch());
        assertEquals(0.9f, level.sounds.get(1).pitch(), 1e-4);
    }

    @Test
    void nonCritHitResetsAndRestartsTheStartDelay() {
        load(null);
        attack(1, true);
        attack(1, false);
        assertEquals("§7Combo reset", last());
        // A crit 99 ticks after the reset still falls in the restarted delay and shows nothing
        // new; one at 100 ticks counts as 1x.
        attack(99, true);
        assertEquals("§7Combo reset", last());
        attack(1, true);
        assertEquals(ONE, last());
    }

    @Test
    void damageToThePlayerBreaksTheCombo() {
        load(null);
        attack(1, true);
        bus.post(new LivingIncomingDamageEvent(player));
        assertEquals("§cCombo broken!", last());
    }

    @Test
    void comboExpiresAfterTheTimeoutAndNotBefore() {
        load(null);
        attack(1, true);
        // The combo lasts 200 ticks from the hit: still shown after 199, expired on the 200th.
        tick(199);
        assertEquals(ONE, last());
        tick(1);
        assertEquals("§7Combo expired", last());
    }

    @Test
    void eachNonCritConditionMakesAHitReset() {
        load(null);
        for (Consumer<ServerPlayer> condition : List.<Consumer<ServerPlayer>>of(p -> p.onGround = true,
                p -> p.climbing = true, p -> p.inWater = true, p -> p.effects.add(MobEffects.BLINDNESS), p -> p.vehicle = mob,
                p -> p.sprinting = true, p -> p.attackStrength = 0.9f)) {
            // A fresh player for each condition, so no combo carries over from the previous one.
            player = new ServerPlayer(level);
            condition.accept(player);
            attack(1, true);
            assertEquals(List.of("§7Combo reset"), player.actionBar);
        }
    }

    @Test
    void particlesComeAtFiveTenAndFifteen() {
        load(null);
        List<Integer> counts = new ArrayList<>();
        for (int i = 0; i < 15; i++) {
            attack(1, true);
            counts.add(level.particles.stream().mapToInt(ServerLevel.Particles::count).sum());
            level.particles.clear();
        }
        // Each hit from the fifth on sends particles: 12 in total for combos 5 to 9, 40 for 10 to
        // 14 and 63 at 15.
        assertEquals(List.of(0, 0, 0, 0, 12, 12, 12, 12, 12, 40, 40, 40, 40, 40, 63), counts);
    }
}
