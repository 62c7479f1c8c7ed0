// Stand-in for Google Fit's sign-in extension (not served by the registry): the data types and the
// access the app asks for, each given to Google sign-in as one scope.
package com.google.android.gms.fitness;

import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInOptionsExtension;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.fitness.data.DataType;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FitnessOptions implements GoogleSignInOptionsExtension {
	public static final int ACCESS_READ = 0;
	public static final int ACCESS_WRITE = 1;

	private final Map<String, Integer> accessByType;

	private FitnessOptions(Map<String, Integer> accessByType) {
		this.accessByType = accessByType;
	}

	public static Builder builder() {
		return new Builder();
	}

	@Override
	public int getExtensionType() {
		return FITNESS;
	}

	@Override
	public List<Scope> getImpliedScopes() {
		List<Scope> scopes = new ArrayList<>();
		for (Map.Entry<String, Integer> entry : accessByType.entrySet()) {
			// Unlike Google Fit, whose scopes are full URL scopes grouped by data category, this
			// stub names each scope after the data type's own name.
			scopes.add(new Scope("fitness." + entry.getKey() + (entry.getValue() == ACCESS_READ ? ".read" : ".write")));
		}
		return scopes;
	}

	@Override
	public Bundle toBundle() {
		Bundle bundle = new Bundle();
		for (Map.Entry<String, Integer> entry : accessByType.entrySet()) {
			bundle.putInt(entry.getKey(), entry.getValue());
		}
		return bundle;
	}

	public static final class Builder {
		private final Map<String, Integer> accessByType = new LinkedHashMap<>();

		public Builder addDataType(DataType dataType, int access) {
			accessByType.put(dataType.getName(), access);
			return this;
		}

		public FitnessOptions build() {
			return new FitnessOptions(new LinkedHashMap<>(accessByType));
		}
	}
}
