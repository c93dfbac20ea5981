/*
 * Wraps an SDK preset for the list. Presets are ordered by id, and two presets are equal when both
 * their id and their name match.
 */
package com.garviza.video.plugin.c314.psp.model;

import com.velravik.sdk.device.bean.Psp_PspInfo;

/** One entry of the preset list: the camera's preset, its picture and whether it is selected. */
public class PspPoint implements Comparable<PspPoint> {
    /**
     * Must be set before compareTo, equals or hashCode is used, since each of them reads its id.
     */
    private Psp_PspInfo psp_pspInfo;
    private String imgUrl;
    private boolean select;

    public Psp_PspInfo getPsp_pspInfo() {
        return psp_pspInfo;
    }

    public void setPsp_pspInfo(Psp_PspInfo psp_pspInfo) {
        this.psp_pspInfo = psp_pspInfo;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int compareTo(PspPoint other) {
        return Integer.compare(psp_pspInfo.getPsp_id(), other.psp_pspInfo.getPsp_id());
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PspPoint)) {
            return false;
        }
        Psp_PspInfo other = ((PspPoint) o).psp_pspInfo;
        // String.valueOf lets a missing name on either side be compared without a null check.
        return psp_pspInfo.getPsp_id() == other.getPsp_id()
                && String.valueOf(psp_pspInfo.getPsp_name()).equals(String.valueOf(other.getPsp_name()));
    }

    @Override
    public int hashCode() {
        // The id alone suffices here because equal points always share an id.
        return psp_pspInfo.getPsp_id();
    }
}
