/*
 * Reads one shape path object into an m1.j_2 holding a start point, a closed flag and a list of
 * k1.a_2 segments. The object may be wrapped in an array, whose tokens are consumed only when
 * present. The three point lists come from o_2.c with the given scale.
 */
package parser;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShapeDataParser implements ValueParser {
    public static final ShapeDataParser INSTANCE = new ShapeDataParser();
    /**
     * Position in this list matches the index tested below: c sets closed, v vertices, i in points
     * and o out points.
     */
    public static final q1.c_2.a_2 NAMES = q1.c_2.a_2.a("c", "v", "i", "o");

    @Override
    public Object parse(q1.c_2 reader, float scale) throws q1.b_2 {
        if (reader.B() == q1.c_2.b_2.BEGIN_ARRAY) {
            reader.a();
        }
        reader.b();
        List<PointF> outPoints = null;
        List<PointF> inPoints = null;
        List<PointF> vertices = null;
        boolean closed = false;
        while (reader.g()) {
            int index = reader.E(NAMES);
            if (index == 0) {
                closed = reader.h();
            } else if (index == 1) {
                vertices = o_2.c(reader, scale);
            } else if (index == 2) {
                inPoints = o_2.c(reader, scale);
            } else if (index != 3) {
                reader.F();
                reader.G();
            } else {
                outPoints = o_2.c(reader, scale);
            }
        }
        reader.e();
        if (reader.B() == q1.c_2.b_2.END_ARRAY) {
            reader.d();
        }
        // All three lists are required even for an open path; c may be absent, which leaves closed
        // false.
        if (vertices == null || inPoints == null || outPoints == null) {
            throw new IllegalArgumentException("Shape data was missing information.");
        }
        // With no vertices the result is an origin start point, open, with no segments.
        if (vertices.isEmpty()) {
            return new m1.j_2(new PointF(), false, Collections.emptyList());
        }
        // Segment i joins vertex i-1 to vertex i, using the previous vertex's out point and this
        // vertex's in point, each passed with its vertex to r1.f_2.a. For three vertices this
        // gives 0-1 and 1-2, plus 2-0 when closed. The in and out lists must be at least as long
        // as vertices, or get throws.
        int size = vertices.size();
        PointF startPoint = vertices.get(0);
        ArrayList arrayList = new ArrayList(size);
        for (int i = 1; i < size; i++) {
            PointF vertex = vertices.get(i);
            int previous = i - 1;
            arrayList.add(new k1.a_2(r1.f_2.a(vertices.get(previous), outPoints.get(previous)), r1.f_2.a(vertex, inPoints.get(i)), vertex));
        }
        if (closed) {
            // closing segment from the last vertex back to the first
            PointF firstVertex = vertices.get(0);
            int last = size - 1;
            arrayList.add(new k1.a_2(r1.f_2.a(vertices.get(last), outPoints.get(last)), r1.f_2.a(firstVertex, inPoints.get(0)), firstVertex));
        }
        return new m1.j_2(startPoint, closed, arrayList);
    }
}
