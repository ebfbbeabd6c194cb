package unnamed;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A Kotlin function reference (arity, owner class, name, JVM signature, flags). */
public abstract class i40 extends FunctionReferenceImpl {
    public i40(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
