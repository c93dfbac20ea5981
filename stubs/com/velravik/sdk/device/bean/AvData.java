package com.velravik.sdk.device.bean;

import com.velravik.sdk.device.constant.DataCode;
import com.velravik.sdk.device.constant.DataType;

/** Stand-in for the camera SDK's media packet. */
public class AvData {
    private DataType data_type;
    private DataCode data_code;
    private int ch_no;
    private byte[] data;
    private int size;
    private long time_stamp;
    private int key_frame;
    private int type;

    public void setData_type(DataType data_type) {
        this.data_type = data_type;
    }

    public void setData_code(DataCode data_code) {
        this.data_code = data_code;
    }

    public void setCh_no(int ch_no) {
        this.ch_no = ch_no;
    }

    public void setData(byte[] data) {
        this.data = data;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public void setTime_stamp(long time_stamp) {
        this.time_stamp = time_stamp;
    }

    public void setKey_frame(int key_frame) {
        this.key_frame = key_frame;
    }

    public void setType(int type) {
        this.type = type;
    }
}
