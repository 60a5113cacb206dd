/*
 * Turns personal ink-sack vouchers into named items, and names creatures hatched from named spawn
 * eggs. Right-clicking with an ink sack whose display name is the blue "Right click to chose item"
 * text followed by the holder's own name opens the InitInventory menu, with a preview built from
 * the sack's lore. Clicking that preview with items on the cursor trades sacks one-for-one for
 * items of the cursor's type, named and described from the preview. Separately, creatures spawned
 * from an egg take the display name of a named egg held by a nearby player.
 */
package bin.Main;

import bin.Inventory.InitInventory;
import bin.ItemStack.DoublePlant;
import bin.ItemStack.InitItemStacks;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class EventHandlers implements Listener {
	
	
	@EventHandler
	public void onPlayerInteract(PlayerInteractEvent e) {
		
		Player p = e.getPlayer();
		
		// The expected name ends with the player's own name, so a voucher whose name carries a
		// different player's name fails this comparison and does nothing.
		if(p.getItemInHand().getType().equals(Material.INK_SACK) && p.getItemInHand().getItemMeta().hasDisplayName()) {
			if(p.getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Right click to chose item " + ChatColor.MAGIC + p.getName())) {
				// Each use opens a menu of its own, whose slot 4 shows the lore carried by this
				// voucher, so two players' menus don't share a preview.
				InitInventory.Init();
				// The voucher's lore and the holder's name go to DoublePlant.ChangeItem, and its
				// result is placed in slot 4 before the menu opens.
				InitInventory.coloredItemMe.setItem(4, DoublePlant.ChangeItem((ArrayList<String>) p.getItemInHand().getItemMeta().getLore(), p.getName()));
				p.openInventory(InitInventory.coloredItemMe);
			}
		}
	}
	
	@EventHandler
	public void onInventoryClick(InventoryClickEvent e) {
		
		// This repeats the voucher check from onPlayerInteract on the clicker's held item, so
		// clicks in any inventory are handled only while the clicker holds their own voucher.
		if(e.getWhoClicked().getItemInHand().getType().equals(Material.INK_SACK) && e.getWhoClicked().getItemInHand().getItemMeta().hasDisplayName()) {
			if(e.getWhoClicked().getItemInHand().getItemMeta().getDisplayName().equals(ChatColor.BLUE + "Right click to chose item " + ChatColor.MAGIC + e.getWhoClicked().getName())) {
				// A click outside the window has no current item.
				if(e.getCurrentItem() == null) return;
				// Glass panes in the menu can't be moved; other items that don't match the preview
				// check below are left to Bukkit's default handling.
				if(e.getCurrentItem().getType().equals(Material.THIN_GLASS)) e.setCancelled(true);
				if(e.getCurrentItem().getType().equals(Material.DOUBLE_PLANT)) 
					if(e.getCurrentItem().getItemMeta().hasDisplayName()) {
						if(e.getCurrentItem().getItemMeta().getDisplayName().equals(ChatColor.GOLD + "" + ChatColor.BOLD + "Put your item to change here " + ChatColor.MAGIC + e.getWhoClicked().getName())) {
							// The click on the preview is cancelled in both branches, so the
							// preview never leaves its slot.
							e.setCancelled(true);
							
							if(!e.getCursor().getType().equals(Material.AIR)) {
								ItemStack is = new ItemStack(Material.INK_SACK);
								ItemStack ost = null;
								int ItemsAmount;
								// Worked example: with 5 sacks in hand and 3 items on the cursor,
								// ItemsAmount is 3 and `is` keeps the other 2 sacks with their
								// name and lore. With 8 on the cursor, ItemsAmount is 5, no sacks
								// remain, and `ost` holds the 3 extra cursor items.
								if(e.getCursor().getAmount() <= e.getWhoClicked().getItemInHand().getAmount()) {
									ItemsAmount = e.getCursor().getAmount();
									is.setAmount(e.getWhoClicked().getItemInHand().getAmount() - e.getCursor().getAmount());
									ItemMeta IsMeta = is.getItemMeta();
									IsMeta.setDisplayName(e.getWhoClicked().getItemInHand().getItemMeta().getDisplayName());
									IsMeta.setLore(e.getWhoClicked().getItemInHand().getItemMeta().getLore());
									is.setItemMeta(IsMeta);
								} else {
									ItemsAmount = e.getWhoClicked().getItemInHand().getAmount();
									is.setAmount(0);
									ost = new ItemStack(e.getCursor().getType(), 
											e.getCursor().getAmount() - e.getWhoClicked().getItemInHand().getAmount(), 
											e.getCursor().getDurability(), 
											e.getCursor().getData().getData());
									ItemMeta meta = ost.getItemMeta();
									meta.setDisplayName(e.getCursor().getItemMeta().getDisplayName());
									meta.setLore(e.getCursor().getItemMeta().getLore());
									ost.setItemMeta(meta);
								}
								
								// The new stack replaces the sacks in hand, copying the cursor's
								// type, durability and data byte but not its meta; its name and
								// lore are set just below.
								e.getWhoClicked().setItemInHand(new ItemStack(e.getCursor().getType(), 
										ItemsAmount, 
										e.getCursor().getDurability(),
										e.getCursor().getData().getData()));
								
								// the last lore line of the preview item holds the new display name
								ArrayList<String> descriprion = (ArrayList<String>) e.getCurrentItem().getItemMeta().getLore();
								
								// For a preview lore of [a, b, N], the item gets the display name
								// N and the lore [a, b].
								ItemMeta meta = e.getWhoClicked().getItemInHand().getItemMeta();
								meta.setDisplayName(descriprion.get(descriprion.size() - 1));
								descriprion.remove(descriprion.size() - 1);
								meta.setLore(descriprion);
								e.getWhoClicked().getItemInHand().setItemMeta(meta);
								
								// The cursor is emptied because its items now sit in hand or in
								// `ost`.
								e.getWhoClicked().setItemOnCursor(InitItemStacks.Air);
								
								e.getWhoClicked().closeInventory();
								// The remaining sacks and any surplus cursor items go back into
								// the player's inventory after the menu closes.
								if(is.getAmount() != 0) e.getWhoClicked().getInventory().addItem(is);
								if(ost != null) e.getWhoClicked().getInventory().addItem(ost);
							} else {
								e.setCancelled(true);
							}
						}
					}
			}
		}
	}
	
	@EventHandler
	public void onCreatureSpawn(CreatureSpawnEvent e) {
		
		// The event doesn't say who used the egg, so every player within a 5-block box who holds a
		// named monster egg sets the name. If there are several, the last one in the nearby list
		// wins.
		if(e.getSpawnReason() == CreatureSpawnEvent.SpawnReason.SPAWNER_EGG) {
			List<Entity> nearbyEntities = e.getEntity().getNearbyEntities(5D, 5D, 5D);
			for(Entity entity : nearbyEntities) {
				if(entity instanceof Player) {
					Player player = (Player) entity;
					if(player.getItemInHand().getType().equals(Material.MONSTER_EGG)) {
						ItemStack egg = player.getItemInHand();
						if(egg.hasItemMeta() && egg.getItemMeta().hasDisplayName()) {
							e.getEntity().setCustomName(egg.getItemMeta().getDisplayName());
						}
					}
				}
			}
		}
	}
	
}
