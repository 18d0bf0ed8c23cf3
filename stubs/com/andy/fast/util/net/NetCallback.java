// Stand-in for the app framework's JSON response callback, written for this project.
package com.andy.fast.util.net;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the response body into T, where T is the type argument the subclass gives to
 * NetCallback (for example NetCallback<BaseResult<LoanBean>>).
 */
public abstract class NetCallback<T> {
    private static final Gson GSON = new Gson();

    public abstract void onSuccess(T result);

    public abstract void onFailure(String failure);

    public void onSuccess(String json) {
        T result;
        try {
            result = GSON.fromJson(json, resultType());
        } catch (JsonParseException e) {
            onFailure(e.toString());
            return;
        }
        if (result == null) {
            onFailure("empty response body");
            return;
        }
        onSuccess(result);
    }

    private Type resultType() {
        Class<?> c = getClass();
        while (c.getSuperclass() != null && c.getSuperclass() != NetCallback.class) {
            c = c.getSuperclass();
        }
        Type superType = c.getGenericSuperclass();
        if (superType instanceof ParameterizedType) {
            return ((ParameterizedType) superType).getActualTypeArguments()[0];
        }
        return Object.class;
    }
}
