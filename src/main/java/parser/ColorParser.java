/*
 * Reads red, green, blue and alpha as four numbers, from an array or as bare values, and returns
 * them as an Integer ARGB color.
 */
package parser;

import android.graphics.Color;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class ColorParser implements ValueParser {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object parse(JsonReader reader, float scale) throws IOException {
        boolean isArray = reader.peek() == JsonReader.Token.BEGIN_ARRAY;
        if (isArray) {
            reader.beginArray();
        }
        double red = reader.nextDouble();
        double green = reader.nextDouble();
        double blue = reader.nextDouble();
        double alpha = reader.nextDouble();
        if (isArray) {
            reader.endArray();
        }
        // components given in the 0..1 range are scaled to 0..255
        if (red <= 1.0d && green <= 1.0d && blue <= 1.0d) {
            red *= 255.0d;
            green *= 255.0d;
            blue *= 255.0d;
            if (alpha <= 1.0d) {
                alpha *= 255.0d;
            }
        }
        return Integer.valueOf(Color.argb((int) alpha, (int) red, (int) green, (int) blue));
    }
}
