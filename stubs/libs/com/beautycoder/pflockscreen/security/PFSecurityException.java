// Stand-in for PFLockScreen (com.beautycoder.pflockscreen), which no registry here serves:
// the error its key store helpers throw.
package com.beautycoder.pflockscreen.security;

public class PFSecurityException extends Exception {
    private final int mCode;

    public PFSecurityException(String message, int code) {
        super(message);
        mCode = code;
    }

    public int getCode() { return mCode; }
}
