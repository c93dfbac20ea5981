package com.velravik.sdk.device.service.request;

import com.velravik.sdk.device.constant.DrawPanoControlType;

/** Stand-in for the camera SDK's request to sweep and shoot a panorama. */
public class DrawPanoramicRequest {
    private int ch_no;
    private DrawPanoControlType draw_cmd;
    private int total;
    private boolean has_draw_id;
    private int draw_id;

    public int getCh_no() {
        return ch_no;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setDraw_cmd(DrawPanoControlType draw_cmd) {
        this.draw_cmd = draw_cmd;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setHas_draw_id(boolean has_draw_id) {
        this.has_draw_id = has_draw_id;
    }

    public int getDraw_id() {
        return has_draw_id ? draw_id : 0;
    }

    public void setDraw_id(int draw_id) {
        this.draw_id = draw_id;
    }
}
