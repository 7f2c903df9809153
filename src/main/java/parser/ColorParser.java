/*
 * Reads red, green, blue and alpha as four numbers, from an array or as bare values, and returns
 * them as an Integer ARGB color.
 */
package parser;

import android.graphics.Color;

public class ColorParser implements g0_2 {
    public static final ColorParser INSTANCE = new ColorParser();

    @Override
    public Object a(q1.c_2 reader, float scale) throws q1.b_2 {
        boolean isArray = reader.B() == q1.c_2.b_2.BEGIN_ARRAY;
        if (isArray) {
            reader.a();
        }
        double red = reader.k();
        double green = reader.k();
        double blue = reader.k();
        double alpha = reader.k();
        if (isArray) {
            reader.d();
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
