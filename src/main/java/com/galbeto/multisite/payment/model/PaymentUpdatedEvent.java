package com.galbeto.multisite.payment.model;

/**
 * The current user's paid state changed.
 */
public class PaymentUpdatedEvent {
}
