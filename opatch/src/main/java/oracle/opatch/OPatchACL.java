/*
 * Gives callers whose class is in the oracle.opatch package tree reflective access to OLogger's
 * static methods, and refuses all other callers with IllegalAccessException.
 */
package oracle.opatch;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import oracle.opatch.opatchlogger.OLogger;

/**
 * Lets the tool's own classes call the logger by name.
 */
public class OPatchACL {
    /**
     * Calls OLogger.methodName(args) for a caller of the tool's own packages and returns what it
     * returns. Boxed arguments match primitive parameters.
     */
    public static Object invokeOLogger(Object caller, String methodName, Object[] args) throws IllegalAccessException {
        // Checks the runtime class name of the caller object, so a null caller is always refused.
        // For example, oracle.opatch.X passes, but oracle.opatchx.Y fails because of the trailing
        // dot.
        if (caller == null || !caller.getClass().getName().startsWith("oracle.opatch.")) {
            throw new IllegalAccessException("Access to OLogger denied to " + caller);
        }
        Object[] params = args == null ? new Object[0] : args;
        for (Method m : OLogger.class.getMethods()) {
            // Calls the first public method with this name whose parameters accept the arguments;
            // with overloads, the choice follows the order from getMethods, which Java does not
            // define.
            if (m.getName().equals(methodName) && accepts(m.getParameterTypes(), params)) {
                try {
                    // The target is null, so only static methods can be called this way.
                    return m.invoke(null, params);
                } catch (InvocationTargetException e) {
                    // An exception thrown by the logger method is rethrown unchecked, and its
                    // cause is kept.
                    throw new RuntimeException(e.getCause());
                }
            }
        }
        throw new IllegalAccessException("OLogger has no method " + methodName);
    }

    private static boolean accepts(Class<?>[] types, Object[] params) {
        if (types.length != params.length) {
            return false;
        }
        for (int i = 0; i < types.length; i++) {
            Class<?> t = types[i].isPrimitive()
                    ? java.lang.invoke.MethodType.methodType(types[i]).wrap().returnType() : types[i];
            if (params[i] != null && !t.isInstance(params[i])) {
                return false;
            }
        }
        return true;
    }
}
