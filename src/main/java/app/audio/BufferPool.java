/*
 * Two bounded blocking queues of equal capacity that pass reusable buffers between a producer and
 * a consumer. A buffer cycles from the free queue (pollFree) through filling, submit, the filled
 * queue and pollFilled, then back through recycle. Blocking put never waits as long as no more
 * than capacity buffers exist in total.
 */
package app.audio;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * 通用缓冲区池实现.
 * 1个空闲和填充缓冲区池
 */
public class BufferPool<T> {
    /**
     * 空闲缓冲区队列
     */
    private ArrayBlockingQueue<T> freeQueue;
    /**
     * 已填充缓冲区队列
     */
    private ArrayBlockingQueue<T> filledQueue;
    private int capacity;

    public BufferPool(int capacity) {
        freeQueue = new ArrayBlockingQueue<>(capacity);
        filledQueue = new ArrayBlockingQueue<>(capacity);
        this.capacity = capacity;
    }

    /**
     * 回收缓冲区
     */
    public void recycle(T buffer) {
        // put refuses null with NullPointerException, which the Throwable catch swallows, so a
        // null buffer is silently dropped.
        try {
            freeQueue.put(buffer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        } catch (Throwable e) {
        }
    }

    /**
     * 提交缓冲区
     */
    public void submit(T buffer) {
        // Blocks while the filled queue is full; an interruption drops the buffer.
        try {
            filledQueue.put(buffer);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 空闲队列是否为空
     */
    public boolean isFreeEmpty() {
        return freeQueue.isEmpty();
    }

    /**
     * 填充队列是否为空
     */
    public boolean isFilledEmpty() {
        return filledQueue.isEmpty();
    }

    /**
     * 刷新池队列
     */
    public void flush() {
        // Moves every queued filled buffer back to the free queue; an interruption ends the move
        // early.
        try {
            while (!filledQueue.isEmpty()) {
                T obj = filledQueue.poll();
                if (obj != null) {
                    freeQueue.put(obj);
                }
            }
        } catch (InterruptedException e) {
        }
    }

    /**
     * 从已填充缓冲队列中获取数据
     */
    public T pollFilled(long millisecond) {
        try {
            // Returns null on timeout or interruption.
            return filledQueue.poll(millisecond, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * 从空闲缓冲队列中获取数据
     */
    public T pollFree(long millisecond) {
        try {
            return freeQueue.poll(millisecond, TimeUnit.MILLISECONDS);
        } catch (Throwable e) {
            return null;
        }
    }

    public int getCapacity() {
        return capacity;
    }

    public int getFilledCount() {
        return filledQueue.size();
    }
}
