// Stand-in for GeckoLib 4 (not the real library): a model file's properties; none are read here.
package software.bernie.geckolib.loading.json.raw;

public class ModelProperties {}
