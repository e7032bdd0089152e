/*
 * Single shared forgot-password event for the error case, carrying no details.
 */
package com.brivirel.flight.tracker.ui.fragments.user.password.data;

public final class PasswordError extends ForgotPasswordEvent {
    public static final PasswordError INSTANCE = new PasswordError();

    private PasswordError() {
        super(null);
    }
}
