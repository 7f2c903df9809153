/*
 * Lite message holding a repeated list of FilterEntry values, starting from the shared empty list.
 * dynamicMethod answers the generic runtime's numbered operations, and the static block registers
 * the default instance. addEntry appends in place, first swapping an immutable list for a mutable
 * copy, and newBuilder starts a builder from the default instance.
 */
package app.measurement.internal;

import java.util.List;

public final class PayloadMessage
   extends LiteMessage<PayloadMessage, PayloadBuilder>
   implements MessageContract {

	private static final PayloadMessage DEFAULT_INSTANCE = new PayloadMessage();
	private FieldList<FilterEntry> entries;

	public PayloadMessage() {
		entries = (FieldList) ArrayFieldList.EMPTY;
	}

	/**
	 * Answers the generated-message operation selected by {@code type}.
	 */
	@Override
	public final Object dynamicMethod(int type, Object obj1, Object obj2) {
		switch(type - 1) {
		case 0:
			return (byte) 1;
		case 1:
			return null;
		case 2:
			Object[] objects = {"", FilterEntry.class};
			PayloadMessage defInstance = DEFAULT_INSTANCE;
			return new MessageSchemaInfo(defInstance, "", objects);
		case 3:
			return new PayloadMessage();
		case 4:
			return new PayloadBuilder(null);
		case 5:
			return DEFAULT_INSTANCE;
		default:
			return null;
		}
	}

	static {
		LiteMessage.registerDefaultInstance(PayloadMessage.class, DEFAULT_INSTANCE);
	}

	/**
	 * Returns the default instance of PayloadMessage.
	 */
	public static PayloadMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}

	public final List<FilterEntry> getEntriesList() {
		return entries;
	}

	public final FilterEntry getFirstEntry() {
		// Assumes at least one entry; on an empty list get(0) has no element to return.
		return entries.get(0);
	}

	public static void addEntry(PayloadMessage pm, FilterEntry fe) {
		FieldList<FilterEntry> tmpEntries = pm.entries;
		if (!tmpEntries.isMutable()) {
			// an immutable list is replaced by a mutable copy before adding
			pm.entries = LiteMessage.mutableCopy(tmpEntries);
		}

		// After the check pm.entries is mutable, so adding also works for messages that still
		// shared the EMPTY list.
		pm.entries.add(fe);
	}

	public static PayloadBuilder newBuilder() {
		return (PayloadBuilder) DEFAULT_INSTANCE.createBuilder();
	}

}
