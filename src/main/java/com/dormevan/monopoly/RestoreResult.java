/*
 * Enumerates three restore outcomes, including a connection failure case.
 */
package com.dormevan.monopoly;

public enum RestoreResult {
    CONNECTION_ERROR, RESTORED, NOTHING_TO_RESTORE
}
