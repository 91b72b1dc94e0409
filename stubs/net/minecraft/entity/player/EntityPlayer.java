// Stand-in for the game's player.
package net.minecraft.entity.player;

import net.minecraft.inventory.Container;
import net.minecraft.item.ItemStack;
import net.minecraft.world.World;

public class EntityPlayer {

    public int field_70173_aa;
    public double field_70165_t, field_70163_u, field_70161_v;
    public World field_70170_p = new World();
    public InventoryPlayer field_71071_by = new InventoryPlayer();
    public Container field_71070_bA = new Container();

    /**
     * Indexes the selected slot unchecked; the game gives null outside the hotbar.
     */
    public ItemStack func_70694_bm() {
        return field_71071_by.field_70462_a[field_71071_by.field_70461_c];
    }

    public float func_70047_e() {
        return 1.62F;
    }
}
