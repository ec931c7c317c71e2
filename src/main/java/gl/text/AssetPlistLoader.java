package gl.text;

import android.content.Context;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Reads a texture atlas description (an assets plist of frames "{{x,y},{w,h}}" by sprite name)
 * into sprite bounds.
 */
public final class AssetPlistLoader {
    private static final Pattern FRAME = Pattern.compile(
            "<key>([^<]+)</key>\\s*<dict>\\s*<key>frame</key>\\s*<string>\\{\\{-?\\d+,-?\\d+\\},\\{(\\d+),(\\d+)\\}\\}</string>");

    private AssetPlistLoader() {
    }

    /** The frames of the atlas; empty when the asset is missing. */
    public static Map<String, GlSprite.Bounds> load(Context context, String name) {
        Map<String, GlSprite.Bounds> frames = new HashMap<>();
        try (InputStream in = context.getAssets().open(name)) {
            Matcher m = FRAME.matcher(new Scanner(in).useDelimiter("\\A").next());
            while (m.find()) {
                GlSprite.Bounds bounds = new GlSprite.Bounds();
                bounds.width = Integer.parseInt(m.group(2));
                bounds.height = Integer.parseInt(m.group(3));
                frames.put(m.group(1), bounds);
            }
        } catch (Exception e) {
            frames.clear();
        }
        return frames;
    }
}
