/*
 * Decodes JSON strings with Gson into a response wrapper class parameterized by the caller's type,
 * either directly or as a List. The wrapper class is shared static state: it is BaseResponse
 * unless replaced through setDataStructureClass, and every later parse uses it.
 */
package com.welravel.component.network.type;

import com.google.gson.Gson;
import com.welravel.component.network.response.BaseResponse;
import com.welravel.component.network.response.IResponse;

import java.lang.reflect.Type;
import java.util.List;

public class Parser {
    private static final Class<? extends IResponse> DEFAULT_DATA_CLASS = BaseResponse.class;

    private static Class<? extends IResponse> dataStructureClass = BaseResponse.class;

    public static <T> IResponse<List<T>> fromJsonArray(String source, Class<T> clazz) {
        // The chain nests List, parameterized by clazz, as the wrapper's type argument, so Gson
        // can fill the payload with typed list elements.
        Type type = TypeBuilder.newInstance(dataStructureClass).beginSubType(List.class).addTypeParam(clazz).endSubType().build();
        return new Gson().fromJson(source, type);
    }

    public static <T> IResponse<T> fromJsonObject(String source, Class<T> clazz) {
        Type type = TypeBuilder.newInstance(dataStructureClass)
                .addTypeParam(clazz).build();
        return new Gson().fromJson(source, type);
    }


    /**
     * A null argument is ignored and the current wrapper stays in place.
     */
    public static void setDataStructureClass(Class<? extends IResponse> dataClass) {
        if (dataClass != null) {
            dataStructureClass = dataClass;
        }
    }
}
