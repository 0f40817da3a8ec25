// Stand-in for the Hyphenate IM SDK (not served): listener of audio/video call states (no call service here).
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
}
