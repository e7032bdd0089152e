/*
 * Single shared forgot-password event for the success case, carrying no details.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data;

public final class PasswordSuccess extends ForgotPasswordEvent {
    public static final PasswordSuccess INSTANCE = new PasswordSuccess();

    private PasswordSuccess() {
        super(null);
    }
}
