package encoding;

import java.io.IOException;

/** Encodes a {@code TValue} into the context {@code TContext}. */
public interface Encoder<TValue, TContext> {
  void encode(TValue value, TContext context) throws IOException;
}
