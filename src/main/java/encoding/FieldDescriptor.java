package encoding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Field metadata that describes a field of an object. It provides information such as the field
 * name and the additional information described using specified {@link Annotation Annotations}.
 */
public final class FieldDescriptor {
  // 两个成员变量
  public final String name;
  /**
   * Keys are annotation types and each value is an instance of its key; getProperty relies on
   * this. Maps from of() and build() are unmodifiable, while the public constructor stores
   * whatever map it is given.
   */
  public final Map<Class<?>, Object> properties;

  /** Creates a new builder with the given field <code>name</code>. */
  @NonNull
  public static Builder builder(@NonNull String name) {
    return new Builder(name);
  }

  /** Creates a new field descriptor with no additional information. */
  @NonNull
  public static FieldDescriptor of(@NonNull String name) {
    // Equal to builder(name).build() with no properties added, since both use an empty map.
    return new FieldDescriptor(name, Collections.<Class<?>, Object>emptyMap());
  }

  public FieldDescriptor(String name, Map<Class<?>, Object> properties) {
    this.name = name;
    this.properties = properties;
  }

  /** Returns the field name. */
  @NonNull
  public String getName() {
    return name;
  }

  /**
   * Returns a property associated with the field. If there is no such property then {@code null} is
   * returned.
   */
  @Nullable
  @SuppressWarnings("unchecked")
  public <T extends Annotation> T getProperty(@NonNull Class<T> annotationType) {
    // The unchecked cast only holds while every key maps to an instance of that key's type.
    // addProperty keeps this, but the public constructor does not check it.
    return (T) properties.get(annotationType);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof FieldDescriptor)) return false;
    FieldDescriptor that = (FieldDescriptor) obj;
    // Two descriptors with the same name but different annotations are not equal.
    return name.equals(that.name) && properties.equals(that.properties);
  }

  @Override
  public int hashCode() {
    return name.hashCode() * 31 + properties.hashCode();
  }

  @NonNull
  @Override
  public String toString() {
    // Only the annotation values are printed; the keys repeat their types.
    return "FieldDescriptor{" + "name=" + name + ", properties=" + properties.values() + "}";
  }

  /** A builder of {@link FieldDescriptor} instances. */
  public static final class Builder {
    public final String name;
    public Map<Class<?>, Object> properties = null;

    public Builder(String name) {
      this.name = name;
    }

    /** Creates a new field descriptor instance. */
    @NonNull
    public FieldDescriptor build() {
      // The copy means later addProperty calls on this builder do not change descriptors that were
      // already built.
      return new FieldDescriptor(
          name,
          properties == null
              ? Collections.<Class<?>, Object>emptyMap()
              : Collections.unmodifiableMap(new HashMap<>(properties)));
    }

    /**
     * Adds a property described using the specified {@link Annotation}. The property will be
     * associated with the annotation type via {@link Annotation#annotationType()}. If a property
     * with the given annotation type was already added then it will be replaced with this one.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public <T extends Annotation> Builder addProperty(@NonNull T property) {
      // Created on first use, so a builder with no properties builds with the shared empty map.
      if (properties == null) properties = new HashMap<>();
      // Keyed by annotationType() rather than getClass(), because an annotation instance's runtime
      // class is a proxy. A second annotation of the same type replaces the first.
      properties.put((Class<T>) property.annotationType(), property);
      return this;
    }
  }
}
