package optimus.couplephotoeditor.Rest;

/**
 * One promoted app: its name, the path of its icon on the icon host, and its link.
 */
public class Datum {
    private String appName;
    private String iconLink;
    private String url;

    public Datum(String appName, String iconLink, String url) {
        this.appName = appName;
        this.iconLink = iconLink;
        this.url = url;
    }

    public String getAppName() {
        return appName;
    }

    public String getIconLink() {
        return iconLink;
    }

    public String getURL() {
        return url;
    }
}
