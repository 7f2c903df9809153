/*
 * Lists the keys s, e, o, nm, m and hd; a key's list position is its match index.
 */
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class TrimPathNames {
    public static JsonReader.Options NAMES = JsonReader.Options.of("s", "e", "o", "nm", "m", "hd");
}
