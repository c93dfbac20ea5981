/*
 * Binds each UserFaceInfo to a row showing a name, an avatar and an optional arrow, and reports
 * row taps to a listener. The list is held by reference from updateFaces, so changes the activity
 * makes through getFaceList show up here after a notify call. Avatars load through Glide from the
 * first face detail of the first relation, with a default drawable as the fallback.
 */
package com.garviza.video.plugin.c314.setting.face_manage;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.velravik.sdk.platform.entity.v5.UserFaceInfo;
import com.velravik.sdk.utils.LogUtil;
import com.zendanor.video.view.CircleImageView;

import java.util.List;

public class FaceUserListAdapter extends RecyclerView.Adapter<FaceUserListAdapter.FaceViewHolder> {
      /**
       * Must be set before any row is tapped, because the row click calls it directly.
       */
      OnItemClickListener itemClickListener;
      private OnItemLongClickListener itemLongClickListener;
      private Context context;
      private LayoutInflater inflater;
      /**
       * Null until updateFaces runs; getItemCount treats null as zero rows.
       */
      List<UserFaceInfo> faceList;
      /**
       * Starts true, so every row shows the arrow unless setArrowVisible(false) is called before
       * binding.
       */
      private boolean arrowVisible = true;
      public FaceUserListAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
      }
      public boolean isArrowVisible() {
            return arrowVisible;
      }
      /**
       * Set by FaceScrollListener; true for any scroll state other than idle.
       */
      protected boolean scrolling = false;
      public void setScrolling(boolean scrolling) {
            this.scrolling = scrolling;
      }
      public void setArrowVisible(boolean arrowVisible) {
            this.arrowVisible = arrowVisible;
      }
      /**
       * Stores the caller's list without copying it and refreshes all rows.
       */
      synchronized public void updateFaces(@NonNull List<UserFaceInfo> data) {
            this.faceList = data;
            notifyDataSetChanged();
      }
      public List<UserFaceInfo> getFaceList() {
            return faceList;
      }
      @Override
      public int getItemCount() {
            return (faceList == null) ? 0 : faceList.size();
      }
      @NonNull
      @Override
      public FaceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = inflater.inflate(R.layout.item_face_user_list_recyclerview, parent, false);
            return new FaceViewHolder(view);
      }
      @Override
      public void onBindViewHolder(@NonNull FaceViewHolder holder, int position) {
            if (isArrowVisible()) {
                  holder.tvNextArrow.setVisibility(View.VISIBLE);
            } else {
                  holder.tvNextArrow.setVisibility(View.GONE);
            }

            UserFaceInfo userFaceInfo = faceList.get(position);

            String faceName = userFaceInfo.getUserFaceName();
            // A null or empty name is shown as a fixed placeholder label.
            if(TextUtils.isEmpty(faceName)){
                  faceName = "陌生人";
            }
            holder.tv_faceName.setText(faceName);

            // Expects at least one relation per face; only the first relation's first detail
            // supplies the avatar.
            List<UserFaceInfo.UserFaceRelation> userFaceRelations = userFaceInfo.getUserFaceRelationList();
            List<UserFaceInfo.FaceDetail> faceDetails = userFaceRelations.get(0).getFaceDetailList();
            String url = "";
            if (!faceDetails.isEmpty()){
                  url = faceDetails.get(0).getFaceUrl();
            }
            // With no detail, or with an empty URL, the row shows the default header image.
            if (url.isEmpty()){
                  holder.iv_face.setImageResource(R.drawable.default_header);
            }else {
                  String path = "http://" + url;
                  LogUtil.e("WarnMsgTypeAdapter", "path: " + path);
                  Glide.with(context)
                          .load(path)
                          .into(holder.iv_face);
            }

            // Passes the position from bind time and the bound face to the listener.
            holder.rl_body.setOnClickListener(v -> itemClickListener.onItemClick(v, position, userFaceInfo));
      }
      /**
       * Binds the item layout's views once per holder through ButterKnife, so later binds reuse
       * them.
       */
      public static final class FaceViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.iv_face)
            CircleImageView iv_face;
            @BindView(R.id.tv_faceuser_name)
            TextView tv_faceName;
            @BindView(R.id.txt_arrow_next)
            TextView tvNextArrow;
            @BindView(R.id.ll_delete)
            LinearLayout ll_delete;
            @BindView(R.id.rl_body)
            RelativeLayout rl_body;
            public FaceViewHolder(@NonNull View itemView) {
                  super(itemView);
                  ButterKnife.bind(this, itemView);
            }
      }
      public void setItemClickListener(OnItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
      }
      public void setItemLongClickListener(OnItemLongClickListener itemLongClickListener) {
            this.itemLongClickListener = itemLongClickListener;
      }
      /**
       * Receives the tapped view, its position from bind time and its face.
       */
      public interface OnItemClickListener {
            void onItemClick(View v, int position, UserFaceInfo userFaceInfo);
      }
      public interface OnItemLongClickListener {
            void onItemLongClick(View v, int position);
      }
}
