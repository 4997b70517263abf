/*
 * Retrofit declarations of the server endpoints, resolved against the base URL set in ApiManager.
 * Each returns an RxJava Observable, and all but download wrap the payload in ResponseObject. POST
 * endpoints send form-encoded fields; GET endpoints send query parameters.
 */
package com.obneno.allclean.net;

import com.obneno.allclean.bean.GoodsBean;
import com.obneno.allclean.bean.LiveBean;
import com.obneno.allclean.bean.LiveDetailBean;
import com.obneno.allclean.bean.MemberDTO;
import com.obneno.allclean.bean.RankBean;
import com.obneno.allclean.bean.ResponseObject;
import com.obneno.allclean.bean.UpdateBean;
import com.obneno.allclean.bean.UserInfoBean;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {
    @FormUrlEncoded
    @POST("api/common/getVersion")
    Observable<ResponseObject<List<UpdateBean>>> getVersion(@Field("classify") String classify, @Field("shop_id") String shopId);

    @FormUrlEncoded
    @POST("api/member/personalinfoNoToken")
    Observable<ResponseObject<UserInfoBean>> userInfo(@Field("user_id") String userId);

    @GET("api/tChat/imsk")
    Observable<ResponseObject<String>> imsk(@Query("user_id") int userId, @Query("token") String token, @Query("shop_id") String shopId);

    @FormUrlEncoded
    @POST("api/tChat/getGroupMemberInfo")
    Observable<ResponseObject<List<MemberDTO>>> chatMembers(@Field("zb_id") String zbId);

    @FormUrlEncoded
    @POST("api/allclean/live/detail")
    Observable<ResponseObject<LiveDetailBean>> liveDetail(@Field("user_id") String user_id, @Field("token") String token, @Field("shop_id") String shop_id, @Field("zb_id") String zb_id);

    @FormUrlEncoded
    @POST("api/allclean/live/zb_goods")
    Observable<ResponseObject<List<GoodsBean>>> goods(@Field("shop_id") String shop_id, @Field("user_id") String user_id, @Field("token") String token, @Field("zb_id") String zb_id);

    /**
     * Paged by currentPage and showCount, which are sent unchanged as query values; zanRank pages
     * the same way.
     */
    @GET("api/allclean/live/giftRanking")
    Observable<ResponseObject<List<RankBean>>> giftRank(@Query("user_id") String user_id, @Query("token") String token, @Query("shop_id") String shop_id, @Query("zb_id") String zb_id, @Query("currentPage") int currentPage, @Query("showCount") int showCount);

    @GET("api/allclean/live/zbZanSort")
    Observable<ResponseObject<List<RankBean>>> zanRank(@Query("user_id") String user_id, @Query("token") String token, @Query("shop_id") String shop_id, @Query("zb_id") String zb_id, @Query("currentPage") int currentPage, @Query("showCount") int showCount);

    /**
     * The raw ResponseObject has no payload type, so callers can read only its status fields.
     */
    @FormUrlEncoded
    @POST("api/allclean/live/tagGoods")
    Observable<ResponseObject> goodsMark(@Field("shop_id") String shop_id, @Field("user_id") String user_id, @Field("token") String token, @Field("goods_id") String goods_id, @Field("zb_id") String zb_id);

    @Streaming
    @GET
    Observable<ResponseBody> download(@Url String url);

    @FormUrlEncoded
    @POST("api/tLive/push")
    Observable<ResponseObject<LiveBean>> zb(@Field("zb_id") String zb_id);

    @FormUrlEncoded
    @POST("api/tLive/getZBENDInfo")
    Observable<ResponseObject> zbInfo(@Field("v_id") String v_id, @Field("num") Long num, @Field("flow_sum") Long flowSum);

}
