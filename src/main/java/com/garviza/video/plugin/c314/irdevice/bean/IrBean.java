package com.garviza.video.plugin.c314.irdevice.bean;

/** An infrared remote of the host's home, as the host hands it over in JSON. */
public class IrBean {
    private String devSn;
    private String devName;
    private String devProdId;
    private String devLocation;
    private String devParent;

    @Override
    public String toString() {
        return "IrBean{devSn=" + devSn + ", devName=" + devName + ", devProdId=" + devProdId
                + ", devLocation=" + devLocation + ", devParent=" + devParent + "}";
    }
}
