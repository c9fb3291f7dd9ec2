/*
 * Drives an arena's round through the shared Arena and Players config files. Players are
 * teleported into the arena, the start and game announcements each fire once behind timer flags,
 * and the round ends by sending everyone to the exit location. Every state change is written to
 * the config and saved straight away, so the stored players list, timer flags and isRun value are
 * the state shared between these methods and the listeners. playerDeath and playerCountChecker
 * lead into endGame once fewer than two players remain in a running arena, and endGame resets the
 * timers and isRun for the next round.
 */
package Events;

import API.Cuboid;

import ConfigFiles.Arena;
import ConfigFiles.Players;

import java.util.List;

import me.jalnotor.electricfloor.Messages;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;

public class ArenaManager implements Listener {

    /**
     * Reads the arenaLoc spot, moves each listed player there, and marks the arena running. The
     * start announcement is guarded by startTimerEnable, so a second call before endGame clears
     * the flag sends no repeat message.
     */
    public static void teleportGame(String arena) {
        //get loc

        World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".arenaLoc.world"));
        // Coordinates are read as stored, so a stored 10.7 stays 10.7.
        double x = Arena.getConfig().getDouble("Arenas." + arena + ".arenaLoc.x");
        double y = Arena.getConfig().getDouble("Arenas." + arena + ".arenaLoc.y");
        double z = Arena.getConfig().getDouble("Arenas." + arena + ".arenaLoc.z");
        // Yaw and pitch are stored as doubles and narrowed to float because Location takes them as
        // floats.
        float yaw = (float)Arena.getConfig().getDouble("Arenas." + arena + ".arenaLoc.yaw");
        float pitch = (float)Arena.getConfig().getDouble("Arenas." + arena + ".arenaLoc.pitch");

        Location loc = new Location(w, x, y, z, yaw, pitch);

        //teleport players


        for (String pl : Arena.getConfig().getStringList("Arenas." + arena + ".players")) {
            Player p = Bukkit.getPlayer(pl);
            p.teleport(loc);
        }

        // The flag is set and saved before messaging, and the 10 in the message matches the
        // startTimer value that LobbyManager and endGame store.
        if (!Arena.getConfig().getBoolean("Arenas." + arena + ".timers.startTimerEnable")) {
            Arena.getConfig().set("Arenas." + arena + ".timers.startTimerEnable", true);
            Arena.saveConfig();

            for (String pl : Arena.getConfig().getStringList("Arenas." + arena + ".players")) {
                Player p = Bukkit.getPlayer(pl);
                p.sendMessage(Messages.prefix + "§610 §aseconds to start!");
                ScoreboardManager.updateScoreboard(p, arena);
            }
        }

        Arena.getConfig().set("Arenas." + arena + ".isRun", true);
        Arena.saveConfig();
    }


    /**
     * Announces the game length once per round: gameTimerEnable stays true until endGame clears
     * it, so later calls do nothing. The seconds shown come from gameTime, e.g. gameTime 60 sends
     * "60 seconds to end!".
     */
    public static void startGame(String arena) {
        if (!Arena.getConfig().getBoolean("Arenas." + arena + ".timers.gameTimerEnable")) {

            Arena.getConfig().set("Arenas." + arena + ".timers.gameTimerEnable", true);
            Arena.saveConfig();

            for (String pl : Arena.getConfig().getStringList("Arenas." + arena + ".players")) {
                Player p = Bukkit.getPlayer(pl);
                p.sendMessage(Messages.prefix + "§6" + Arena.getConfig().getInt("Arenas." + arena + ".gameTime") + " §aseconds to end!");
                ScoreboardManager.updateScoreboard(p, arena);
            }
        }
    }


    /**
     * Ends the round: every player still listed goes to exitLoc, gains a win, loses the sidebar
     * and exp level, and is dropped from the arena list and from joinedArena. After that, all
     * timers are restored to their starting values and isRun is cleared.
     */
    public static void endGame(String arena) {
        //get loc

            World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".exitLoc.world"));
            double x = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.x");
            double y = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.y");
            double z = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.z");
            float yaw = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.yaw");
            float pitch = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.pitch");

            Location loc = new Location(w, x, y, z, yaw, pitch);

            //teleport players

            for (String pl : Arena.getConfig().getStringList("Arenas." + arena + ".players")) {
            Player p = Bukkit.getPlayer(pl);
            p.teleport(loc);

            //count the win for the remaining player

                Players.getConfig().set("Players." + p.getName() + ".wins", Players.getConfig().getInt("Players." + p.getName() + ".wins") + 1);
                Players.saveConfig();

                p.sendMessage("");
                p.sendMessage(Messages.prefix + "§aYou win!");
                p.sendMessage("");

                ScoreboardManager.removeScoreboard(p);

                //exp bar

                p.setLevel(0);

                List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
                list.remove(p.getName());
                Arena.getConfig().set("Arenas." + arena + ".players", list);
                Arena.saveConfig();

                Players.getConfig().set("Players." + p.getName() + ".joinedArena", null);
                Players.saveConfig();
            }



        // These reset values mirror what LobbyManager.checkPlayers writes when it starts a lobby
        // countdown, e.g. gameTimer goes back to the configured gameTime.
        Arena.getConfig().set("Arenas." + arena + ".timers.lobbyTimerEnable", false);
            Arena.getConfig().set("Arenas." + arena + ".timers.lobbyTimer", Arena.getConfig().getInt("Arenas." + arena + ".lobbyTime"));
            Arena.getConfig().set("Arenas." + arena + ".timers.startTimerEnable", false);
            Arena.getConfig().set("Arenas." + arena + ".timers.startTimer", 10);
            Arena.getConfig().set("Arenas." + arena + ".timers.gameTimerEnable", false);
            Arena.getConfig().set("Arenas." + arena + ".timers.gameTimer", Arena.getConfig().getInt("Arenas." + arena + ".gameTime"));
        Arena.getConfig().set("Arenas." + arena + ".isRun", false);
            Arena.saveConfig();
        }


    /**
     * Rebuilds the floor by setting every block in the cuboid between the two stored corners to
     * stained glass. The corners are read as whole block coordinates, and each corner takes its
     * own stored world.
     */
    public static void setArenaFloor(String arena) {
        World w1 = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".arena.pos1.world"));
        int x1 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos1.x");
        int y1 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos1.y");
        int z1 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos1.z");

        World w2 = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".arena.pos2.world"));
        int x2 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos2.x");
        int y2 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos2.y");
        int z2 = Arena.getConfig().getInt("Arenas." + arena + ".arena.pos2.z");

        Location loc1 = new Location(w1, x1, y1, z1);
        Location loc2 = new Location(w2, x2, y2, z2);

        Cuboid area = new Cuboid(loc1, loc2);

        for (Block b : area) {
            b.setType(Material.STAINED_GLASS);
        }
    }

    /**
     * Ends a running arena once fewer than two players remain. For example, in a duel where one
     * player dies, 1 is left, which triggers endGame and credits the survivor. An arena not marked
     * isRun is left alone.
     */
    public static void playerCountChecker(String arena) {
        if (Arena.getConfig().getBoolean("Arenas." + arena + ".isRun")) {
            if (Arena.getConfig().getStringList("Arenas." + arena + ".players").size() < 2) {
                endGame(arena);


            }

        }
    }

    /**
     * Order matters: the dead player is removed and saved first so the others' scoreboards and the
     * rank show the smaller count. playerCountChecker runs last, so a sole survivor is ended only
     * after this player has been removed and teleported.
     */
    public static void playerDeath(Player p, String arena) {
        List<String> list = Arena.getConfig().getStringList("Arenas." + arena + ".players");
        list.remove(p.getName());

        Arena.getConfig().set("Arenas." + arena + ".players", list);
        Arena.saveConfig();

        for (String s : list) {
            Player ps = Bukkit.getPlayer(s);
            ScoreboardManager.updateScoreboard(ps, arena);
        }

        // A missing losses entry reads as 0, so the first loss stores 1. Clearing joinedArena
        // stops BlockBreak from cancelling this player's block breaks.
        Players.getConfig().set("Players." + p.getName() + ".losses", Players.getConfig().getInt("Players." + p.getName() + ".losses") + 1);
        Players.getConfig().set("Players." + p.getName() + ".joinedArena", null);
        Players.saveConfig();

        ScoreboardManager.removeScoreboard(p);

        p.sendMessage("");
        p.sendMessage(Messages.prefix + "§cYou're dead!");
        // Rank is the remaining count plus one: with 3 players left after this death, the message
        // says #4.
        int rank = Arena.getConfig().getStringList("Arenas." + arena + ".players").size() + 1;
        p.sendMessage("§aYou've been ranked §6#" + rank);
        p.sendMessage("");

        World w = Bukkit.getWorld(Arena.getConfig().getString("Arenas." + arena + ".exitLoc.world"));
        double x = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.x");
        double y = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.y");
        double z = Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.z");
        float yaw = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.yaw");
        float pitch = (float)Arena.getConfig().getDouble("Arenas." + arena + ".exitLoc.pitch");

        Location loc = new Location(w, x, y, z, yaw, pitch);
        p.teleport(loc);

        playerCountChecker(arena);
        p.setLevel(0);


    }



}
