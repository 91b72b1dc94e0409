// Stand-in for the game's container; counts its syncs to the client.
package net.minecraft.inventory;

public class Container {

    public int syncs;

    /**
     * Only counts here, whereas the game compares slots and sends changes.
     */
    public void func_75142_b() {
        syncs++;
    }
}
