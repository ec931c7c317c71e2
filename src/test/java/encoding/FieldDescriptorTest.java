/*
 * Tests that FieldDescriptor equality and hash codes take in both the name and the properties, and
 * that a property is looked up by its annotation type, giving null when absent. Also checks that
 * the builder replaces a property of the same annotation type without changing descriptors it
 * already built.
 */
package encoding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import org.junit.Test;

public class FieldDescriptorTest {
    /**
     * Runtime retention is needed for getAnnotation to return the tag through reflection.
     */
    @Retention(RetentionPolicy.RUNTIME)
    @interface Tag { int value(); }

    @Tag(1) private int one;
    @Tag(2) private int two;

    /**
     * Reads the Tag from one of this class's own fields, giving real annotation instances with
     * values 1 and 2.
     */
    private static Tag tag(String field) throws Exception {
        return FieldDescriptorTest.class.getDeclaredField(field).getAnnotation(Tag.class);
    }

    @Test
    public void buildsWithPropertiesAndCompares() throws Exception {
        FieldDescriptor a = FieldDescriptor.builder("id").addProperty(tag("one")).build();
        FieldDescriptor b = FieldDescriptor.builder("id").addProperty(tag("one")).build();
        assertEquals(a, b);
        assertEquals(a.hashCode(), b.hashCode());
        assertEquals(1, a.getProperty(Tag.class).value());
        assertNotEquals(a, FieldDescriptor.of("id"));
        // The same name with a Tag of another value makes an unequal descriptor.
        assertNotEquals(a, FieldDescriptor.builder("id").addProperty(tag("two")).build());
        assertEquals(FieldDescriptor.of("id"), FieldDescriptor.builder("id").build());
        assertNull(FieldDescriptor.of("id").getProperty(Tag.class));
    }

    @Test
    public void sameTypeReplacesAndBuiltDescriptorsStayUnchanged() throws Exception {
        FieldDescriptor.Builder builder = FieldDescriptor.builder("id").addProperty(tag("one"));
        FieldDescriptor first = builder.build();
        // The builder stays usable after build. Adding a second Tag replaces the first, while the
        // earlier descriptor keeps value 1, so build does not share later changes.
        FieldDescriptor second = builder.addProperty(tag("two")).build();
        assertEquals(1, first.getProperty(Tag.class).value());
        assertSame(tag("two"), second.getProperty(Tag.class));
        // Replacement leaves one property, not two.
        assertEquals(1, second.properties.size());
    }
}
