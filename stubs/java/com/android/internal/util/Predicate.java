// Stands in for: com.android.internal.util.Predicate, a host interface absent from android-all 35.
// Kind: host class missing. The app names it only as Predicate.class in dead code.
package com.android.internal.util;

public interface Predicate<T> {
    boolean apply(T t);
}
