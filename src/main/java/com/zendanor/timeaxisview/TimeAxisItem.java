package com.zendanor.timeaxisview;

/** An event shown on the axis at a second of its day, with a title, a count and what it stands for. */
public class TimeAxisItem<T> {
    public final int time;
    public final CharSequence title;
    public final int count;
    public final T data;

    public TimeAxisItem(int time, CharSequence title, int count, T data) {
        this.time = time;
        this.title = title;
        this.count = count;
        this.data = data;
    }
}
