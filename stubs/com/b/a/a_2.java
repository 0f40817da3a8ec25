// Stand-in for the crash-reporting SDK's reporting kit (obfuscated, not served), which EntryActivity hands to
// the SDK's start-up (c.a.a.a.f); it reports nothing.
package com.b.a;

public class a_2 {
}
