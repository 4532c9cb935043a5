package com.hk1949.aiodoctor.base.dataparse.json;

import com.alibaba.fastjson.TypeReference;

/**
 * Captures a generic type for parsing: {@code new GenericTypeWrapper<List<X>>() {}.getType()}.
 * fastjson's TypeReference reads the type argument of the anonymous subclass.
 */
public abstract class GenericTypeWrapper<T> extends TypeReference<T> {
}
