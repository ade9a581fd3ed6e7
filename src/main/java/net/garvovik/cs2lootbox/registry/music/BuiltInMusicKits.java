/*
 * Loads the bundled music-kit catalogue from the classpath and registers one music kit per entry.
 * Gson maps the JSON array onto the private records. Each kit's name, image, item texture, model
 * texture and track sound ids are all derived from its catalogue id. A geometry model is attached
 * only when resolveModel returns one, and every finished builder goes to
 * LootboxRegistrationService. Any failure, including a missing catalogue, is rethrown as an
 * IllegalStateException.
 */
package net.garvovik.cs2lootbox.registry.music;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;

import net.garvovik.cs2lootbox.api.music.MusicKitDefinitionBuilder;
import net.garvovik.cs2lootbox.api.music.MusicKitModelResources;
import net.garvovik.cs2lootbox.registry.LootboxRegistrationService;

public final class BuiltInMusicKits {
    private BuiltInMusicKits() {
    }

    public static void register() {
        // The stream is closed by try-with-resources, and the exception thrown below for a missing
        // resource is itself wrapped by the catch at the end.
        try (InputStream input = BuiltInMusicKits.class.getResourceAsStream("/data/cs2lootbox/music_kits.json")) {
            if (input == null) {
                throw new IllegalStateException("Missing built-in music kit catalogue");
            }
            // JSON keys must match the record component names, because Gson fills the records
            // field by field.
            CatalogKit[] catalogue = new Gson().fromJson(new InputStreamReader(
                    input, StandardCharsets.UTF_8), CatalogKit[].class);
            for (CatalogKit catalogKit : catalogue) {
                // For a kit id "x" this yields the definition id "cs2lootbox:music_kit_x", and the
                // same suffix is reused for the name key and the textures.
                MusicKitDefinitionBuilder builder = new MusicKitDefinitionBuilder(
                        "cs2lootbox:music_kit_" + catalogKit.id())
                        .name("item.cs2lootbox.music_kit_" + catalogKit.id())
                        .image("cs2lootbox:textures/gui/music/" + catalogKit.id() + ".png",
                                catalogKit.imageWidth(), catalogKit.imageHeight())
                        .itemTexture("cs2lootbox:gui/music/" + catalogKit.id());
                String model = resolveModel(catalogKit);
                if (model != null) {
                    configureModel(builder, model,
                            "cs2lootbox:textures/musickits/music_kit_" + catalogKit.id() + ".png");
                }
                // Each track's sound id joins the kit id and the track id; kit "a" with track "b"
                // gives "cs2lootbox:music.a.b". A kit without a tracks list fails here and aborts
                // the whole registration.
                for (CatalogTrack track : catalogKit.tracks()) {
                    builder.track(track.id(), "cs2lootbox.music.track." + track.id(),
                            "cs2lootbox:music." + catalogKit.id() + "." + track.id(), track.seconds());
                }
                LootboxRegistrationService.registerMusicKit(builder);
            }
        } catch (Exception exception) {
            throw new IllegalStateException("Unable to register built-in music kits", exception);
        }
    }

    // Prefers a kit-specific geometry, then the catalogued one if bundled, then the catalogued or standard fallback.
    private static String resolveModel(CatalogKit catalogKit) {
        String candidate = MusicKitModelResources.canonical(
                "cs2lootbox:geo/music_kit_" + catalogKit.id() + ".geo.json");
        // Turns the namespaced id into a classpath path by stripping the prefix, so
        // "cs2lootbox:geo/m.geo.json" becomes "/assets/cs2lootbox/geo/m.geo.json".
        String candidateResource = "/assets/cs2lootbox/" + candidate.substring("cs2lootbox:".length());
        if (BuiltInMusicKits.class.getResource(candidateResource) != null) {
            return candidate;
        }
        String catalogued = MusicKitModelResources.canonical(catalogKit.modelResource());
        // Only catalogued ids in the cs2lootbox namespace are probed on the classpath. Any other
        // namespace skips this check.
        if (catalogued != null && catalogued.startsWith("cs2lootbox:") && BuiltInMusicKits.class.getResource(
                "/assets/cs2lootbox/" + catalogued.substring("cs2lootbox:".length())) != null) {
            return catalogued;
        }
        // A catalogued resource that is not bundled is still dropped when the kit's model flag is
        // false.
        if (!catalogKit.model()) {
            return null;
        }
        return catalogued == null || catalogued.isBlank()
                ? "cs2lootbox:geo/music_kit_standard_1024x1024.geo.json"
                : catalogued;
    }

    /**
     * Assigns the complete item-render transform set for a built-in CS2 music kit.
     *
     * @param builder music-kit definition being populated.
     * @param modelResource canonical geometry resource.
     * @param textureResource canonical atlas texture resource.
     */
    static void configureModel(MusicKitDefinitionBuilder builder, String modelResource,
                               String textureResource) {
        // Every view uses the same 180-degree value in the fifth argument. Only the second and
        // last arguments differ between views, for example a -5.5 offset and 2.75 scale in the GUI
        // versus 4.5 scale on reveal.
        builder.model(modelResource).texture(textureResource)
                .gui(0.0F, -5.5F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .guiCarousel(0.0F, -3.5F, 0.0F, 0.0F, 180.0F, 0.0F, 3.5F)
                .guiReveal(0.0F, -6.0F, 0.0F, 0.0F, 180.0F, 0.0F, 4.5F)
                .firstPersonRight(0.0F, -2.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .firstPersonLeft(0.0F, -2.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .thirdPersonRight(0.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .thirdPersonLeft(0.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .ground(0.0F, 0.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F)
                .fixed(0.0F, -4.0F, 0.0F, 0.0F, 180.0F, 0.0F, 2.75F);
    }

    /**
     * Fields match the catalogue's JSON keys; modelResource may be absent, which resolveModel
     * handles.
     */
    private record CatalogKit(String id, int imageWidth, int imageHeight, boolean model,
                              String modelResource, List<CatalogTrack> tracks) {
    }

    private record CatalogTrack(String id, double seconds) {
    }
}
