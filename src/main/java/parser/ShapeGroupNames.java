/*
 * Lists the keys nm, hd and it; a key's list position is its match index.
 */
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class ShapeGroupNames {
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "hd", "it");
}
