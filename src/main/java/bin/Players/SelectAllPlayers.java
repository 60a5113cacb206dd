/*
 * Collects the players of every world Bukkit reports into one new list, grouped by world in the
 * order getWorlds returns them.
 */
package bin.Players;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class SelectAllPlayers {
	
	public static ArrayList<Player> AllPlayers() {
        ArrayList<Player> p = new ArrayList<Player>();
        for (int i = 0; i != Bukkit.getWorlds().size(); i++) {
            for (int ii = 0; ii != Bukkit.getWorlds().get(i).getPlayers().size(); ii++) {
                p.add(Bukkit.getWorlds().get(i).getPlayers().get(ii));
            }
        }
        // With no players online the list comes back empty, never null.
        return p;
    }

}
