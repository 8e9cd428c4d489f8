/*
 * Chooses between two stored actions from the value passed to emit, then always returns Unit.
 */
package app.content.lambdas;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.FlowCollector;

public final class RetryAction implements FlowCollector {
    
    public final Function0 onNonZero;
    
    public final Function0 onNull;
    
    public RetryAction(final Function0 onNull, final Function0 onNonZero) {
        this.onNull = onNull;
        this.onNonZero = onNonZero;
    }
    
    @Override
    public final Object emit(Object o, Continuation continuation) {
        
        // Null runs onNull. A non-null value runs onNonZero unless it equals 0, in which case
        // neither action runs.
        if (o == null) {
            
            onNull.invoke();
            
        } else if (!Intrinsics.areEqual(o, new Integer(0))) {
            
            onNonZero.invoke();
            
        }
        
        return Unit.INSTANCE;
    }
    
}
