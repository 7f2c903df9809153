/*
 * Captures a full generic type at runtime, either from an anonymous subclass's type argument or
 * from a given Type. It keeps the type in canonical form along with its raw class and a cached
 * hash, so tokens compare by type.
 */
package app.typetoken;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Objects;

import com.google.gson.internal.$Gson$Types;

public class TypeToken<T> {

    public final int hash;
    public final Type type;
    public final Class<? super T> rawType;

    public TypeToken() {
        // For new TypeToken<List<String>>(){} the superclass is TypeToken<List<String>>, which
        // gives type List<String> and raw type List. A plain new TypeToken() has Object as its
        // superclass, which is a Class, so it throws.
        Type superclass = this.getClass().getGenericSuperclass();

        if (superclass instanceof Class) {
            throw new RuntimeException("Missing type parameter.");
        }

        this.type = $Gson$Types.canonicalize(((ParameterizedType) superclass).getActualTypeArguments()[0]);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    public TypeToken(Type type) {
        Objects.requireNonNull(type);

        this.type = $Gson$Types.canonicalize(type);
        this.rawType = (Class<? super T>) $Gson$Types.getRawType(this.type);
        this.hash = this.type.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        return obj instanceof TypeToken && $Gson$Types.equals(type, ((TypeToken) obj).type);
    }

    @Override
    public final int hashCode() {
        return this.hash;
    }

    @Override
    public final String toString() {
        return $Gson$Types.typeToString(type);
    }
}
