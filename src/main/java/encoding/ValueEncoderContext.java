package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Defines a context that single values are added to. */
public interface ValueEncoderContext {

  /** Adds {@code String} to the context. */
  @NonNull
  ValueEncoderContext add(@Nullable String value) throws IOException;

  /** Adds {@code double} to the context. */
  @NonNull
  ValueEncoderContext add(double value) throws IOException;

  /** Adds {@code float} to the context. */
  @NonNull
  ValueEncoderContext add(float value) throws IOException;

  /** Adds {@code int} to the context. */
  @NonNull
  ValueEncoderContext add(int value) throws IOException;

  /** Adds {@code long} to the context. */
  @NonNull
  ValueEncoderContext add(long value) throws IOException;

  /** Adds {@code boolean} to the context. */
  @NonNull
  ValueEncoderContext add(boolean value) throws IOException;

  /** Adds {@code byte array} to the context. */
  @NonNull
  ValueEncoderContext add(@NonNull byte[] value) throws IOException;
}
