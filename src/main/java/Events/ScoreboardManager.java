/*
 * Shows each arena player a sidebar with the arena's current player count, built as a fresh
 * scoreboard on every update.
 */
package Events;

import ConfigFiles.Arena;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;
import org.bukkit.event.Listener;
import org.bukkit.scoreboard.DisplaySlot;
import org.bukkit.scoreboard.Objective;
import org.bukkit.scoreboard.Scoreboard;

public class ScoreboardManager implements Listener {

    public static void updateScoreboard(Player p, String arena) {
        sendScoreboard(p, arena);
    }

    /**
     * Scores 4 down to 0 fix the top-to-bottom order. The blank lines use different texts, a space
     * and an empty string, so they stay separate entries. With 3 players the count line reads §f3.
     */
    public static void sendScoreboard(Player p, String arena) {
        Scoreboard board = Bukkit.getScoreboardManager().getNewScoreboard();
        Objective objective = board.registerNewObjective("aaa", "bbb");

        objective.setDisplayName("§7« §6Electric§bFloor §7»");
        objective.setDisplaySlot(DisplaySlot.SIDEBAR);

        objective.getScore(" ").setScore(4);
        objective.getScore("§e§lPlayers: ").setScore(3);
        objective.getScore("§f" + Arena.getConfig().getStringList("Arenas." + arena + ".players").size()).setScore(2);
        objective.getScore("").setScore(1);
        objective.getScore("§0----------").setScore(0);

        p.setScoreboard(board);
    }

    /**
     * Only the sidebar slot of the player's current scoreboard is cleared; the scoreboard itself
     * stays attached.
     */
    public static void removeScoreboard(Player p) {
        p.getScoreboard().clearSlot(DisplaySlot.SIDEBAR);
    }

}
