// Stand-in for the Hyphenate IM SDK (not served): told when the link to the IM relay comes and goes.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
