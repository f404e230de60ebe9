package checks;

/**
 * Null and equality checks used by the spinner adapters.
 */
public final class Checks {
    /**
     * Private so the static-only class is never instantiated.
     */
    private Checks() {
    }

    /**
     * Throws NullPointerException naming the parameter when the argument is null.
     */
    public static void checkParameterNotNull(Object value, String paramName) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + paramName);
        }
    }

    /**
     * Throws NullPointerException naming the expression when the value is null.
     */
    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }

    public static boolean areEqual(Object first, Object second) {
        // Two nulls are equal. A null first with a non-null second is unequal. Otherwise the first
        // object's equals decides.
        return first == null ? second == null : first.equals(second);
    }
}
