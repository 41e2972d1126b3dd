package com.obmeno.ankara;

public final class ConfigFlags {
    public static int primaryValue = 0;
    public static int secondaryValue = 0;
    
    /**
     * Checks if is enabled.
     *
     * @return always false
     */
    public static boolean isEnabled() {
        // Constant false, so code guarded by this check never takes its enabled path.
        return false;
    }
    
}
