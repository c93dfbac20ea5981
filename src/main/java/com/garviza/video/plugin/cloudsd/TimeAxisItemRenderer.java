/*
 * Fills the views of one alarm item on the time axis: the title and badge count, a thumbnail, and
 * either a face label or an alarm icon. Cloud items load the thumbnail from the alarm's push
 * message; other items build a ThumbRequest from the alarm time. Both go through Glide with the
 * fragment's thumbnail transformation and show a default preview on error. bindView always runs
 * bindInfo first, so the text is set before any image loads.
 */
package com.garviza.video.plugin.cloudsd;

import android.text.TextUtils;
import android.view.View;

import app.VelravikApplication;

import com.garviza.video.plugin.R;
import com.bumptech.glide.Glide;
import com.zendanor.timeaxisview.ItemViewHolder;
import com.zendanor.timeaxisview.TimeAxisItem;
import com.zendanor.timeaxisview.VideoTimeAxisView;
import com.zendanor.video.device.constant.DeviceVideoType;
import com.zendanor.video.message.model.AlarmMessage;
import com.zendanor.video.thumbnail.model.ThumbRequest;

class TimeAxisItemRenderer implements VideoTimeAxisView.ItemViewBinder<TimeAxisItem<?>> {

    final SpecialCloudAndSDFragment2 fragment;

    TimeAxisItemRenderer(SpecialCloudAndSDFragment2 fragment) {
        this.fragment = fragment;
    }

    @Override
    public void bindView(ItemViewHolder holder, TimeAxisItem<?> item) {
        bindInfo(holder, item);
        // The cast requires each item's data to be an AlarmMessage; any other type throws
        // ClassCastException.
        AlarmMessage alarmMessage = ((AlarmMessage) item.data);
        if (fragment.dataType == DeviceVideoType.CLOUD) {
            // The RESOURCE strategy caches the transformed result on disk, so later binds of the
            // same thumbnail skip decoding and transforming it again.
            Glide.with(VelravikApplication.getInstance())
                    .load(alarmMessage.getPushMsg())
                    .transform(fragment.thumbTransformation)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.default_video_preview)
                    .into(holder.thumbView);
        } else {
            ThumbRequest request = new ThumbRequest();
            request.setChannel(1);
            request.setType(1);
            // The request takes whole seconds: integer division drops the milliseconds, so a UTC
            // time of 5999 ms gives 5.
            request.setTime((int) (alarmMessage.getUtcTime() / 1000));
            request.setDeviceId(fragment.deviceId);
            Glide.with(VelravikApplication.getInstance())
                    .load(request)
                    .transform(fragment.thumbTransformation)
                    .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.RESOURCE)
                    .error(R.drawable.default_video_preview)
                    .into(holder.thumbView);
        }

        if (alarmMessage.isFaceDetectEvent()) {
            String faceName = alarmMessage.getFaceName();
            // A face event with no name is labelled as a stranger and shows no icon.
            if (TextUtils.isEmpty(faceName)) {
                holder.faceNameView.setVisibility(View.VISIBLE);
                holder.faceNameView.setText(VelravikApplication.getInstance().getApplicationContext().getText(R.string.stranger_face));
                holder.iconView.setVisibility(View.GONE);
            } else {
                holder.faceNameView.setVisibility(View.GONE);
                holder.iconView.setVisibility(View.VISIBLE);
                // A named face shows an icon that the fragment loads from the face name.
                fragment.loadFaceImage(faceName, holder.iconView, alarmMessage);
            }
        } else {
            holder.faceNameView.setVisibility(View.GONE);
            holder.iconView.setVisibility(View.VISIBLE);
            int resId = fragment.getWarnIconId(alarmMessage);
            // A resource id of 0 means no icon, so the image is cleared rather than left showing
            // an earlier drawable.
            if (resId != 0) {
                holder.iconView.setImageResource(resId);
            } else {
                holder.iconView.setImageDrawable(null);
            }
        }
    }

    @Override
    public void bindInfo(ItemViewHolder holder, TimeAxisItem<?> item) {
        holder.titleView.setText(item.title);

        // For the badge text, 0 shows nothing, anything above 99 is capped at "99+" (150 gives
        // "99+"), and otherwise the number itself appears (7 gives "7"); negative counts reach the
        // last branch.
        int notifyCount = item.count;
        if (notifyCount == 0) {
            holder.countView.setText("");
        } else if (notifyCount > 99) {
            holder.countView.setText("99+");
        } else {
            holder.countView.setText(String.valueOf(notifyCount));
        }
    }
}
