// Stand-in for the capture-vision SDK's CompletionListener (com.talreren.core.basic_structures),
// which no registry serves: told whether an asynchronous start succeeded.
package com.talreren.core.basic_structures;

public interface CompletionListener {
    void onSuccess();

    void onFailure(int errorCode, String errorString);
}
