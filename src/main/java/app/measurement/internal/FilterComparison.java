/*
 * Lite message describing a filter comparison: a comparison type, a boolean, a pattern, a trigger
 * value and an event name, each with its own presence bit in bitField. dynamicMethod serves the
 * generic message runtime, returning schema info, a new instance, a builder or the shared default
 * instance that the static block registers. getComparisonType maps numbers with no known constant
 * to UNKNOWN_COMPARISON_TYPE.
 */
package app.measurement.internal;

public final class FilterComparison
   extends LiteMessage<FilterComparison, FilterComparisonBuilder>
   implements MessageContract {

	private static final FilterComparison DEFAULT_INSTANCE = new FilterComparison();
	private int bitField;
	private int comparisonType;
	private boolean booleanValue;
	private String pattern = "";
	private String triggerValue = "";
	private String eventName = "";

	/**
	 * Answers the generated-message operation selected by {@code type}.
	 */
	@Override
	public final Object dynamicMethod(int type, Object obj1, Object obj2) {
		// Operation numbers start at 1, so type 1 lands on case 0 and returns byte 1, type 4
		// creates a new instance, and any number outside 1 to 6 yields null.
		switch(type - 1) {
		case 0:
			return (byte) 1;
		case 1:
			return null;
		case 2:
			Object[] objects = {"", "", ComparisonTypeVerifier.INSTANCE, "", "", "", ""};
			FilterComparison defInstance = DEFAULT_INSTANCE;
			return new MessageSchemaInfo(defInstance, "", objects);
		case 3:
			return new FilterComparison();
		case 4:
			return new FilterComparisonBuilder(0);
		case 5:
			return DEFAULT_INSTANCE;
		default:
			return null;
		}
	}

	static {
		LiteMessage.registerDefaultInstance(FilterComparison.class, DEFAULT_INSTANCE);
	}

	/**
	 * Returns the default instance of FilterComparison.
	 */
	public static FilterComparison getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	/**
	 * Returns the default instance of FilterComparison.
	 */
	public static FilterComparison newDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final boolean hasEventName() {
		// Presence bits are 1 comparison type, 2 boolean, 4 pattern, 8 trigger value and 0x10
		// event name; string fields default to empty, so only these bits tell unset from empty.
		return (bitField & 0x10) != 0;
	}

	public final String getEventName() {
		return eventName;
	}

	public final boolean hasComparisonType() {
		return (bitField & 1) != 0;
	}

	public final ComparisonType getComparisonType() {
		// fromValue gives null for a number without a matching constant, which is then reported as
		// UNKNOWN_COMPARISON_TYPE instead.
		ComparisonType ct = ComparisonType.fromValue(comparisonType);
		return ct == null ? ComparisonType.UNKNOWN_COMPARISON_TYPE : ct;
	}

	public final boolean hasBooleanValue() {
		return (bitField & 2) != 0;
	}

	public final boolean getBooleanValue() {
		return booleanValue;
	}

	public final boolean hasPattern() {
		return (bitField & 4) != 0;
	}

	public final String getPattern() {
		return pattern;
	}

	public final boolean hasTriggerValue() {
		return (bitField & 8) != 0;
	}

	public final String getTriggerValue() {
		return triggerValue;
	}

}
