// Stand-in for the Flutter embedding (a host program): io.flutter.plugin.common.BinaryMessenger.
// Messages travel as objects (a MethodCall, a reply envelope), not as encoded bytes.
package io.flutter.plugin.common;

public interface BinaryMessenger {
  interface BinaryReply {
    void reply(Object reply);
  }

  interface BinaryMessageHandler {
    void onMessage(Object message, BinaryReply reply);
  }

  /** Sends to the handler on the other side registered under {@code channel}; none replies null. */
  void send(String channel, Object message, BinaryReply callback);

  void setMessageHandler(String channel, BinaryMessageHandler handler);
}
