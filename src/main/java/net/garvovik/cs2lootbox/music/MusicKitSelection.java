/*
 * Converts between a base music kit item, which remembers its chosen track as a track id in its
 * tag, and per-track disc items that each stand for one track. jukeboxDisc turns a base kit into
 * the matching disc and stores a one-count copy of the kit inside it. restoreKit reverses that,
 * falling back to a fresh registered kit when the stored copy is missing or doesn't match.
 * savedCopy writes a new track choice, and selectedTrack reads it back.
 */
package net.garvovik.cs2lootbox.music;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.registries.ForgeRegistries;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.item.MusicKitItem;

public final class MusicKitSelection {
    private static final String TRACK = "CS2MusicTrack";
    private static final String ORIGINAL = "CS2MusicKitOriginal";

    private MusicKitSelection() {
    }

    /**
     * A disc reports its own fixed track index; a base kit looks up the stored track id among the
     * definition's tracks.
     */
    public static int selectedTrack(ItemStack stack, MusicKitDefinition definition) {
        if (stack.m_41720_() instanceof MusicKitItem disc && !disc.isBase()) {
            return disc.trackIndex();
        }
        String id = stack.m_41782_() ? stack.m_41783_().m_128461_(TRACK) : "";
        for (int i = 0; i < definition.tracks().size(); i++) {
            if (definition.tracks().get(i).id().equals(id)) {
                return i;
            }
        }
        // With no tag, or with an id that matches no track, the default is the first track.
        return 0;
    }

    public static ItemStack savedCopy(ItemStack source, MusicKitDefinition definition, int track) {
        // Out-of-range tracks, stacks whose count is not exactly one, and items belonging to
        // another kit all produce the empty stack.
        if (track < 0 || track >= definition.tracks().size() || source.m_41613_() != 1
                || !(source.m_41720_() instanceof MusicKitItem item) || item.definition() != definition) {
            return ItemStack.f_41583_;
        }
        // A base kit is copied as is, while a disc is first turned back into its kit, so the track
        // tag is written onto a kit stack.
        ItemStack result = item.isBase() ? source.m_41777_() : restoreKit(source);
        // restoreKit can return empty when no kit item is registered, and nothing is written then.
        if (!result.m_41619_()) {
            result.m_41784_().m_128359_(TRACK, definition.tracks().get(track).id());
        }
        return result;
    }

    public static ItemStack jukeboxDisc(ItemStack source, MusicKitDefinition definition) {
        if (source.m_41619_() || !(source.m_41720_() instanceof MusicKitItem base)
                || !base.isBase() || base.definition() != definition) {
            return ItemStack.f_41583_;
        }
        int track = selectedTrack(source, definition);
        // The registry item for this track must be a non-base disc of the same kit, otherwise the
        // conversion is refused.
        Item item = ForgeRegistries.ITEMS.getValue(definition.itemId(track));
        if (!(item instanceof MusicKitItem disc) || disc.isBase() || disc.definition() != definition) {
            return ItemStack.f_41583_;
        }
        ItemStack result = new ItemStack(item);
        // The kit is saved with a count of 1 under the original tag, so restoring gives back a
        // single kit even if the source stack was larger.
        result.m_41784_().m_128365_(ORIGINAL, source.m_255036_(1).m_41739_(new CompoundTag()));
        return result;
    }

    public static ItemStack restoreKit(ItemStack held) {
        if (!(held.m_41720_() instanceof MusicKitItem disc) || disc.isBase()) {
            return held;
        }
        MusicKitDefinition definition = disc.definition();
        // When the tag is absent, or the stored stack is not a base kit of the same definition, a
        // new stack of the kit's registered item replaces it, and any other data the old kit
        // carried is lost.
        ItemStack result = held.m_41782_() ? ItemStack.m_41712_(held.m_41783_().m_128469_(ORIGINAL)) : ItemStack.f_41583_;
        if (!(result.m_41720_() instanceof MusicKitItem original) || !original.isBase()
                || original.definition() != definition) {
            Item item = ForgeRegistries.ITEMS.getValue(definition.id());
            if (!(item instanceof MusicKitItem)) {
                return ItemStack.f_41583_;
            }
            result = new ItemStack(item);
        }
        // The count is forced to 1 and the track tag is set from the disc's own track index, so
        // the restored kit selects that disc's track.
        result.m_41764_(1);
        result.m_41784_().m_128359_(TRACK, definition.tracks().get(disc.trackIndex()).id());
        return result;
    }
}
