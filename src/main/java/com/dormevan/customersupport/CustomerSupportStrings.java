/*
 * Holds two public static integers that are not final, so any code can reassign them.
 */
package com.dormevan.customersupport;

public abstract class CustomerSupportStrings {

    public static int supportTitle = 2132017943;
    public static int supportMessage = 2132017944;
}
