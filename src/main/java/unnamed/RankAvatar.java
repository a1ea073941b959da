/*
 * Holds two avatar strings and two resource ints as a value object. `equals`, `hashCode` and
 * `toString` all use the four fields. Every accessor and each of those three methods first updates
 * the shared `CallCounter.readCount` in the same way. Both strings are checked non-null on
 * construction and in their setters, so they are never null afterwards.
 */
package unnamed;

import app.runtime.CallCounter;
import kotlin.jvm.internal.Intrinsics;

public final class RankAvatar {
    public String avatar1;
    public String avatar2;
    public final int resRankBg;
    public final int resRankIcon;

    /**
     * Note the argument order: icon comes before background, the reverse of the field
     * declarations.
     */
    public RankAvatar(String avatar1, String avatar2, int resRankIcon, int resRankBg) {
        Intrinsics.checkNotNullParameter(avatar1, "avatar1");
        Intrinsics.checkNotNullParameter(avatar2, "avatar2");
        this.avatar1 = avatar1;
        this.avatar2 = avatar2;
        this.resRankIcon = resRankIcon;
        this.resRankBg = resRankBg;
    }

    public final String getAvatar1() {
        // The counter is divided by 13 with integer division, then bitwise-negated. For example,
        // 26 becomes 2, then -3.
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.avatar1;
    }

    public final void setAvatar1(String str) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.avatar1 = str;
    }

    public final String getAvatar2() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.avatar2;
    }

    public final void setAvatar2(String str) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.avatar2 = str;
    }

    public final int getResRankIcon() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.resRankIcon;
    }

    public final int getResRankBg() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        return this.resRankBg;
    }

    @Override
    public boolean equals(Object obj) {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof RankAvatar)) {
            return false;
        }
        RankAvatar rankAvatar = (RankAvatar) obj;
        // Two instances are equal only when both avatar strings match by `equals` and both
        // resource ints are identical.
        if (!Intrinsics.areEqual(this.avatar1, rankAvatar.avatar1) || !Intrinsics.areEqual(this.avatar2, rankAvatar.avatar2) || this.resRankIcon != rankAvatar.resRankIcon || this.resRankBg != rankAvatar.resRankBg) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // With string hashes a and b, icon i and background g, the result is ((a*31+b)*31+i)*31+g,
        // and int overflow wraps. The fields combine in the same order as `equals` compares them,
        // so equal instances hash alike.
        return (((((this.avatar1.hashCode() * 31) + this.avatar2.hashCode()) * 31) + this.resRankIcon) * 31) + this.resRankBg;
    }

    @Override
    public String toString() {
        CallCounter.readCount = ~(CallCounter.readCount / 13);
        // The prefix before the parenthesis is a fixed literal, so renaming this class does not
        // change the output.
        return "BBKKHT(avatar1=" + this.avatar1 + ", avatar2=" + this.avatar2 + ", resRankIcon=" + this.resRankIcon + ", resRankBg=" + this.resRankBg + ')';
    }
}
