/*
 * Checks that the item models hand back the model, texture and animation locations of an item's
 * definition. It also checks that only a kit's base item gets a custom renderer, and that a key
 * item's name comes from the definition's key translation key.
 */
package net.garvovik.cs2lootbox.client.model;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import net.garvovik.cs2lootbox.Game;
import net.garvovik.cs2lootbox.api.lootbox.*;
import net.garvovik.cs2lootbox.client.renderer.ModelItemRenderer;
import net.garvovik.cs2lootbox.item.*;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.ForgeRegistries;
import org.junit.jupiter.api.Test;

class ItemModelsTest {
    @Test
    void definitionFiles() {
        Game.start();
        LootboxDefinition d = new ModelItemDefinitionBuilder(ResourceLocation.parse("heldcase:box"))
                .model("geo/box.geo.json").texture("box.png").build().display();
        LootboxCaseItem box = new LootboxCaseItem(new Item.Properties(), d);
        // LootboxModel reads the case item's definition, while StaticItemModel below reads the
        // music kit's, so each is checked against its own definition.
        var lm = new LootboxModel();
        assertEquals(List.of(d.model(), d.texture(), d.animation()),
                List.of(lm.getModelResource(box), lm.getTextureResource(box), lm.getAnimationResource(box)));
        String id = "cs2lootbox:music_kit_valve_01";
        MusicKitItem kit = (MusicKitItem) ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id));
        var k = kit.getDefinition();
        var sm = new StaticItemModel<MusicKitItem>();
        assertEquals(List.of(k.model(), k.texture(), k.animation()),
                List.of(sm.getModelResource(kit), sm.getTextureResource(kit), sm.getAnimationResource(kit)));
        Object[] r = {null, null};
        // initializeClient passes its callback an extensions object, and each item's custom
        // renderer is stored so the base kit can be compared with a track disc.
        kit.initializeClient(e -> r[0] = e.getCustomRenderer());
        ForgeRegistries.ITEMS.getValue(ResourceLocation.parse(id + "/track/main_menu"))
                .initializeClient(e -> r[1] = e.getCustomRenderer());
        assertInstanceOf(ModelItemRenderer.class, r[0]);
        // The main_menu track item gets no custom renderer, unlike the base kit.
        assertNull(r[1]);
        LootboxKeyItem key = new LootboxKeyItem(new Item.Properties(), d);
        assertEquals(d.keyTranslationKey(), key.m_7626_(new ItemStack(key)).getString());
    }
}
