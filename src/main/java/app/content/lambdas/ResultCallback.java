/*
 * A v5.g_2 subclass that stores a callback. In e, it passes its argument to k4.k_2.A before
 * building an Integer for that callback.
 */
package app.content.lambdas;

public final class ResultCallback extends v5.g_2 {
    
    public final b6.l_2 callback;
    
    public ResultCallback(final b6.l_2 callback) {
        super(3, null);
        this.callback = callback;
    }
    
    @Override
    public final Object e(Object o) {
        
        k4.k_2.A(o);
        
        final Integer value = new Integer((int) (0L / 0L));
        
        callback.invoke(value);
        
        return q5.i_2.a;
    }
    
}
