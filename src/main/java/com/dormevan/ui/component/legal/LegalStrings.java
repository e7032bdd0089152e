/*
 * Holds six static, non-final int fields, legalString1 to legalString6, each reassignable at
 * runtime.
 */
package com.dormevan.ui.component.legal;

public abstract class LegalStrings {
    public static int legalString1 = 2132017602;
    public static int legalString2 = 2132017603;
    public static int legalString3 = 2132017605;
    public static int legalString4 = 2132017608;
    public static int legalString5 = 2132017609;
    public static int legalString6 = 2132017610;
}
