// Part of the devil media selector stand-in: receives the paths of the picked or captured files.
package com.devil.library.media.listener;

import java.util.List;

public interface OnSelectMediaListener {
    void onSelectMedia(List<String> paths);
}
