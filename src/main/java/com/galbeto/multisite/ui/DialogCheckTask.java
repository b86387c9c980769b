/*
 * Checks, then posts itself again after checkInterval, so it repeats until
 * DialogManager.stopChecks removes it.
 */
package com.galbeto.multisite.ui;

class DialogCheckTask implements Runnable {
    final DialogManager manager;

    DialogCheckTask(DialogManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        manager.checkDueDialogs();
        manager.handler.postDelayed(this, manager.checkInterval);
    }
}
