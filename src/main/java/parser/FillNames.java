/*
 * Lists the keys nm, c, o, fillEnabled, r and hd; a key's list position is its match index.
 */
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class FillNames {
    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "c", "o", "fillEnabled", "r", "hd");
}
