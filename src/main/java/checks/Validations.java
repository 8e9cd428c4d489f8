/*
 * Forwards each check to the matching Kotlin Intrinsics method, which throws NullPointerException
 * when the value is null. The name or expression string only goes into that exception's message.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null checks, as the compiled Kotlin code calls them.
 */
public final class Validations {
    /**
     * Only static methods, so the class is never instantiated.
     */
    private Validations() {
    }

    public static void checkNotNull(Object value) {
        Intrinsics.checkNotNull(value);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkNotNullExpressionValue(Object value, String expression) {
        Intrinsics.checkNotNullExpressionValue(value, expression);
    }
}
