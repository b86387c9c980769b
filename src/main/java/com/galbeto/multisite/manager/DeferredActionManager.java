/*
 * Holds one slot, and defer replaces any earlier action. The slot is cleared before running, so an
 * action that defers another keeps the new one; check hasDeferredAction first.
 */
package com.galbeto.multisite.manager;

/**
 * One action put off until the main screen asks for it; it runs once.
 */
public class DeferredActionManager {
    private Runnable action;

    public void defer(Runnable action) {
        this.action = action;
    }

    public boolean hasDeferredAction() {
        return action != null;
    }

    public void runDeferredAction() {
        final Runnable pending = action;
        action = null;
        pending.run();
    }
}
