// Stand-in for Minecraft's SoundEvents, the two the mod plays (the game can't be had here).
package net.minecraft.sounds;

import net.minecraft.resources.ResourceLocation;

public final class SoundEvents {
    public static final SoundEvent EXPERIENCE_ORB_PICKUP =
            new SoundEvent(ResourceLocation.parse("entity.experience_orb.pickup"));
    public static final SoundEvent PLAYER_LEVELUP = new SoundEvent(ResourceLocation.parse("entity.player.levelup"));

    private SoundEvents() {}
}
