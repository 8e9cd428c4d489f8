/*
 * Chooses between two stored actions from the value passed to a, then always returns q5.i_2.a.
 */
package app.content.lambdas;

public final class RetryAction implements l6.a_2 {
    
    public final b6.a_2 onNonZero;
    
    public final b6.a_2 onNull;
    
    public RetryAction(final b6.a_2 onNull, final b6.a_2 onNonZero) {
        this.onNull = onNull;
        this.onNonZero = onNonZero;
    }
    
    @Override
    public final Object a(Object o, l6.i_2 continuation) {
        
        // Null runs onNull. A non-null value runs onNonZero unless i4.a_2.d matches it with 0, in
        // which case neither action runs.
        if (o == null) {
            
            onNull.invoke();
            
        } else if (!i4.a_2.d(o, new Integer(0))) {
            
            onNonZero.invoke();
            
        }
        
        return q5.i_2.a;
    }
    
}
