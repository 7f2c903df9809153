/*
 * Lists the keys nm, ind, ks and hd; a key's list position is its match index.
 */
package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

public class RepeaterNames {
    public static JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");
}
