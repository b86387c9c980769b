/*
 * Reports the date picker's outcome: either a chosen time in milliseconds or a cancellation.
 */
package com.galbeto.multisite.ui.dialogs;

public interface DateSelectionListener {
    void onDateSelected(long timeInMillis);

    void onCancelled();
}
