// Stand-in for LiveDataCallAdapter's LiveDataResponseBodyConverterFactory
// (com.github.leonardoxh.livedatacalladapter): converts a body to Resource<T> by handing it to
// Retrofit's converter for T and wrapping the result. Other types are left to the next factory.
package com.github.leonardoxh.livedatacalladapter;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Retrofit;

public class LiveDataResponseBodyConverterFactory extends Converter.Factory {

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        if (getRawType(type) != Resource.class || !(type instanceof ParameterizedType)) {
            return null;
        }
        Type dataType = getParameterUpperBound(0, (ParameterizedType) type);
        final Converter<ResponseBody, Object> delegate = retrofit.responseBodyConverter(dataType, annotations);
        return new Converter<ResponseBody, Resource<Object>>() {
            @Override
            public Resource<Object> convert(ResponseBody value) throws IOException {
                return new Resource<>(delegate.convert(value), null);
            }
        };
    }
}
