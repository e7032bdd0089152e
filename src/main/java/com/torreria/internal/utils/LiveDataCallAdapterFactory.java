/*
 * A Retrofit call-adapter factory for interface methods that return LiveData<Resource<T>>. get
 * checks the return type, takes T as the body type for Retrofit's converter, and returns a
 * LiveDataCallAdapter. adapt wraps each Call in a LiveData that enqueues the call on its first
 * activation and posts one Resource.success or Resource.error. Other return types yield null, so
 * Retrofit tries its other adapters.
 */
package com.torreria.internal.utils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.torreria.internal.repository.Resource;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * Lets the REST interface return {@code LiveData<Resource<T>>}: the call runs when the LiveData
 * becomes active and posts one success or error.
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {

    @Override
    public CallAdapter<?, ?> get(@NonNull Type returnType, @NonNull Annotation[] annotations, @NonNull Retrofit retrofit) {
        if (getRawType(returnType) != LiveData.class) {
            // Returning null tells Retrofit this factory does not handle the type, so it moves on
            // to the next factory.
            return null;
        }
        // A raw LiveData return type is not a ParameterizedType, so this cast throws
        // ClassCastException.
        Type observableType = getParameterUpperBound(0, (ParameterizedType) returnType);
        // LiveData<Resource<Place>> passes this check; LiveData<Place> or a raw Resource argument
        // is rejected when Retrofit sets up the method.
        if (getRawType(observableType) != Resource.class || !(observableType instanceof ParameterizedType)) {
            throw new IllegalArgumentException("LiveData type must be a parameterized Resource");
        }
        // For LiveData<Resource<Place>> the body type is Place, and Retrofit's converter parses
        // the HTTP body into that type.
        Type bodyType = getParameterUpperBound(0, (ParameterizedType) observableType);
        return new LiveDataCallAdapter<>(bodyType);
    }

    static class LiveDataCallAdapter<R> implements CallAdapter<R, LiveData<Resource<R>>> {
        private final Type responseType;

        LiveDataCallAdapter(Type responseType) {
            this.responseType = responseType;
        }

        @NonNull
        @Override
        public Type responseType() {
            return responseType;
        }

        @NonNull
        @Override
        public LiveData<Resource<R>> adapt(@NonNull final Call<R> call) {
            return new LiveData<Resource<R>>() {
                // The flag makes onActive enqueue only once, so a later inactive-then-active cycle
                // does not run the call again; Retrofit also refuses to execute a Call twice.
                private final AtomicBoolean started = new AtomicBoolean(false);

                @Override
                protected void onActive() {
                    super.onActive();
                    if (started.compareAndSet(false, true)) {
                        call.enqueue(new Callback<R>() {
                            @Override
                            public void onResponse(@NonNull Call<R> call, @NonNull Response<R> response) {
                                R body = response.body();
                                // A successful response with a null body, such as HTTP 204, is
                                // reported as an error rather than as a success with no data.
                                if (response.isSuccessful() && body != null) {
                                    // postValue works from any thread, whichever thread Retrofit
                                    // runs this callback on.
                                    postValue(Resource.success(body));
                                } else {
                                    // The error text carries the status code and message, for
                                    // example "HTTP 404 Not Found".
                                    postValue(Resource.<R>error(new IOException("HTTP " + response.code() + " " + response.message())));
                                }
                            }

                            @Override
                            public void onFailure(@NonNull Call<R> call, @NonNull Throwable throwable) {
                                postValue(Resource.<R>error(throwable));
                            }
                        });
                    }
                }
            };
        }
    }
}
