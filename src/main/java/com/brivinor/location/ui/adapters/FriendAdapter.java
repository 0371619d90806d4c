/*
 * Binds each UserVO in a list row of item_friend. The user name goes in the phone text view and
 * the nick name in the name text view.
 */
package com.brivinor.location.ui.adapters;

import android.content.Context;

import com.brivinor.location.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.xbq.xbqcore.net.common.vo.UserVO;

import java.util.List;

public class FriendAdapter extends BaseQuickAdapter<UserVO, BaseViewHolder> {
    private Context context;

    public FriendAdapter(List<UserVO> data, Context context) {
        super(R.layout.item_friend, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVO item) {
        // The phone view shows getUserName(), so the user name is the phone number shown for each
        // friend.
        helper.setText(R.id.tvPhone, item.getUserName())
                .setText(R.id.tvName, item.getNickName());
    }
}
