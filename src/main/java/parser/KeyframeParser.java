/*
 * Reads animated property values into keyframe containers. parseKeyframes takes either an array of
 * keyframes or a single value. parsePosition reads a position object that holds either k
 * keyframes, which it passes to parseKeyframes, or separate x and y values.
 */
package parser;

import android.graphics.PointF;

import java.util.ArrayList;

public class KeyframeParser {
    public static q1.c_2.a_2 NAMES = q1.c_2.a_2.a("k", "x", "y");

    public static h1.b_2 parseKeyframes(q1.c_2 reader, f1.d_2 composition) throws q1.b_2 {
        ArrayList arrayList = new ArrayList();
        // Each element is parsed by p_2.a, told whether it starts with an object, and wrapped with
        // the composition in i1.g_2; the full list goes to q_2.b only after every element is read.
        if (reader.B() == q1.c_2.b_2.BEGIN_ARRAY) {
            reader.a();
            while (reader.g()) {
                boolean isObject = reader.B() == q1.c_2.b_2.BEGIN_OBJECT;
                arrayList.add(new i1.g_2(composition, p_2.a(reader, composition, r1.g_2.c(), u_2.a, isObject)));
            }
            reader.d();
            q_2.b(arrayList);
        } else {
            // A non-array value becomes a single s1.a_2 built from o_2.b.
            arrayList.add(new s1.a_2(o_2.b(reader, r1.g_2.c())));
        }
        return new h1.b_2(arrayList);
    }

    public static l1.h_2<PointF, PointF> parsePosition(q1.c_2 reader, f1.d_2 composition) throws q1.b_2 {
        q1.c_2.b_2 stringToken = q1.c_2.b_2.STRING;
        reader.b();
        boolean hasExpressions = false;
        l1.b_2 xValue = null;
        l1.b_2 yValue = null;
        h1.b_2 keyframes = null;
        while (reader.B() != q1.c_2.b_2.END_OBJECT) {
            int index = reader.E(NAMES);
            if (index == 0) {
                keyframes = parseKeyframes(reader, composition);
            } else if (index != 1) {
                if (index != 2) {
                    reader.F();
                    reader.G();
                } else if (reader.B() != stringToken) {
                    yValue = d.j_2.g(reader, composition);
                } else {
                    // a string value is an expression and is skipped
                    reader.G();
                    hasExpressions = true;
                }
            } else if (reader.B() != stringToken) {
                xValue = d.j_2.g(reader, composition);
            } else {
                hasExpressions = true;
                reader.G();
            }
        }
        reader.e();
        // The warning reaches composition once, however many expression values were seen.
        if (hasExpressions) {
            composition.a("Lottie doesn't support expressions.");
        }
        // When k was present its keyframes win and any x or y read is dropped; otherwise l1.f_2
        // gets x and y, either of which may still be null.
        if (keyframes != null) {
            return keyframes;
        }
        return new l1.f_2(xValue, yValue);
    }
}
