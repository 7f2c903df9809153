/*
 * Script function with two roles chosen by caseIndex. The two-argument constructor builds an
 * internal.remoteConfig object whose getValue property is a role-0 instance. Role 0 evaluates a
 * key and a default, looks the key up in the per-app config map picked through the holder, and
 * returns the stored string or else the default; role 1 calls return UNDEFINED.
 */
package app.measurement.internal;

import java.util.List;
import java.util.Map;

import app.measurement.AppInfoCache;

public final class RemoteConfigGetValue
   extends ScriptFunction {
	public final int caseIndex;
	public final androidx.appcompat.widget.l_2 configHolder;

	public RemoteConfigGetValue(androidx.appcompat.widget.l_2 cHolder) {
		super("getValue");
		caseIndex = 0;

		this.configHolder = cHolder;
	}

	/**
	 * Creates the internal.remoteConfig object, which exposes a getValue function.
	 */
	public RemoteConfigGetValue(String name, androidx.appcompat.widget.l_2 cHolder) {
		super("internal.remoteConfig");
		caseIndex = 1;

		this.configHolder = cHolder;
		properties.put("getValue", new RemoteConfigGetValue(cHolder));
	}

	@Override
	public final ScriptValue call(script.ScriptEvaluator cReader, List list) {
		switch(caseIndex) {
		case 0:
			util.Arguments.checkCount("getValue", 2, list);
			ScriptValue name = cReader.evaluate((ScriptValue) list.get(0));
			ScriptValue d_value = cReader.evaluate((ScriptValue) list.get(1));
			String val = name.asString();
			String val2 = null;
			androidx.appcompat.widget.l_2 cHold = this.configHolder;
			Map<String, String> configKeyVal = ((AppInfoCache) cHold.m).remoteConfigs.get((String) cHold.l);
			// A missing app map or key leaves val2 null, and a key mapped to null also falls
			// through to the default.
			if (configKeyVal != null && configKeyVal.containsKey(val)) {
				val2 = configKeyVal.get(val);
			}
			// fall back to the given default when the key has no value
			if (val2 != null) {
				return new StringValue(val2);
			}
			return d_value;
		default:
			return ScriptValue.UNDEFINED;
		}
	}

}
