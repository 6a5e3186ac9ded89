/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk.callback;

public interface YhCallbackListener<T> {
    void callback(int code, T result);
}
