/*
 * On the server, at the end of each player tick whose field_70173_aa value is a multiple of the
 * configured interval, lowers the Damage integer inside each scoped stack's InfiTool compound by a
 * fixed amount per Moss level. onPlayerTick gates on config and environment, picks the slots and
 * calls repair per stack; any change triggers one inventory sync. Every setting comes from
 * MossTunerConfig's static fields, so load must run before ticks arrive.
 */
package dev.jalrobex.mosstuner;

import cpw.mods.fml.common.eventhandler.SubscribeEvent;
import cpw.mods.fml.common.gameevent.TickEvent;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

/*
 * Adds a deterministic bonus repair to Tinkers' tools with the Moss modifier,
 * run server-side on a configurable interval.
 */
public final class MossRepairHandler {

    private static final String TOOL_TAG  = "InfiTool";
    private static final String MOSS_TAG  = "Moss";
    private static final String DAMAGE_TAG = "Damage";
    private static final String BROKEN_TAG = "Broken";

    @SubscribeEvent
    public void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // Tick events fire in both phases and on both sides; this keeps one pass per tick, on the
        // server only.
        if (event.phase != TickEvent.Phase.END || event.side.isClient()) return;
        if (!MossTunerConfig.enabled) return;

        EntityPlayer player = event.player;
        // Clamps to at least 1 so the modulo below never divides by zero.
        int interval = Math.max(1, MossTunerConfig.intervalTicks);
        // Example: with interval 100, only values 0, 100, 200 and so on proceed; the cheap modulo
        // test runs before any world lookups.
        if ((player.field_70173_aa % interval) != 0 || !passesEnvironmentCheck(player)) return;

        boolean changed = false;
        switch (MossTunerConfig.scope) {
            case HELD:
                changed = repair(player.func_70694_bm());
                break;
            case INVENTORY:
                // Null empty slots are rejected inside repair.
                for (ItemStack stack : player.field_71071_by.field_70462_a)
                    changed |= repair(stack);
                break;
            case HOTBAR:
            default:
                // Slots 0 to 8 of the main array count as the hotbar.
                for (int slot = 0; slot < 9; slot++)
                    changed |= repair(player.field_71071_by.field_70462_a[slot]);
                break;
        }

        // Using |= repairs every stack even after one returns true, so the sync runs once per
        // pass.
        if (changed) {
            // Mark the inventory dirty and push the changes through the open container.
            player.field_71071_by.func_70296_d();
            if (player.field_71070_bA != null) player.field_71070_bA.func_75142_b();
        }
    }

    private boolean passesEnvironmentCheck(EntityPlayer player) {
        if (!MossTunerConfig.requireDaylight) return true;
        // Both world checks must pass; the block tested is at eye height, with Math.floor keeping
        // negative coordinates correct.
        return player.field_70170_p.func_72935_r()
                && player.field_70170_p.func_72937_j(
                        (int) Math.floor(player.field_70165_t),
                        (int) Math.floor(player.field_70163_u + player.func_70047_e()),
                        (int) Math.floor(player.field_70161_v));
    }

    private boolean repair(ItemStack stack) {
        if (stack == null || MossTunerConfig.bonusRepairPerMossLevel <= 0 || !stack.func_77942_o())
            return false;

        NBTTagCompound root = stack.func_77978_p();
        // Type id 10 is an NBT compound, so a tool key of any other type is ignored.
        if (!root.func_150297_b(TOOL_TAG, 10)) return false;

        NBTTagCompound tool = root.func_74775_l(TOOL_TAG);
        int mossLevel = tool.func_74762_e(MOSS_TAG);
        int damage = tool.func_74762_e(DAMAGE_TAG);
        // Missing keys read as 0, so stacks without Moss or undamaged report no change.
        if (mossLevel <= 0 || damage <= 0) return false;

        // The long product avoids int overflow at up to 1000000 per level. Example: 4 per level
        // with Moss 3 gives 12; damage 30 becomes 18, damage 10 becomes 0.
        long repair = (long) MossTunerConfig.bonusRepairPerMossLevel * mossLevel;
        int newDamage = repair >= damage ? 0 : (damage - (int) repair);
        tool.func_74768_a(DAMAGE_TAG, newDamage);
        // Broken is cleared only when this pass reaches exactly 0 with the option on.
        if (newDamage == 0 && MossTunerConfig.reviveBrokenTools && tool.func_74767_n(BROKEN_TAG))
            tool.func_74757_a(BROKEN_TAG, false);
        return true;
    }
}
