/*
 * Unlike FML and the game, it registers the handler by hand, posts only the Post half of each
 * player tick, and posts the two damage events back to back with none of the game's damage
 * reductions between them.
 */
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import com.example.critcombo.CritComboHandler;
import com.example.critcombo.CritComboMod;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;
import net.neoforged.neoforge.event.entity.living.LivingDamageEvent;
import net.neoforged.neoforge.event.entity.living.LivingIncomingDamageEvent;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

// Stand-in for the mod loader and game server: loads the mod, then plays a fight, one word a tick.
public class ExampleServer {

    public static void main(String[] args) throws IOException {
        // The mod's log lines show under mvn -q too.
        System.setProperty("org.slf4j.simpleLogger.log.com.example.critcombo", "info");
        IEventBus modBus = BusBuilder.builder().build();
        IEventBus gameBus = BusBuilder.builder().build();
        new CritComboMod(modBus, new ModContainer(CritComboMod.MODID, Files.createDirectories(Path.of("config"))));
        modBus.post(new FMLCommonSetupEvent());
        gameBus.register(CritComboHandler.class);

        ServerLevel level = new ServerLevel();
        ServerPlayer player = new ServerPlayer(level);
        LivingEntity mob = new LivingEntity(level);
        for (int i = 0; i < args.length; i++) {
            String word = args[i], damage = "";
            boolean wait = word.equals("wait") && i + 1 < args.length && args[i + 1].matches("\\d+");
            for (int t = wait ? Integer.parseInt(args[++i]) : 1; t > 0; t--) {
                level.gameTime++;
                gameBus.post(new PlayerTickEvent.Post(player));
            }
            if (word.equals("hurt")) {
                gameBus.post(new LivingIncomingDamageEvent(player));
            } else if (word.matches("crit|hit")) {
                player.fallDistance = word.equals("crit") ? 1 : 0;
                player.onGround = word.equals("hit");
                gameBus.post(new LivingIncomingDamageEvent(mob));
                damage = " damage 5.0 -> " + gameBus.post(new LivingDamageEvent.Pre(mob, new DamageSource(player), 5)).getNewDamage();
            } else if (!wait) {
                System.err.println("usage: crit | hit | hurt | wait N, one word a tick");
                System.exit(2);
            }
            System.out.println("t=" + level.gameTime + " " + word + damage + " " + player.actionBar + " "
                    + level.sounds + " " + level.particles);
            player.actionBar.clear();
            level.sounds.clear();
            level.particles.clear();
        }
    }
}
