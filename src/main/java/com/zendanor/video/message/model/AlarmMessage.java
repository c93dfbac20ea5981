package com.zendanor.video.message.model;

/** One alarm message of a camera. */
public class AlarmMessage {
}
