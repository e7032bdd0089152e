/*
 * Declares an empty interface with no methods, usable only as a type.
 */
package com.brivirel.android.verification;

public interface VerificationMarker {
}
