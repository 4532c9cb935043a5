package com.hk1949.aiodoctor.base.global.storage.file;

/**
 * A file read that gave no data.
 */
public class FileException extends Exception {
}
