package unnamed;

import kotlin.jvm.internal.FunctionAdapter;

/** A functional object that hands its work to a Kotlin function, its delegate. */
public abstract class SourceBase implements FunctionAdapter {
    @Override
    public abstract KeyEventData getFunctionDelegate();
}
