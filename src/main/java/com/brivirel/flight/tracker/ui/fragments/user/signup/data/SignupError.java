/*
 * Single shared signup state for the error case, carrying no data.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data;

public final class SignupError extends SignupState {
    public static final SignupError INSTANCE = new SignupError();

    private SignupError() {
        super(null);
    }
}
