/*
 * Collects the GeckoLib model, texture, derived animation file and named render transforms for one
 * item id, and build() turns them into a LootboxDefinition paired with a rarity grade. A builder
 * either starts empty from an id or is seeded from an earlier Definition so it can be adjusted.
 * The item model parent and the key's translation key are never set directly; build() derives both
 * from the id.
 */
package net.garvovik.cs2lootbox.api.lootbox;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;
import net.garvovik.apocalypselib.utils.ResourceUtils;

/** Builder for an item drawn with a GeckoLib model. */
public final class ModelItemDefinitionBuilder {
    private final ResourceLocation id;
    /**
     * Insertion-ordered; a second call for the same transform name replaces the first.
     */
    private final Map<String, LootboxDefinition.Transform> transforms = new LinkedHashMap<>();
    /**
     * Only the copying constructor changes this default.
     */
    private LootRarityGrade grade = LootRarityGrade.MIL_SPEC;
    private LootboxDefinition.Animations animations = new LootboxDefinition.Animations("idle");
    private int stackSize = 64;
    private ResourceLocation model;
    private ResourceLocation texture;
    private ResourceLocation animation;

    public ModelItemDefinitionBuilder(ResourceLocation id) {
        this.id = id;
    }

    /**
     * Copies grade, animations, files and transforms; the stack size goes back to 64, and build()
     * regenerates the item model parent and key name.
     */
    public ModelItemDefinitionBuilder(Definition existing) {
        LootboxDefinition display = existing.display();
        this.id = display.id();
        this.grade = existing.grade();
        this.animations = display.animations();
        this.model = display.model();
        this.texture = display.texture();
        this.animation = display.animation();
        this.transforms.putAll(display.transforms());
    }

    public ModelItemDefinitionBuilder stackSize(int value) {
        // Range 1 to 64 inclusive; anything else throws and leaves the previous value in place.
        if (value < 1 || value > 64) throw new IllegalArgumentException("Stack size must be between 1 and 64");
        stackSize = value;
        return this;
    }

    /** Also sets the animation, e.g. geo/x.geo.json -> animations/x.animation.json. */
    public ModelItemDefinitionBuilder model(String value) {
        // The animation keeps the model's namespace; both replacements are anchored to the start
        // and end of the path, so a path such as models/case.json passes through unchanged and the
        // animation then points at the model file itself.
        model = ResourceUtils.parseRequired(value, id.m_135827_());
        animation = ResourceLocation.fromNamespaceAndPath(model.m_135827_(), model.m_135815_()
                .replaceFirst("^geo/", "animations/").replaceFirst("\\.geo\\.json$", ".animation.json"));
        return this;
    }

    public ModelItemDefinitionBuilder texture(String value) {
        texture = ResourceUtils.parseRequired(value, id.m_135827_());
        return this;
    }

    public ModelItemDefinitionBuilder firstPersonRight(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("firstPersonRight", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder firstPersonLeft(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("firstPersonLeft", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder thirdPersonRight(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("thirdPersonRight", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder thirdPersonLeft(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("thirdPersonLeft", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder gui(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("gui", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder ground(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("ground", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder fixed(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("fixed", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder guiCarousel(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("guiCarousel", x, y, z, rx, ry, rz, s); }
    public ModelItemDefinitionBuilder guiReveal(float x, float y, float z, float rx, float ry, float rz, float s) { return transform("guiReveal", x, y, z, rx, ry, rz, s); }

    private ModelItemDefinitionBuilder transform(String name, float x, float y, float z, float rx, float ry, float rz, float s) {
        transforms.put(name, new LootboxDefinition.Transform(x, y, z, rx, ry, rz, s));
        return this;
    }

    /**
     * The item model of a base item takes itemJson as its parent; it is not the item's own model.
     */
    public Definition build() {
        // model() always sets the animation too, so passing this check means all three files are
        // known.
        if (model == null || texture == null) throw new IllegalStateException("Model item " + id + " needs a model and a texture");
        // For id cs2lootbox:cases/alpha this yields item model parent
        // cs2lootbox:item/cases/alpha_display and key name item.cs2lootbox.cases.alpha_key; the
        // definition keeps its own copy of the transforms, so later builder calls do not change
        // it.
        return new Definition(new LootboxDefinition(id, model, texture, animation,
                ResourceLocation.fromNamespaceAndPath(id.m_135827_(), "item/" + id.m_135815_() + "_display"),
                "item." + id.m_135827_() + "." + id.m_135815_().replace('/', '.') + "_key", animations, transforms), grade);
    }

    public record Definition(LootboxDefinition display, LootRarityGrade grade) {
    }
}
