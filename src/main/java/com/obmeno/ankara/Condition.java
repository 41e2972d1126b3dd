package com.obmeno.ankara;

/**
 * Wraps a condition.
 */
public interface Condition {

    /**
     * Checks the condition
     * @return true if the condition has been met
     */
    public boolean check();
    
}
