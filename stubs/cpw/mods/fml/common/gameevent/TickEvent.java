// Stand-in for the loader's tick events.
package cpw.mods.fml.common.gameevent;

import cpw.mods.fml.relauncher.Side;
import net.minecraft.entity.player.EntityPlayer;

public class TickEvent {

    public enum Phase { START, END }

    public static class PlayerTickEvent extends TickEvent {

        public final Side side;
        public final Phase phase;
        public final EntityPlayer player;

        /**
         * The side is passed in; the loader's event derives it from the player.
         */
        public PlayerTickEvent(Side side, Phase phase, EntityPlayer player) {
            this.side = side;
            this.phase = phase;
            this.player = player;
        }
    }
}
