/*
 * Collects music kit settings over chained calls and validates each value as it is set, then
 * assembles an immutable MusicKitDefinition in build(). It starts either from an id string with
 * defaults or from an existing definition to be edited. Display transforms are forwarded to a
 * ModelItemDefinitionBuilder, and that display goes into the result only when model() and
 * texture() were both supplied. Tracks are kept in order beside a set of their ids, which rejects
 * duplicates.
 */
package net.garvovik.cs2lootbox.api.music;

import dev.latvian.mods.rhino.util.HideFromJS;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Objects;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.apocalypselib.utils.ResourceUtils;
import net.garvovik.cs2lootbox.api.lootbox.LootRarityGrade;
import net.garvovik.cs2lootbox.api.lootbox.ModelItemDefinitionBuilder;

/** Fluent builder for a KubeJS-authored music kit. */
public final class MusicKitDefinitionBuilder {
    private final ResourceLocation id;
    private final ModelItemDefinitionBuilder display;
    private String name;
    private ResourceLocation image;
    /**
     * Used until image() or itemTexture() replaces it.
     */
    private ResourceLocation itemTexture = ResourceLocation.fromNamespaceAndPath("minecraft", "item/music_disc_13");
    private int imageWidth = 512;
    private int imageHeight = 512;
    private float imageScale = 1.0F;
    private LootRarityGrade grade = LootRarityGrade.MIL_SPEC;
    /**
     * These two flags must agree when build() runs; they decide whether the display is included at
     * all.
     */
    private boolean hasModel;
    private boolean hasTexture;
    private final ArrayList<MusicKitDefinition.Track> tracks = new ArrayList<>();
    /**
     * Mirrors the ids in tracks for duplicate checks; clearTracks() and removeTrack() update both
     * collections together.
     */
    private final HashSet<String> trackIds = new HashSet<>();

    public MusicKitDefinitionBuilder(String id) {
        this.id = ResourceUtils.parseRequired(id, "kubejs");
        this.display = new ModelItemDefinitionBuilder(this.id).stackSize(1);
        // An id of kubejs:kits/rock gives "item.kubejs.kits.rock", with slashes turned into dots.
        this.name = "item." + this.id.m_135827_() + "." + this.id.m_135815_().replace('/', '.');
    }

    public MusicKitDefinitionBuilder(MusicKitDefinition existing) {
        this.id = existing.id();
        this.name = existing.name();
        this.image = existing.image();
        this.imageWidth = existing.imageWidth();
        this.imageHeight = existing.imageHeight();
        this.imageScale = existing.imageScale();
        this.itemTexture = existing.itemTexture();
        this.grade = existing.grade();
        // An existing display is rebuilt together with the kit's grade; without one, a fresh
        // one-item display is started, as in the other constructor.
        this.display = existing.display() == null
                ? new ModelItemDefinitionBuilder(this.id).stackSize(1)
                : new ModelItemDefinitionBuilder(new ModelItemDefinitionBuilder.Definition(existing.display(), grade));
        // Both flags copy whether a display existed, so build() keeps it and the model/texture
        // pairing check passes.
        this.hasModel = this.hasTexture = existing.display() != null;
        this.tracks.addAll(existing.tracks());
        // Rebuilds the id set from the copied tracks so later track() calls still catch
        // duplicates.
        for (MusicKitDefinition.Track track : this.tracks) trackIds.add(track.id());
    }

    public MusicKitDefinitionBuilder name(String value) { name = required(value, "Music kit name"); return this; }

    public MusicKitDefinitionBuilder image(String value) { return image(value, 512, 512); }
    /**
     * Replaces any itemTexture() set earlier, so a custom item texture must be set after this
     * call.
     */
    public MusicKitDefinitionBuilder image(String value, int width, int height) {
        if (width <= 0 || height <= 0) throw new IllegalArgumentException("Image dimensions must be positive");
        ResourceLocation parsed = ResourceUtils.parseRequired(value, id.m_135827_());
        if (!parsed.m_135815_().startsWith("textures/") || !parsed.m_135815_().endsWith(".png")) throw new IllegalArgumentException("Music kit image requires a full textures/...png resource path");
        image = parsed; imageWidth = width; imageHeight = height;
        // Item texture is the image path without the "textures/" prefix and ".png" suffix.
        itemTexture = ResourceLocation.fromNamespaceAndPath(image.m_135827_(), image.m_135815_().substring("textures/".length(), image.m_135815_().length() - 4));
        return this;
    }

    public MusicKitDefinitionBuilder imageScale(float value) {
        // Accepts values in the range (0, 2]; NaN and infinities are rejected too.
        if (!Float.isFinite(value) || value <= 0.0F || value > 2.0F) {
            throw new IllegalArgumentException("Image scale must be greater than 0 and at most 2");
        }
        imageScale = value;
        return this;
    }

    public MusicKitDefinitionBuilder itemTexture(String value) {
        itemTexture = ResourceUtils.parseRequired(value, id.m_135827_());
        return this;
    }

    public MusicKitDefinitionBuilder rarityGrade(String value) { grade = LootRarityGrade.fromId(value); return this; }

    @HideFromJS
    public MusicKitDefinitionBuilder rarityGrade(LootRarityGrade value) { grade = Objects.requireNonNull(value); return this; }

    /** Sets the model, mapping known per-kit model paths to their shared model. */
    public MusicKitDefinitionBuilder model(String value) {
        // The value is parsed with the kit's namespace as the second argument, then converted to
        // its full string form so canonical() can match it exactly.
        display.model(MusicKitModelResources.canonical(
                ResourceUtils.parseRequired(value, id.m_135827_()).toString()));
        hasModel = true; return this;
    }
    /**
     * Passed on unparsed, unlike model(), and only marks that a texture was given.
     */
    public MusicKitDefinitionBuilder texture(String value) { display.texture(value); hasTexture = true; return this; }
    public MusicKitDefinitionBuilder firstPersonRight(float x, float y, float z, float rx, float ry, float rz, float s) { display.firstPersonRight(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder firstPersonLeft(float x, float y, float z, float rx, float ry, float rz, float s) { display.firstPersonLeft(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder thirdPersonRight(float x, float y, float z, float rx, float ry, float rz, float s) { display.thirdPersonRight(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder thirdPersonLeft(float x, float y, float z, float rx, float ry, float rz, float s) { display.thirdPersonLeft(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder gui(float x, float y, float z, float rx, float ry, float rz, float s) { display.gui(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder ground(float x, float y, float z, float rx, float ry, float rz, float s) { display.ground(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder fixed(float x, float y, float z, float rx, float ry, float rz, float s) { display.fixed(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder guiCarousel(float x, float y, float z, float rx, float ry, float rz, float s) { display.guiCarousel(x, y, z, rx, ry, rz, s); return this; }
    public MusicKitDefinitionBuilder guiReveal(float x, float y, float z, float rx, float ry, float rz, float s) { display.guiReveal(x, y, z, rx, ry, rz, s); return this; }

    public MusicKitDefinitionBuilder clearTracks() { tracks.clear(); trackIds.clear(); return this; }
    /**
     * Removes every track with this id and does nothing if none match.
     */
    public MusicKitDefinitionBuilder removeTrack(String id) { tracks.removeIf(track -> track.id().equals(id)); trackIds.remove(id); return this; }

    /** Adds one playable music track. */
    public MusicKitDefinitionBuilder track(String trackId,
                                            String title,
                                            String sound,
                                            double seconds) {
        // The id is checked before anything else, including the null case.
        if (trackId == null || !trackId.matches("[a-z0-9_/-]+")) throw new IllegalArgumentException("Track IDs must use lowercase letters, digits, _, - or /");
        if (!Double.isFinite(seconds) || seconds <= 0.0 || seconds > 86_400.0) throw new IllegalArgumentException("Track duration must be greater than 0 and at most 86400 seconds");
        MusicKitDefinition.Track track = new MusicKitDefinition.Track(trackId, required(title, "Track title"),
                ResourceUtils.parseRequired(sound, id.m_135827_()), Math.max(1, (int) Math.ceil(seconds * 20.0)));
        // The id is recorded only after the title and sound have passed, so a failed track leaves
        // no stale id that would block a corrected retry.
        if (!trackIds.add(trackId)) throw new IllegalArgumentException("Duplicate music track: " + trackId);
        tracks.add(track);
        return this;
    }

    public MusicKitDefinition build() {
        if (tracks.isEmpty()) throw new IllegalStateException("Music kit " + id + " needs at least one track()");
        // Supplying only one of the two fails here rather than producing a display with half of
        // it.
        if (hasModel != hasTexture) throw new IllegalStateException("Music kit model() and texture() must be supplied together");
        return new MusicKitDefinition(id, name, image, imageWidth, imageHeight, imageScale, itemTexture, grade,
                hasModel ? display.build().display() : null, tracks);
    }

    private static String required(String value, String label) {
        // Returns the trimmed value, so "  Intro " is stored as "Intro".
        if (value == null || value.isBlank()) throw new IllegalArgumentException(label + " cannot be empty");
        return value.trim();
    }
}
