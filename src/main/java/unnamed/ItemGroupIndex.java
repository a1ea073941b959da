/*
 * Index over a list of KeyInfo groups that maps each group key to its position and to the node
 * offset where its nodes start. The constructor lays the groups end to end by node count.
 * setGroupSize changes one group's count and shifts the offsets of the groups after it. indexOfKey
 * reads an offset back.
 */
package unnamed;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import androidx.compose.runtime.GroupInfo;
import kotlin.Lazy;
import kotlin.LazyKt;

public final class ItemGroupIndex {
    public int size;
    public final List<KeyInfo> keyInfos;
    public final HashMap<Integer, GroupInfo> groupInfos;
    public final int startIndex;
    public final Lazy lazyIndexMap;
    public final ArrayList groupInfoList;

    public ItemGroupIndex(int startIndex, ArrayList keyInfos) {
        boolean valid;
        this.keyInfos = keyInfos;
        this.startIndex = startIndex;
        // startIndex must be non-negative, or IllegalArgumentException is thrown.
        if (startIndex >= 0) {
            valid = true;
        } else {
            valid = false;
        }
        if (valid) {
            this.groupInfoList = new ArrayList();
            HashMap<Integer, GroupInfo> map = new HashMap<>();
            int count = keyInfos.size();
            int nodeIndex = 0;
            for (int index = 0; index < count; index++) {
                KeyInfo keyInfo = (KeyInfo) this.keyInfos.get(index);
                // Offsets are running sums: node counts 2, 3 and 1 give offsets 0, 2 and 5. A
                // repeated key keeps only its last group.
                map.put(Integer.valueOf(keyInfo.key), new GroupInfo(index, nodeIndex, keyInfo.nodeCount));
                nodeIndex += keyInfo.nodeCount;
            }
            this.groupInfos = map;
            this.lazyIndexMap = LazyKt.lazy(new IndexMapInit(this));
            return;
        }
        throw new IllegalArgumentException("Invalid start index".toString());
    }

    public final int indexOfKey(KeyInfo keyInfo) {
        Intrinsics.checkNotNullParameter(keyInfo, "keyInfo");
        GroupInfo groupInfo = this.groupInfos.get(Integer.valueOf(keyInfo.key));
        // Returns -1 when the key has no group.
        return groupInfo != null ? groupInfo.nodeIndex : -1;
    }

    /**
     * Returns false and changes nothing when the key is unknown.
     */
    public final boolean setGroupSize(int group, int newCount) {
        GroupInfo groupInfo = this.groupInfos.get(Integer.valueOf(group));
        if (groupInfo == null) {
            return false;
        }
        int nodeIndex = groupInfo.nodeIndex;
        int delta = newCount - groupInfo.nodeCount;
        groupInfo.nodeCount = newCount;
        if (delta != 0) {
            Iterable<GroupInfo> values = this.groupInfos.values();
            Intrinsics.checkNotNullExpressionValue(values, "groupInfos.values");
            // Shift every group that follows the resized one.
            for (GroupInfo other : values) {
                if (other.nodeIndex >= nodeIndex && !Intrinsics.areEqual(other, groupInfo)) {
                    int shifted = other.nodeIndex + delta;
                    // Growing the group at offset 2 from 3 to 5 nodes gives a delta of 2 and moves
                    // the group at offset 5 to 7. A shift that would go below zero is not applied.
                    if (shifted >= 0) {
                        other.nodeIndex = shifted;
                    }
                }
            }
        }
        return true;
    }
}
