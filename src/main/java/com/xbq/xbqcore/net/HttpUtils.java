/*
 * getService builds a new Retrofit each time it is called and reads the server address then, so a
 * changed property applies to the next service built. All requests share one client whose
 * interceptor adds the stored token header. Replies pass through BodyCallAdapterFactory, which
 * claims only return types that are ApiResponse or its subclasses.
 */
package com.xbq.xbqcore.net;

import com.xbq.xbqcore.utils.CacheUtils;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The app's server, at the system property server.url. A call runs on the calling thread and returns
 * the body; a failed call returns a response whose success() is false, with the reason as its message.
 */
public class HttpUtils {
    public static final String SERVER_URL = "server.url";

    /**
     * Created once and shared. The interceptor runs on every request, so a token saved after login
     * is picked up by the next call without rebuilding anything.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> {
        // The login token tells the server who is calling.
        Request.Builder request = chain.request().newBuilder();
        String token = CacheUtils.getToken();
        // With no token stored, the request goes out without the header.
        if (token != null) {
            request.header("token", token);
        }
        return chain.proceed(request.build());
    }).build();

    public static <T> T getService(Class<T> service) {
        // Without the property set, calls go to the default local address. A base URL that has a
        // path must end in a slash, or Retrofit throws.
        return new Retrofit.Builder().baseUrl(System.getProperty(SERVER_URL, "http://localhost:8080/")).client(client)
                .addCallAdapterFactory(new BodyCallAdapterFactory())
                .addConverterFactory(GsonConverterFactory.create()).build().create(service);
    }

    private static class BodyCallAdapterFactory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            // Any other return type is left to Retrofit's built-in adapters.
            if (!ApiResponse.class.isAssignableFrom(getRawType(returnType))) {
                return null;
            }
            return new CallAdapter<Object, Object>() {
                @Override
                public Type responseType() {
                    // The whole declared type, such as DataResponse<PagedList<UserVO>>, is what
                    // Gson decodes the body into.
                    return returnType;
                }

                @Override
                public Object adapt(Call<Object> call) {
                    String message;
                    try {
                        // execute() blocks, so service methods must run off the main thread, as
                        // LoginViewModel does through AppExecutors.
                        Response<Object> response = call.execute();
                        if (response.isSuccessful() && response.body() != null) {
                            return response.body();
                        }
                        // A non-2xx status, or a 2xx reply with an empty body, gives a failure
                        // whose message ends in the status code, such as 500. The error body is
                        // not read.
                        message = "服务器错误：" + response.code();
                    } catch (IOException e) {
                        message = "网络错误：" + e.getMessage();
                    }
                    // A DataResponse stands for any of the service's return types.
                    DataResponse<Object> failed = new DataResponse<>();
                    failed.message = message;
                    return failed;
                }
            };
        }
    }
}
