/*
 * Subscribes to Retrofit calls that return the ResultResponse envelope and turns each reply into
 * one of three callbacks for a subclass. On success the payload is the data field, or the whole
 * reply when the subclass is typed with ResultResponse itself. That choice comes from reading the
 * subclass's generic type.
 */
package com.dalvolor.zhsz.api;

import com.dalvolor.zhsz.App;
import com.dalvolor.zhsz.mvp.module.ResultResponse;
import com.dalvolor.zhsz.util.ToastUtil;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import rx.Subscriber;

/**
 * Splits a backend reply: code "200" goes to onSuccess, any other code to onFailure, and a
 * network or parse error to onError(Throwable). Both failure paths end in onError().
 */
public abstract class SubscriberCallBack<T> extends Subscriber<ResultResponse<T>> {

    @Override
    public void onNext(ResultResponse<T> response) {
        // A null reply counts as a failure and reaches onFailure(null), which skips the toast.
        if (response != null && "200".equals(response.getCode())) {
            if (wantsWholeReply()) {
                // Calls typed with the raw ResultResponse read the code of the whole reply.
                onSuccess((T) response);
            } else {
                onSuccess(response.getData());
            }
        } else {
            onFailure(response);
        }
    }

    @Override
    public void onError(Throwable e) {
        onError();
    }

    protected abstract void onSuccess(T response);

    /**
     * Shows the server's message, then takes the error path.
     */
    protected void onFailure(ResultResponse response) {
        if (response != null && response.getMsg() != null) {
            ToastUtil.show(App.getInstance(), response.getMsg());
        }
        onError();
    }

    protected abstract void onError();

    /**
     * True when the subclass was declared as SubscriberCallBack<ResultResponse>.
     */
    private boolean wantsWholeReply() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return false;
        }
        // Example: SubscriberCallBack<List<X>> has raw type List, so false;
        // SubscriberCallBack<ResultResponse<X>> has raw type ResultResponse, so true. Only the
        // direct superclass's type arguments are read.
        Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
        if (arg instanceof ParameterizedType) {
            arg = ((ParameterizedType) arg).getRawType();
        }
        return arg == ResultResponse.class;
    }
}
