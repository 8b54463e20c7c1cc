// Stands in for GalleryPick (com.yancy.gallerypick, not served by the registry).
package com.yancy.gallerypick.config;

import com.yancy.gallerypick.inter.IHandlerCallBack;
import com.yancy.gallerypick.inter.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class GalleryConfig {

    private final IHandlerCallBack iHandlerCallBack;
    private final List<String> pathList;
    private final int maxSize;
    private final String provider;
    private final String filePath;

    private GalleryConfig(Builder builder) {
        iHandlerCallBack = builder.iHandlerCallBack;
        pathList = builder.pathList;
        maxSize = builder.maxSize;
        provider = builder.provider;
        filePath = builder.filePath;
    }

    public IHandlerCallBack getIHandlerCallBack() {
        return iHandlerCallBack;
    }

    public List<String> getPathList() {
        return pathList;
    }

    public int getMaxSize() {
        return maxSize;
    }

    public String getProvider() {
        return provider;
    }

    public String getFilePath() {
        return filePath;
    }

    public static class Builder {

        private IHandlerCallBack iHandlerCallBack;
        private List<String> pathList = new ArrayList<>();
        private int maxSize = 1;
        private String provider;
        private String filePath = "/Gallery/Pictures";

        /**
         * imageLoader, crop and isShowCamera are ignored in this stub, which draws no grid and
         * never crops, unlike GalleryPick.
         */
        public Builder imageLoader(ImageLoader imageLoader) {
            return this;
        }

        public Builder iHandlerCallBack(IHandlerCallBack iHandlerCallBack) {
            this.iHandlerCallBack = iHandlerCallBack;
            return this;
        }

        public Builder provider(String provider) {
            this.provider = provider;
            return this;
        }

        public Builder pathList(List<String> pathList) {
            this.pathList = new ArrayList<>(pathList);
            return this;
        }

        /**
         * This overload leaves maxSize unchanged here, so multiSelect(true) alone still allows one
         * picture; only multiSelect(true, n) or maxSize(n) raise it.
         */
        public Builder multiSelect(boolean multiSelect) {
            return this;
        }

        public Builder multiSelect(boolean multiSelect, int maxSize) {
            this.maxSize = multiSelect ? maxSize : 1;
            return this;
        }

        public Builder maxSize(int maxSize) {
            this.maxSize = maxSize;
            return this;
        }

        public Builder crop(boolean crop) {
            return this;
        }

        public Builder isShowCamera(boolean isShowCamera) {
            return this;
        }

        public Builder filePath(String filePath) {
            this.filePath = filePath;
            return this;
        }

        public GalleryConfig build() {
            return new GalleryConfig(this);
        }
    }
}
