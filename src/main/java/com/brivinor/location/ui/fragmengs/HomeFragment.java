/*
 * Home tab that tracks this device's GPS position while it is visible and reports every fix.
 * onCreateView inflates the layout and gets the LocationManager. onResume shows a placeholder,
 * replays the last known GPS fix if location permission is held, and subscribes to updates;
 * onPause unsubscribes. Each fix is formatted, shown, saved to preferences and sent to the server
 * on a network thread.
 */
package com.brivinor.location.ui.fragmengs;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.brivinor.location.Constants;
import com.brivinor.location.R;
import com.brivinor.location.utils.Navigations;
import com.brivinor.location.utils.SPUtils;
import com.xbq.xbqcore.base.AppExecutors;
import com.xbq.xbqcore.net.HttpUtils;
import com.xbq.xbqcore.net.common.CommonApiService;
import com.xbq.xbqcore.net.common.vo.LocationVO;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class HomeFragment extends Fragment implements LocationListener {
    private TextView tvAddress;
    private TextView tvTime;
    private LocationManager locationManager;

    public static HomeFragment newInstance(String param1, String param2) {
        return new HomeFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        tvAddress = view.findViewById(R.id.tvAddress);
        tvTime = view.findViewById(R.id.tvTime);
        view.findViewById(R.id.tvFriend).setOnClickListener(v -> Navigations.goActFriend());
        view.findViewById(R.id.tvAbout).setOnClickListener(v -> Navigations.goActAboutUs());
        locationManager = (LocationManager) inflater.getContext().getSystemService(Context.LOCATION_SERVICE);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset on each resume; the placeholder stays until a cached or new fix arrives, and stays
        // for good when permission is missing.
        tvAddress.setText("暂未获取到位置");
        // Without the permission no updates are requested, so removeUpdates in onPause has nothing
        // to remove.
        if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            Location location = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            if (location != null) {
                // Replays the cached fix at once, so the screen and server get a position before
                // the first new update.
                onLocationChanged(location);
            }
            // Asks for updates no more often than about every 60000 ms and 50 m of movement; they
            // are delivered to this fragment on the main thread's looper.
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60000, 50, this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops updates while the fragment is not resumed, pairing with the request in onResume.
        locationManager.removeUpdates(this);
    }

    @Override
    public void onLocationChanged(@NonNull Location location) {
        // Five decimals with Locale.CHINA, so the decimal point is always a dot; for example,
        // latitude 31.230416 is shown as 31.23042.
        String address = String.format(Locale.CHINA, "纬度 %.5f，经度 %.5f", location.getLatitude(), location.getLongitude());
        // location.getTime() is in milliseconds since the epoch and is formatted in the device's
        // default time zone.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date(location.getTime()));
        tvAddress.setText("当前位置：" + address);
        tvTime.setText("更新时间：" + time);
        SPUtils.setParam(Constants.SAVE_ADDRESS, address);
        SPUtils.setParam(Constants.SAVE_TIME, time);
        // The address and time strings saved above are exactly what is reported.
        AppExecutors.runNetworkIO(() -> HttpUtils.getService(CommonApiService.class).reportLocation(new LocationVO(address, time)));
    }
}
