package com.brivirel.flight.tracker.bsplibs.secretmenu;

/**
 * Keeps and allows read/modify secret menu state.
 */
public interface SecretMenuSettings {

    /**
     * Secret menu is enabled and can be displayed.
     *
     * @return true if enabled; otherwise, false.
     */
    boolean get();

    /**
     * Enable/disable secret menu.
     *
     * @param enabled true - enable secret menu; otherwise, false.
     */
    void setEnabled(boolean enabled);

}
