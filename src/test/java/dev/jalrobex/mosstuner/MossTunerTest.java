/*
 * The tests drive MossRepairHandler through the stub player, world and bus. Each test writes a
 * config, places tagged tools in inventory slots, and sends tick events. It then reads back each
 * tool's Damage and Broken tags and the container's sync count. The tool helper returns the same
 * compound the handler edits, so the assertions see its changes directly. The repair amounts 3 and
 * 12 below match the bonus per moss level times Moss 3.
 */
package dev.jalrobex.mosstuner;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent.Phase;
import cpw.mods.fml.common.gameevent.TickEvent.PlayerTickEvent;
import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public class MossTunerTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final EntityPlayer player = new EntityPlayer();

    /**
     * Builds a broken tool with Moss 3 and the given damage, stored under "InfiTool" in a new
     * stack in the given slot.
     */
    private NBTTagCompound tool(int slot, int damage) {
        NBTTagCompound tool = new NBTTagCompound();
        tool.func_74768_a("Moss", 3);
        tool.func_74768_a("Damage", damage);
        tool.func_74757_a("Broken", true);
        ItemStack stack = new ItemStack();
        stack.func_77982_d(new NBTTagCompound());
        stack.func_77978_p().func_74782_a("InfiTool", tool);
        player.field_71071_by.field_70462_a[slot] = stack;
        return tool;
    }

    /**
     * Writes the settings to a new temporary file and loads them through MossTunerConfig.load,
     * without preInit or the bus.
     */
    private void load(String settings) throws Exception {
        File file = folder.newFile();
        Files.write(file.toPath(), settings.getBytes());
        MossTunerConfig.load(file);
    }

    /**
     * Calls a new handler directly, so these ticks do not depend on any bus registration.
     */
    private void tick(Side side, Phase phase) {
        new MossRepairHandler().onPlayerTick(new PlayerTickEvent(side, phase, player));
    }

    @Test
    public void startWritesDefaultsAndRepairsOnTheBus() throws Exception {
        File file = new File(folder.getRoot(), "mosstuner.cfg");
        new MossTuner().preInit(new FMLPreInitializationEvent(file));
        // Comment lines are stripped, so only the keys, their default values and their order are
        // checked.
        assertEquals("auto_repair.enabled=true\nauto_repair.intervalTicks=100\n"
                + "auto_repair.bonusRepairPerMossLevel=1\nauto_repair.scope=HOTBAR\n"
                + "auto_repair.requireDaylight=false\nauto_repair.reviveBrokenTools=true\n",
                new String(Files.readAllBytes(file.toPath())).replaceAll("#.*\n", ""));

        NBTTagCompound hotbar = tool(8, 30);
        // 13000 % 24000 is at least 12000, which is night, so this shows that the default
        // requireDaylight=false does not block repairs.
        player.field_70170_p.time = 13000;
        for (int tick = 1; tick <= 100; tick++) {
            player.field_70173_aa = tick;
            FMLCommonHandler.instance().bus().post(new PlayerTickEvent(Side.SERVER, Phase.END, player));
            assertEquals(tick < 100 ? 30 : 27, hotbar.func_74762_e("Damage"));
        }
        assertEquals(1, player.field_71070_bA.syncs);
    }

    @Test
    public void editedScopeBonusAndReviveRuleTheRepair() throws Exception {
        // The scope is trimmed and read case-insensitively here: slots 20 and 9, both outside the
        // hotbar, are repaired.
        load("auto_repair.scope= inventory \nauto_repair.bonusRepairPerMossLevel=4");
        NBTTagCompound full = tool(20, 10);
        NBTTagCompound part = tool(9, 30);
        tick(Side.SERVER, Phase.END);
        // A damage of 10 minus a repair of 12 stops at 0, and reviving clears Broken.
        assertEquals(0, full.func_74762_e("Damage"));
        assertFalse(full.func_74767_n("Broken"));
        assertEquals(18, part.func_74762_e("Damage"));

        // "pockets" acts as the hotbar scope: slot 9 stays at 18 while slot 0 is repaired. With
        // revive off, Broken stays true even at damage 0.
        load("auto_repair.scope=pockets\nauto_repair.reviveBrokenTools=false");
        NBTTagCompound kept = tool(0, 1);
        tick(Side.SERVER, Phase.END);
        assertEquals(18, part.func_74762_e("Damage"));
        assertEquals(0, kept.func_74762_e("Damage"));
        assertTrue(kept.func_74767_n("Broken"));
    }

    @Test
    public void onlyServerEndTicksInDaylightRepairTaggedTools() throws Exception {
        load("auto_repair.requireDaylight=true");
        NBTTagCompound tool = tool(0, 5);
        // The client tick, the server START tick, the night tick and the roofed tick (roof 70 is
        // above the player's height of 0) leave the tool unchanged. Only the daytime open-sky tick
        // repairs it, from 5 to 2.
        tick(Side.CLIENT, Phase.END);
        tick(Side.SERVER, Phase.START);
        player.field_70170_p.time = 13000;
        tick(Side.SERVER, Phase.END);
        player.field_70170_p.time = 0;
        player.field_70170_p.roof = 70;
        tick(Side.SERVER, Phase.END);
        player.field_70170_p.roof = 0;
        tick(Side.SERVER, Phase.END);
        // Replaces the tool with an untagged stack, so the last tick finds nothing to repair and
        // adds no sync.
        player.field_71071_by.field_70462_a[0] = new ItemStack();
        tick(Side.SERVER, Phase.END);
        assertEquals(2, tool.func_74762_e("Damage"));
        assertEquals(1, player.field_71070_bA.syncs);
    }
}
