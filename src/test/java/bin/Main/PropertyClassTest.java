/*
 * Tests each behaviour end to end. Every test wipes plugins/ and may write Settings.yml or
 * config.yml. It then starts ConsoleServer, feeds it action lines, and checks the printed
 * messages, inventories, levels and open menus. Files are written before start so they exist when
 * the plug-in loads. run captures System.out around the actions, because player messages, console
 * replies and the Bukkit logger all print there. A player comes into being on the first action
 * that names them, in world "world" at 0 0 0.
 */
package bin.Main;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Entity;
import org.bukkit.event.entity.CreatureSpawnEvent;
import org.bukkit.inventory.ItemStack;
import org.junit.Before;
import org.junit.Test;

import server.ConsoleServer;

/** Each job through the stand-in server, which loads the plug-in from plugin.yml in a fresh plugins/ folder. */
public class PropertyClassTest {
	
	static final String VOUCHER = "\u00A79Right click to chose item \u00A7kSteve";
	
	@Before
	public void clean() throws Exception {
		// Deletes the deepest paths first: sorting path names in reverse puts
		// plugins/ColoredItems/x ahead of plugins/ColoredItems, which comes ahead of plugins. This
		// order matters because File.delete removes only empty folders.
		if(new File("plugins").exists()) Files.walk(Paths.get("plugins")).map(java.nio.file.Path::toFile).sorted((a, b) -> b.compareTo(a)).forEach(File::delete);
		// Recreated so that file can write Settings.yml or config.yml before the server starts.
		new File("plugins/ColoredItems").mkdirs();
	}
	
	static void file(String name, String text) throws Exception {
		Files.write(Paths.get("plugins/ColoredItems", name), text.getBytes());
	}
	
	static String read(String name) throws Exception {
		return new String(Files.readAllBytes(Paths.get("plugins/ColoredItems", name)));
	}
	
	/** Starts with permissions switched off. */
	static void begin() throws Exception {
		file("Settings.yml", "#EnablePermissions = false\n");
		ConsoleServer.start();
	}
	
	/**
	 * System.out is restored in finally, so an action that throws, as cliPrice expects, does not
	 * leave output redirected. The text printed by all the lines comes back as one string.
	 */
	static String run(String... lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream b = new ByteArrayOutputStream();
		System.setOut(new PrintStream(b, true));
		try {
			for(String line : lines) ConsoleServer.act(line);
		} finally {
			System.setOut(out);
		}
		return b.toString();
	}
	
	/**
	 * Gives null for an empty slot, since the stub inventory stores AIR as null. A player name no
	 * action has used yet throws NullPointerException here.
	 */
	static ItemStack item(String player, int slot) {
		return Bukkit.getPlayer(player).getInventory().getItem(slot);
	}
	
	/**
	 * Lore is compared as a list. A call with no lore strings therefore expects an empty list, and
	 * it fails for an item with no lore, whose getLore is null.
	 */
	static void assertItem(ItemStack is, Material type, int amount, String name, String... lore) {
		assertEquals(type, is.getType());
		assertEquals(amount, is.getAmount());
		assertEquals(name, is.getItemMeta().getDisplayName());
		assertEquals(Arrays.asList(lore), is.getItemMeta().getLore());
	}
	
	@Test
	public void firstStartWritesDefaultsAndNeedsPermissions() throws Exception {
		// No Settings.yml is written first, so the plug-in writes its defaults with permissions
		// on.
		ConsoleServer.start();
		String config = read("config.yml");
		for(String key : new String[] {"isCliFree: true", "isCliMeFree: true", "namePriceExp: 1", "descriptionPriceExp: 0"})
			assertTrue(config, config.contains(key));
		assertEquals("#EnablePlugin = true\n#EnablePermissions = true\n", read("Settings.yml"));
		// Without coloreditems.cli, the command answers with the permission message and gives
		// nothing.
		assertTrue(run("Steve /cli @me STONE 1 x").contains("permission"));
		assertNull(item("Steve", 0));
		run("Steve perm coloreditems.cli", "Steve /cli @me STONE 1 x");
		assertEquals(Material.STONE, item("Steve", 0).getType());
	}
	
	@Test
	public void missingSwitchIsAppendedAndFalseDisables() throws Exception {
		// Only EnablePlugin is given. The missing EnablePermissions line is appended as true, and
		// the false switch makes ConsoleServer answer that ColoredItems is disabled, even for a
		// player holding the node.
		file("Settings.yml", "#EnablePlugin = false\n");
		ConsoleServer.start();
		assertEquals("#EnablePlugin = false\n#EnablePermissions = true\n", read("Settings.yml"));
		assertTrue(run("Steve perm coloreditems.cli", "Steve /cli @me STONE 1 x").contains("ColoredItems is disabled"));
	}
	
	@Test
	public void cliGivesColouredItem() throws Exception {
		begin();
		// Expected results: the backtick becomes a space, ~red~ and ~blue~ become §c and §9, and
		// &l becomes §l. Each word after the name becomes a lore line ending in a space.
		run("Steve /cli @me DIAMOND_SWORD 2 ~red~Big`sword&l! one two~blue~x");
		assertItem(item("Steve", 0), Material.DIAMOND_SWORD, 2, "\u00A7cBig sword\u00A7l!", "one ", "two\u00A79x ");
	}
	
	@Test
	public void cliPrice() throws Exception {
		// Only isCliFree and descriptionPriceExp are set; the other keys fall back to the defaults
		// checked in the first test.
		file("config.yml", "Settings:\n  isCliFree: false\n  descriptionPriceExp: 2\n");
		begin();
		// 64 stones named x with lore y cost 192 levels: level 10 is 182 short, and paying at
		// level 200 leaves 8.
		assertTrue(run("Steve level 10", "Steve /cli @me STONE 64 x y").contains("You need \u00A7d182\u00A7cLvl more"));
		assertNull(item("Steve", 0));
		run("Steve level 200", "Steve /cli @me STONE 64 x y");
		assertEquals(8, Bukkit.getPlayer("Steve").getLevel());
		assertEquals(64, item("Steve", 0).getAmount());
		// A ~magic~ code is refused. An amount of 0 gets the usage line because onCommand returned
		// false. An unknown material lets IllegalArgumentException escape run.
		assertTrue(run("Steve /cli @me STONE 1 ~magic~x").contains("You can't use"));
		assertTrue(run("Steve /cli @me STONE 0 x").contains("/cli <player|@a|@me>"));
		assertThrows(IllegalArgumentException.class, () -> run("Steve /cli @me STNE 1 x"));
		// In creative mode no levels are taken. The new stack lands in slot 1 because slot 0
		// already holds 64 stones and the stub's addItem caps stacks at 64.
		run("Steve mode creative", "Steve /cli @me STONE 64 x y");
		assertEquals(8, Bukkit.getPlayer("Steve").getLevel());
		assertEquals(64, item("Steve", 1).getAmount());
	}
	
	@Test
	public void cliTargets() throws Exception {
		begin();
		// An offline name and a console sender using @me are both refused.
		assertTrue(run("Steve /cli Bob STONE 1 x").contains("Player \u00A7dBob\u00A7c isn't online"));
		assertTrue(run("console /cli @me STONE 1 x").contains("[ColoredItems] You aren't player"));
		// Moving Alex to the nether shows @a still reaching him in another world. Naming Alex
		// gives to Alex only, so Steve's slot 1 stays empty.
		run("Alex at 0 0 0 nether", "Steve /cli @a STONE 1 x", "Steve /cli Alex WOOL 1 x");
		assertEquals(Material.STONE, item("Steve", 0).getType());
		assertEquals(Material.STONE, item("Alex", 0).getType());
		assertEquals(Material.WOOL, item("Alex", 1).getType());
		assertNull(item("Steve", 1));
	}
	
	@Test
	public void climeGivesVouchers() throws Exception {
		begin();
		// The new name §6Hi is stored as the last lore line, after the description word.
		run("Steve /clime 3 ~gold~Hi lore");
		assertItem(item("Steve", 0), Material.INK_SACK, 3, VOUCHER, "lore ", "\u00A76Hi");
	}
	
	@Test
	public void voucherOpensMenuForItsOwnerOnly() throws Exception {
		begin();
		// Alex holds a copy of Steve's voucher, whose name ends in Steve. Alex's use opens
		// nothing, while Steve's opens the menu, whose slot 4 preview carries the voucher's lore.
		run("Steve /clime 1 Hi", "Alex hold 0");
		Bukkit.getPlayer("Alex").setItemInHand(item("Steve", 0).clone());
		run("Alex use", "Steve use");
		assertNull(Bukkit.getPlayer("Alex").getOpenInventory());
		assertItem(Bukkit.getPlayer("Steve").getOpenInventory().getItem(4), Material.DOUBLE_PLANT, 1, "\u00A76\u00A7lPut your item to change here \u00A7kSteve", "Hi");
	}
	
	@Test
	public void fewerVouchersThanItems() throws Exception {
		begin();
		// Steve has 3 vouchers in slot 0 and 5 red wool in slot 2, and Alex opens his own menu in
		// between. Picking the wool and clicking the preview puts 3 renamed wool in slot 0 and the
		// 2 leftover plain wool in slot 1. The cursor ends empty, and durability and data stay 14.
		run("Steve /clime 3 Hi l");
		Bukkit.getPlayer("Steve").getInventory().setItem(2, new ItemStack(Material.WOOL, 5, (short) 14, (byte) 14));
		run("Steve use", "Alex /clime 1 A", "Alex use", "Steve pick 2", "Steve click 4");
		assertItem(item("Steve", 0), Material.WOOL, 3, "Hi", "l ");
		assertEquals(14, item("Steve", 0).getDurability());
		assertEquals(2, item("Steve", 1).getAmount());
		assertEquals(14, item("Steve", 1).getData().getData());
		assertEquals(Material.AIR, Bukkit.getPlayer("Steve").getItemOnCursor().getType());
	}
	
	@Test
	public void menuKeepsGlassAndVouchers() throws Exception {
		begin();
		// Clicks on glass, on the preview with an empty cursor, and outside the window all change
		// nothing.
		run("Steve /clime 5 Hi", "Steve use", "Steve click 0", "Steve click 4", "Steve click -999");
		assertEquals(Material.THIN_GLASS, Bukkit.getPlayer("Steve").getOpenInventory().getItem(0).getType());
		assertEquals(5, item("Steve", 0).getAmount());
		// Now 3 stones meet 5 vouchers: the stones take slot 0 and the 2 unused vouchers stay, in
		// slot 1.
		run("Steve /cli @me STONE 3 x", "Steve pick 1", "Steve click 4");
		assertEquals(Material.STONE, item("Steve", 0).getType());
		assertEquals(VOUCHER, item("Steve", 1).getItemMeta().getDisplayName());
		assertEquals(2, item("Steve", 1).getAmount());
	}
	
	@Test
	public void namedEggNamesMob() throws Exception {
		begin();
		// Using an egg named §cRex names the mob it spawns.
		assertTrue(run("Steve /cli @me MONSTER_EGG 1 ~red~Rex", "Steve use").contains("mob spawned, named \u00A7cRex"));
		Entity mob = new Entity();
		mob.teleport(Bukkit.getWorlds().get(0), 6, 0, 0);
		// A spawn-egg event with no use before it leaves the mob, placed 6 blocks off, unnamed. An
		// egg with no name spawns an unnamed mob.
		Bukkit.getPluginManager().callEvent(new CreatureSpawnEvent(mob, CreatureSpawnEvent.SpawnReason.SPAWNER_EGG));
		assertNull(mob.getCustomName());
		Bukkit.getPlayer("Steve").setItemInHand(new ItemStack(Material.MONSTER_EGG));
		assertTrue(run("Steve use").contains("with no name"));
	}
}
