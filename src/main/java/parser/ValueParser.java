package parser;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

/** Reads one value of an animation file at the given scale (what ColorParser and ShapeDataParser implement). */
public interface ValueParser {
    Object parse(JsonReader reader, float scale) throws IOException;
}
