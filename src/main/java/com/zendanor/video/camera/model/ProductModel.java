package com.zendanor.video.camera.model;

/** The camera models the launcher tells apart. */
public enum ProductModel {
    C314, Q1, Q1Lite
}
