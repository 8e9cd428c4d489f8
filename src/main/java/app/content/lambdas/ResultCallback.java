/*
 * A SuspendLambda subclass that stores a callback. In invokeSuspend, it passes its argument to
 * ResultKt.throwOnFailure before building an Integer for that callback.
 */
package app.content.lambdas;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

public final class ResultCallback extends SuspendLambda {
    
    public final Function1 callback;
    
    public ResultCallback(final Function1 callback) {
        super(3, null);
        this.callback = callback;
    }
    
    @Override
    public final Object invokeSuspend(Object o) {
        
        ResultKt.throwOnFailure(o);
        
        final Integer value = new Integer(0);
        
        callback.invoke(value);
        
        return Unit.INSTANCE;
    }
    
}
