/*
 * Retrofit interface whose methods each return an Observable of BaseResultEntity, so a request
 * only runs once something subscribes. Most methods take the target through @Url, which Retrofit
 * resolves against the base URL of the Retrofit instance that builds the service. The
 * Authorization value is passed in as a plain String and sent as-is; Retrofit leaves out a header
 * whose value is null. Bodies given as Object or Map are turned into the request body by whatever
 * converter that Retrofit instance is built with. postForm is the one method that sends a
 * form-encoded body instead.
 */
package com.selrolin.smarttraining.net.service;

import com.lgc.garylianglib.retrofitlib.Api.BaseResultEntity;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Url;

import rx.Observable;

public interface HttpPostService {

    /**
     * Sends object as the POST body; the order of the three arguments differs from
     * postWithUrlBody.
     */
    @POST
    Observable<BaseResultEntity> postWithBody(@Header("Authorization") String token,
                                              @Body Object object,
                                              @Url String url);

    /**
     * Builds the same kind of request as postWithBody with the arguments reordered; the uid
     * argument is still sent as the Authorization header.
     */
    @POST
    Observable<BaseResultEntity> postWithUrlBody(@Header("Authorization") String uid,
                                                 @Url String url,
                                                 @Body Object object);

    /**
     * Each map entry is appended to the URL as a query parameter.
     */
    @GET
    Observable<BaseResultEntity> getWithQuery(@Url String url,
                                              @Header("Authorization") String token,
                                              @QueryMap Map<String, String> map);

    @POST
    Observable<BaseResultEntity> postWithMapBody(@Header("Authorization") String token,
                                                 @Body Map<Object, Object> map,
                                                 @Url String url);

    /**
     * Unlike postWithMapBody, this sends no Authorization header at all.
     */
    @POST
    Observable<BaseResultEntity> postMap(
                                         @Body Map<Object, Object> map,
                                         @Url String url);

    @PUT
    Observable<BaseResultEntity> putWithUrlBody(@Header("Authorization") String token,
                                                @Url String url,
                                                @Body Object object);

    @PUT
    Observable<BaseResultEntity> putWithMapBody(@Header("Authorization") String token,
                                                @Body Map<Object, Object> map,
                                                @Url String url);

    @PUT
    Observable<BaseResultEntity> putMap(
                                        @Body Map<Object, Object> map,
                                        @Url String url);

    /**
     * The fixed relative path is resolved against the base URL, and pageNo and pageSize are always
     * appended; Retrofit drops the name parameter when it is null.
     */
    @GET("school/list")
    Observable<BaseResultEntity> getSchoolList(@Query("pageNo") int pageNo,
                                               @Query("pageSize") int pageSize,
                                               @Query("name") String name);

    @GET
    Observable<BaseResultEntity> getUrlQuery(@Url String url,
                                             @QueryMap Map<String, String> map);

    /**
     * It has no body parameter, so the only inputs are the URL and the header.
     */
    @POST
    Observable<BaseResultEntity> postUrl(
            @Header("Authorization") String token,
            @Url String url);

    @GET
    Observable<BaseResultEntity> getUrl(@Header("Authorization") String token,
                                        @Url String url);

    /**
     * Every map entry becomes a form field of the POST body.
     */
    @FormUrlEncoded
    @POST
    Observable<BaseResultEntity> postForm(@Url String url,
                                          @Header("Authorization") String token,
                                          @FieldMap Map<String, String> map);
}
