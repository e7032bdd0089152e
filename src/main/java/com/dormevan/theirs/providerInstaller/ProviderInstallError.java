/*
 * Holds an immutable pair of an int code and a user-resolvable flag, with value equality, hashing
 * and a readable string built from both fields.
 */
package com.dormevan.theirs.providerInstaller;

final class ProviderInstallError {
    private final int code;
    private final boolean isUserResolvable;

    public ProviderInstallError(int code, boolean isUserResolvable) {
        this.code = code;
        this.isUserResolvable = isUserResolvable;
    }

    public final int getCode() {
        return this.code;
    }

    public final boolean getUserResolvable() {
        return this.isUserResolvable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProviderInstallError)) {
            return false;
        }
        ProviderInstallError providerInstallError = (ProviderInstallError) obj;
        int ownCode = this.code;
        int otherCode = providerInstallError.code;
        boolean ownResolvable = this.isUserResolvable;
        boolean otherResolvable = providerInstallError.isUserResolvable;
        // Two instances are equal only when both the code and the flag match; a subclass cannot
        // appear because the class is final.
        if (ownCode != otherCode || ownResolvable != otherResolvable) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Multiplies the code hash by 31 and adds the flag hash, so objects that are equal hash
        // alike; for example, code 2 with true gives 2*31+1231 = 1293.
        return Integer.hashCode(this.code) * 31 + Boolean.hashCode(this.isUserResolvable);
    }

    @Override
    public String toString() {
        // For example, code 2 with false prints ProviderInstallError(code=2,
        // isUserResolvable=false).
        return "ProviderInstallError(code=" + this.code + ", isUserResolvable=" + this.isUserResolvable + ")";
    }
}
