/*
 * Runnable that calls updateTitle on the own-profile fragment; it is posted to the UI thread from
 * a server-action handler.
 */
package com.galbeto.sdk.module.userprofile;

class TitleUpdateTask implements Runnable {
    final OwnProfileFragment fragment;

    TitleUpdateTask(OwnProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.updateTitle();
    }
}
