package com.dormevan.legal.privacy.ui;

import androidx.lifecycle.ViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Base class for all privacy-related ViewModels.
 * Provides common state management for subclasses.
 *
 * @param <T> The state type for the ViewModel
 */
public class PrivacyViewModel<T> extends ViewModel {
    // Internal mutable state flow
    private final MutableStateFlow<T> _state;
    private final StateFlow<T> state;

    public PrivacyViewModel(T initialState) {
        this._state = StateFlowKt.MutableStateFlow(initialState);
        // This is the same object as _state, exposed only as a read-only StateFlow so outside code
        // cannot set it.
        this.state = _state;
    }

    /**
     * Public immutable state flow that observers can collect.
     */
    public final StateFlow<T> getState() {
        return state;
    }

    /**
     * Protected access to the current state for subclasses.
     */
    protected final T getCurrentState() {
        return state.getValue();
    }

    /**
     * Protected method to update state, only accessible by subclasses.
     */
    protected final void updateState(T newState) {
        // MutableStateFlow ignores a value equal to the current one, so collectors see no update
        // when an equal state is set.
        _state.setValue(newState);
    }
}
