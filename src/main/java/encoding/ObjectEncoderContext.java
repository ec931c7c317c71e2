package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/** Defines a context for {@link ObjectEncoder} instances. */
public interface ObjectEncoderContext {

  /** Adds named {@link Object} to the context. */
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, @Nullable Object value) throws IOException;

  /** Adds named {@code double} to the context. */
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, double value) throws IOException;

  /** Adds named {@code int} to the context. */
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, int value) throws IOException;

  /** Adds named {@code boolean} to the context. */
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, boolean value) throws IOException;

  /** Adds named {@code long} to the context. */
  @Deprecated
  @NonNull
  ObjectEncoderContext add(@NonNull String name, long value) throws IOException;

  // Adds named {@link Object} to the context.
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, @Nullable Object value)
      throws IOException;

  /** Adds named {@code double} to the context. */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, double value) throws IOException;

  /** Adds named {@code float} to the context. */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, float value) throws IOException;

  /** Adds named {@code int} to the context. */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, int value) throws IOException;

  /** Adds named {@code long} to the context. */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, long value) throws IOException;

  /** Adds named {@code boolean} to the context. */
  @NonNull
  ObjectEncoderContext add(@NonNull FieldDescriptor field, boolean value) throws IOException;

  /** Opens a nested context for the given field. */
  @NonNull
  ObjectEncoderContext nestedContext(@NonNull FieldDescriptor field) throws IOException;

  /** Adds an unnamed {@link Object} to the context. */
  @NonNull
  ObjectEncoderContext addValue(@Nullable Object value) throws IOException;

  /** Writes the given string directly. */
  @NonNull
  ObjectEncoderContext writeRaw(@NonNull String string) throws IOException;
}
