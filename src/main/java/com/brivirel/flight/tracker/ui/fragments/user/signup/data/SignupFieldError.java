/*
 * Single shared signup state for a field error, with no field details attached.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data;

public final class SignupFieldError extends SignupState {
    public static final SignupFieldError INSTANCE = new SignupFieldError();

    private SignupFieldError() {
        super(null);
    }
}
