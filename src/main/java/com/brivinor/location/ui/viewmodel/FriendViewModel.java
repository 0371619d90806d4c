/*
 * Runs the friend-related server calls and the phone-contact read for the screens. Every method
 * runs its work on AppExecutors' network-IO executor and posts the result to its own public
 * LiveData, which the UI observes. Each request builds a DTO, calls CommonApiService through
 * HttpUtils and posts the raw response without inspecting it. Callers must observe the matching
 * LiveData to see results, since the methods return nothing.
 */
package com.brivinor.location.ui.viewmodel;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import com.brivinor.location.bean.ContactsBean;
import com.brivinor.location.utils.ContactsUtils;
import com.xbq.xbqcore.base.AppExecutors;
import com.xbq.xbqcore.base.BaseViewModel;
import com.xbq.xbqcore.bean.JPushBean;
import com.xbq.xbqcore.net.ApiResponse;
import com.xbq.xbqcore.net.DataResponse;
import com.xbq.xbqcore.net.HttpUtils;
import com.xbq.xbqcore.net.PagedList;
import com.xbq.xbqcore.net.common.CommonApiService;
import com.xbq.xbqcore.net.common.dto.DeleteFriendDto;
import com.xbq.xbqcore.net.common.dto.FriendListDto;
import com.xbq.xbqcore.net.common.dto.ProcessRequestFriendDto;
import com.xbq.xbqcore.net.common.dto.RequestFriendDto;
import com.xbq.xbqcore.net.common.dto.UpdateFriendRemarkDto;
import com.xbq.xbqcore.net.common.vo.UserVO;

import java.util.List;

public class FriendViewModel extends BaseViewModel {
    /**
     * Filled by getFriendList. Each post replaces the previous page, so observers receive one page
     * at a time, not an accumulated list.
     */
    public final MutableLiveData<DataResponse<PagedList<UserVO>>> friendListLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> updataFriendRemarkLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> addFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> deleteFriendLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> processRequestLiveData = new MutableLiveData<>();
    public final MutableLiveData<List<ContactsBean>> phoneContactLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<PagedList<JPushBean>>> requestListLiveData = new MutableLiveData<>();

    public void getFriendList(int pageIndex) {
        // The work runs off the main thread, which is why every result is delivered with postValue
        // rather than setValue.
        AppExecutors.runNetworkIO(() -> {
            FriendListDto dto = new FriendListDto(pageIndex);
            // The raw response is posted whether it succeeded or not. Observers must check success
            // themselves.
            DataResponse<PagedList<UserVO>> apiResponse = HttpUtils.getService(CommonApiService.class).friendList(dto);
            friendListLiveData.postValue(apiResponse);
        });
    }

    public void updataFriendRemark(String userName, String nickName) {
        AppExecutors.runNetworkIO(() -> {
            UpdateFriendRemarkDto dto = new UpdateFriendRemarkDto(userName, nickName);
            ApiResponse apiResponse = HttpUtils.getService(CommonApiService.class).updataFriendRemark(dto);
            updataFriendRemarkLiveData.postValue(apiResponse);
        });
    }

    public void addFriend(String friendName, String reason) {
        AppExecutors.runNetworkIO(() -> {
            RequestFriendDto dto = new RequestFriendDto(friendName, reason);
            ApiResponse apiResponse = HttpUtils.getService(CommonApiService.class).requestFriend(dto);
            addFriendLiveData.postValue(apiResponse);
        });
    }

    public void deleteFriend(String userName) {
        AppExecutors.runNetworkIO(() -> {
            DeleteFriendDto dto = new DeleteFriendDto(userName);
            ApiResponse apiResponse = HttpUtils.getService(CommonApiService.class).deleteFriend(dto);
            deleteFriendLiveData.postValue(apiResponse);
        });
    }

    public void processRequest(long id, boolean process) {
        AppExecutors.runNetworkIO(() -> {
            ProcessRequestFriendDto dto = new ProcessRequestFriendDto(id, process);
            ApiResponse apiResponse = HttpUtils.getService(CommonApiService.class).processRequest(dto);
            processRequestLiveData.postValue(apiResponse);
        });
    }

    public void requestFriendList(int pageIndex) {
        AppExecutors.runNetworkIO(() -> {
            FriendListDto dto = new FriendListDto(pageIndex);
            // Uses the same FriendListDto paging as getFriendList but calls request_list, posting
            // pending requests as JPushBean pages.
            DataResponse<PagedList<JPushBean>> dataResponse = HttpUtils.getService(CommonApiService.class).request_list(dto);
            requestListLiveData.postValue(dataResponse);
        });
    }

    public void getContact(Context context) {
        // setValue runs on the caller's thread, so getContact must be called from the main thread.
        progressDialogLiveData.setValue(true);
        AppExecutors.runNetworkIO(() -> {
            // The contact read runs on the IO executor because it may be slow.
            List<ContactsBean> contactList = ContactsUtils.getContent(context);
            phoneContactLiveData.postValue(contactList);
            // The dialog is turned off only after the list is posted, so it stays visible for the
            // whole read.
            progressDialogLiveData.postValue(false);
        });
    }
}
