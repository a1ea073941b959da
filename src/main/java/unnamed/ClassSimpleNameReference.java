/*
 * Callable reference bound to a receiver object that, when invoked, returns that receiver's simple
 * class name through getSimpleName.
 */
package unnamed;

public class ClassSimpleNameReference extends FunctionReferenceBase implements Producer {
    public ClassSimpleNameReference(Object obj) {
        super(obj, ClassNameUtils.class, "classSimpleName", "getClassSimpleName(Ljava/lang/Object;)Ljava/lang/String;", 1);
    }

    @Override
    public final ReflectedCallable computeReflected() {
        // Calling getClass on the factory throws NullPointerException if the registry has no
        // factory yet.
        ReflectionRegistry.factory.getClass();
        return this;
    }

    @Override // unnamed.Producer
    public final Object invoke() {
        return ((SimpleNameReference) this).getSimpleName();
    }
}
