// Stand-in for the game's NBT compound: named tags in a map.
package net.minecraft.nbt;

import java.util.HashMap;
import java.util.Map;

public class NBTTagCompound {

    private final Map<String, Object> tags = new HashMap<>();

    /**
     * Only type 10 compounds match; the game's check accepts any tag type id.
     */
    public boolean func_150297_b(String key, int type) {
        return type == 10 && tags.get(key) instanceof NBTTagCompound;
    }

    public NBTTagCompound func_74775_l(String key) {
        return (NBTTagCompound) tags.getOrDefault(key, new NBTTagCompound());
    }

    public void func_74782_a(String key, NBTTagCompound tag) {
        tags.put(key, tag);
    }

    public int func_74762_e(String key) {
        return (Integer) tags.getOrDefault(key, 0);
    }

    public void func_74768_a(String key, int value) {
        tags.put(key, value);
    }

    public boolean func_74767_n(String key) {
        return (Boolean) tags.getOrDefault(key, false);
    }

    public void func_74757_a(String key, boolean value) {
        tags.put(key, value);
    }
}
