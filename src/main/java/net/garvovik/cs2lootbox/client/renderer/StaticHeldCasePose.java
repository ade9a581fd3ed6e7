/*
 * Tracks one held case's pose across frames, keyed by model identity, instance id and revision.
 * observe() takes a fresh CaseMeshPose snapshot when the key changes, when the tick goes backwards
 * or when the pose no longer matches the model. It marks the snapshot ready once a later tick lies
 * at least 1.0 past the snapshot tick. reuse() restores a ready snapshot into the model and
 * reports whether it did. A non-finite tick clears all state in both methods.
 */
package net.garvovik.cs2lootbox.client.renderer;

import software.bernie.geckolib.cache.object.BakedGeoModel;

/** Reuses a held case's pose once it has stayed unchanged for at least 1.0 animation ticks. */
public final class StaticHeldCasePose {
    private BakedGeoModel model;
    private long instanceId;
    private long revision;
    private CaseMeshPose pose;
    private double stableSince;
    private double lastTick;
    private boolean ready;

    public boolean reuse(BakedGeoModel currentModel, long currentInstance,
            long currentRevision, double animationTick) {
        // Any key change, non-finite tick or backwards tick drops the snapshot, so the next
        // observe starts a new one and readiness must be earned again.
        if (!sameKey(currentModel, currentInstance, currentRevision)
                || !Double.isFinite(animationTick) || animationTick < lastTick) {
            clear();
            return false;
        }
        // A failed restore returns false but keeps the snapshot and leaves lastTick unchanged.
        if (!ready || !pose.restore(currentModel)) return false;
        lastTick = animationTick;
        return true;
    }

    public void observe(BakedGeoModel currentModel, long currentInstance,
            long currentRevision, double animationTick) {
        if (!Double.isFinite(animationTick)) {
            clear();
            return;
        }
        // sameKey is false whenever pose is null, so pose.matches is only reached when a snapshot
        // exists.
        if (!sameKey(currentModel, currentInstance, currentRevision)
                || animationTick < lastTick || !pose.matches(currentModel)) {
            model = currentModel;
            instanceId = currentInstance;
            revision = currentRevision;
            pose = new CaseMeshPose(currentModel);
            stableSince = animationTick;
            ready = false;
        } else if (animationTick > lastTick && animationTick - stableSince >= 1.0D) {
            ready = true;
        }
        lastTick = animationTick;
    }

    /** The pose that reuse() restores; a new one on every fresh snapshot. */
    public CaseMeshPose pose() {
        return pose;
    }

    private boolean sameKey(BakedGeoModel currentModel, long currentInstance,
            long currentRevision) {
        return pose != null && model == currentModel && instanceId == currentInstance
                && revision == currentRevision;
    }

    /**
     * Nulling pose makes sameKey false, which forces the next observe to take a new snapshot.
     * lastTick is kept.
     */
    public void clear() {
        model = null;
        pose = null;
        ready = false;
    }
}
