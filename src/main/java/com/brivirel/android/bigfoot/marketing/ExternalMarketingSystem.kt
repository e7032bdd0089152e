/*
 * Gives every marketing system a name through the constructor. AppMessages4 fixes its name as
 * "am4", and Custom takes one that defaults to "custom".
 */
package com.brivirel.android.bigfoot.marketing

sealed class ExternalMarketingSystem(val name: String) {
    class AppMessages4 : ExternalMarketingSystem("am4")
    class Custom(system: String = "custom") : ExternalMarketingSystem(system)
}
