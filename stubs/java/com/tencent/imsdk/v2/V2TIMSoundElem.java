/*
 * Keeps the voice file's local path. downloadSound copies that file to destPath on
 * V2TIMManager.EXECUTOR, whereas Tencent IM downloads the sound from its server.
 */
package com.tencent.imsdk.v2;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Stands in for Tencent IM's V2TIMSoundElem (com.tencent.imsdk, served only in a version that needs libImSDK.so and the IM
 * server): a voice element; downloading it copies its file to the path asked for.
 */
public class V2TIMSoundElem extends V2TIMElem {
    private final String path;
    private final int duration;

    V2TIMSoundElem(String path, int duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public int getDuration() {
        return duration;
    }

    public void downloadSound(final String destPath, final V2TIMDownloadCallback callback) {
        V2TIMManager.EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                File source = new File(path);
                long total = source.length();
                long done = 0;
                try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(destPath)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) > 0) {
                        out.write(buffer, 0, n);
                        done += n;
                        final V2ProgressInfo info = new V2ProgressInfo(done, total);
                        V2TIMManager.post(new Runnable() {
                            @Override
                            public void run() {
                                if (callback != null) {
                                    callback.onProgress(info);
                                }
                            }
                        });
                    }
                } catch (final IOException e) {
                    V2TIMManager.post(new Runnable() {
                        @Override
                        public void run() {
                            if (callback != null) {
                                callback.onError(V2TIMManager.ERR_IO_OPERATION_FAILED, e.toString());
                            }
                        }
                    });
                    return;
                }
                V2TIMManager.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                });
            }
        });
    }
}
