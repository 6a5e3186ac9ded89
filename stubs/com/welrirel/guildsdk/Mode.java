/* Stand-in for the channel's own SDK, which no registry serves: see YhSDK. */
package com.welrirel.guildsdk;

public enum Mode {
    debug, release
}
