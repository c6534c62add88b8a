/*
 * getAttackStrengthScale returns a set field; Minecraft derives it from time since the last swing.
 */
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;

// Stand-in for Minecraft's ServerPlayer: keeps the action-bar messages it was shown.
public class ServerPlayer extends LivingEntity {
    public final List<String> actionBar = new ArrayList<>();
    public float attackStrength = 1;

    public ServerPlayer(ServerLevel level) { super(level); }
    public float getAttackStrengthScale(float partialTick) { return attackStrength; }

    public void displayClientMessage(Component message, boolean overlay) {
        if (overlay) actionBar.add(message.text());
    }
}
