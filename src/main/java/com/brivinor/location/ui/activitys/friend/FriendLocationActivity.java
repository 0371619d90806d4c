/*
 * Shows a friend's last reported position. The UserVO passed by Navigations.goActFriendLocation
 * supplies the name and user name, a network thread asks the server for that user's location, and
 * the answer is written back on the UI thread.
 */
package com.brivinor.location.ui.activitys.friend;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.brivinor.location.R;
import com.brivinor.location.utils.Navigations;
import com.xbq.xbqcore.base.AppExecutors;
import com.xbq.xbqcore.net.DataResponse;
import com.xbq.xbqcore.net.HttpUtils;
import com.xbq.xbqcore.net.common.CommonApiService;
import com.xbq.xbqcore.net.common.vo.LocationVO;
import com.xbq.xbqcore.net.common.vo.UserVO;

public class FriendLocationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_friend_location);
        setTitle("好友位置");
        UserVO userVO = (UserVO) getIntent().getSerializableExtra(Navigations.EXTRA_USER);
        TextView tvAddress = findViewById(R.id.tvAddress);
        ((TextView) findViewById(R.id.tvName)).setText(userVO.getNickName() + "（" + userVO.getUserName() + "）");
        tvAddress.setText("正在获取位置…");
        // The request runs off the main thread, so views may only be touched inside runOnUiThread.
        AppExecutors.runNetworkIO(() -> {
            DataResponse<LocationVO> result = HttpUtils.getService(CommonApiService.class).friendLocation(userVO.getUserName());
            runOnUiThread(() -> {
                // On success both the address and the time are shown, each with its own label.
                if (result.success()) {
                    tvAddress.setText("位置：" + result.getData().getAddress());
                    ((TextView) findViewById(R.id.tvTime)).setText("时间：" + result.getData().getTime());
                } else {
                    // On failure the server's message replaces the placeholder, and the time view
                    // is left untouched.
                    tvAddress.setText(result.getMessage());
                }
            });
        });
    }
}
