// Stand-in for LiveDataCallAdapter's Resource (com.github.leonardoxh.livedatacalladapter): the result of
// a call delivered through LiveData, either its body (resource) or its error.
package com.github.leonardoxh.livedatacalladapter;

public class Resource<T> {

    public final T resource;
    public final Throwable error;

    public Resource(T resource, Throwable error) {
        this.resource = resource;
        this.error = error;
    }
}
