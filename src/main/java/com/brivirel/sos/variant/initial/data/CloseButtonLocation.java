package com.brivirel.sos.variant.initial.data;

/**
 * The corner of the offer screen that holds its close button.
 */
public enum CloseButtonLocation {
    LEFT,
    RIGHT
}
