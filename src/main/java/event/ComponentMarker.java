package event;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import pe.d_2;

/**
 * Type-only marker kept in class files but not visible at runtime.
 */
@d_2
@Target(ElementType.TYPE)
@Retention(RetentionPolicy.CLASS)
public @interface ComponentMarker {
}
