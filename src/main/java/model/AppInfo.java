package model;

/**
 * One promoted app: its name, its icon URL and its store URL.
 */
public final class AppInfo {
    public final String name;
    public final String iconUrl;
    public final String url;

    public AppInfo(String name, String iconUrl, String url) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
    }
}
