/*
 * Single-method interface that maps a value of type From to a value of type To.
 */
package com.zennetec.analytics.internal.utils;

public interface Converter<From, To> {
    To convert(From x);
}
