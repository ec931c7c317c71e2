package encoding;

/**
 * Encodes {@code T} entries. As part of encoding an object, {@link ObjectEncoder} can add
 * entries by name to the {@link ObjectEncoderContext}.
 */
public interface ObjectEncoder<T> extends Encoder<T, ObjectEncoderContext> {}
