/*
 * Declares the server's endpoints for accounts, friends and locations as Retrofit methods. Each is
 * called synchronously through HttpUtils and returns an ApiResponse or DataResponse; failures come
 * back as unsuccessful replies rather than exceptions. The token saved by a successful login is
 * sent with every later call, so the caller's identity is whoever logged in last.
 */
package com.xbq.xbqcore.net.common;

import com.xbq.xbqcore.bean.JPushBean;
import com.xbq.xbqcore.net.ApiResponse;
import com.xbq.xbqcore.net.DataResponse;
import com.xbq.xbqcore.net.PagedList;
import com.xbq.xbqcore.net.common.dto.DeleteFriendDto;
import com.xbq.xbqcore.net.common.dto.FriendListDto;
import com.xbq.xbqcore.net.common.dto.ProcessRequestFriendDto;
import com.xbq.xbqcore.net.common.dto.RequestFriendDto;
import com.xbq.xbqcore.net.common.dto.UpdateFriendRemarkDto;
import com.xbq.xbqcore.net.common.vo.LocationVO;
import com.xbq.xbqcore.net.common.vo.UserPassword;
import com.xbq.xbqcore.net.common.vo.UserVO;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CommonApiService {
    @GET("configs")
    DataResponse<Map<String, String>> configs();

    /**
     * The phone goes as a query parameter; no body is declared.
     */
    @POST("sms/send")
    ApiResponse sendSms(@Query("phone") String phone);

    @POST("user/register")
    ApiResponse register(@Body UserPassword user);

    @POST("user/register_sms")
    ApiResponse registerBySmsCode(@Body UserPassword user, @Query("code") String code);

    /** The data is the login token. */
    @POST("user/login")
    DataResponse<String> login(@Body UserPassword user);

    /**
     * FriendListDto carries the page number; the callers shown ask for page 0.
     */
    @POST("friend/list")
    DataResponse<PagedList<UserVO>> friendList(@Body FriendListDto dto);

    @POST("friend/remark")
    ApiResponse updataFriendRemark(@Body UpdateFriendRemarkDto dto);

    @POST("friend/request")
    ApiResponse requestFriend(@Body RequestFriendDto dto);

    @POST("friend/delete")
    ApiResponse deleteFriend(@Body DeleteFriendDto dto);

    @POST("friend/process")
    ApiResponse processRequest(@Body ProcessRequestFriendDto dto);

    /**
     * Takes the same paging body as friendList, but returns pending friend requests as JPushBean
     * items.
     */
    @POST("friend/request_list")
    DataResponse<PagedList<JPushBean>> request_list(@Body FriendListDto dto);

    @POST("location/report")
    ApiResponse reportLocation(@Body LocationVO location);

    /**
     * userName picks the friend whose last reported location is returned.
     */
    @GET("location/friend")
    DataResponse<LocationVO> friendLocation(@Query("userName") String userName);
}
