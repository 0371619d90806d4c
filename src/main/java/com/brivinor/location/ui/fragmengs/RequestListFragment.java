/*
 * Shows pending friend requests with accept and reject buttons, built in code as a bare
 * RecyclerView. A FriendViewModel loads page 0 of the list into requestListLiveData. Tapping
 * accept or reject calls processRequest, and a successful answer on processRequestLiveData reloads
 * page 0. Failures only show the server's message.
 */
package com.brivinor.location.ui.fragmengs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brivinor.location.R;
import com.brivinor.location.ui.viewmodel.FriendViewModel;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xbq.xbqcore.bean.JPushBean;
import com.xbq.xbqcore.utils.ToastUtils;

import java.util.ArrayList;

public class RequestListFragment extends Fragment {
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Scoped to this fragment rather than the activity, so the requests loaded here are not
        // shared with other screens.
        FriendViewModel viewModel = new ViewModelProvider(this).get(FriendViewModel.class);
        BaseQuickAdapter<JPushBean, BaseViewHolder> adapter = new BaseQuickAdapter<JPushBean, BaseViewHolder>(R.layout.item_request, new ArrayList<>()) {
            @Override
            protected void convert(BaseViewHolder helper, JPushBean item) {
                helper.setText(R.id.tvName, item.getUserName() + "\t请求添加您为好友");
                // Listeners are reset on every bind, so a recycled row always acts on the request
                // it currently shows.
                helper.getView(R.id.tvAccept).setOnClickListener(v -> viewModel.processRequest(item.getId(), true));
                helper.getView(R.id.tvReject).setOnClickListener(v -> viewModel.processRequest(item.getId(), false));
            }
        };
        RecyclerView recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        recyclerView.setAdapter(adapter);

        // Observed with the view lifecycle, so callbacks stop once the view is destroyed even if
        // the fragment lives on.
        viewModel.requestListLiveData.observe(getViewLifecycleOwner(), result -> {
            if (result.success()) {
                adapter.setNewData(result.getData().getContent());
            } else {
                ToastUtils.showToast(result.getMessage());
            }
        });
        viewModel.processRequestLiveData.observe(getViewLifecycleOwner(), result -> {
            if (result.success()) {
                viewModel.requestFriendList(0);
            } else {
                ToastUtils.showToast(result.getMessage());
            }
        });
        // The first load starts only after both observers are attached.
        viewModel.requestFriendList(0);
        return recyclerView;
    }
}
