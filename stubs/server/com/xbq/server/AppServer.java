package com.xbq.server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import cn.jpush.android.api.JPushInterface;

/**
 * Stand-in for the app's server, on a free loopback port: accounts, SMS codes, configs, tokens, friends
 * and remarks, friend requests (pushed through the push stand-in) and last locations, in memory.
 */
public class AppServer {
    /** Named as the app's JPushBean reads it: userName asked otherUserName. */
    private static class FriendRequest {
        long id;
        String userName;
        String otherUserName;
        String requestStatus = "WAIT";
    }

    private final Gson gson = new Gson();
    private final HttpServer http;
    private final Map<String, String> configs = new HashMap<>();
    private final Map<String, String> passwords = new HashMap<>();
    /** Each user's friends, with the remark the user gave each. */
    private final Map<String, Map<String, String>> friends = new HashMap<>();
    private final Map<String, JsonObject> locations = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final List<FriendRequest> requests = new ArrayList<>();

    public AppServer(boolean needSmsVerificationCode) throws IOException {
        configs.put("need_sms_verification_code", String.valueOf(needSmsVerificationCode));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address to set as the app's server.url. */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The code last "sent" to the phone by SMS. */
    public synchronized String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    private void handle(HttpExchange exchange) throws IOException {
        Map<String, Object> answer = new HashMap<>();
        JsonObject body = gson.fromJson(new InputStreamReader(exchange.getRequestBody(), StandardCharsets.UTF_8), JsonObject.class);
        Map<String, String> query = new HashMap<>();
        String rawQuery = exchange.getRequestURI().getRawQuery();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            query.put(pair.split("=")[0], URLDecoder.decode(pair.substring(pair.indexOf('=') + 1), "UTF-8"));
        }
        try {
            answer.put("data", route(exchange.getRequestURI().getPath(), tokens.get(exchange.getRequestHeaders().getFirst("token")),
                    body == null ? new JsonObject() : body, query));
            answer.put("success", true);
        } catch (IllegalArgumentException refused) {
            answer.put("message", refused.getMessage());
        }
        byte[] bytes = gson.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        exchange.getResponseBody().write(bytes);
        exchange.close();
    }

    private synchronized Object route(String path, String me, JsonObject body, Map<String, String> query) {
        String userName = text(body, "userName");
        switch (path) {
            case "/configs":
                return configs;
            case "/sms/send":
                smsCodes.put(query.get("phone"), String.format("%06d", new Random().nextInt(1000000)));
                return null;
            case "/user/register_sms":
                refuseIf(!query.get("code").equals(smsCodes.get(userName)), "验证码错误");
                // fall through: the code is right
            case "/user/register":
                refuseIf(passwords.containsKey(userName), "该手机号已注册");
                passwords.put(userName, text(body, "password"));
                friends.put(userName, new LinkedHashMap<>());
                return null;
            case "/user/login":
                refuseIf(!text(body, "password").equals(passwords.get(userName)), "用户名或密码错误");
                String token = UUID.randomUUID().toString();
                tokens.put(token, userName);
                return token;
        }
        refuseIf(me == null, "请先登录");
        Map<String, String> myFriends = friends.get(me);
        refuseIf(path.matches("/(friend/(remark|delete)|location/friend)")
                && !myFriends.containsKey(userName != null ? userName : query.get("userName")), "对方不是您的好友");
        switch (path) {
            case "/friend/list":
                List<Map<String, String>> userVOs = new ArrayList<>();
                for (Map.Entry<String, String> friend : myFriends.entrySet()) {
                    Map<String, String> userVO = new HashMap<>();
                    userVO.put("userName", friend.getKey());
                    userVO.put("phone", friend.getKey());
                    userVO.put("nickName", "用户" + friend.getKey().substring(7));
                    userVO.put("friendRemark", friend.getValue());
                    userVOs.add(userVO);
                }
                return page(userVOs, body);
            case "/friend/remark":
                myFriends.put(userName, text(body, "friendRemark"));
                return null;
            case "/friend/delete":
                myFriends.remove(userName);
                friends.get(userName).remove(me);
                return null;
            case "/friend/request":
                String other = text(body, "friendName");
                refuseIf(!passwords.containsKey(other), "该手机号未注册");
                refuseIf(other.equals(me) || myFriends.containsKey(other), "对方已是您的好友");
                FriendRequest request = new FriendRequest();
                request.id = requests.size() + 1;
                request.userName = me;
                request.otherUserName = other;
                requests.add(request);
                JPushInterface.push(other, gson.toJson(request));
                return null;
            case "/friend/process":
                int id = body.get("id").getAsInt();
                FriendRequest answered = id > 0 && id <= requests.size() ? requests.get(id - 1) : null;
                refuseIf(answered == null || !answered.otherUserName.equals(me) || !answered.requestStatus.equals("WAIT"),
                        "该好友申请不存在或已处理");
                answered.requestStatus = body.get("process").getAsBoolean() ? "ACCEPT" : "REFUSE";
                if (answered.requestStatus.equals("ACCEPT")) {
                    myFriends.put(answered.userName, null);
                    friends.get(answered.userName).put(me, null);
                }
                JPushInterface.push(answered.userName, gson.toJson(answered));
                return null;
            case "/friend/request_list":
                List<FriendRequest> waiting = new ArrayList<>();
                for (FriendRequest each : requests) {
                    if (each.otherUserName.equals(me) && each.requestStatus.equals("WAIT")) {
                        waiting.add(each);
                    }
                }
                return page(waiting, body);
            case "/location/report":
                locations.put(me, body);
                return null;
            case "/location/friend":
                refuseIf(!locations.containsKey(query.get("userName")), "该好友暂未上报位置");
                return locations.get(query.get("userName"));
        }
        throw new IllegalArgumentException("没有这个接口：" + path);
    }

    private static void refuseIf(boolean refused, String message) {
        if (refused) {
            throw new IllegalArgumentException(message);
        }
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) ? body.get(name).getAsString() : null;
    }

    /** Pages of 20. */
    private static Map<String, List<?>> page(List<?> items, JsonObject body) {
        int from = Math.min(items.size(), body.get("pageIndex").getAsInt() * 20);
        return Collections.singletonMap("content", items.subList(from, Math.min(items.size(), from + 20)));
    }
}
