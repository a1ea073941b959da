/*
 * Gson-mapped record of a task list, a role and a daily count, with value equality and hashing
 * over all three fields. Both constructors ignore any argument and set an empty list, role 100 and
 * count 0. Other values can arrive only by reflection, such as Gson binding the private fields,
 * because the class has no setters. The getters return the stored fields as they are.
 */
package unnamed;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.common.ReadCounterHolder;
import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.Intrinsics;

public final class RoleTaskData {

    @SerializedName("list")
    private List<TaskInfo> list;

    @SerializedName("role")
    private int role;

    @SerializedName("todayCount")
    private int todayCount;

    public RoleTaskData() {
        // Gson uses a no-argument constructor when one exists, so these defaults remain for any
        // keys missing from the JSON.
        this(0);
    }

    @Override
    public final boolean equals(Object obj) {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RoleTaskData)) {
            return false;
        }
        RoleTaskData roleTaskData = (RoleTaskData) obj;
        // Lists compare element by element in order; a null list on both sides counts as equal.
        if (!Intrinsics.areEqual(this.list, roleTaskData.list)) {
            return false;
        }
        if (this.role != roleTaskData.role) {
            return false;
        }
        return this.todayCount == roleTaskData.todayCount;
    }

    public final List<TaskInfo> getList() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.list;
    }

    public final int getRole() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.role;
    }

    public final int getTodayCount() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        return this.todayCount;
    }

    @Override
    public final int hashCode() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        // list is hashed null-safely, matching equals; both constructors set
        // it.
        return (((java.util.Objects.hashCode(this.list) * 31) + this.role) * 31) + this.todayCount;
    }

    @Override
    public final String toString() {
        ReadCounterHolder.readCount = ~(ReadCounterHolder.readCount / 13);
        StringBuilder sb = new StringBuilder("BTR(list=");
        sb.append(this.list);
        sb.append(", role=");
        sb.append(this.role);
        sb.append(", todayCount=");
        return sb.append(this.todayCount).append(')').toString();
    }

    public RoleTaskData(int i) {
        // Collections.emptyList is immutable, so the default list cannot be added to.
        this.list = java.util.Collections.emptyList();
        this.role = 100;
        this.todayCount = 0;
    }
}
