/*
 * A lootbox key item tied to one LootboxDefinition. Both description-id overrides return that
 * definition's key translation key, so stack data never changes the key's name.
 */
package net.garvovik.cs2lootbox.item;

import java.util.Objects;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.garvovik.cs2lootbox.api.lootbox.LootboxDefinition;

import org.jetbrains.annotations.NotNull;

public final class LootboxKeyItem extends Item {
    private final LootboxDefinition definition;

    public LootboxKeyItem(@NotNull Properties properties, @NotNull LootboxDefinition definition) {
        super(properties);
        // A null definition fails here with a NullPointerException labelled "definition".
        this.definition = Objects.requireNonNull(definition, "definition");
    }

    @NotNull
    public LootboxDefinition getDefinition() {
        return definition;
    }

    @Override
    public @NotNull String m_5524_() {
        return definition.keyTranslationKey();
    }

    @Override
    public @NotNull String m_5671_(@NotNull ItemStack stack) {
        return definition.keyTranslationKey();
    }
}
