/*
 * The buttons of AlertDialogFragment. Each constant's ordinal is its index in enabledButtons.
 */
package com.galbeto.multisite.ui.dialogs;

public enum ButtonType {
    NEGATIVE, NEUTRAL, POSITIVE
}
