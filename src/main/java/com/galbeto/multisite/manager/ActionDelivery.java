/*
 * Runnable that ActionRequest posts to the main thread, so MsNetworkManager.deliver always hands
 * the finished action to receivers on that thread.
 */
package com.galbeto.multisite.manager;

import tn.network.core.api.ServerAction;

class ActionDelivery implements Runnable {
    final MsNetworkManager manager;
    private final ServerAction<?> action;

    ActionDelivery(MsNetworkManager manager, ServerAction<?> action) {
        this.manager = manager;
        this.action = action;
    }

    @Override
    public void run() {
        manager.deliver(action);
    }
}
