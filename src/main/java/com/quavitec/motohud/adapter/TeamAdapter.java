/*
 * Shows team members in a grid of at most MAX_MUMBER members. While the team is below that size,
 * position 0 is an extra invite cell and every member sits at its list index plus one. The type
 * given at construction decides what a member cell shows: a delete button for everyone but the
 * leader, plain display, or talk and mute state with non-talking avatars desaturated. Callers push
 * state through the setters, and only setTalkUsers redraws the grid itself. Delete taps report the
 * member's list index, not the grid position, through onCallBack.
 */
package com.quavitec.motohud.adapter;

import android.content.Context;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.motohud.R;
import com.quavitec.motohud.bean.TeamUser;

import java.util.HashMap;
import java.util.List;

public class TeamAdapter extends BaseAdapter {
    /**
     * Team size at which the invite cell is dropped: below it getCount adds one cell, at or above
     * it the count equals the list size.
     */
    public static final int MAX_MUMBER = 15;
    private List<TeamUser> mList;
    private onCallBack onCallBack;
    private Context context;
    private List<String> talkUsers;
    private String leaderId;
    /**
     * Built once in the constructor from a saturation of 0, which renders avatars in grayscale;
     * one filter is shared by all cells.
     */
    private ColorMatrixColorFilter grayColorFilter;
    private View.OnClickListener addClickListener;
    private int type = 0; // 1 可删除成员，2 仅展示，其它显示说话与静音状态
    private HashMap<String, Boolean> mTeamMuteMap;

    /**
     * Glide options shared by every avatar load: a circular crop, with the default user icon as
     * placeholder and on error.
     */
    private RequestOptions options;

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    /**
     * Unlike setTalkUsers, this does not call notifyDataSetChanged, so the new list appears only
     * on the next refresh.
     */
    public void setmList(List<TeamUser> mList) {
        this.mList = mList;
    }

    /**
     * Replaces the ids of talking users and redraws every cell, so the gray filter follows the new
     * set.
     */
    public void setTalkUsers(List<String> talkUsers) {
        this.talkUsers = talkUsers;
        notifyDataSetChanged();
    }

    public TeamAdapter(List list, Context context, int type, onCallBack callBack) {
        this.context = context;
        this.mList = list;
        this.type = type;
        this.onCallBack = callBack;
        options = RequestOptions.placeholderOf(R.mipmap.ic_team_user).circleCrop().error(R.mipmap.ic_team_user);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0);
        grayColorFilter = new ColorMatrixColorFilter(colorMatrix);
    }

    public void setAddClickListener(View.OnClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }

    /**
     * Maps a user id to its mute flag; ids absent from the map show no mute icon.
     */
    public void setTeamMuteMap(HashMap<String, Boolean> teamMuteMap) {
        mTeamMuteMap = teamMuteMap;
    }

    /**
     * For example, 3 members give 4 cells (invite plus 3), 15 members give 15 cells, and a null
     * list gives 1 cell, the invite cell alone.
     */
    @Override
    public int getCount() {
        if (mList != null) {
            if (mList.size() < MAX_MUMBER) {
                return mList.size() + 1;
            } else {
                return mList.size();
            }
        }
        return 1;
    }

    /**
     * Uses the same shift as getView: with fewer than MAX_MUMBER members, position p maps to
     * member p-1.
     */
    @Override
    public Object getItem(int position) {
        if (mList != null) {
            if (mList.size() < MAX_MUMBER) {
                return mList.get(position - 1);
            } else {
                return mList.get(position);
            }
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.modle_item_team, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The invite cell hides the leader tag and delete button and puts addClickListener on the
        // avatar.
        if ((mList == null || mList.size() < MAX_MUMBER) && position == 0) {
            holder.mButtonDelete.setVisibility(View.GONE);
            holder.mLeadTag.setVisibility(View.GONE);
            holder.mTextViewName.setText(R.string.invite);
            holder.mImageView.setImageResource(R.mipmap.ic_team_add);
            holder.mImageView.setOnClickListener(addClickListener);
        } else {
            TeamUser user = null;
            // For example, with 4 members position 2 reads mList.get(1), while at 15 members
            // position 2 reads mList.get(2).
            if (mList.size() < MAX_MUMBER) {
                user = mList.get(position - 1);
            } else {
                user = mList.get(position);
            }
            if (!TextUtils.isEmpty(user.url)) {
                Glide.with(context).load(user.url).apply(options).into(holder.mImageView);
            } else {
                holder.mImageView.setImageResource(R.mipmap.ic_team_user);
            }
            // 防止复用
            holder.mImageView.setOnClickListener(null);

            // Modes 1 and 2 clear the color filter, so a recycled avatar that was grayed in talk
            // mode shows in color again.
            if (type == 1) {
                if (leaderId != null && leaderId.equals(user.uId)) {
                    holder.mButtonDelete.setVisibility(View.GONE);
                } else {
                    holder.mButtonDelete.setVisibility(View.VISIBLE);
                }
                holder.mImageView.setColorFilter(null);
            } else if (type == 2){
                holder.mButtonDelete.setVisibility(View.GONE);
                holder.mImageView.setColorFilter(null);
            }else {
                holder.mButtonDelete.setVisibility(View.GONE);
                if (talkUsers != null && talkUsers.contains(user.uId)) {
                    holder.mImageView.setColorFilter(null);
                } else {
                    // 未在说话的成员灰化显示
                    holder.mImageView.setColorFilter(grayColorFilter);
                }
                if (mTeamMuteMap != null && mTeamMuteMap.containsKey(user.uId)) {
                    // A true flag shows the mute icon and false hides it.
                    boolean mute = mTeamMuteMap.get(user.uId);
                    holder.mMuteView.setVisibility(mute ? View.VISIBLE : View.GONE);
                } else {
                    holder.mMuteView.setVisibility(View.GONE);
                }
            }

            // The leader tag is set in every mode, matching leaderId against the user's uId.
            if (leaderId != null && leaderId.equals(user.uId)) {
                holder.mLeadTag.setVisibility(View.VISIBLE);
            } else {
                holder.mLeadTag.setVisibility(View.GONE);
            }
            String name = user.name;
            if (TextUtils.isEmpty(name)) {
                // A blank name falls back to a fixed prefix plus the user id; for example, uId
                // "42" shows "用户_42".
                name = "用户_" + user.uId;
            }
            holder.mTextViewName.setText(name);
        }

        // A new listener is attached on every bind and captures this position. It converts the
        // position back to a list index with the same one-cell shift before calling
        // onBackPoistion.
        holder.mButtonDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TeamAdapter", position + "");
                if (mList!=null&&mList.size() < MAX_MUMBER){
                    onCallBack.onBackPoistion(position-1);
                }else{
                    onCallBack.onBackPoistion(position);
                }
            }
        });


        return convertView;
    }


    /**
     * Caches the five views of a cell so recycled cells skip findViewById.
     */
    public class ViewHolder {
        private TextView mLeadTag;
        private TextView mTextViewName;
        private ImageView mImageView;
        private ImageView mButtonDelete,mMuteView;

        public ViewHolder(View view) {
            mLeadTag = view.findViewById(R.id.tv_leader_tag);
            mTextViewName = view.findViewById(R.id.tv_team_member_name);
            mImageView = view.findViewById(R.id.iv_team_icon);
            mMuteView = view.findViewById(R.id.iv_team_mute);
            mButtonDelete = view.findViewById(R.id.btn_team_delete);
        }
    }

    /**
     * Receives the list index of the member whose delete button was tapped.
     */
    public interface onCallBack {
        public void onBackPoistion(int postion);
    }
}
