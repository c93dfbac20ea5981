package com.velravik.player.core;

import com.velravik.sdk.platform.entity.device.Device;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The items a player shows, their kind, the selected one and the group (page) on screen. */
public class SourceList<T> {
    private List<T> list;
    private SourceType type;
    private int selectedIndex;
    private int groupIndex;

    public SourceList(List<T> list) {
        this.list = list;
    }

    public SourceType getType() {
        return type;
    }

    public void setType(SourceType type) {
        this.type = type;
    }

    public List<T> getList() {
        return list;
    }

    public void setList(List<T> list) {
        this.list = list;
    }

    public T get(int index) {
        return list.get(index);
    }

    /** The item, or null when index is outside the list. */
    public T peek(int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    public int size() {
        return list.size();
    }

    /** The count items before start, fewer at the list's head. */
    public List<Object> slice(int start, int count) {
        int end = Math.max(0, Math.min(start, list.size()));
        return new ArrayList<Object>(list.subList(Math.min(Math.max(0, start - count), end), end));
    }

    /** The count items from start on, fewer at the list's end. */
    public List<Object> sliceAfter(int start, int count) {
        return new ArrayList<Object>(list.subList(Math.min(start, list.size()), Math.min(start + count, list.size())));
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

    public void select(int index) {
        this.selectedIndex = index;
    }

    public int getGroupIndex() {
        return groupIndex;
    }

    @SuppressWarnings("unchecked")
    public void replaceDevice(Device old, Device device) {
        int index = list.indexOf(old);
        if (index >= 0) {
            ((List<Object>) list).set(index, device);
        }
    }

    public void swap(int from, int to) {
        Collections.swap(list, from, to);
    }
}
