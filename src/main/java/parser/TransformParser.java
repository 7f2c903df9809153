/*
 * Reads a layer transform into an l1.g_2. It reads each known key into its property and then drops
 * the properties that are absent or hold a single value that leaves the layer unchanged, passing
 * null for them. Anchor point and position go through KeyframeParser; the other properties go
 * through d.j_2 readers.
 */
package parser;

import android.graphics.PointF;

import java.util.List;

public class TransformParser {
    /**
     * List order sets the case numbers in the switch: a is 0, p 1, s 2, rz 3, r 4, o 5, so 6, eo
     * 7, sk 8 and sa 9.
     */
    public static q1.c_2.a_2 NAMES = q1.c_2.a_2.a("a", "p", "s", "rz", "r", "o", "so", "eo", "sk", "sa");
    public static q1.c_2.a_2 KEYFRAME_NAMES = q1.c_2.a_2.a("k");

    public static l1.g_2 parse(q1.c_2 reader, f1.d_2 composition) throws q1.b_2 {
        // The transform may come without its own object token, so the object is begun here and
        // ended below only when one is present.
        boolean isObject = reader.B() == q1.c_2.b_2.BEGIN_OBJECT;
        if (isObject) {
            reader.b();
        }
        l1.b_2 rotation = null;
        l1.a_2 scale = null;
        l1.h_2 position = null;
        l1.b_2 skewAngle = null;
        l1.b_2 skew = null;
        h1.b_2 anchorPoint = null;
        l1.d_2 opacity = null;
        l1.b_2 startOpacity = null;
        l1.b_2 endOpacity = null;
        while (reader.g()) {
            switch (reader.E(NAMES)) {
                // The anchor point is an object whose k key holds the keyframes; other keys inside
                // it are skipped.
                case 0:
                    reader.b();
                    while (reader.g()) {
                        if (reader.E(KEYFRAME_NAMES) != 0) {
                            reader.F();
                            reader.G();
                            continue;
                        }
                        anchorPoint = KeyframeParser.parseKeyframes(reader, composition);
                    }
                    reader.e();
                    break;
                case 1:
                    position = KeyframeParser.parsePosition(reader, composition);
                    break;
                case 2:
                    // The value read by d.j_2.e with z_2.a is wrapped in l1.a_2 with a second
                    // argument of 1.
                    scale = new l1.a_2(d.j_2.e(reader, composition, z_2.a), 1);
                    break;
                case 3:
                    composition.a("Lottie doesn't support 3D layers.");
                    // falls through: "rz" is read like "r"
                case 4:
                    // A rotation with no keyframes, or whose first keyframe value b is null, gets
                    // a first keyframe holding 0.0 with composition.l as its last argument, so the
                    // zero check below finds a value there.
                    rotation = d.j_2.h(reader, composition, false);
                    if (((List) rotation.b).isEmpty()) {
                        ((List) rotation.b).add(new s1.a_2(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                                Float.valueOf(composition.l)));
                    } else if (((s1.a_2) ((List) rotation.b).get(0)).b == null) {
                        ((List) rotation.b).set(0, new s1.a_2<>(composition, Float.valueOf(0.0F), Float.valueOf(0.0F), null, 0.0F,
                                Float.valueOf(composition.l)));
                    }
                    break;
                case 5:
                    opacity = d.j_2.i(reader, composition);
                    break;
                case 6:
                    startOpacity = d.j_2.h(reader, composition, false);
                    break;
                case 7:
                    endOpacity = d.j_2.h(reader, composition, false);
                    break;
                case 8:
                    skew = d.j_2.h(reader, composition, false);
                    break;
                case 9:
                    skewAngle = d.j_2.h(reader, composition, false);
                    break;
                default:
                    reader.F();
                    reader.G();
                    break;
            }
        }
        if (isObject) {
            reader.e();
        }
        // values that are missing or leave the layer unchanged are dropped
        if (anchorPoint == null
                || (anchorPoint.c() && ((PointF) ((s1.a_2) anchorPoint.a.get(0)).b).equals(0.0F, 0.0F))) {
            anchorPoint = null;
        }
        // A split l1.f_2 position is never dropped, because the zero check applies only to other
        // kinds.
        if (position == null || (!(position instanceof l1.f_2) && position.c()
                && ((PointF) ((s1.a_2) position.b().get(0)).b).equals(0.0F, 0.0F))) {
            position = null;
        }
        // Rotation is dropped when c() holds and its first value is 0.
        if (rotation == null
                || (rotation.c() && ((Float) ((s1.a_2) ((List) rotation.b).get(0)).b).floatValue() == 0.0F)) {
            rotation = null;
        }
        // Example: a single scale keyframe of (1, 1) makes identityScale true and scale becomes
        // null; (2, 1) keeps it; scale is kept whenever c() is false; a missing scale also ends as
        // null.
        boolean identityScale;
        if (scale != null) {
            if (scale.c()) {
                s1.c_2 scaleValue = (s1.c_2) ((s1.a_2) ((List) scale.b).get(0)).b;
                identityScale = scaleValue.a == 1.0F && scaleValue.b == 1.0F;
            } else {
                identityScale = false;
            }
        } else {
            identityScale = true;
        }
        if (identityScale) {
            scale = null;
        }
        // Skew and skew angle are dropped when absent or when c() holds and their first value is
        // 0.
        if (skew == null || (skew.c() && ((Float) ((s1.a_2) ((List) skew.b).get(0)).b).floatValue() == 0.0F)) {
            skew = null;
        }
        if (skewAngle == null
                || (skewAngle.c() && ((Float) ((s1.a_2) ((List) skewAngle.b).get(0)).b).floatValue() == 0.0F)) {
            skewAngle = null;
        }
        // Opacity, start opacity and end opacity are passed on as read and may be null.
        return new l1.g_2(anchorPoint, position, scale, rotation, opacity, startOpacity, endOpacity, skew, skewAngle);
    }
}
