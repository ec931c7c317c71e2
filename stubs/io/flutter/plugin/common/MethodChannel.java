// Stand-in for the Flutter embedding (a host program): io.flutter.plugin.common.MethodChannel.
// A reply envelope is {value} for success, {code, message, details} for error, null for
// notImplemented.
package io.flutter.plugin.common;

public class MethodChannel {
  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);

    void notImplemented();
  }

  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      // as the embedding does, an exception thrown by the handler is answered as an error reply
      try {
        handler.onMethodCall((MethodCall) message, new Result() {
          @Override public void success(Object result) {
            reply.reply(new Object[] {result});
          }

          @Override public void error(String code, String message1, Object details) {
            reply.reply(new Object[] {code, message1, details});
          }

          @Override public void notImplemented() {
            reply.reply(null);
          }
        });
      } catch (RuntimeException e) {
        reply.reply(new Object[] {"error", e.getMessage(), null});
      }
    });
  }

  public void invokeMethod(String method, Object arguments) {
    invokeMethod(method, arguments, null);
  }

  public void invokeMethod(String method, Object arguments, Result callback) {
    messenger.send(name, new MethodCall(method, arguments), callback == null ? null : reply -> {
      Object[] envelope = (Object[]) reply;
      if (envelope == null) callback.notImplemented();
      else if (envelope.length == 1) callback.success(envelope[0]);
      else callback.error((String) envelope[0], (String) envelope[1], envelope[2]);
    });
  }
}
