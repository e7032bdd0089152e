/*
 * Single shared signup state for the success case, carrying no data.
 */
package com.brivirel.flight.tracker.ui.fragments.user.signup.data;

public final class SignupSuccess extends SignupState {
    public static final SignupSuccess INSTANCE = new SignupSuccess();

    private SignupSuccess() {
        super(null);
    }
}
