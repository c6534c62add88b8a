/*
 * Turns consecutive critical hits by a server player into a stacking combo that multiplies the
 * damage of each crit after the first, with particle, sound and action-bar feedback. Four static
 * maps keyed by player UUID hold the state: the stack, the tick of the last counted crit, the tick
 * of the last damage event and the tick of the last reset. Outgoing damage grows or resets the
 * combo. Damage taken and the per-tick timeout check also reset it, and each reset stamps the time
 * the start delay measures from.
 */
package com.example.critcombo;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

@EventBusSubscriber(modid = CritComboMod.MODID)
public class CritComboHandler {

    private static final Map<UUID, Integer> comboMap = new HashMap<>();
    private static final Map<UUID, Long> lastHitTimeMap = new HashMap<>();
    private static final Map<UUID, Long> lastAttackTickMap = new HashMap<>();
    private static final Map<UUID, Long> comboResetTimeMap = new HashMap<>();

    /** Read maxCombo from config */
    private static int getMaxCombo() {
        return CritComboConfig.MAX_COMBO.get();
    }

    /** Read bonusPerStack from config, convert percentage to decimal */
    private static float getBonusPerStack() {
        // Example: the default 3 becomes 0.03, so each stack adds 3% to the damage.
        return CritComboConfig.BONUS_PER_STACK.get().floatValue() / 100f;
    }

    /** Read comboTimeoutSeconds from config, convert to ticks */
    private static int getTimeoutTicks() {
        // There are 20 game ticks per second, so the default 10 seconds gives 200 ticks.
        return CritComboConfig.COMBO_TIMEOUT_SECONDS.get() * 20;
    }

    /** Read comboStartDelay from config, convert to ticks */
    private static int getStartDelayTicks() {
        return CritComboConfig.COMBO_START_DELAY.get() * 20;
    }

    /**
     * Only damage whose source entity is a server player counts. A crit grows the combo, while any
     * other hit from that player resets it.
     */
    @SubscribeEvent
    public static void onLivingHurt(LivingDamageEvent.Pre event) {
        if (!(event.getSource().getEntity() instanceof ServerPlayer player)) return;

        UUID playerId = player.getUUID();
        int currentCombo = comboMap.getOrDefault(playerId, 0);
        boolean isCrit = isCriticalHit(player);
        long currentTick = player.level().getGameTime();
        long lastAttackTick = lastAttackTickMap.getOrDefault(playerId, -1L);
        // Several damage events in one game tick, such as one swing hurting more than one mob,
        // count as a single attack, and only the first of them stacks or gets the bonus.
        boolean isNewAttack = currentTick != lastAttackTick;

        lastAttackTickMap.put(playerId, currentTick);

        if (isCrit) {
            long resetTime = comboResetTimeMap.getOrDefault(playerId, 0L);
            // Example with the default 5 s (100 ticks): after a reset at tick 1000, a crit at tick
            // 1050 is dropped without touching the combo, and from tick 1100 on crits count.
            boolean delayPassed = (currentTick - resetTime) >= getStartDelayTicks();

            // Not enough time passed since last reset, ignore crit completely
            if (!delayPassed) return;

            if (isNewAttack) {
                // The opening crit only sets the stack to 1 and adds no damage, so the bonus
                // starts from the second crit.
                if (currentCombo == 0) {
                    // First crit on a fresh combo, only start at 1
                    comboMap.put(playerId, 1);
                    lastHitTimeMap.put(playerId, currentTick);

                    spawnComboParticles(event.getEntity(), 1);

                    if (CritComboConfig.SOUND_ENABLED.get()) {
                        float pitch = 0.85f;
                        float volume = CritComboConfig.SOUND_VOLUME.get().floatValue();
                        event.getEntity().level().playSound(null,
                                event.getEntity().blockPosition(),
                                SoundEvents.NOTE_BLOCK_BELL.value(),
                                SoundSource.PLAYERS, volume, pitch);
                    }

                    player.displayClientMessage(
                            Component.literal("§6⚔ Combo: §e1x"), true);
                    return;
                }

                // Combo already active, continue stacking
                int newCombo = Math.min(currentCombo + 1, getMaxCombo());
                comboMap.put(playerId, newCombo);
                lastHitTimeMap.put(playerId, currentTick);

                // Example with the default 3%: a second crit multiplies damage by 1.06, and at the
                // default cap of 15 by 1.45.
                float bonus = 1.0f + (newCombo * getBonusPerStack());
                event.setNewDamage(event.getNewDamage() * bonus);

                spawnComboParticles(event.getEntity(), newCombo);

                if (CritComboConfig.SOUND_ENABLED.get()) {
                    // Rises 0.05 per stack: 0.9 at 2 and 1.55 at 15, which matches the 0.85 used
                    // for a combo of 1.
                    float pitch = 0.8f + (newCombo * 0.05f);
                    float volume = CritComboConfig.SOUND_VOLUME.get().floatValue();
                    event.getEntity().level().playSound(null,
                            event.getEntity().blockPosition(),
                            SoundEvents.NOTE_BLOCK_BELL.value(),
                            SoundSource.PLAYERS, volume, pitch);
                }

                player.displayClientMessage(
                        Component.literal("§6⚔ Combo: §e" + newCombo + "x"), true);
            }
        } else {
            resetCombo(player, "§7Combo reset");
        }
    }

    /**
     * Any incoming damage to a server player resets the combo, even when it is already 0, and that
     * also restarts the start delay.
     */
    @SubscribeEvent
    public static void onPlayerHurt(LivingIncomingDamageEvent event) {
        if (event.getEntity() instanceof ServerPlayer player) {
            resetCombo(player, "§cCombo broken!");
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(PlayerTickEvent.Post event) {
        if (!(event.getEntity() instanceof ServerPlayer player)) return;

        UUID playerId = player.getUUID();
        int currentCombo = comboMap.getOrDefault(playerId, 0);

        if (currentCombo <= 0) return;

        long lastHit = lastHitTimeMap.getOrDefault(playerId, 0L);
        long currentTime = player.level().getGameTime();
        long timeout = getTimeoutTicks();

        // Example with the default 10 s: a last crit at tick 500 expires at tick 700.
        if (currentTime - lastHit >= timeout) {
            resetCombo(player, "§7Combo expired");
        }
    }

    private static void spawnComboParticles(LivingEntity target, int combo) {
        if (!(target.level() instanceof ServerLevel serverLevel)) return;

        double x = target.getX();
        double y = target.getY() + (target.getBbHeight() / 2.0f);
        double z = target.getZ();

        // No particles are shown below 5 stacks, so the first crit shows none. With a maxCombo
        // below 15 the top tier is never reached.
        if (combo >= 15) {
            serverLevel.sendParticles(ParticleTypes.CRIT, x, y, z, 30, 0.4, 0.4, 0.4, 0.3);
            serverLevel.sendParticles(ParticleTypes.ENCHANTED_HIT, x, y, z, 30, 0.4, 0.4, 0.4, 0.3);
            serverLevel.sendParticles(ParticleTypes.EXPLOSION, x, y, z, 3, 0.3, 0.3, 0.3, 0.1);
        } else if (combo >= 10) {
            serverLevel.sendParticles(ParticleTypes.CRIT, x, y, z, 20, 0.3, 0.3, 0.3, 0.2);
            serverLevel.sendParticles(ParticleTypes.ENCHANTED_HIT, x, y, z, 20, 0.3, 0.3, 0.3, 0.2);
        } else if (combo >= 5) {
            serverLevel.sendParticles(ParticleTypes.CRIT, x, y, z, 12, 0.2, 0.2, 0.2, 0.15);
        }
    }

    /**
     * Stores 0 instead of removing the stack. It clears the hit and attack ticks so the next hit
     * counts as a new attack, and stamps the reset tick that the start delay check reads.
     */
    private static void resetCombo(ServerPlayer player, String message) {
        UUID playerId = player.getUUID();
        comboMap.put(playerId, 0);
        lastHitTimeMap.remove(playerId);
        lastAttackTickMap.remove(playerId);
        comboResetTimeMap.put(playerId, player.level().getGameTime());
        player.displayClientMessage(Component.literal(message), true);
    }

    /**
     * Every condition must hold: the player is falling, has attack strength above 0.9, is
     * airborne, is not climbing, is not in water, is not sprinting, is not blind and is not riding
     * anything.
     */
    private static boolean isCriticalHit(ServerPlayer player) {
        return player.fallDistance > 0.0F
                && player.getAttackStrengthScale(0.5F) > 0.9F
                && !player.onGround()
                && !player.onClimbable()
                && !player.isInWater()
                && !player.isSprinting()
                && !player.hasEffect(MobEffects.BLINDNESS)
                && player.getVehicle() == null;
    }
}
