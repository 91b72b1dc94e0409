// The game server's part: loads the mod as the loader does, then ticks one player.
import java.io.File;

import cpw.mods.fml.common.FMLCommonHandler;
import cpw.mods.fml.common.event.FMLPreInitializationEvent;
import cpw.mods.fml.common.gameevent.TickEvent;
import cpw.mods.fml.relauncher.Side;
import dev.jalrobex.mosstuner.MossTuner;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;

public final class MossTunerExample {

    /**
     * Arguments, in order: the config folder, the tick count, the world time, "roofed" or any
     * other word, then from index 4 one slot:moss:damage spec per tool; any fourth field, as in
     * "2:3:40:x", marks that tool broken.
     */
    public static void main(String[] args) {
        // After preInit, repairs happen through events posted on the shared bus, as the test's
        // bus-driven case shows, so the loop below never calls the handler itself.
        new MossTuner().preInit(
                new FMLPreInitializationEvent(new File(args[0], MossTuner.MOD_ID + ".cfg")));

        EntityPlayer player = new EntityPlayer();
        player.field_70163_u = 64;
        player.field_70170_p.time = Long.parseLong(args[2]);
        // The stub world sees sky only above its roof, so a roof at 70 covers the player standing
        // at 64.
        if (args[3].equals("roofed")) player.field_70170_p.roof = 70;

        // Sized to args.length so each tool sits at the index of its own argument, and entries 0
        // to 3 stay null.
        NBTTagCompound[] tools = new NBTTagCompound[args.length];
        for (int i = 4; i < args.length; i++) {
            String[] spec = args[i].split(":");
            tools[i] = new NBTTagCompound();
            tools[i].func_74768_a("Moss", Integer.parseInt(spec[1]));
            tools[i].func_74768_a("Damage", Integer.parseInt(spec[2]));
            tools[i].func_74757_a("Broken", spec.length > 3);
            ItemStack stack = new ItemStack();
            stack.func_77982_d(new NBTTagCompound());
            stack.func_77978_p().func_74782_a("InfiTool", tools[i]);
            player.field_71071_by.field_70462_a[Integer.parseInt(spec[0])] = stack;
        }

        for (int tick = 1; tick <= Integer.parseInt(args[1]); tick++) {
            // The tick number is stored as the player's age, which the repair interval is counted
            // against: with the default interval of 100, only tick 100 repairs in a 100-tick run.
            player.field_70173_aa = tick;
            // Both phases are posted for each tick, but only the server END phase repairs.
            for (TickEvent.Phase phase : TickEvent.Phase.values())
                FMLCommonHandler.instance().bus()
                        .post(new TickEvent.PlayerTickEvent(Side.SERVER, phase, player));
        }

        for (int i = 4; i < args.length; i++)
            System.out.println("slot " + args[i].split(":")[0] + ": damage "
                    + tools[i].func_74762_e("Damage") + ", broken " + tools[i].func_74767_n("Broken"));
        // The number of times the handler synced the player's container.
        System.out.println("syncs: " + player.field_71070_bA.syncs);
    }
}
