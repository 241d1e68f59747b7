/*
 * Builds generic types as a tree of builders: beginSubType opens a child builder, and endSubType
 * builds that child, appends it to the parent's arguments and returns the parent. For example,
 * newInstance(BaseResponse.class).beginSubType(List.class).addTypeParam(T).endSubType().build()
 * gives BaseResponse<List<T>>.
 */
package com.welravel.component.network.type;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Builds a parameterized type such as BaseResponse<T> or BaseResponse<List<T>> for Gson.
 */
public class TypeBuilder {
    private final TypeBuilder parent;
    private final Class<?> raw;
    private final List<Type> args = new ArrayList<>();

    private TypeBuilder(Class<?> raw, TypeBuilder parent) {
        this.raw = raw;
        this.parent = parent;
    }

    public static TypeBuilder newInstance(Class<?> raw) {
        return new TypeBuilder(raw, null);
    }

    public TypeBuilder beginSubType(Class<?> raw) {
        return new TypeBuilder(raw, this);
    }

    public TypeBuilder endSubType() {
        // Must follow beginSubType: on a root builder the parent is null.
        parent.args.add(build());
        return parent;
    }

    public TypeBuilder addTypeParam(Type type) {
        args.add(type);
        return this;
    }

    public Type build() {
        if (args.isEmpty()) {
            // With no arguments the raw class itself is returned, so
            // newInstance(String.class).build() is just String.
            return raw;
        }
        final Type[] actual = args.toArray(new Type[0]);
        return new ParameterizedType() {
            @Override
            public Type[] getActualTypeArguments() {
                // A copy is returned so callers cannot change the arguments stored in this type.
                return actual.clone();
            }

            @Override
            public Type getRawType() {
                return raw;
            }

            @Override
            public Type getOwnerType() {
                // A null owner marks a top-level type.
                return null;
            }

            @Override
            public String toString() {
                return raw.getName() + Arrays.toString(actual);
            }
        };
    }
}
