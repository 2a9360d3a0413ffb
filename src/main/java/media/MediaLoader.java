/*
 * Holds a shared Loader: getInstance returns the instance created by the nested Holder class, and
 * getLoader throws NullPointerException until setLoader has supplied a loader.
 */
package media;

import loader.Loader;

public class MediaLoader {
    public static class Holder {
        public static MediaLoader instance = new MediaLoader();
    }
    public static MediaLoader getInstance() {
        return Holder.instance;
    }
    public MediaLoader() {
    }

    public volatile Loader loader;
    public Loader getLoader() {
        if (loader == null) {
            throw new NullPointerException("ZoomMediaLoader loader  no init");
        }
        return loader;
    }
    public void setLoader(Loader loader) {
        this.loader = loader;
    }
}
