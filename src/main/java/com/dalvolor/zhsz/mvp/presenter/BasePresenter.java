/*
 * Gives every presenter its view, one shared Retrofit ApiService and a CompositeSubscription for
 * its requests. addSubscription runs a call on the io scheduler and delivers the results on the
 * main thread. detachView cancels all of them at once. The Retrofit client is built once, on first
 * use, with a converter that sends String multipart parts as plain text.
 */
package com.dalvolor.zhsz.mvp.presenter;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.R;
import com.dalvolor.zhsz.api.ApiService;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Part;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Holds the view and the shared ApiService; requests run on the io thread and report on the
 * main thread until detachView.
 */
public class BasePresenter<V> {

    private static ApiService sApiService;

    protected V mView;
    protected ApiService mApiService;
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public BasePresenter(V view) {
        mView = view;
        mApiService = getApiService();
    }

    /**
     * One Retrofit client for the whole app, on the base_url setting.
     */
    private static synchronized ApiService getApiService() {
        // synchronized so two presenters made at the same moment cannot build two clients. It
        // needs App.getInstance() to be set, which App.onCreate does.
        if (sApiService == null) {
            Retrofit retrofit = new Retrofit.Builder()
                    .baseUrl(App.getInstance().getString(R.string.base_url))
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .addConverterFactory(new TextPartConverterFactory())
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
            sApiService = retrofit.create(ApiService.class);
        }
        return sApiService;
    }

    protected void addSubscription(Observable observable, Subscriber subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber));
    }

    /**
     * Called when the screen is destroyed: pending requests no longer reach the view.
     */
    public void detachView() {
        // A CompositeSubscription stays unsubscribed: any request added after this is cancelled at
        // once, so a presenter cannot be reused after detachView.
        mCompositeSubscription.unsubscribe();
    }

    /**
     * Sends a String @Part as plain text; Gson would send it JSON-quoted.
     */
    private static class TextPartConverterFactory extends Converter.Factory {
        private static final MediaType TEXT = MediaType.parse("text/plain; charset=UTF-8");

        @Override
        public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                              Annotation[] methodAnnotations, Retrofit retrofit) {
            if (type != String.class) {
                return null;
            }
            // Only a @Part parameter gets plain text; a String sent as @Body still goes to Gson.
            for (Annotation annotation : parameterAnnotations) {
                if (annotation instanceof Part) {
                    return new Converter<String, RequestBody>() {
                        @Override
                        public RequestBody convert(String value) {
                            return RequestBody.create(TEXT, value);
                        }
                    };
                }
            }
            return null;
        }
    }
}
