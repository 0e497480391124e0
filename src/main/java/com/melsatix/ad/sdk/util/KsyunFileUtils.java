/*
 * Copies the plugin APK bundled in the app's assets into the private "plugin" directory. It then
 * tells the listener either the copy's absolute path or a failure.
 */
package com.melsatix.ad.sdk.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class KsyunFileUtils {
    private static final String PLUGIN_ASSET = "ksyun_plugin.apk";

    /**
     * 把 assets 中的插件APK拷贝到应用私有目录
     */
    public static void fetchPlugin(Context context, FileOperationListener listener) {
        // getDir creates the directory when it is missing. The copy replaces any earlier file of
        // the same name on every call.
        File plugin = new File(context.getDir("plugin", Context.MODE_PRIVATE), PLUGIN_ASSET);
        try (InputStream in = context.getAssets().open(PLUGIN_ASSET);
             OutputStream out = new FileOutputStream(plugin)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // Any open, read or write error is reported with code -1 and no success follows. For
            // example, a directory sitting at the target path makes the output stream fail here.
            listener.onFileOperateFailure(-1, "fetch plugin failed: " + e.getMessage());
            return;
        }
        // Runs only after try-with-resources has closed both streams, so the reported file is
        // complete.
        listener.onFileOperateSuccess(plugin.getAbsolutePath());
    }

    public interface FileOperationListener {
        void onFileOperateSuccess(String pluginCachePath);

        void onFileOperateFailure(int errorCode, String errorMsg);
    }
}
