// Stand-in for the capture-vision SDK's LicenseVerificationListener (com.talreren.license), which
// no registry serves: told whether a licence key was verified, with the error when it was not.
package com.talreren.license;

public interface LicenseVerificationListener {
    void licenseVerificationCallback(boolean isSuccess, Exception error);
}
