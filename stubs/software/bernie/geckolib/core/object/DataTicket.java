// Stand-in for GeckoLib 4 (not the real library): a key for render-time data.
package software.bernie.geckolib.core.object;

public record DataTicket<D>(String id, Class<? extends D> objectType) {}
