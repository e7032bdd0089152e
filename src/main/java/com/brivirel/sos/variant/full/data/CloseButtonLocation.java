package com.brivirel.sos.variant.full.data;

/**
 * The corner of the offer screen that holds its close button.
 */
public enum CloseButtonLocation {
    LEFT,
    RIGHT
}
