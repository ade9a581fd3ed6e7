/*
 * Loads the mod through ModLoader, then walks the registered music kits in order and prints each
 * kit's name, grade and display model, followed by every item in the Forge item registry that was
 * built from that kit.
 */
import net.garvovik.cs2lootbox.CS2LootBox;
import net.garvovik.cs2lootbox.api.music.MusicKitDefinition;
import net.garvovik.cs2lootbox.item.MusicKitItem;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;
import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.registries.ForgeRegistries;

/** Starts the mod as the game does (on the stand-ins) and prints the built-in kits with the items that came out. */
public final class Example {
    public static void main(String[] args) throws Exception {
        ModLoader.load(CS2LootBox.class);
        for (MusicKitDefinition kit : LootboxRegistrationService.musicKits()) {
            // A kit without a display prints "none" as its model.
            System.out.println(kit.nameComponent().getString() + " [" + kit.grade() + ", model "
                    + (kit.display() == null ? "none" : kit.display().model()) + "]");
            for (ResourceLocation id : ForgeRegistries.ITEMS.getKeys()) {
                // Kits are matched by identity, so only items holding this exact definition object
                // are listed.
                if (ForgeRegistries.ITEMS.getValue(id) instanceof MusicKitItem item && item.definition() == kit) {
                    // The base item also carries track 0, so this lookup runs for it even though
                    // only disc lines use the track.
                    MusicKitDefinition.Track track = kit.tracks().get(item.trackIndex());
                    System.out.println(item.isBase() ? "  base kit   " + id : "  track disc " + id + "  "
                            + track.titleComponent().getString() + " (" + track.seconds() + " s)");
                }
            }
        }
    }
}
