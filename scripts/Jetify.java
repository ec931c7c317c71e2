// Build step: SmartRefreshLayout's served AARs are compiled against the old support library
// (android.support.*), which Gradle's jetifier rewrites on the fly. This does the same for the
// unpacked classes of the given package folders: java -cp asm:asm-commons Jetify.java DIR PREFIX...
import java.io.IOException;
import java.nio.file.*;
import java.util.Map;
import java.util.stream.Stream;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites, in place, the support-library type references of compiled classes to their AndroidX or
 * Material names, using ASM's ClassRemapper.
 */
public class Jetify {
    /**
     * Pairs of internal-name prefixes, old then new. The first matching pair wins, so the
     * ViewPager and animation entries must stay above the general android/support/v4/view/ entry.
     */
    static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/", "androidx/core/content/"},
        {"android/support/v4/view/animation/", "androidx/interpolator/view/animation/"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/", "androidx/core/widget/"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
    };

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    // Keeps whatever follows the prefix, e.g.
                    // android/support/v4/view/ViewPager$OnPageChangeListener becomes
                    // androidx/viewpager/widget/ViewPager$OnPageChangeListener.
                    if (name.startsWith(m[0])) return m[1] + name.substring(m[0].length());
                }
                return name;
            }
        };
        // args[0] is the unpacked root; each later argument is a package folder under it, and
        // folders that are missing are skipped.
        Path root = Paths.get(args[0]);
        for (int i = 1; i < args.length; i++) {
            Path dir = root.resolve(args[i]);
            if (!Files.isDirectory(dir)) continue;
            try (Stream<Path> files = Files.walk(dir)) {
                // Casting the iterator method reference to Iterable lets the loop body throw
                // IOException, which a forEach lambda could not.
                for (Path p : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    ClassReader reader = new ClassReader(Files.readAllBytes(p));
                    // Flags 0 keep max stack and frames as read, since renaming types changes no
                    // stack use.
                    ClassWriter writer = new ClassWriter(0);
                    reader.accept(new ClassRemapper(writer, remapper), 0);
                    // Overwrites the class file; a second run changes nothing, because no new name
                    // starts with an old prefix.
                    Files.write(p, writer.toByteArray());
                }
            }
        }
    }
}
