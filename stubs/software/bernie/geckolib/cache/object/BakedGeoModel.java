// Stand-in for GeckoLib 4 (not the real library): a baked model's bone tree.
package software.bernie.geckolib.cache.object;

import java.util.List;

import software.bernie.geckolib.loading.json.raw.ModelProperties;

public record BakedGeoModel(List<GeoBone> topLevelBones, ModelProperties properties) {}
