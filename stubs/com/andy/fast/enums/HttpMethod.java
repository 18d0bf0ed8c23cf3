package com.andy.fast.enums;

/**
 * Stand-in for the app framework com.andy.fast, written for this project: the kinds of request
 * the network layer can send.
 */
public enum HttpMethod {
    GET,
    POST,
    PUT,
    DELETE,
    UPLOAD,
    UPLOAD_PROGRESS,
    POST_RAW
}
