// Stand-in for ShareSDK (not served): a share platform, known by its name, and what is shared to it.
package cn.sharesdk.framework;

public class Platform {
    private final String name;

    public Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** What one share carries. */
    public static class ShareParams {
        public String platform;
        public String title;
        public String titleUrl;
        public String text;
        public String imagePath;
        public String imageUrl;
        public String url;
        public String site;
        public String siteUrl;

        @Override
        public String toString() {
            return "{platform=" + platform + ", title=" + title + ", text=" + text + ", url=" + url
                    + ", imagePath=" + imagePath + ", imageUrl=" + imageUrl + "}";
        }
    }
}
