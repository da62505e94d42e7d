package com.hs.gw.service.taskmanager.bizproc;

/**
 * This class represents the definition of a method describing a certain task.
 * <p>
 * It contains the name of the method and the information if it should be
 * invoked immediately or registered by the TaskManager object for later invocation.
 * <p>
 * Instances are immutable.
 * </p>
 *
 */
public class MethodDef {

    /** The name of the method */
    private String methodName = null;

    /** The flag wether the method uses late invoking or not. */
    private boolean invokeLater = false;

    /**
     * Create a instance of <code>MethodDef</code>.
     * @param methodName The name of the represented method.
     * @param invokeLater true when the method should be registered in a MethodQueue for
     * later invocation through a SupportHandler
     */
    public MethodDef(String methodName, boolean invokeLater) {
        // No check is made here; a null methodName is stored and later returned by getName as
        // given.
        this.methodName = methodName;
        this.invokeLater = invokeLater;
    }

    /**
     * Get the name of the method.
     * @return The name of the method.
     */
    public String getName() {
        return methodName;
    }

    /**
     * Return if the method uses late invoking or not.
     * @return true when the method should be registered for later invocation,
     * otherwise false.
     */
    public boolean isLateInvoking() {
        // When built by MethodTableMap, this is true only if the invokeLater attribute was exactly
        // "true".
        return invokeLater;
    }

}
