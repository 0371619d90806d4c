/*
 * Runs the login screen's calls on the network pool and posts each reply to a LiveData for the
 * screen to observe. Registration with and without an SMS code share one LiveData, so an observer
 * cannot tell which of the two answered. Only login writes to the cache: on success it stores the
 * account and the token that later requests carry.
 */
package com.xbq.xbqcore.ui.login;

import androidx.lifecycle.MutableLiveData;

import com.xbq.xbqcore.base.AppExecutors;
import com.xbq.xbqcore.base.BaseViewModel;
import com.xbq.xbqcore.net.ApiResponse;
import com.xbq.xbqcore.net.DataResponse;
import com.xbq.xbqcore.net.HttpUtils;
import com.xbq.xbqcore.net.common.CommonApiService;
import com.xbq.xbqcore.net.common.vo.UserPassword;
import com.xbq.xbqcore.utils.CacheUtils;

import java.util.Map;

public class LoginViewModel extends BaseViewModel {
    public final MutableLiveData<DataResponse<Map<String, String>>> configsLiveData = new MutableLiveData<>();
    public final MutableLiveData<DataResponse<String>> loginLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> registerLiveData = new MutableLiveData<>();
    public final MutableLiveData<ApiResponse> sendSmsLiveData = new MutableLiveData<>();

    /**
     * Builds a new service for each call, so a changed server address applies at once.
     */
    private static CommonApiService service() {
        return HttpUtils.getService(CommonApiService.class);
    }

    public void getConfigs() {
        // postValue is needed because the lambda runs on a pool thread; values posted in quick
        // succession may reach observers only as the last one.
        AppExecutors.runNetworkIO(() -> configsLiveData.postValue(service().configs()));
    }

    public void login(String userName, String password) {
        AppExecutors.runNetworkIO(() -> {
            UserPassword userPassword = new UserPassword(userName, password);
            DataResponse<String> dataResponse = service().login(userPassword);
            // The credentials and token are saved before the reply is posted, so an observer
            // reacting to success already finds the token in CacheUtils.
            if (dataResponse.success()) {
                CacheUtils.setUserPassword(userPassword);
                CacheUtils.setToken(dataResponse.getData());
            }
            loginLiveData.postValue(dataResponse);
        });
    }

    public void register(String userName, String password) {
        AppExecutors.runNetworkIO(() -> registerLiveData.postValue(
                service().register(new UserPassword(userName, password))));
    }

    public void registerBySmsCode(String userName, String password, String code) {
        AppExecutors.runNetworkIO(() -> registerLiveData.postValue(
                service().registerBySmsCode(new UserPassword(userName, password), code)));
    }

    public void sendSms(String phone) {
        AppExecutors.runNetworkIO(() -> sendSmsLiveData.postValue(service().sendSms(phone)));
    }
}
