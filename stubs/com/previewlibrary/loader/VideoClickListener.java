// Stand-in for the image preview library's com.previewlibrary.loader.VideoClickListener (not
// served): called with the video url when the play button of a video item is tapped.
package com.previewlibrary.loader;

public interface VideoClickListener {
    void onPlayerVideo(String url);
}
