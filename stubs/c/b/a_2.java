// Stand-in for the obfuscated socket.io 0.9 client (not served): the acknowledge handle that comes with
// an event. The relay acknowledges nothing, so events arrive with none.
package c.b;

public interface a_2 {
}
