/*
 * Sets the request defaults for calls made through this library's BaseApi. The constructor reads
 * WebUrlUtil.apiBaseUrl at construction time, so a later change to that field only affects objects
 * built afterwards. It turns off the progress display and caching and makes the request
 * cancellable. Both overrides return null.
 */
package com.selrolin.smarttraining.net.api;

import com.selrolin.smarttraining.net.WebUrlUtil;
import com.lgc.garylianglib.retrofitlib.Api.BaseApi;
import com.lgc.garylianglib.retrofitlib.listener.HttpOnNextListener;
import com.trello.rxlifecycle.components.support.RxAppCompatActivity;

import retrofit2.Retrofit;

import rx.Observable;

public class SubjectPostApi extends BaseApi {
    public SubjectPostApi(HttpOnNextListener o, RxAppCompatActivity rxAppCompatActivity) {
        super(o, rxAppCompatActivity);
        setBaseUrl(WebUrlUtil.apiBaseUrl);
        setShowProgress(false);
        setCancel(true);
        setCache(false);

        setCookieNetWorkTime(60);

        // 24 * 60 * 60 evaluates to 86400.
        setCookieNoNetWorkTime(24 * 60 * 60);

    }

    @Override
    public Observable getObservable(Retrofit retrofit) {
        return null;
    }

    @Override
    public Object call(Object o) {
        return null;
    }
}
