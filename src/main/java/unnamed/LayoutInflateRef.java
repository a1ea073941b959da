/*
 * Singleton function reference that exposes MemeshipUserLvBinding.inflate as a three-argument
 * function taking an inflater, a parent and an attach flag.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import app.common.ReadTracker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.FunctionReference;

public final class LayoutInflateRef extends FunctionReference implements Function3 {
    public static final LayoutInflateRef INSTANCE;

    static {
        INSTANCE = new LayoutInflateRef();
    }

    public LayoutInflateRef() {
        // Arity 3, owner class, method name and JVM signature describe the referenced method for
        // reflection and printing; invoke calls it directly.
        super(3, MemeshipUserLvBinding.class, "inflate", "inflate(Landroid/view/LayoutInflater;Landroid/view/ViewGroup;Z)Lcom/ysl/talk/databinding/HelKroomLayoutMemeshipUserLvBinding;", 0);
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        LayoutInflater p0 = (LayoutInflater) obj;
        ViewGroup p1 = (ViewGroup) obj2;
        // Unboxing the third argument needs a non-null Boolean; the parent p1 is handed on without
        // a null check.
        boolean p2 = ((Boolean) obj3).booleanValue();
        ReadTracker.readCount = ~(ReadTracker.readCount / 13);
        Intrinsics.checkNotNullParameter(p0, "p0");
        return MemeshipUserLvBinding.inflate(p0, p1, p2);
    }
}
