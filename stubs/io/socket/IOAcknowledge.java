// Stand-in for the socket.io 0.9 Java client (io.socket, not served): the acknowledge handle that comes with
// an event. The relay acknowledges nothing, so events arrive with none.
package io.socket;

/**
 * This declares no ack method, unlike the socket.io client's IOAcknowledge, which has
 * ack(Object...).
 */
public interface IOAcknowledge {
}
