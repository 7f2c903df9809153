/*
 * Wraps text so it can be shown inside a paragraph of a given base direction. The text neither
 * takes on nor changes the direction of what surrounds it. unicodeWrap picks the text's direction
 * with a heuristic and brackets the text in Unicode embedding characters when that direction
 * differs from the context. It also adds LRM or RLM marks chosen by getEntryDirection and
 * getExitDirection, which scan the text through a TextDirectionEstimator. Both scans return -1 for
 * left-to-right, 1 for right-to-left and 0 for unknown.
 */
package app.text;

import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextUtils;

import java.util.Locale;

public final class BidiFormatter {
    /**
     * Unicode bidi marks, U+200E left-to-right and U+200F right-to-left. They are invisible and
     * reset the direction seen by neighbouring text.
     */
    public static final String LRM_STRING = Character.toString('\u200e');
    public static final String RLM_STRING = Character.toString('\u200f');
    public static final TextDirectionHeuristic DEFAULT_TEXT_DIRECTION_HEURISTIC = TextDirectionHeuristics.FIRSTSTRONG_LTR;
    /**
     * Shared instances for the two context directions. Both carry flags 2, which lets unicodeWrap
     * add a leading mark.
     */
    public static final BidiFormatter LTR_CONTEXT = new BidiFormatter(false, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public static final BidiFormatter RTL_CONTEXT = new BidiFormatter(true, 2, DEFAULT_TEXT_DIRECTION_HEURISTIC);
    public final boolean isRtlContext;
    public final int flags;
    public final TextDirectionHeuristic defaultTextDirectionHeuristic;

    public static class TextDirectionEstimator {
        /**
         * Directionality of every char below 1792, computed once so common chars skip
         * Character.getDirectionality.
         */
        public static final byte[] DIR_TYPE_CACHE = new byte[1792];
        public char lastChar;
        public final int length;
        public int pos;
        public final CharSequence text;

        static {
            for (int i = 0; i < 1792; i++) {
                DIR_TYPE_CACHE[i] = Character.getDirectionality(i);
            }
        }

        public TextDirectionEstimator(CharSequence charSequence, boolean z) {
            this.text = charSequence;
            this.length = charSequence.length();
        }

        /**
         * Steps pos back one code point and returns its directionality; pos must be above 0. A low
         * surrogate means the pair ending at pos is one supplementary character. In that case pos
         * moves back two chars and the full code point is looked up.
         */
        public byte getPrevDirectionality() {
            char charAt = this.text.charAt(this.pos - 1);
            this.lastChar = charAt;
            if (Character.isLowSurrogate(charAt)) {
                int codePointBefore = Character.codePointBefore(this.text, this.pos);
                this.pos -= Character.charCount(codePointBefore);
                return Character.getDirectionality(codePointBefore);
            }
            this.pos--;
            char c = this.lastChar;
            return c < 1792 ? DIR_TYPE_CACHE[c] : Character.getDirectionality(c);
        }
    }

    /**
     * Finds the direction that governs the start of the text, using Character.DIRECTIONALITY
     * values. Left-to-right (0) returns -1 and right-to-left (1, 2) returns 1 when met outside any
     * embedding. LRE/LRO (14, 15) and RLE/RLO (16, 17) deepen the embedding count i3, PDF (18)
     * lowers it, and boundary neutrals (9) are skipped. Any other character inside an embedding
     * stops the scan and records the depth in i.
     */
    public static int getEntryDirection(CharSequence charSequence) {
        TextDirectionEstimator textDirectionEstimator = new TextDirectionEstimator(charSequence, false);
        textDirectionEstimator.pos = 0;
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        // Scan forward until the first strong character outside any embedding is found
        while (textDirectionEstimator.pos < textDirectionEstimator.length && i == 0) {
            // A high surrogate is read together with the low one after it as one code point. pos
            // then advances past both chars.
            char charAt = textDirectionEstimator.text.charAt(textDirectionEstimator.pos);
            textDirectionEstimator.lastChar = charAt;
            byte directionality = Character.isHighSurrogate(charAt) ? Character.getDirectionality(Character.codePointAt(textDirectionEstimator.text, textDirectionEstimator.pos)) : textDirectionEstimator.lastChar < 1792 ? TextDirectionEstimator.DIR_TYPE_CACHE[textDirectionEstimator.lastChar] : Character.getDirectionality(textDirectionEstimator.lastChar);
            textDirectionEstimator.pos += Character.charCount(Character.codePointAt(textDirectionEstimator.text, textDirectionEstimator.pos));
            if (directionality != 0) {
                if (directionality != 1 && directionality != 2) {
                    if (directionality == 9) {
                        continue;
                    }
                    switch (directionality) {
                        case 14:
                        case 15:
                            i3++;
                            // i2 remembers the direction of the embedding opened most recently. A
                            // PDF resets it to 0.
                            i2 = -1;
                            continue;
                        case 16:
                        case 17:
                            i3++;
                            i2 = 1;
                            continue;
                        case 18:
                            i3--;
                            i2 = 0;
                            continue;
                    }
                } else if (i3 == 0) {
                    return 1;
                }
            } else if (i3 == 0) {
                return -1;
            }
            // Reached for strong characters inside an embedding and for every weak or neutral
            // character. At depth 0 the scan goes on; inside an embedding i takes the depth and
            // the loop ends. For RLE followed by a Hebrew letter: i3 and i2 are both 1 when the
            // letter is seen, i becomes 1, and the method returns 1.
            i = i3;
        }
        // No character stopped the scan inside an embedding, for example with empty text or only
        // neutrals at depth 0.
        if (i == 0) {
            return 0;
        }
        // If the last embedding code before the stopping character opened a level, that opening's
        // direction is the answer.
        if (i2 != 0) {
            return i2;
        }
        // Walk back to find the embedding that opened the first strong character's level
        while (textDirectionEstimator.pos > 0) {
            // Walks back from the stopping point with i3 starting at i and returns the opening
            // found at depth i. For LRE, RLE, PDF, then a Hebrew letter: i is 1 and i2 is 0. Going
            // back, PDF raises i3 to 2 and RLE drops it to 1. LRE then matches, so -1 is returned.
            switch (textDirectionEstimator.getPrevDirectionality()) {
                case 14:
                case 15:
                    if (i == i3) {
                        return -1;
                    }
                    i3--;
                    break;
                case 16:
                case 17:
                    if (i == i3) {
                        return 1;
                    }
                    i3--;
                    break;
                case 18:
                    i3++;
                    break;
                default:
                    break;
            }
        }
        return 0;
    }

    /**
     * Finds the direction that governs the end of the text by scanning backward from the end. A
     * strong character with no unmatched PDF after it returns at once. Each PDF passed raises i2,
     * and i records the depth of the last content character. The first opening met at that depth
     * decides the result. For text ending in LRE, a Latin letter, then PDF: PDF makes i2 1, the
     * letter sets i to 1, and LRE matches, returning -1.
     */
    public static int getExitDirection(CharSequence charSequence) {
        TextDirectionEstimator textDirectionEstimator = new TextDirectionEstimator(charSequence, false);
        textDirectionEstimator.pos = textDirectionEstimator.length;
        int i = 0;
        int i2 = 0;
        // Scan backward from the end of the text
        while (textDirectionEstimator.pos > 0) {
            byte prevDirectionality = textDirectionEstimator.getPrevDirectionality();
            if (prevDirectionality != 0) {
                if (prevDirectionality != 1 && prevDirectionality != 2) {
                    if (prevDirectionality != 9) {
                        switch (prevDirectionality) {
                            case 14:
                            case 15:
                                if (i == i2) {
                                    return -1;
                                }
                                i2--;
                                break;
                            case 16:
                            case 17:
                                if (i == i2) {
                                    return 1;
                                }
                                i2--;
                                break;
                            case 18:
                                i2++;
                                break;
                            default:
                                // Weak and neutral characters record the current depth only if
                                // none is recorded yet. At depth 0 that leaves i unchanged.
                                if (i != 0) {
                                    break;
                                } else {
                                    i = i2;
                                    break;
                                }
                        }
                    }
                } else {
                    if (i2 == 0) {
                        return 1;
                    }
                    if (i == 0) {
                        i = i2;
                    }
                }
            } else if (i2 == 0) {
                return -1;
            } else {
                if (i == 0) {
                    i = i2;
                }
            }
        }
        return 0;
    }

    /**
     * Returns RTL_CONTEXT when TextUtils reports right-to-left (1) layout for the default locale,
     * otherwise LTR_CONTEXT.
     */
    public static BidiFormatter getInstance() {
        Locale locale = Locale.getDefault();
        int i = Build.VERSION.SDK_INT;
        boolean isRtlContext = TextUtils.getLayoutDirectionFromLocale(locale) == 1;
        TextDirectionHeuristic textDirectionHeuristic = DEFAULT_TEXT_DIRECTION_HEURISTIC;
        if (textDirectionHeuristic != DEFAULT_TEXT_DIRECTION_HEURISTIC) {
            return new BidiFormatter(isRtlContext, 2, textDirectionHeuristic);
        }
        return isRtlContext ? RTL_CONTEXT : LTR_CONTEXT;
    }

    /**
     * Returns null for null text. Otherwise it builds a new SpannableStringBuilder with an
     * optional leading mark, the text (embedded if needed), and a trailing mark when z is true.
     */
    public CharSequence unicodeWrap(CharSequence charSequence, TextDirectionHeuristic textDirectionHeuristic, boolean z) {
        if (charSequence == null) {
            return null;
        }
        boolean isRtl = textDirectionHeuristic.isRtl(charSequence, 0, charSequence.length());
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
        // The leading mark needs both bit 2 of flags, which the shared instances set, and z. In a
        // left-to-right context it is an LRM when the text counts as right-to-left or its entry
        // direction is 1. A right-to-left context gets an RLM in the mirrored case.
        if (((this.flags & 2) != 0) && z) {
            boolean isTextRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, 0, charSequence.length());
            spannableStringBuilder.append(!this.isRtlContext && (isTextRtl || getEntryDirection(charSequence) == 1) ? LRM_STRING : this.isRtlContext && (!isTextRtl || getEntryDirection(charSequence) == -1) ? RLM_STRING : "");
        }
        if (isRtl != this.isRtlContext) {
            // A direction differing from the context brackets the text in U+202B (right-to-left
            // embedding) or U+202A (left-to-right embedding). U+202C (pop directional formatting)
            // closes the bracket.
            spannableStringBuilder.append(isRtl ? (char) 8235 : (char) 8234);
            spannableStringBuilder.append(charSequence);
            spannableStringBuilder.append((char) 8236);
        } else {
            spannableStringBuilder.append(charSequence);
        }
        if (z) {
            boolean isTextRtl = (isRtl ? TextDirectionHeuristics.RTL : TextDirectionHeuristics.LTR).isRtl(charSequence, 0, charSequence.length());
            String mark = "";
            // The trailing mark uses the exit direction. For example, text ending in right-to-left
            // characters inside a left-to-right paragraph gets an LRM, so following characters do
            // not join its run.
            if (!this.isRtlContext && (isTextRtl || getExitDirection(charSequence) == 1)) {
                mark = LRM_STRING;
            } else if (this.isRtlContext && (!isTextRtl || getExitDirection(charSequence) == -1)) {
                mark = RLM_STRING;
            }
            spannableStringBuilder.append(mark);
        }
        return spannableStringBuilder;
    }

    /**
     * flags is tested only for bit 2, in unicodeWrap.
     */
    public BidiFormatter(boolean z, int i, TextDirectionHeuristic textDirectionHeuristic) {
        this.isRtlContext = z;
        this.flags = i;
        this.defaultTextDirectionHeuristic = textDirectionHeuristic;
    }
}
