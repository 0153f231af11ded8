package elvelor.core.dexbuild.org;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

// Stored form of a field's text: Base64 of its UTF-8 bytes, on one line.
public class StringCodec {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String stored) {
        return new String(Base64.decode(stored, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
