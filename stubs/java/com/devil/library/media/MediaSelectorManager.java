// Stand-in for the devil media selector, a device UI: no picker is shown; the files handed over are those in the system property "educlient.media" (comma-separated), else none.
package com.devil.library.media;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.devil.library.media.common.ImageLoader;
import com.devil.library.media.config.DVCameraConfig;
import com.devil.library.media.config.DVListConfig;
import com.devil.library.media.enumtype.DVMediaType;
import com.devil.library.media.listener.OnSelectMediaListener;

import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class MediaSelectorManager {

    private static final MediaSelectorManager INSTANCE = new MediaSelectorManager();

    private ImageLoader imageLoader;

    public static MediaSelectorManager getInstance() {
        return INSTANCE;
    }

    public void initImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public static DVListConfig.Builder getDefaultListConfigBuilder() {
        return new DVListConfig.Builder();
    }

    public static DVCameraConfig.Builder getDefaultCameraConfigBuilder() {
        return new DVCameraConfig.Builder();
    }

    public static void openSelectMediaWithConfig(Activity activity, DVListConfig config, OnSelectMediaListener listener) {
        // The activity and every option except mediaType, multiSelect and maxNum are ignored,
        // where the real selector opens its screen from the activity.
        deliver(handedPaths(config.mediaType, config.multiSelect ? config.maxNum : 1), listener);
    }

    public static void openCameraWithConfig(Activity activity, DVCameraConfig config, OnSelectMediaListener listener) {
        deliver(handedPaths(config.mediaType, 1), listener);
    }

    private static List<String> handedPaths(DVMediaType type, int max) {
        List<String> paths = new ArrayList<>();
        for (String path : System.getProperty("educlient.media", "").split(",")) {
            path = path.trim();
            String mime = URLConnection.guessContentTypeFromName(path);
            if (!path.isEmpty() && paths.size() < max
                    && (type == DVMediaType.ALL || mime != null && mime.startsWith("image/"))) {
                paths.add(path);
            }
        }
        return paths;
    }

    private static void deliver(final List<String> paths, final OnSelectMediaListener listener) {
        if (paths.isEmpty()) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onSelectMedia(paths);
            }
        });
    }
}
