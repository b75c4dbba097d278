// Stand-in for LiveDataCallAdapter's Resource (com.github.leonardoxh.livedatacalladapter): the result of
// a call delivered through LiveData, either its body (a) or its error (b).
package com.github.leonardoxh.livedatacalladapter;

public class e<T> {

    public final T a;
    public final Throwable b;

    public e(T a, Throwable b) {
        this.a = a;
        this.b = b;
    }
}
