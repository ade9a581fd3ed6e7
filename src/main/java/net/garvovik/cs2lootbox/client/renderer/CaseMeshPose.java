/*
 * Records the pose of a baked GeckoLib model, and can later compare it with that model's bones or
 * write it back into them. The constructor, matches and restore all gather bones the same way,
 * depth first with each parent before its children, and rely on that order to line up with the
 * flat value arrays.
 */
package net.garvovik.cs2lootbox.client.renderer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import software.bernie.geckolib.cache.object.BakedGeoModel;
import software.bernie.geckolib.cache.object.GeoBone;

/** Snapshot of every bone's rotation, position, scale and hidden flag in a baked model. */
public final class CaseMeshPose {
    /**
     * Three rotation, three position and three scale floats per bone; bone i starts at values[i *
     * 9], so bone 2's position Y sits at index 22.
     */
    private static final int VALUES = 9;

    private final List<GeoBone> bones;
    private final float[] values;
    private final boolean[] hidden;

    public CaseMeshPose(BakedGeoModel model) {
        this.bones = bones(model);
        this.values = new float[bones.size() * VALUES];
        this.hidden = new boolean[bones.size()];
        for (int i = 0; i < bones.size(); i++) {
            System.arraycopy(pose(bones.get(i)), 0, values, i * VALUES, VALUES);
            hidden[i] = bones.get(i).isHidden();
        }
    }

    /** True when the model has the same bones, each with the snapshot's values. */
    public boolean matches(BakedGeoModel model) {
        // List equality, so an added, removed or reordered bone counts as a different model.
        if (!bones(model).equals(bones)) {
            return false;
        }
        for (int i = 0; i < bones.size(); i++) {
            GeoBone bone = bones.get(i);
            // Arrays.equals on floats compares bit patterns, so NaN matches NaN while 0.0 and -0.0
            // do not.
            if (bone.isHidden() != hidden[i] || !Arrays.equals(values, i * VALUES, (i + 1) * VALUES, pose(bone), 0, VALUES)) {
                return false;
            }
        }
        return true;
    }

    /** Writes the snapshot back; false, with nothing written, when the model's bones differ. */
    public boolean restore(BakedGeoModel model) {
        if (!bones(model).equals(bones)) {
            return false;
        }
        // Writes in the same order that pose() reads: rotation, then position, then scale.
        for (int i = 0; i < bones.size(); i++) {
            GeoBone bone = bones.get(i);
            int at = i * VALUES;
            bone.setRotX(values[at]);
            bone.setRotY(values[at + 1]);
            bone.setRotZ(values[at + 2]);
            bone.setPosX(values[at + 3]);
            bone.setPosY(values[at + 4]);
            bone.setPosZ(values[at + 5]);
            bone.setScaleX(values[at + 6]);
            bone.setScaleY(values[at + 7]);
            bone.setScaleZ(values[at + 8]);
            bone.setHidden(hidden[i]);
        }
        return true;
    }

    private static float[] pose(GeoBone bone) {
        return new float[] {bone.getRotX(), bone.getRotY(), bone.getRotZ(), bone.getPosX(), bone.getPosY(),
                bone.getPosZ(), bone.getScaleX(), bone.getScaleY(), bone.getScaleZ()};
    }

    private static List<GeoBone> bones(BakedGeoModel model) {
        List<GeoBone> all = new ArrayList<>();
        for (GeoBone bone : model.topLevelBones()) {
            collect(bone, all);
        }
        return all;
    }

    private static void collect(GeoBone bone, List<GeoBone> all) {
        all.add(bone);
        for (GeoBone child : bone.getChildBones()) {
            collect(child, all);
        }
    }
}
