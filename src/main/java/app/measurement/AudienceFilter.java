/*
 * Evaluates audience-filter conditions against single values. A null result means the filter or
 * value cannot be evaluated; it is not a match or a miss. Numeric checks parse the value and the
 * filter's comparison strings into BigDecimal and compare them. String checks uppercase in English
 * unless the filter is case-sensitive or a regular expression, then apply one match operation.
 * applyNegation inverts a result and keeps null as null.
 */
package app.measurement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import app.measurement.internal.ComparisonType;
import app.measurement.internal.MatchType;
import app.measurement.internal.NumericFilter;
import app.measurement.internal.StringFilter;

public abstract class AudienceFilter {
    public final String filterName;
    public final int filterType;
    public Boolean nullableFlag;
    public Boolean nullableResult;
    public Long longValue;
    public Long longCount;

    public AudienceFilter(String filterName, int filterType) {
        this.filterName = filterName;
        this.filterType = filterType;
    }

    /**
     * Returns result XOR flag and passes null through: (true, true) gives false, (false, true)
     * gives true, and (x, false) leaves x unchanged.
     */
    public static Boolean applyNegation(Boolean result, boolean flag) {
        if (result == null) {
            return null;
        }
        return result != flag;
    }

    /**
     * The long is wrapped exactly in a BigDecimal and compared with zero tolerance.
     */
    public static Boolean evaluateLongFilter(long value, NumericFilter filter) {
        try {
            return evaluateNumericFilter(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateStringNumericFilter(String value, NumericFilter filter) {
        // Strings that fail isNumeric return null before any parsing, so non-numeric values never
        // reach the comparison.
        if (!MeasurementUtils.isNumeric(value)) {
            return null;
        }
        try {
            return evaluateNumericFilter(new BigDecimal(value), filter, 0.0);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    public static Boolean evaluateNumericFilter(BigDecimal value, NumericFilter filter, double epsilon) {
        BigDecimal threshold;
        Objects.requireNonNull(filter, "null reference");
        // Each missing or unusable part of the filter returns null. That covers a missing or
        // unknown comparison type, a between filter lacking either bound, another type lacking its
        // single value, and a bound that is not numeric or does not parse.
        if (!filter.hasComparisonType() || filter.getComparisonType() == ComparisonType.UNKNOWN_COMPARISON_TYPE) {
            return null;
        }
        BigDecimal upperBound = null;
        if (filter.getComparisonType() == ComparisonType.BETWEEN) {
            if (!filter.hasMinComparisonValue() || !filter.hasMaxComparisonValue()) {
                return null;
            }
        } else if (!filter.hasComparisonValue()) {
            return null;
        }
        ComparisonType comparisonType = filter.getComparisonType();
        if (filter.getComparisonType() == ComparisonType.BETWEEN) {
            if (!MeasurementUtils.isNumeric(filter.getMinComparisonValue()) || !MeasurementUtils.isNumeric(filter.getMaxComparisonValue())) {
                return null;
            }
            try {
                BigDecimal lowerBound = new BigDecimal(filter.getMinComparisonValue());
                upperBound = new BigDecimal(filter.getMaxComparisonValue());
                // For a between filter the lower bound becomes threshold, and the upper bound is
                // kept separately for the range test.
                threshold = lowerBound;
            } catch (NumberFormatException e) {
                return null;
            }
        } else if (!MeasurementUtils.isNumeric(filter.getComparisonValue())) {
            return null;
        } else {
            try {
                threshold = new BigDecimal(filter.getComparisonValue());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        if (comparisonType == ComparisonType.BETWEEN) {
            if (threshold == null) {
                return null;
            }
        } else if (threshold == null) {
            return null;
        }
        int ordinal = comparisonType.ordinal();
        // Ordinal 1 tests value below threshold, 2 tests above, 3 tests equality and 4 tests an
        // inclusive range. compareTo ignores scale, so 1.0 equals 1.00.
        if (ordinal == 1) {
            return Boolean.valueOf(value.compareTo(threshold) == -1);
        } else if (ordinal == 2) {
            return Boolean.valueOf(value.compareTo(threshold) == 1);
        } else if (ordinal != 3) {
            if (ordinal != 4) {
                return null;
            }
            if (threshold == null) {
                return null;
            }
            return Boolean.valueOf(value.compareTo(threshold) >= 0 && value.compareTo(upperBound) <= 0);
        } else if (epsilon != 0.0) {
            return Boolean.valueOf(value.compareTo(threshold.subtract(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) > 0 && value.compareTo(threshold.add(new BigDecimal(epsilon).multiply(new BigDecimal(2)))) < 0);
        } else {
            return Boolean.valueOf(value.compareTo(threshold) == 0);
        }
    }

    public static Boolean matchStringFilter(String value, StringFilter stringFilter, com.google.android.gms.measurement.internal.b_2 logger) {
        String rawExpression;
        List list;
        Objects.requireNonNull(stringFilter, "null reference");
        // A null value cannot be matched, so the result is null rather than false.
        if (value == null) {
            return null;
        }
        if (!stringFilter.hasMatchType() || stringFilter.getMatchType() == MatchType.UNKNOWN_MATCH_TYPE) {
            return null;
        }
        if (stringFilter.getMatchType() == MatchType.IN_LIST) {
            if (stringFilter.getExpressionListCount() == 0) {
                return null;
            }
        } else if (!stringFilter.hasExpression()) {
            return null;
        }
        MatchType matchType = stringFilter.getMatchType();
        boolean caseSensitive = stringFilter.isCaseSensitive();
        // The expression is uppercased only for case-insensitive filters that are neither
        // regular-expression nor list matches. Regular expressions handle case through compile
        // flags, and list items are uppercased separately below.
        if (caseSensitive || matchType == MatchType.REGEXP || matchType == MatchType.IN_LIST) {
            rawExpression = stringFilter.getExpression();
        } else {
            rawExpression = stringFilter.getExpression().toUpperCase(Locale.ENGLISH);
        }
        String expression = rawExpression;
        if (stringFilter.getExpressionListCount() == 0) {
            list = null;
        } else {
            List<String> expressions = stringFilter.getExpressionList();
            if (caseSensitive) {
                list = expressions;
            } else {
                ArrayList upperCased = new ArrayList(expressions.size());
                for (String item : expressions) {
                    upperCased.add(item.toUpperCase(Locale.ENGLISH));
                }
                list = Collections.unmodifiableList(upperCased);
            }
        }
        String regex = matchType == MatchType.REGEXP ? expression : null;
        if (matchType == MatchType.IN_LIST) {
            if (list == null || list.size() == 0) {
                return null;
            }
        } else if (expression == null) {
            return null;
        }
        // The value is normalized the same way as the expression. With expression abc and value
        // abcDef, both become uppercase, so a prefix test returns true.
        if (!caseSensitive && matchType != MatchType.REGEXP) {
            value = value.toUpperCase(Locale.ENGLISH);
        }
        switch (matchType.ordinal()) {
            case 1:
                if (regex == null) {
                    return null;
                }
                try {
                    // Case-insensitive patterns get nonzero compile flags instead of uppercased
                    // input, and the whole value must match, not just a substring.
                    return Boolean.valueOf(Pattern.compile(regex, true != caseSensitive ? 66 : 0).matcher(value).matches());
                } catch (PatternSyntaxException e) {
                    // A malformed pattern is logged when a logger is supplied, and the result is
                    // null.
                    if (logger != null) {
                        logger.i.d("Invalid regular expression in REGEXP audience filter. expression", regex);
                    }
                    return null;
                }
            case 2:
                return Boolean.valueOf(value.startsWith(expression));
            case 3:
                return Boolean.valueOf(value.endsWith(expression));
            case 4:
                return Boolean.valueOf(value.contains(expression));
            case 5:
                return Boolean.valueOf(value.equals(expression));
            // List membership is an exact comparison between the value and the items, each
            // uppercased when the filter is case-insensitive.
            case 6:
                if (list == null) {
                    return null;
                }
                return Boolean.valueOf(list.contains(value));
            default:
                return null;
        }
    }
}
