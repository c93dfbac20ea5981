/*
 * Binds a list of points to a RecyclerView. Each row shows one of three things, plus the name and
 * a selection mark: a locally cached image, a placeholder while the image downloads, or the add
 * button for a point whose id is 0. Taps select a row or report the add button to the listener.
 * When deletion is enabled, long presses open a popup whose rename and delete entries hand over to
 * RenameClickListener and DeleteClickListener. Missing images are fetched with OkHttp, written by
 * saveImage and rebound on the UI thread, while lastSelectPosition tracks the selected row across
 * convert and cancelSelect.
 */
package com.garviza.video.plugin.c314.psp.list;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.VelravikApplication;

import com.garviza.foundation.file.CaptureFileUtils;
import com.garviza.foundation.log.AppLog;
import com.garviza.video.plugin.R;
import com.garviza.video.plugin.c314.message.widget.RoundImageView;
import com.garviza.video.plugin.c314.psp.model.PspPoint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.velravik.sdk.device.bean.Psp_PspInfo;
import com.velravik.sdk.platform.entity.iotdevice.VisitPoint;
import com.zendanor.video.localfile.LocalFile;
import com.zendanor.video.loading.ConfirmDialog;
import com.zendanor.video.loading.EditDialog;
import com.zendanor.video.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class PspAdapter extends CommonAdapter<PspPoint> implements MultiItemTypeAdapter.OnItemClickListener {
    /**
     * Scratch value overwritten on each bind; it only mirrors the flag of the last bound row.
     */
    private boolean selected;
    String tag = "RecyclePspAdapter";
    /**
     * Popup from the most recent long press, replaced on each one; isPopupShowing uses it to gate
     * taps and rename clicks.
     */
    PopupWindow popupWindow;
    /**
     * -1 means no selection; set while binding a selected row and reset by cancelSelect.
     */
    int lastSelectPosition = -1;// 用来记录上一个选中的位置
    /**
     * When false, long presses do nothing and the add row's image is hidden.
     */
    private boolean showDelete;
    /**
     * Server points searched by id in convert to find an image URL; null until setVisitPoints is
     * called, and then no download starts.
     */
    private List<VisitPoint> visitPoints;
    // 删除编辑弹框
    ConfirmDialog deleteDialog;
    EditDialog renameDialog;

    /**
     * May be null; every caller checks it before use.
     */
    OnPspActionListener listener;

    public PspAdapter(Context context, List<PspPoint> datas, boolean showDelete) {
        super(context, R.layout.psp_item_layout, datas);
        this.showDelete = showDelete;
        setOnItemClickListener(this);
    }

    /**
     * Picks one of three looks by file and id. For example, id 7 with a file at its path loads
     * that file through Glide. Id 7 without a file shows psp_default and starts a download if a
     * visit point with id "7" exists. Id 0 shows the bare add icon.
     */
    @Override
    protected void convert(ViewHolder holder, PspPoint pspPoint, int position) {

        RoundImageView imgPspItem = holder.getView(R.id.img_psp_item);
        // The numeric id becomes a string so it serves both as the file key and as the match
        // against VisitPoint ids.
        String pspID = mDatas.get(position).getPsp_pspInfo().getPsp_id() + "";
        String pspImagePath = getPspImagePath(pspID);

        AppLog.v(tag, "mDatas :" + position + "  pspImagePath: " + pspImagePath);

        File PspImage = pspImagePath != null ? new File(pspImagePath) : null;

        if (PspImage != null && PspImage.isFile() && PspImage.exists()) {
            Glide.with(VelravikApplication.getInstance())
                    .load(PspImage).apply(new RequestOptions().placeholder(R.drawable.psp_default).error(R.drawable.psp_default))
                    .into(imgPspItem);
            imgPspItem.setBackgroundResource(R.drawable.image_add);
            imgPspItem.setScaleType(ImageView.ScaleType.FIT_XY);
            AppLog.v(tag, "ImageExists   mDatas getPsp_name :" + mDatas.get(position).getPsp_pspInfo().getPsp_name());
        } else if (mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0) {
            //本地图片不存在，则添加初始图片，下载原图片

            if (visitPoints != null && pspImagePath != null) {
                // Each bind of a row whose file is still missing comes here again and starts a new
                // request; only the first matching id is used.
                for (int i = 0; i < visitPoints.size(); i++) {
                    if (visitPoints.get(i).getPoint_id().equals(pspID)) {
                        //下载原图
                        downloadPspImage(visitPoints.get(i), position);
                        break;
                    }
                }
            }
            AppLog.v(tag, "mDatas getPsp_name:" + mDatas.get(position).getPsp_pspInfo().getPsp_name());
            imgPspItem.setImageResource(R.drawable.psp_default);
            imgPspItem.setBackgroundResource(R.drawable.image_add);
            imgPspItem.setScaleType(ImageView.ScaleType.FIT_XY);
        } else {
            //psp_id 为 0 的是添加按钮，不加载初始图片
            imgPspItem.setBackgroundResource(R.drawable.image_add);
            imgPspItem.setImageResource(0);
            imgPspItem.setScaleType(ImageView.ScaleType.CENTER);
            if (!showDelete) {
                imgPspItem.setVisibility(View.GONE);
            }
        }


        if (mDatas.get(position).getPsp_pspInfo() != null) {
            holder.setText(R.id.tv_psp_name, mDatas.get(position).getPsp_pspInfo().getPsp_name());
        }

        // Selection comes from the model; a selected row seen while binding becomes
        // lastSelectPosition, so cancelSelect can clear it later.
        selected = mDatas.get(position).isSelect();
        if (selected == true) {
            lastSelectPosition = position;
        }
        holder.setVisible(R.id.img_psp_select, selected);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
        // Taps are ignored while a long-press popup is open.
        if (isPopupShowing()) {
            return;
        }

        // Id 0 is the add row: it is reported with isAdd true and is never marked selected, while
        // other rows are reported first and then selected.
        if (mDatas.get(position).getPsp_pspInfo().getPsp_id() == 0) {
            if (listener != null)
                listener.onPspSelected(true, position);
        } else {
            if (listener != null)
                listener.onPspSelected(false, position);
            setItemSelected(position);
        }
    }

    @Override
    public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
        if (!showDelete) {
            return false;
        }

        if(mDatas.get(position).getPsp_pspInfo().getPsp_id() != 0)
        {
            //点击的是最后这个就取消"+"的按钮，就是说+号的不享受长按
            showPopupWindow(view, position);
        }
        // Returns false in every case, so the long press is not reported as consumed.
        return false;
    }

    public void showPopupWindow(View view, int position) {
        View popupView = LayoutInflater.from(mContext).inflate(R.layout.ir_popup_layout, null);
        // The popup is 120 by 90 dp; with a transparent background, outside touch and focus
        // enabled, a touch outside closes it.
        popupWindow = new PopupWindow(popupView, DensityUtil.dp2px(mContext, 120.0F), DensityUtil.dp2px(mContext, 90.0F));
        popupWindow.setBackgroundDrawable(new ColorDrawable(0));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.showAsDropDown(view);

        AppLog.i(tag, "showPopupWindow position: " + position);
        RelativeLayout renameRl = popupView.findViewById(R.id.ir_rename_rl);
        RelativeLayout deleteRl = popupView.findViewById(R.id.ir_delete_rl);

        // Both entries capture this position and info object, so a later list change does not
        // update them.
        Psp_PspInfo pspInfo = mDatas.get(position).getPsp_pspInfo();
        renameRl.setOnClickListener(new RenameClickListener(this, position, pspInfo));
        deleteRl.setOnClickListener(new DeleteClickListener(this, position, pspInfo));
    }

    private void downloadPspImage(VisitPoint visitPoint, int position) {
        // A new client is built for each download, and the request is enqueued, so
        // PspDownloadCallback runs off the main thread.
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();

        Request request = new Request.Builder()
                .url(visitPoint.getImage_url())//请求的url
                .build();
        //创建/Call
        Call call = okHttpClient.newCall(request);
        //加入队列 异步操作
        AppLog.i(tag, "start download");
        call.enqueue(new PspDownloadCallback(this, visitPoint, position));
    }

    /**
     * Requires mContext to be an Activity, since the cast fails otherwise; it posts
     * NotifyItemRunnable for the given row.
     */
    final void notifyItemOnUiThread(final int position) {
        ((Activity) mContext).runOnUiThread(new NotifyItemRunnable(this, position));
    }


    /**
     * Clears the previous selection before marking the new row, so this path leaves only one row
     * flagged.
     */
    private void setItemSelected(int position) {
        AppLog.i(tag, "setItemSelect position: " + position);
        cancelSelect();
        mDatas.get(position).setSelect(true);
        notifyItemChanged(position);//刷新Item
    }

    /**
     * Returns null when no local file manager exists; convert then treats the row as uncached and
     * starts no download.
     */
    final String getPspImagePath(String pspID) {

        Context context = VelravikApplication.getInstance().getApplicationContext();
        LocalFile localFile = VelravikApplication.getInstance().getLocalFileManager();
        if (localFile != null) {
            return CaptureFileUtils.getFilePath(context, localFile.getRootPath(), pspID);
        }
        return null;
    }

    /**
     * Returns false for a missing path or a directory; otherwise it returns the result of
     * File.delete.
     */
    public boolean deleteFile(String path) {
        File file = new File(path);
        if (file.isFile() && file.exists()) {
            return file.delete();
        }
        return false;
    }

    /**
     * Expects the bytes to be Base64 text; they are decoded and written over the file at
     * imagePath.
     */
    public static void saveImage(String imagePath, byte[] bytes) {
        byte[] decode = null;
        try {
            decode = Base64.decode(bytes, Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            //非base64数据，不写入
        }
        // Invalid Base64 returns here and leaves any existing file untouched.
        if (decode == null) {
            return;
        }
        File img = new File(imagePath);
        // The file is created only after a successful decode. convert
        // treats any existing file as cached.
        if (!img.exists()) { //判断文件是否存在
            try {
                img.createNewFile(); //创建文件
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        FileOutputStream fos = null;
        try {         //创建文件输出流
            // FileOutputStream truncates an existing file, so a new download replaces the old
            // image completely.
            fos = new FileOutputStream(img);
            fos.write(decode);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.flush();
                    fos.close();            //关闭文件流
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * lastSelectPosition is reset only when a row was actually cleared.
     */
    public void cancelSelect() {
        AppLog.i(tag, "cancelSelect lastSelectPosition: " + lastSelectPosition);
        // No-op when nothing is selected, or the selected row has since left the list.
        if (lastSelectPosition >= 0 && lastSelectPosition < mDatas.size()) {
            mDatas.get(lastSelectPosition).setSelect(false);
            notifyItemChanged(lastSelectPosition);//刷新Item
            lastSelectPosition = -1;
        }
    }

    public boolean isPopupShowing() {
        return popupWindow != null && popupWindow.isShowing();
    }

    /**
     * Needs a non-null list, since it is logged through toString; the reference is stored as given
     * and no rows are rebound here.
     */
    public void setVisitPoints(List<VisitPoint> visitPoints) {
        AppLog.i(tag, "setVisitPoints :" + visitPoints.toString());
        AppLog.i(tag, "setVisitPoints equals:" + (this.visitPoints != null && this.visitPoints.equals(visitPoints)));
        this.visitPoints = visitPoints;
    }

    public void setPspActionListener(OnPspActionListener listener) {
        this.listener = listener;
    }

    /**
     * Host callbacks: the rename flow calls onPspAction with action 1 and save set, and taps call
     * onPspSelected, with isAdd true for the id-0 row.
     */
    public interface OnPspActionListener {
        void onPspAction(int actionMode, Psp_PspInfo pspInfo, boolean isPspMove, boolean isOpenSet, boolean isSave, String gate);

        void onPspSelected(boolean isAdd, int position);
    }
}
